package com.taltaria.jxs.hwb.model.product;

import com.taltaria.jxs.hwb.model.BaseResult;

import java.util.List;

/**
 * Reply envelope whose Result is the list of discounted products.
 */
public class GetSCampaignProsResult extends BaseResult {
    private List<ZKProduct> Result;

    public List<ZKProduct> getResult() {
        return Result;
    }

    public void setResult(List<ZKProduct> result) {
        Result = result;
    }
}
