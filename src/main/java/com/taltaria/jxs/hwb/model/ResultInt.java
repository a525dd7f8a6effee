/*
 * Result envelope whose payload is one int, added to BaseResult's fields.
 */
package com.taltaria.jxs.hwb.model;

public class ResultInt extends BaseResult {
    private int Result;

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }
}
