/*
 * Flattens the home page pieces into one List<Object> in a fixed order. First comes an Adverts
 * object built from the advert image links, then the activities, then the level-1 styles, then
 * three product groups. Each product group is preceded by its marker string.
 */
package com.taltaria.jxs.hwb.model.index;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页数据组合
 */

public class PreAgencyIndex {

    /**
     * Null or empty inputs are skipped, so the result can be empty. For example, two adverts, no
     * activities, styles at levels 1 and 2 and three Products1 items give [Adverts, level-1 style,
     * "zk", p1, p2, p3].
     */
    public static List<Object> PreAgencyIndexData(List<Advert> Adverts1, List<Activitys> Activitys, List<ProduceStyle> ProduceStyle1, List<ZKHomeProduct> Products1, List<HomePageProduct> Products2, List<HomePageProduct> Products3) {
        List<Object> dataList = new ArrayList<>();
        if (Adverts1 != null && Adverts1.size() != 0) {
            String[] adverts = new String[Adverts1.size()];
            for (int i = 0; i < Adverts1.size(); i++) {
                adverts[i] = Adverts1.get(i).getImageUrl();
            }
            Adverts adverts1 = new Adverts(adverts);
            dataList.add(adverts1);

        }
        if (Activitys != null && Activitys.size() != 0) {
            for (int i = 0; i < Activitys.size(); i++) {
                dataList.add(Activitys.get(i));
            }
        }
        if (ProduceStyle1 != null && ProduceStyle1.size() != 0) {
            for (int i = 0; i < ProduceStyle1.size(); i++) {
                // Only styles whose getLevel() is 1 are kept; styles at any other level are
                // dropped.
                if (ProduceStyle1.get(i).getLevel() == 1) {
                    dataList.add(ProduceStyle1.get(i));
                }
            }
        }
        if (Products1 != null && Products1.size() != 0) {
            // The markers "zk", "new" and "hot" are added only when their list is non-empty, so a
            // reader of the list always meets a marker right before its group.
            dataList.add("zk");
            for (int i = 0; i < Products1.size(); i++) {
                dataList.add(Products1.get(i));
            }
        }
        if (Products2 != null && Products2.size() != 0) {
            dataList.add("new");
            for (int i = 0; i < Products2.size(); i++) {
                dataList.add(Products2.get(i));
            }
        }
        if (Products3 != null && Products3.size() != 0) {
            dataList.add("hot");
            for (int i = 0; i < Products3.size(); i++) {
                dataList.add(Products3.get(i));
            }
        }
        return dataList;
    }
}
