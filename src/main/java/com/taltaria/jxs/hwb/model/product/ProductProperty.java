package com.taltaria.jxs.hwb.model.product;

import java.io.Serializable;

/**
 * 产品参数: one name/value pair. Serializable because it is held by the Serializable
 * ProduceDetail.
 */
public class ProductProperty implements Serializable {
    private String PropertyName;
    private String PropertyValue;

    public String getPropertyName() {
        return PropertyName;
    }

    public String getPropertyValue() {
        return PropertyValue;
    }
}
