package com.taltaria.jxs.hwb.model.product;

import com.taltaria.jxs.hwb.model.BaseResult;

import java.util.List;

/**
 * Reply envelope whose Result is the list of favoured products.
 */
public class GetFavorProductsResult extends BaseResult {
    private List<FavorProduce> Result;

    public List<FavorProduce> getResult() {
        return Result;
    }

    public void setResult(List<FavorProduce> result) {
        Result = result;
    }
}
