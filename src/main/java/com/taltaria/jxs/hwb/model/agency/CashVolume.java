package com.taltaria.jxs.hwb.model.agency;

import java.util.List;

/**
 * 现金券. Money is what the voucher can still pay; a new CashVolume() is an empty voucher of 0.
 */
public class CashVolume {
    private int Id;
    private double Money;// 现金券余额
    private List<ConsumeInfo> ConsumeInfos;// 使用记录

    public int getId() {
        return Id;
    }

    public double getMoney() {
        return Money;
    }

    public List<ConsumeInfo> getConsumeInfos() {
        return ConsumeInfos;
    }
}
