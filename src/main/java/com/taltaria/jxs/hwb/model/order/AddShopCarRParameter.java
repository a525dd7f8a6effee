package com.taltaria.jxs.hwb.model.order;

/**
 * 加入购物车-请求字段实体: one product of listShopCarAdd. A null Remark is left out of the request.
 */
public class AddShopCarRParameter {
    private int ProductId;// 商品id
    private int Count;// 商品数量
    private String Remark;// 备注

    public AddShopCarRParameter(int productId, int count, String remark) {
        ProductId = productId;
        Count = count;
        Remark = remark;
    }

    public int getProductId() {
        return ProductId;
    }

    public int getCount() {
        return Count;
    }

    public String getRemark() {
        return Remark;
    }
}
