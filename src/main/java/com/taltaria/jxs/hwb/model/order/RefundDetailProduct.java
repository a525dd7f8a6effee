/*
 * Holds one product line inside a refund record: ids, name, number, image, price, refunded amount,
 * quantity, remark and creation date. Each field has a plain getter and setter with no checks.
 */
package com.taltaria.jxs.hwb.model.order;

/**
 * 退货单具体的商品
 */
public class RefundDetailProduct {
    /**
     * Id, cODId and cPId are three separate ints; the class keeps Object's identity-based equals,
     * so none of them decides equality.
     */
    private int Id;// 退款的id
    private int cODId;// 对应退款的时候要传的字段
    private int cPId;//商品的id
    private String Img;
    private String cPName;
    private String cPNum;
    /**
     * cPrice and cRefundMoney are independent doubles; the refund amount is not computed from
     * cPrice times cNum here, so a price of 12.5 and a count of 2 do not force 25.0.
     */
    private double cPrice;
    private double cRefundMoney;//退款金额
    private int cNum;//商品数量
    private String cRemark;//商品备注，比如错漏发等
    /**
     * The creation date is plain text and is never parsed here.
     */
    private String cCreateDate;//创建时间

    public String getcPName() {
        return cPName;
    }

    public void setcPName(String cPName) {
        this.cPName = cPName;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getcODId() {
        return cODId;
    }

    public void setcODId(int cODId) {
        this.cODId = cODId;
    }

    public int getcPId() {
        return cPId;
    }

    public void setcPId(int cPId) {
        this.cPId = cPId;
    }

    public String getcPNum() {
        return cPNum;
    }

    public void setcPNum(String cPNum) {
        this.cPNum = cPNum;
    }

    public double getcPrice() {
        return cPrice;
    }

    public void setcPrice(double cPrice) {
        this.cPrice = cPrice;
    }

    public double getcRefundMoney() {
        return cRefundMoney;
    }

    public void setcRefundMoney(double cRefundMoney) {
        this.cRefundMoney = cRefundMoney;
    }

    public int getcNum() {
        return cNum;
    }

    public void setcNum(int cNum) {
        this.cNum = cNum;
    }

    public String getcRemark() {
        return cRemark;
    }

    public void setcRemark(String cRemark) {
        this.cRemark = cRemark;
    }

    public String getcCreateDate() {
        return cCreateDate;
    }

    public void setcCreateDate(String cCreateDate) {
        this.cCreateDate = cCreateDate;
    }
}
