/*
 * Holds the home page payload: adverts, Classify styles, activities and three HomePageProduct
 * lists. The setters store lists as given, while getAdverts turns the stored Advert list into a
 * new list of image links on each call.
 */
package com.taltaria.jxs.hwb.model.index;

import java.util.ArrayList;
import java.util.List;

public class TokenForAgencyIndex {
    private List<Advert> Adverts;
    private List<ProduceStyle> Classify;
    private List<Activitys> Activitys;
    private List<HomePageProduct> Products1;
    private List<HomePageProduct> Products2;
    private List<HomePageProduct> Products3;

    /**
     * Builds a fresh list on every call, so edits to the returned list never reach the stored
     * Adverts. A null Adverts gives an empty list, and two adverts give their two ImageUrl values
     * in order.
     */
    public List<String> getAdverts() {
        List<String> urls = new ArrayList<>();
        if(null != Adverts) {
            for (int i = 0; i < Adverts.size(); i++) {
                urls.add(Adverts.get(i).getImageUrl());
            }
        }
        return urls;
    }

    public void setAdverts(List<Advert> adverts) {
        Adverts = adverts;
    }

    public List<ProduceStyle> getClassify() {
        return Classify;
    }

    public void setClassify(List<ProduceStyle> classify) {
        Classify = classify;
    }

    public List<Activitys> getActivitys() {
        return Activitys;
    }

    public void setActivitys(List<Activitys> activitys) {
        Activitys = activitys;
    }

    public List<HomePageProduct> getProducts1() {
        return Products1;
    }

    public void setProducts1(List<HomePageProduct> products1) {
        Products1 = products1;
    }

    public List<HomePageProduct> getProducts2() {
        return Products2;
    }

    public void setProducts2(List<HomePageProduct> products2) {
        Products2 = products2;
    }

    public List<HomePageProduct> getProducts3() {
        return Products3;
    }

    public void setProducts3(List<HomePageProduct> products3) {
        Products3 = products3;
    }
}
