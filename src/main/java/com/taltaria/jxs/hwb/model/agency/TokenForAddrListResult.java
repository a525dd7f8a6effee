/*
 * Result envelope whose payload is a list of address entries; the list is null, not empty, until
 * setResult is called.
 */
package com.taltaria.jxs.hwb.model.agency;

import com.taltaria.jxs.hwb.model.BaseResult;

import java.util.List;

public class TokenForAddrListResult extends BaseResult {
    private List<TokenForAddrList> Result;

    public List<TokenForAddrList> getResult() {
        return Result;
    }

    public void setResult(List<TokenForAddrList> result) {
        Result = result;
    }
}
