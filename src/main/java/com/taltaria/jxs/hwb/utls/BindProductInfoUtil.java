package com.taltaria.jxs.hwb.utls;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltaria.jxs.hwb.R;

/**
 * Puts a product's values into its views the same way on every screen.
 */
public class BindProductInfoUtil {
    /**
     * Tag of every product image request; lists pause and resume it while they scroll.
     */
    public static final String TAG = "TAG";

    /**
     * Loads the image at the service address plus url. A null or empty url shows the no-picture
     * image.
     */
    public static void bindImage(Context context, ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageResource(R.drawable.nopic);
            return;
        }
        Picasso.with(context)
                .load(context.getString(R.string.service_url) + url)
                .tag(TAG)
                .placeholder(R.drawable.nopic)
                .error(R.drawable.nopic)
                .into(imageView);
    }

    public static void bindName(TextView textView, String name) {
        textView.setText(name == null ? "" : name);
    }

    public static void bindPNum(TextView textView, String pNum) {
        textView.setText("编号:" + (pNum == null ? "" : pNum));
    }

    public static void bindSpec(TextView textView, String spec) {
        textView.setText("规格:" + (spec == null ? "" : spec));
    }

    /**
     * Shows the stock; a stock above the stored "MaxStock" (when that is above 0) shows as ample
     * instead of its number.
     */
    public static void bindStock(Context context, TextView textView, int stock) {
        int maxStock = (int) SPUtils.get(context, "MaxStock", 0);
        if (maxStock > 0 && stock > maxStock) {
            textView.setText("库存:充足");
        } else {
            textView.setText("库存:" + stock);
        }
    }

    /**
     * @param maxPay the most pieces one may buy; 0 means no limit
     */
    public static void bindMaxPay(TextView textView, int maxPay) {
        textView.setText(maxPay > 0 ? "限购" + maxPay + "件" : "不限购");
    }

    /**
     * Shows the minimum for the price and, when the product has one (not 0), the minimum for
     * the discount price; otherwise the second view is hidden.
     */
    public static void bindWholesale(TextView wholesale, TextView zkWholesale, int wholesaleCount, int zkWholesaleCount) {
        wholesale.setText(wholesaleCount + "件起批");
        if (zkWholesaleCount != 0) {
            zkWholesale.setVisibility(View.VISIBLE);
            zkWholesale.setText("满" + zkWholesaleCount + "件享折扣价");
        } else {
            zkWholesale.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the price and, when above 0, the discount price; otherwise the discount view is hidden.
     */
    public static void bindPrice(TextView price, TextView zkPrice, double priceValue, double zkPriceValue) {
        price.setText("¥" + BigDecimalUtil.convertString(priceValue));
        if (zkPriceValue > 0) {
            zkPrice.setVisibility(View.VISIBLE);
            zkPrice.setText("折扣价¥" + BigDecimalUtil.convertString(zkPriceValue));
        } else {
            zkPrice.setVisibility(View.GONE);
        }
    }

    /**
     * For an order line: priceX, the unit price paid, goes to zkPrice; the list price is shown
     * struck through when it differs, and hidden when it is the same.
     */
    public static void bindPriceX(TextView price, TextView zkPrice, double priceValue, double priceXValue) {
        zkPrice.setText("¥" + BigDecimalUtil.convertString(priceXValue));
        String listPrice = BigDecimalUtil.convertString(priceValue);
        if (listPrice.equals(BigDecimalUtil.convertString(priceXValue))) {
            price.setVisibility(View.GONE);
        } else {
            price.setVisibility(View.VISIBLE);
            price.setText("¥" + listPrice);
            price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
