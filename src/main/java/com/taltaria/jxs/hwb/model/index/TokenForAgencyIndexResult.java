/*
 * Result envelope carrying one TokenForAgencyIndex payload beside the fields inherited from
 * BaseResult.
 */
package com.taltaria.jxs.hwb.model.index;

import com.taltaria.jxs.hwb.model.BaseResult;

public class TokenForAgencyIndexResult  extends BaseResult {
    private TokenForAgencyIndex Result;

    public TokenForAgencyIndex getResult() {
        return Result;
    }

    public void setResult(TokenForAgencyIndex result) {
        Result = result;
    }
}
