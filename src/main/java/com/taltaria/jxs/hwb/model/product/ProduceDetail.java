package com.taltaria.jxs.hwb.model.product;

import com.taltaria.jxs.hwb.model.index.Advert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情. Serializable, because it travels in Intent extras and as the key of the quick-order
 * map. HeadImgs is stored as full Advert objects, but its getter returns only the image URLs.
 * Two details are equal when they have the same Id above 0; a detail with Id 0 (a blank
 * quick-order row) is equal only to itself, so blank rows stay distinct map keys.
 */
public class ProduceDetail implements Serializable {
    private int Id;
    private String PNum;// 商品编号
    private String PName;// 商品名称
    private String Spec;// 规格
    private int Stock;// 库存
    private int Wholesale;// 原价起批量
    private int ZKWholesale;// 折扣起批量
    private double Price;// 单价原价
    private double ZKPrice;// 单价折扣价
    /**
     * 0 means no purchase limit.
     */
    private int MaxPay;
    private String BuyMethod;// 销售方式
    private int BatchCount;// 混批数量
    private List<Advert> HeadImgs;
    private String MDetail;// 图文详情
    private List<ProductProperty> Propertys;// 产品参数

    public ProduceDetail() {
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getPNum() {
        return PNum;
    }

    public void setPNum(String PNum) {
        this.PNum = PNum;
    }

    public String getPName() {
        return PName;
    }

    public void setPName(String PName) {
        this.PName = PName;
    }

    public String getSpec() {
        return Spec;
    }

    public int getStock() {
        return Stock;
    }

    public void setStock(int stock) {
        Stock = stock;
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

    public int getMaxPay() {
        return MaxPay;
    }

    public void setMaxPay(int maxPay) {
        MaxPay = maxPay;
    }

    public String getBuyMethod() {
        return BuyMethod;
    }

    public int getBatchCount() {
        return BatchCount;
    }

    /**
     * Builds a new list on every call, so changes to it do not reach the stored images. A null
     * list gives an empty result, and an image with a null URL adds a null element.
     */
    public List<String> getHeadImgs() {
        List<String> urls = new ArrayList<>();
        if (null != HeadImgs) {
            for (int i = 0; i < HeadImgs.size(); i++) {
                urls.add(HeadImgs.get(i).getImageUrl());
            }
        }
        return urls;
    }

    public void setHeadImgs(List<Advert> headImgs) {
        HeadImgs = headImgs;
    }

    public String getMDetail() {
        return MDetail;
    }

    public List<ProductProperty> getPropertys() {
        return Propertys;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProduceDetail)) {
            return false;
        }
        return Id > 0 && Id == ((ProduceDetail) o).Id;
    }

    @Override
    public int hashCode() {
        return Id > 0 ? Id : System.identityHashCode(this);
    }
}
