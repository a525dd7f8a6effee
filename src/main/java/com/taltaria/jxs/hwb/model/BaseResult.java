/*
 * Common fields that the typed result classes here extend: a success flag, a result count and a
 * version string, each held as a plain field with a getter and setter.
 */
package com.taltaria.jxs.hwb.model;

public class BaseResult {
    private boolean IsSuccess;
    private boolean Success;
    private int ResultCount;
    private String Ver;

    public String getVer() {
        return Ver;
    }

    public void setVer(String ver) {
        this.Ver = ver;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        this.Success = success;
    }
    public int getResultCount() {
        return ResultCount;
    }

    public void setResultCount(int resultCount) {
        this.ResultCount = resultCount;
    }
}
