/*
 * Holds one entry of a refund's log: its id, the operator's id and name, the logged text and its
 * creation time. It is Serializable, and every field is an int or a String, so instances serialize
 * with no further requirements.
 */
package com.taltaria.jxs.hwb.model.order;

import java.io.Serializable;

public class RefundLog implements Serializable{
    private int Id;
    private int cEId;//操作人id
    private String cEName;//操作人名称
    private String cLogContent;//日志的记录内容
    /**
     * The creation time is plain text, and entries are not ordered by it here.
     */
    private String cCreateDate;//创建时间

    public int getcEId() {
        return cEId;
    }

    public void setcEId(int cEId) {
        this.cEId = cEId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getcEName() {
        return cEName;
    }

    public void setcEName(String cEName) {
        this.cEName = cEName;
    }

    public String getcLogContent() {
        return cLogContent;
    }

    public void setcLogContent(String cLogContent) {
        this.cLogContent = cLogContent;
    }

    public String getcCreateDate() {
        return cCreateDate;
    }

    public void setcCreateDate(String cCreateDate) {
        this.cCreateDate = cCreateDate;
    }
}
