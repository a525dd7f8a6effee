/*
 * Holds one order as a list entry, with the same identity, status, amount, date and logistics
 * values as OrderDetail plus RefundMoney and ProductCount, but no address, contact, mobile or
 * remark. It is Serializable, so serializing it also needs a serializable list in Products, such
 * as ArrayList, whose OrderProduct entries are Serializable too.
 */
package com.taltaria.jxs.hwb.model.order;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表
 */
public class OrderList implements Serializable {
  private int OrderId;
  private String OrderNum;
  private String OrderStatus;
  private String RefundStatus;//退款状态
  private double Money;
  /**
   * A double that reads 0.0 until set, the same value an order with nothing refunded would carry.
   */
  private double RefundMoney;//退款金额
  private double MoneyX;
  private double CashUsedMoney;
  private String OrderDate;
  private String LogisticCompany;
  private String LogisticNum;
  private String LogisticPhone;
  private String ORecDateEnd;
  private String ODateEnd;
  /**
   * Set on its own and never derived from Products here, so nothing keeps it in step with
   * Products.size(); e.g. ProductCount 3 can sit beside a list of 2 entries.
   */
  private int ProductCount;
  /**
   * Kept by reference: changes to the list returned by getProducts show through this object.
   */
  private List<OrderProduct> Products;

  public double getRefundMoney() {
    return RefundMoney;
  }

  public void setRefundMoney(double refundMoney) {
    RefundMoney = refundMoney;
  }

  public String getRefundStatus() {
    return RefundStatus;
  }

  public void setRefundStatus(String refundStatus) {
    RefundStatus = refundStatus;
  }

  public String getODateEnd() {
    return ODateEnd;
  }

  public void setODateEnd(String ODateEnd) {
    // this. is needed because the parameter shadows the field of the same name.
    this.ODateEnd = ODateEnd;
  }

  public String getORecDateEnd() {
    return ORecDateEnd;
  }

  public void setORecDateEnd(String ORecDateEnd) {
    this.ORecDateEnd = ORecDateEnd;
  }

  public double getCashUsedMoney() {
    return CashUsedMoney;
  }

  public void setCashUsedMoney(double cashUsedMoney) {
    CashUsedMoney = cashUsedMoney;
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

  public int getProductCount() {
    return ProductCount;
  }

  public void setProductCount(int productCount) {
    ProductCount = productCount;
  }

  public String getOrderDate() {
    return OrderDate;
  }

  public void setOrderDate(String orderDate) {
    OrderDate = orderDate;
  }


  public List<OrderProduct> getProducts() {
    return Products;
  }

  public void setProducts(List<OrderProduct> products) {
    Products = products;
  }
}
