/*
 * Result envelope carrying one CashVolume payload beside the success, count and version fields
 * inherited from BaseResult.
 */
package com.taltaria.jxs.hwb.model.agency;

import com.taltaria.jxs.hwb.model.BaseResult;

public class CashVolumeResult extends BaseResult {
    private CashVolume Result;

    public CashVolume getResult() {
        return Result;
    }

    public void setResult(CashVolume result) {
        Result = result;
    }
}
