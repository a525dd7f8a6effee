package com.taltaria.jxs.hwb.control.product.adapters;

import android.app.Activity;

import com.taltaria.jxs.hwb.model.product.ProduceInfo;
import com.taltaria.jxs.hwb.model.product.ZKProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * 特价商品适配器: the product list's rows, one discounted product each.
 */
public class ZKProductAdapter extends ProduceListAdapter2 {

    public ZKProductAdapter(Activity context) {
        super(context);
    }

    /**
     * Copies the given list; null empties it. The caller notifies the adapter.
     */
    public void setZkProducts(List<ZKProduct> zkProducts) {
        setProduceList(zkProducts == null ? null : new ArrayList<ProduceInfo>(zkProducts));
    }
}
