/*
 * Serializable home page entry that PreAgencyIndex adds unchanged to its mixed list. Each entry
 * holds a text plus a SkipType code and a SkipVaule string.
 */
package com.taltaria.jxs.hwb.model.index;

import java.io.Serializable;

public class Activitys implements Serializable {
    /**
     *        头条文本Text，跳转类型SkipType，跳转值SkipVaule
     */
    private String Text;
    private String SkipVaule;
    /**
     * SkipType is an int, so it reads 0 when never set.
     */
    private int    SkipType;

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        this.Text = text;
    }

    public String getSkipVaule() {
        return SkipVaule;
    }

    public void setSkipVaule(String skipVaule) {
        SkipVaule = skipVaule;
    }

    public int getSkipType() {
        return SkipType;
    }

    public void setSkipType(int skipType) {
        SkipType = skipType;
    }
}
