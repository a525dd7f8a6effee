package com.taltaria.jxs.hwb.model.product;

import com.taltaria.jxs.hwb.model.BaseResult;

/**
 * Reply envelope carrying one ProduceDetail as its Result.
 */
public class ProduceDetailResult extends BaseResult {
    private ProduceDetail Result;

    public ProduceDetail getResult() {
        return Result;
    }

    public void setResult(ProduceDetail result) {
        Result = result;
    }
}
