package com.taltaria.jxs.hwb.model.index;

/**
 * 首页商品. ZKHomeProduct, NewHomeProduct and HotHomeProduct extend it without adding fields.
 */
public class HomePageProduct {
    private int Id;
    private String Name;
    private int Stock;// 库存
    private double Price;// 原价
    private double PriceA;// 折扣价
    private String Img;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public int getStock() {
        return Stock;
    }

    public double getPrice() {
        return Price;
    }

    public double getPriceA() {
        return PriceA;
    }

    public String getImg() {
        return Img;
    }
}
