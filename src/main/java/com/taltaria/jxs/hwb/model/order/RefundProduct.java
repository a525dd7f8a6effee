/*
 * Describes one line a caller asks to refund: the order line's id, a count, a reason and an amount
 * as text.
 */
package com.taltaria.jxs.hwb.model.order;

/**
 * 退货的商品实体
 */
public class RefundProduct {
    private int ODId;//order_detail的id
    private int Count;//退货数量
    private String Remark;//退货原因
    /**
     * The amount is a String, so no numeric check or rounding happens here.
     */
    private String RefundMoney;//退款金额

    /**
     * This three-argument form leaves Remark null; use the four-argument form or setRemark to give
     * a reason.
     */
    public RefundProduct(int ODId, int count, String refundMoney) {
        this.ODId = ODId;
        Count = count;
        RefundMoney = refundMoney;
    }

    /**
     * Leaves ODId and Count at 0 and both strings null.
     */
    public RefundProduct() {
    }

    public RefundProduct(int ODId, int count, String remark, String refundMoney) {
        this.ODId = ODId;
        Count = count;
        Remark = remark;
        RefundMoney = refundMoney;
    }

    public String getRefundMoney() {
        return RefundMoney;
    }

    public void setRefundMoney(String refundMoney) {
        RefundMoney = refundMoney;
    }

    public int getODId() {
        return ODId;
    }

    public void setODId(int ODId) {
        this.ODId = ODId;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
