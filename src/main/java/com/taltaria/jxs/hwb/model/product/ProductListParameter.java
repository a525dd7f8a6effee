package com.taltaria.jxs.hwb.model.product;

/**
 * 产品列表-请求字段实体, sent as Gson JSON. Gson leaves out the String fields and the array that
 * are still null, while PageIndex and PageSize are always sent.
 */
public class ProductListParameter {
    private String Token;
    private int PageIndex;// 页码，从1开始
    private int PageSize;// 每页数量
    private String ProductName;// 商品名称
    private String StyleCode;// 分类编码，"0"表示全部
    private String Tag;// "new"或"hot"
    private String OrderBy;// 排序："0"综合，"1"销量，"21"价格降序，"20"价格升序
    private String PNum;// 商品编号
    private int[] ArrProIds;// 商品id

    public void setToken(String token) {
        Token = token;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setStyleCode(String styleCode) {
        StyleCode = styleCode;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public void setOrderBy(String orderBy) {
        OrderBy = orderBy;
    }

    public void setPNum(String PNum) {
        this.PNum = PNum;
    }

    public void setArrProIds(int[] arrProIds) {
        ArrProIds = arrProIds;
    }
}
