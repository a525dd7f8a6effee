/*
 * Holds one shopping-cart entry: cart id, product id, chosen count, display values, two unit
 * prices with their batch sizes, product number, MaxPay and stock. Getters and setters read and
 * write fields directly, and no count is checked here against Stock, Wholesale, ZKWholesale or
 * MaxPay, so any such limit must be enforced by the caller.
 */
package com.taltaria.jxs.hwb.model.order;

import java.io.Serializable;

/**
 * 购物车 -商品
 */
public class ShoppingCar implements Serializable {
    /**
     * CarId names the cart entry and ProductId the product; the class has no equals, so two
     * entries compare by identity only.
     */
    private int CarId;
    private int ProductId;
    private int Count;
    private String Img;
    private String PName;// 商品名称
    private String PSpec;// 规格
    private double Price; // 单价原价
    /**
     * Both unit prices are stored as given; choosing between them by Wholesale and ZKWholesale is
     * not done in this class.
     */
    private double ZKPrice; // 单价折扣价
    private int Wholesale;//原价起批量
    private int ZKWholesale;//折扣起批量
    private String PNum;//商品编号
    private int MaxPay;
    /**
     * Reads 0 until set, which looks the same as an entry with no stock.
     */
    private int Stock;//库存

    public int getStock() {
        return Stock;
    }

    public void setStock(int stock) {
        Stock = stock;
    }

    public int getMaxPay() {
        return MaxPay;
    }

    public void setMaxPay(int maxPay) {
        MaxPay = maxPay;
    }

    public String getPNum() {
        return PNum;
    }

    public void setPNum(String PNum) {
        this.PNum = PNum;
    }

    public int getCarId() {
        return CarId;
    }

    public void setCarId(int carId) {
        CarId = carId;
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

    public String getPSpec() {
        return PSpec;
    }

    public void setPSpec(String PSpec) {
        this.PSpec = PSpec;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getZKPrice() {
        return ZKPrice;
    }

    public void setZKPrice(double ZKPrice) {
        this.ZKPrice = ZKPrice;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public int getWholesale() {
        return Wholesale;
    }

    public void setWholesale(int wholesale) {
        Wholesale = wholesale;
    }

    public int getZKWholesale() {
        return ZKWholesale;
    }

    public void setZKWholesale(int ZKWholesale) {
        this.ZKWholesale = ZKWholesale;
    }

}
