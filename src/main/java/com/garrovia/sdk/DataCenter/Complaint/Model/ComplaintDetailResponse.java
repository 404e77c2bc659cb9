/*
 * Response body for one complaint ticket's detail: the base response fields, plus the ticket
 * itself and its chat messages. The setters fill these when the JSON is mapped onto this class.
 */
package com.garrovia.sdk.DataCenter.Complaint.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

import java.util.List;

/**
 * 工单详情 model
 */
public class ComplaintDetailResponse extends MKBaseResponse {

    private List<ChatsListModel> chatsList;
    private ComplaintModel complaint;

    public List<ChatsListModel> getChatsList() {
        return chatsList;
    }

    public void setChatsList(List<ChatsListModel> chatsList) {
        this.chatsList = chatsList;
    }

    public ComplaintModel getComplaint() {
        return complaint;
    }

    public void setComplaint(ComplaintModel complaint) {
        this.complaint = complaint;
    }
}
