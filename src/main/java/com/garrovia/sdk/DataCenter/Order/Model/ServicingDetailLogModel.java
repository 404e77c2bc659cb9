/*
 * Holds one log line of an after-sales detail as three read-only strings; with no setters, the
 * values come only from reflection or deserialization and read as null otherwise.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import java.io.Serializable;

public class ServicingDetailLogModel implements Serializable {

    private String note;//备注                                        (String),//
    private String operTypeName;//操作类型                                    (String),//
    private String createOpeTime;//操作时间                                    (String)//


    public String getNote() {
        return note;
    }

    public String getOperTypeName() {
        return operTypeName;
    }

    public String getCreateOpeTime() {
        return createOpeTime;
    }
}
