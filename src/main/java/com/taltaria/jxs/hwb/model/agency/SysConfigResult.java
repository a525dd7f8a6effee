/*
 * Result envelope carrying one SysConfig payload beside the fields inherited from BaseResult.
 */
package com.taltaria.jxs.hwb.model.agency;

import com.taltaria.jxs.hwb.model.BaseResult;

public class SysConfigResult extends BaseResult {
    private SysConfig Result;

    public SysConfig getResult() {
        return Result;
    }

    public void setResult(SysConfig result) {
        Result = result;
    }
}
