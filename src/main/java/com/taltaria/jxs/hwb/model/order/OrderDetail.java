/*
 * Holds one order's full detail as plain values: identity, status, amounts, dates, delivery
 * contact, logistics and the ordered product lines. Each getter returns its field directly and
 * each setter assigns it with no checks, so any field may be null or zero until set. Setters whose
 * parameter differs from the field only in case assign without this, while setters whose parameter
 * has the field's exact name need it.
 */
package com.taltaria.jxs.hwb.model.order;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetail {
  /**
   * An int field, so it reads 0 until setOrderId is called, and an unset id looks the same as an
   * id of 0.
   */
  private int OrderId;
  private String OrderNum;
  private String OrderStatus;
  /**
   * Money, MoneyX and CashUsedMoney are doubles with no rounding here, so sums of them can carry
   * binary fractions, e.g. 0.1 + 0.2 gives 0.30000000000000004.
   */
  private double Money;
  private double MoneyX;
  private double CashUsedMoney;
  /**
   * Dates are kept as text and never parsed here, so their format is whatever the setter receives.
   */
  private String OrderDate;
  private String Address;
  private String Contact;
  private String Mobile;
  private String Remark;
  private String LogisticCompany;
  private String LogisticNum;
  private String LogisticPhone;
  /**
   * Refund status is text on this class but an int on OrderProduct, so comparing the two needs a
   * conversion.
   */
  private String RefundStatus;//退款状态
  private String ORecDateEnd;
  private String ODateEnd;
  /**
   * The list is stored and returned by reference, not copied, so changing the returned list
   * changes this order's products.
   */
  private List<OrderProduct> Products;


  public String getRefundStatus() {
    return RefundStatus;
  }

  public void setRefundStatus(String refundStatus) {
    RefundStatus = refundStatus;
  }

  public String getLogisticCompany() {
    return LogisticCompany;
  }

  public void setLogisticCompany(String logisticCompany) {
    LogisticCompany = logisticCompany;
  }

  public String getLogisticNum() {
    return LogisticNum;
  }

  public void setLogisticNum(String logisticNum) {
    LogisticNum = logisticNum;
  }

  public String getLogisticPhone() {
    return LogisticPhone;
  }

  public void setLogisticPhone(String logisticPhone) {
    LogisticPhone = logisticPhone;
  }

  public String getODateEnd() {
    return ODateEnd;
  }

  public void setODateEnd(String ODateEnd) {
    // this. is required because the parameter has the field's exact name; without it the parameter
    // would be assigned to itself and the field would stay unset.
    this.ODateEnd = ODateEnd;
  }

  public String getORecDateEnd() {
    return ORecDateEnd;
  }

  public void setORecDateEnd(String ORecDateEnd) {
    this.ORecDateEnd = ORecDateEnd;
  }

  public String getRemark() {
    return Remark;
  }

  public void setRemark(String remark) {
    Remark = remark;
  }

  public double getCashUsedMoney() {
    return CashUsedMoney;
  }

  public void setCashUsedMoney(double cashUsedMoney) {
    CashUsedMoney = cashUsedMoney;
  }

  public int getOrderId() {
    return OrderId;
  }

  public void setOrderId(int orderId) {
    OrderId = orderId;
  }

  public String getOrderNum() {
    return OrderNum;
  }

  public void setOrderNum(String orderNum) {
    OrderNum = orderNum;
  }

  public String getOrderStatus() {
    return OrderStatus;
  }

  public void setOrderStatus(String orderStatus) {
    OrderStatus = orderStatus;
  }

  public double getMoney() {
    return Money;
  }

  public void setMoney(double money) {
    Money = money;
  }

  public double getMoneyX() {
    return MoneyX;
  }

  public void setMoneyX(double moneyX) {
    MoneyX = moneyX;
  }

  public String getOrderDate() {
    return OrderDate;
  }

  public void setOrderDate(String orderDate) {
    OrderDate = orderDate;
  }

  public String getAddress() {
    return Address;
  }

  public void setAddress(String address) {
    Address = address;
  }

  public String getContact() {
    return Contact;
  }

  public void setContact(String contact) {
    Contact = contact;
  }

  public String getMobile() {
    return Mobile;
  }

  public void setMobile(String mobile) {
    Mobile = mobile;
  }

  public List<OrderProduct> getProducts() {
    return Products;
  }

  public void setProducts(List<OrderProduct> products) {
    Products = products;
  }
}
