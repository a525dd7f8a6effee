/*
 * Holds agency details: the EId, EName and EMobile values, a PayType, an RName, a Token string, a
 * HeadUrl, a Moblie value, and the Provinces, Cities, Area and Address strings. The class has only
 * the implicit no-argument constructor, so each field starts at null, or 0 for EId, until its
 * setter runs.
 */
package com.taltaria.jxs.hwb.model.agency;

public class TokenForAgencyInfo {
    /**
     * EId is a primitive int, so an unset value reads as 0 rather than null.
     */
    private int EId;
    private String EName;
    private String EMobile;
    private String PayType;
    private String RName;
    private String Token;
    private String HeadUrl;
    /**
     * EMobile and Moblie are separate fields with their own setters, so filling one leaves the
     * other null.
     */
    private String Moblie;
    private String Provinces;
    private String Cities;
    private String Area;
    private String Address;

    public int getEId() {
        return EId;
    }

    public void setEId(int EId) {
        this.EId = EId;
    }

    public String getEName() {
        return EName;
    }

    public void setEName(String EName) {
        this.EName = EName;
    }

    public String getEMobile() {
        return EMobile;
    }

    public void setEMobile(String EMobile) {
        this.EMobile = EMobile;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public String getRName() {
        return RName;
    }

    public void setRName(String RName) {
        this.RName = RName;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getHeadUrl() {
        return HeadUrl;
    }

    public void setHeadUrl(String headUrl) {
        HeadUrl = headUrl;
    }

    public String getMoblie() {
        return Moblie;
    }

    public void setMoblie(String moblie) {
        Moblie = moblie;
    }

    public String getProvinces() {
        return Provinces;
    }

    public void setProvinces(String provinces) {
        Provinces = provinces;
    }

    public String getCities() {
        return Cities;
    }

    public void setCities(String cities) {
        Cities = cities;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
}
