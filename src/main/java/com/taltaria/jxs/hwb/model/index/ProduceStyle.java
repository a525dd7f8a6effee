package com.taltaria.jxs.hwb.model.index;

/**
 * 商品分类. Level 1 is a top-level style; a style of another level belongs to the top-level
 * style whose Id equals its ParentId.
 */
public class ProduceStyle {
    private int Id;
    private int ParentId;
    private int Level;
    private String Name;
    private String StyleCode;
    /**
     * 0 means the style has no products, and the style cells are shown disabled.
     */
    private int ProductCount;

    public int getId() {
        return Id;
    }

    public int getParentId() {
        return ParentId;
    }

    public int getLevel() {
        return Level;
    }

    public String getName() {
        return Name;
    }

    public String getStyleCode() {
        return StyleCode;
    }

    public int getProductCount() {
        return ProductCount;
    }
}
