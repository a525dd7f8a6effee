/*
 * Result envelope carrying one SystemError payload beside the success, count and version fields
 * from BaseResult.
 */
package com.taltaria.jxs.hwb.model.agency;

import com.taltaria.jxs.hwb.model.BaseResult;

public class SystemErrorResult extends BaseResult {
    private SystemError Result;

    public SystemError getResult() {
        return Result;
    }

    public void setResult(SystemError result) {
        Result = result;
    }
}
