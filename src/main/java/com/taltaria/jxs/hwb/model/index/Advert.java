/*
 * Serializable advert record with ImageUrl and ImageUrlMin links, an Id, HashCode and Hash
 * strings, a Default string, a SkipType and SkipVaule pair and a StateType. Its three constructors
 * fill none, one or seven of these fields, and PreAgencyIndex and TokenForAgencyIndex read only
 * ImageUrl from it.
 */
package com.taltaria.jxs.hwb.model.index;

import java.io.Serializable;

public class Advert implements Serializable {
    private String ImageUrl;
    private int    Id;
    /**
     * HashCode and Hash are two separate String fields with separate accessors, and the class does
     * not override Object.hashCode.
     */
    private String HashCode;
    private String Default;

    private int SkipType;
    private String SkipVaule;
    private int StateType;
    private String Hash;

    private String ImageUrlMin;

    public String getHash() {
        return Hash;
    }

    public void setHash(String hash) {
        Hash = hash;
    }

    public String getImageUrlMin() {
        return ImageUrlMin;
    }

    public void setImageUrlMin(String imageUrlMin) {
        ImageUrlMin = imageUrlMin;
    }


    public Advert() {
    }

    /**
     * Sets only ImageUrl; the other strings stay null and the ints stay 0.
     */
    public Advert(String imageUrl) {
        ImageUrl = imageUrl;
    }

    /**
     * Fills seven fields. Hash and ImageUrlMin are left null and can be set only through their
     * setters.
     */
    public Advert(int id, String imageUrl, String hashCode, String aDefault, int skipType, String skipVaule, int stateType) {
        Id = id;
        ImageUrl = imageUrl;
        HashCode = hashCode;
        Default = aDefault;
        SkipType = skipType;
        SkipVaule = skipVaule;
        StateType = stateType;
    }

    public int getStateType() {
        return StateType;
    }

    public void setStateType(int stateType) {
        StateType = stateType;
    }

    public int getSkipType() {
        return SkipType;
    }

    public void setSkipType(int skipType) {
        SkipType = skipType;
    }

    public String getSkipVaule() {
        return SkipVaule;
    }

    public void setSkipVaule(String skipVaule) {
        SkipVaule = skipVaule;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getHashCode() {
        return HashCode;
    }

    public void setHashCode(String hashCode) {
        HashCode = hashCode;
    }

    public String getDefault() {
        return Default;
    }

    public void setDefault(String aDefault) {
        Default = aDefault;
    }
}
