package com.taltaria.jxs.hwb.control.product.adapters;

import android.app.Activity;

import com.taltaria.jxs.hwb.model.product.ProduceInfo;

import java.util.List;

/**
 * 搜索结果适配器: the product list's rows, taken from the caller's list, which SearchActivity fills
 * and clears before notifying.
 */
public class SearchAdapter extends ProduceListAdapter2 {
    private List<ProduceInfo> infoList;

    public SearchAdapter(List<ProduceInfo> infoList, Activity context) {
        super(context);
        this.infoList = infoList;
    }

    @Override
    public int getItemCount() {
        setProduceList(infoList);
        return super.getItemCount();
    }
}
