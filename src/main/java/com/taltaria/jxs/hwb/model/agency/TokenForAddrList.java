/*
 * Describes one address entry: an AddressId, Provinces, Cities and Area strings, an Address, a
 * Moblie value, a ZCode, a default flag, a Remark and a UName. Two getter and setter pairs reach
 * the single IsDefault flag, and toString renders most fields as text.
 */
package com.taltaria.jxs.hwb.model.agency;

public class TokenForAddrList {
    private int AddressId;
    private String Provinces;
    private String Cities;
    private String Area;
    private String Address;
    private String Moblie;
    private String ZCode;
    private boolean IsDefault;
    private String Remark;
    private String UName;

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, including the int AddressId and the boolean
        // IsDefault. UName is left out of the text, so two entries that differ only in UName print
        // the same.
        return "TokenForAddrList{" +
                "AddressId='" + AddressId + '\'' +
                ", Provinces='" + Provinces + '\'' +
                ", Cities='" + Cities + '\'' +
                ", Area='" + Area + '\'' +
                ", Address='" + Address + '\'' +
                ", Moblie='" + Moblie + '\'' +
                ", ZCode='" + ZCode + '\'' +
                ", IsDefault='" + IsDefault + '\'' +
                ", Remark='" + Remark + '\'' +
                '}';
    }

    public String getUName() {
        return UName;
    }

    public void setUName(String UName) {
        this.UName = UName;
    }

    /**
     * Reads the same IsDefault field as getIsDefault below, and setDefault and setIsDefault both
     * write it, so a change through either pair is seen by the other.
     */
    public boolean isDefault() {
        return IsDefault;
    }

    public void setDefault(boolean aDefault) {
        IsDefault = aDefault;
    }

    public int getAddressId() {
        return AddressId;
    }

    public void setAddressId(int addressId) {
        this.AddressId = addressId;
    }

    public String getProvinces() {
        return Provinces;
    }

    public void setProvinces(String provinces) {
        this.Provinces = provinces;
    }

    public String getCities() {
        return Cities;
    }

    public void setCities(String cities) {
        this.Cities = cities;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        this.Area = area;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public String getMoblie() {
        return Moblie;
    }

    public void setMoblie(String moblie) {
        this.Moblie = moblie;
    }

    public String getZCode() {
        return ZCode;
    }

    public void setZCode(String ZCode) {
        this.ZCode = ZCode;
    }

    /**
     * Second accessor for IsDefault beside isDefault; both return the same value.
     */
    public boolean getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.IsDefault = isDefault;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        this.Remark = remark;
    }
}
