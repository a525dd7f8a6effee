package com.taltaria.jxs.hwb.model.product;

import com.taltaria.jxs.hwb.model.BaseResult;

import java.util.List;

/**
 * Reply envelope whose Result is one page of the product list.
 */
public class ProduceListResult extends BaseResult {
    private List<ProduceInfo> Result;

    public List<ProduceInfo> getResult() {
        return Result;
    }

    public void setResult(List<ProduceInfo> result) {
        Result = result;
    }
}
