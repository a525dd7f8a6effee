package com.taltaria.jxs.hwb.model.agency;

/**
 * 现金券使用记录. Every field is a String, because each is put into a TextView as it is.
 */
public class ConsumeInfo {
    private String State;// 状态
    private String Time;// 时间
    private String OrderNumOrsurplus1;// 订单号或余额
    private String OrderNumOrsurplus2;
    private String Money;// 金额

    public String getState() {
        return State;
    }

    public String getTime() {
        return Time;
    }

    public String getOrderNumOrsurplus1() {
        return OrderNumOrsurplus1;
    }

    public String getOrderNumOrsurplus2() {
        return OrderNumOrsurplus2;
    }

    public String getMoney() {
        return Money;
    }
}
