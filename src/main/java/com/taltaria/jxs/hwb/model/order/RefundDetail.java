/*
 * Holds one refund record: id, number, amount, reason, remark, type and status codes, creation
 * date and the order's status, plus two lists, the refunded product lines and the log entries.
 * Accessors read and write fields directly, and both lists are kept by reference, so changes to a
 * returned list show through this object.
 */
package com.taltaria.jxs.hwb.model.order;

import java.util.List;

/**
 * 退货详情
 */
public class RefundDetail {
    /**
     * An int that reads 0 until set.
     */
    private int Id;
    private String cRefundNum;
    private double cRefundMoney;
    private String cRefundReason;
    private String cRemark;
    /**
     * cRefundType and cRefundStatus are int codes whose meanings are not defined here, while
     * cOrderStatus is kept as text.
     */
    private int cRefundType;//退货特征
    private int cRefundStatus;
    private String cCreateDate;
    /**
     * Either list is null until its setter runs, so code that iterates it must check for null
     * first.
     */
    private List<RefundDetailProduct> listRefundDetail;
    private List<RefundLog> listRefundLog;
    private String cOrderStatus;

    public List<RefundLog> getListRefundLog() {
        return listRefundLog;
    }

    public void setListRefundLog(List<RefundLog> listRefundLog) {
        this.listRefundLog = listRefundLog;
    }

    /**
     * Accessor names keep the field's lower-case c after get or set, as in getcOrderStatus, and
     * callers must use that exact spelling.
     */
    public String getcOrderStatus() {
        return cOrderStatus;
    }

    public void setcOrderStatus(String cOrderStatus) {
        this.cOrderStatus = cOrderStatus;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getcRefundNum() {
        return cRefundNum;
    }

    public void setcRefundNum(String cRefundNum) {
        this.cRefundNum = cRefundNum;
    }

    public double getcRefundMoney() {
        return cRefundMoney;
    }

    public void setcRefundMoney(double cRefundMoney) {
        this.cRefundMoney = cRefundMoney;
    }

    public String getcRefundReason() {
        return cRefundReason;
    }

    public void setcRefundReason(String cRefundReason) {
        this.cRefundReason = cRefundReason;
    }

    public String getcRemark() {
        return cRemark;
    }

    public void setcRemark(String cRemark) {
        this.cRemark = cRemark;
    }

    public int getcRefundType() {
        return cRefundType;
    }

    public void setcRefundType(int cRefundType) {
        this.cRefundType = cRefundType;
    }

    public int getcRefundStatus() {
        return cRefundStatus;
    }

    public void setcRefundStatus(int cRefundStatus) {
        this.cRefundStatus = cRefundStatus;
    }

    public String getcCreateDate() {
        return cCreateDate;
    }

    public void setcCreateDate(String cCreateDate) {
        this.cCreateDate = cCreateDate;
    }

    public List<RefundDetailProduct> getListRefundDetail() {
        return listRefundDetail;
    }

    public void setListRefundDetail(List<RefundDetailProduct> listRefundDetail) {
        this.listRefundDetail = listRefundDetail;
    }
}
