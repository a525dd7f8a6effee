/*
 * Carries the values for placing an order at once: token, total amount as text, remark, address id
 * and a list of product id and count pairs in the nested Product type. The four-argument
 * constructor leaves Remark null, so setRemark must follow if a remark is wanted; the no-argument
 * constructor leaves every field unset for setter use.
 */
package com.taltaria.jxs.hwb.model.order;

import java.util.List;

/**
 * 立即下单-请求字段实体
 */
public class OrderSpeedParameter {
  private String Token;
  /**
   * The total is a String, so no number check or rounding happens here; the caller supplies the
   * exact text.
   */
  private String AllMoney;// 总金额
  private String Remark;// 描述
  private int AddressId;// 收货地址

  private List<Product> Products;// 商品信息:商品信息，格式：[{产品id(int),产品数量(int)}]


  public OrderSpeedParameter(String token, String allMoney, int addressId,
                             List<Product> products) {
    Token = token;
    AllMoney = allMoney;
    AddressId = addressId;
    Products = products;
  }

  public OrderSpeedParameter() {
  }

  public String getRemark() {
    return Remark;
  }

  public void setRemark(String remark) {
    Remark = remark;
  }

  public String getAllMoney() {
    return AllMoney;
  }

  public void setAllMoney(String allMoney) {
    AllMoney = allMoney;
  }

  public String getToken() {
    return Token;
  }

  public void setToken(String token) {
    Token = token;
  }

  public int getAddressId() {
    return AddressId;
  }

  public void setAddressId(int addressId) {
    AddressId = addressId;
  }

  public List<Product> getProducts() {
    return Products;
  }

  public void setProducts(List<Product> products) {
    Products = products;
  }

  /**
   * Static nested, so it is created without an outer instance; its no-argument constructor leaves
   * both ints at 0.
   */
  public static class Product {

    private int ProductId;// 商品id
    private int Count;// 商品数量
    public Product() {
    }

    public Product(int productId, int count) {
      ProductId = productId;
      Count = count;
    }

    public int getProductId() {
      return ProductId;
    }

    public void setProductId(int productId) {
      ProductId = productId;
    }

    public int getCount() {
      return Count;
    }

    public void setCount(int count) {
      Count = count;
    }
  }
}
