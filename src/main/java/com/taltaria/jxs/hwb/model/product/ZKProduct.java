package com.taltaria.jxs.hwb.model.product;

/**
 * 特价商品 (one item of GetSCampaignPros); the same fields as a product list item.
 */
public class ZKProduct extends ProduceInfo {
}
