/*
 * Holds one product line of an order: ids, display text, prices, counts and refund values. Getters
 * and setters read and write fields directly; the only behaviour is equals and hashCode, which
 * matter whenever these objects go into sets, maps or list lookups such as contains and indexOf.
 */
package com.taltaria.jxs.hwb.model.order;

import java.io.Serializable;

public class OrderProduct implements Serializable {
    private int ODId;// 对应退款的时候要传的字段
    private int ProductId;
    private String Img;
    private String PName;
    private double Price;
    private double PriceX;
    private String PNum;
    private String PSpec;
    /**
     * Count, OrderCount and RefundCount are independent ints; nothing here relates them, so e.g.
     * setting RefundCount to 2 on a line with OrderCount 5 leaves Count unchanged.
     */
    private int Count;
    private int OrderCount;//下单数量
    private int RefundCount;//退货数量
    private double RefundMoney;//退款金额
    /**
     * An int here, while OrderDetail and OrderList keep refund status as a String.
     */
    private int RefundStatus;//退货状态

    public int getOrderCount() {
        return OrderCount;
    }

    public void setOrderCount(int orderCount) {
        OrderCount = orderCount;
    }

    public int getRefundCount() {
        return RefundCount;
    }

    public void setRefundCount(int refundCount) {
        RefundCount = refundCount;
    }

    public double getRefundMoney() {
        return RefundMoney;
    }

    public void setRefundMoney(double refundMoney) {
        RefundMoney = refundMoney;
    }

    public int getRefundStatus() {
        return RefundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        RefundStatus = refundStatus;
    }

    public int getODId() {
        return ODId;
    }

    public void setODId(int ODId) {
        this.ODId = ODId;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getPName() {
        return PName;
    }

    public void setPName(String PName) {
        this.PName = PName;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getPriceX() {
        return PriceX;
    }

    public void setPriceX(double priceX) {
        PriceX = priceX;
    }

    public String getPNum() {
        return PNum;
    }

    public void setPNum(String PNum) {
        this.PNum = PNum;
    }

    public String getPSpec() {
        return PSpec;
    }

    public void setPSpec(String PSpec) {
        this.PSpec = PSpec;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    /**
     * Equality uses ProductId only, so two lines of the same product with different ODId, Count or
     * Price count as equal; hashCode follows it.
     */
    @Override
    public boolean equals(Object o) {
        // The same instance is equal at once, before any field is read.
        if (this == o) return true;
        // Null and any object of another runtime class, subclasses included, are unequal, so the
        // cast below cannot fail.
        if (o == null || getClass() != o.getClass()) return false;

        OrderProduct that = (OrderProduct) o;

        return ProductId == that.ProductId;

    }

    @Override
    public int hashCode() {
        // Returning ProductId itself keeps equal objects on equal hashes; e.g. in a HashSet, lines
        // with ProductId 7 and ODId 1 and 2 collapse to one entry and the second add returns
        // false.
        return ProductId;
    }
}
