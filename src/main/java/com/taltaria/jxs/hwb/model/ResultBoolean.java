/*
 * Result envelope whose payload is one boolean, added to BaseResult's fields.
 */
package com.taltaria.jxs.hwb.model;

public class ResultBoolean extends BaseResult {
    private boolean Result;

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean result) {
        Result = result;
    }
}
