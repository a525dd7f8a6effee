/*
 * Holds one product's display values on order confirmation: name, image, two prices, number, spec
 * and count. It carries no ids, is not Serializable and has no equals or hashCode, so two
 * instances compare by identity only.
 */
package com.taltaria.jxs.hwb.model.order;

public class Product_ConfirmOrder {
    private String PName;
    private String Img;
    /**
     * Both prices are stored as doubles without rounding; nothing here multiplies them by Count.
     */
    private double Price;
    private double PriceX;
    private String PNum;
    private String PSpec;
    private int Count;

    public String getPName() {
        return PName;
    }

    public void setPName(String PName) {
        this.PName = PName;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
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
}
