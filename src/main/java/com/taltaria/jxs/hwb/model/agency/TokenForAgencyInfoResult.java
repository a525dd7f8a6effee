/*
 * Result envelope carrying one TokenForAgencyInfo payload beside the fields inherited from
 * BaseResult.
 */
package com.taltaria.jxs.hwb.model.agency;

import com.taltaria.jxs.hwb.model.BaseResult;

public class TokenForAgencyInfoResult extends BaseResult {
    private TokenForAgencyInfo Result;

    public TokenForAgencyInfo getResult() {
        return Result;
    }

    public void setResult(TokenForAgencyInfo result) {
        Result = result;
    }
}
