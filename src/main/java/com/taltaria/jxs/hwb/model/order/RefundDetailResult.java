/*
 * Extends BaseResult with a Result field holding one RefundDetail, which stays null until
 * setResult is called.
 */
package com.taltaria.jxs.hwb.model.order;

import com.taltaria.jxs.hwb.model.BaseResult;

public class RefundDetailResult extends BaseResult {
    private RefundDetail Result;

    public RefundDetail getResult() {
        return Result;
    }

    public void setResult(RefundDetail result) {
        Result = result;
    }
}
