/*
 * Serializable record of one bulletin entry with title, URL, note and action type, each with a
 * getter and setter.
 */
package com.garrovia.sdk.DataCenter.Sales.Model;

import java.io.Serializable;

public class HomeDataHotBulletin implements Serializable {
    /**
     * The first three fields are public as well as having accessors, so callers can read or write
     * them without the methods; actionType is reachable only through its getter and setter.
     */
    public String contentTitle;
    public String url;
    public String note;
    private String actionType;

    public String getContentTitle() {
        return contentTitle;
    }

    public String getUrl() {
        return url;
    }

    public String getNote() {
        return note;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionType() {
        return actionType;
    }
}
