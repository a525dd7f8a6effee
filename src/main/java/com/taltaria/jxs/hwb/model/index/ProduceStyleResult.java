/*
 * Result envelope carrying a list of ProduceStyle entries; the list stays null, not empty, until
 * setResult runs.
 */
package com.taltaria.jxs.hwb.model.index;

import com.taltaria.jxs.hwb.model.BaseResult;

import java.util.List;

public class ProduceStyleResult extends BaseResult {
    private List<ProduceStyle> Result;

    public List<ProduceStyle> getResult() {
        return Result;
    }

    public void setResult(List<ProduceStyle> result) {
        Result = result;
    }
}
