/*
 * Holds one favoured product as read from the service reply: id, name, image, stock, and the
 * original and discounted unit prices, each with its minimum batch quantity. It has only getters,
 * so nothing here changes a value after creation.
 */
package com.taltaria.jxs.hwb.model.product;

/**
 * 猜你喜欢-商品 (one item of GetFavorProducts).
 */
public class FavorProduce {
    private int PId;// 商品id
    private String PName;// 商品名称
    private String Img;
    private int Stock;// 库存
    private int Wholesale;// 原价起批量
    private int ZKWholesale;// 折扣起批量
    private double Price;// 单价原价
    private double ZKPrice;// 单价折扣价

    public int getPId() {
        return PId;
    }

    public String getPName() {
        return PName;
    }

    public String getImg() {
        return Img;
    }

    public int getStock() {
        return Stock;
    }

    public int getWholesale() {
        return Wholesale;
    }

    public int getZKWholesale() {
        return ZKWholesale;
    }

    public double getPrice() {
        return Price;
    }

    public double getZKPrice() {
        return ZKPrice;
    }
}
