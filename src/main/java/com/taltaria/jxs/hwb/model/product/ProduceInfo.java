package com.taltaria.jxs.hwb.model.product;

/**
 * 产品列表-商品 (one item of GetProductList). Only read; ListCovertDetailUtil turns it into a
 * ProduceDetail when a screen needs one.
 */
public class ProduceInfo {
    private int PId;// 商品id
    private String PNum;// 商品编号
    private String PName;// 商品名称
    private String Img;
    private int Stock;// 库存
    private int Wholesale;// 原价起批量
    private int ZKWholesale;// 折扣起批量
    private double Price;// 单价原价
    private double ZKPrice;// 单价折扣价
    /**
     * 0 means no purchase limit.
     */
    private int MaxPay;

    public int getPId() {
        return PId;
    }

    public String getPNum() {
        return PNum;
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

    public int getMaxPay() {
        return MaxPay;
    }
}
