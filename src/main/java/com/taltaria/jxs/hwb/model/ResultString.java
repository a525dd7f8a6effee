/*
 * Result envelope whose payload is one String, added to BaseResult's fields.
 */
package com.taltaria.jxs.hwb.model;

public class ResultString extends BaseResult {
    private String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }
}
