package com.taltaria.jxs.hwb.model.agency;

/**
 * 会员中心. The four counts are the order badges; a new TokenForMember() has no name or icon and
 * all counts 0.
 */
public class TokenForMember {
    private String RName;
    private String HeadUrl;
    private int ACount;// 备货中
    private int BCount;// 待收货
    private int CCount;// 待付款
    private int DCount;// 退款中

    public String getRName() {
        return RName;
    }

    public String getHeadUrl() {
        return HeadUrl;
    }

    public int getACount() {
        return ACount;
    }

    public int getBCount() {
        return BCount;
    }

    public int getCCount() {
        return CCount;
    }

    public int getDCount() {
        return DCount;
    }
}
