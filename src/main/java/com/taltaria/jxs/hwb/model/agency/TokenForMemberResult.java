/*
 * Result envelope carrying one TokenForMember payload beside the fields inherited from BaseResult.
 */
package com.taltaria.jxs.hwb.model.agency;

import com.taltaria.jxs.hwb.model.BaseResult;

public class TokenForMemberResult extends BaseResult {
    private TokenForMember Result;

    public TokenForMember getResult() {
        return Result;
    }

    public void setResult(TokenForMember result) {
        Result = result;
    }
}
