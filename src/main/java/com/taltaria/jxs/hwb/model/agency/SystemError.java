/*
 * Holds an error text in StrError and a Source string; both stay null until their setters run.
 */
package com.taltaria.jxs.hwb.model.agency;

public class SystemError {
    private String StrError;
    private String Source;

    public String getStrError() {
        return StrError;
    }

    public void setStrError(String strError) {
        this.StrError = strError;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        this.Source = source;
    }
}
