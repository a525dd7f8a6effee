package com.taltaria.jxs.hwb.control;

import android.support.v7.app.AppCompatActivity;

import com.taltaria.jxs.hwb.model.product.ProduceDetail;

import java.util.Map;

/**
 * Base of every screen. The flags and the quick-order draft are static, so a value set in one
 * activity is read by another: ConfirmOrderActivity sets them, IndexActivity and
 * PurchaseOrderActivity read them when they come back to the front.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * True when the member center must reload its counts, e.g. after an order was made or closed.
     */
    private static boolean memberRefresh = false;
    /**
     * True when the purchase order (shopping car) list must reload, e.g. after its rows were
     * ordered.
     */
    private static boolean purchaseOrderRefresh = false;
    /**
     * Quick-order draft: each chosen product with its count. Null when there is none, e.g. after
     * the order was made.
     */
    private static Map<ProduceDetail, Integer> maps;

    public boolean isMemberRefresh() {
        return memberRefresh;
    }

    public void setMemberRefresh(boolean memberRefresh) {
        BaseActivity.memberRefresh = memberRefresh;
    }

    public boolean isPurchaseOrderRefresh() {
        return purchaseOrderRefresh;
    }

    public void setPurchaseOrderRefresh(boolean purchaseOrderRefresh) {
        BaseActivity.purchaseOrderRefresh = purchaseOrderRefresh;
    }

    public Map<ProduceDetail, Integer> getMaps() {
        return maps;
    }

    public void setMaps(Map<ProduceDetail, Integer> maps) {
        BaseActivity.maps = maps;
    }
}
