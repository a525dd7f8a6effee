/*
 * Pairs a ProduceDetail with a quantity. It is Serializable, so serializing a non-null pDetail
 * works only if ProduceDetail's class is serializable too.
 */
package com.taltaria.jxs.hwb.model.order;

import com.taltaria.jxs.hwb.model.product.ProduceDetail;

import java.io.Serializable;

public class ProductWithCount implements Serializable {
    /**
     * Reads 0 when the no-argument constructor is used.
     */
    private int count;
    private ProduceDetail pDetail;

    public ProductWithCount() {
    }

    public ProductWithCount(int count, ProduceDetail pDetail) {
        this.count = count;
        this.pDetail = pDetail;
    }

    public ProduceDetail getpDetail() {
        return pDetail;
    }

    public void setpDetail(ProduceDetail pDetail) {
        this.pDetail = pDetail;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
