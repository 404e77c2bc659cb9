/*
 * One chat entry of a complaint: its text content and operation time, both kept as read-only
 * strings.
 */
package com.garrovia.sdk.DataCenter.Complaint.Model;

import java.io.Serializable;

public class ChatsListModel implements Serializable {
    private String content;
    private String createOpeTime;

    public String getContent() {
        return content;
    }

    public String getCreateOpeTime() {
        return createOpeTime;
    }
}
