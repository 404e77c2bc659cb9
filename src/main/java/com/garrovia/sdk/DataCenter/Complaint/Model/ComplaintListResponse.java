/*
 * Response for a list of complaint tickets: the base response fields plus an array of ticket
 * entries, which stays null until it is set.
 */
package com.garrovia.sdk.DataCenter.Complaint.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

/**
 * 工单 List responseModel
 */
public class ComplaintListResponse extends MKBaseResponse {

    private ComplaintsModel[] complaintList;

    public ComplaintsModel[] getComplaintList() {
        return complaintList;
    }

    public void setComplaintList(ComplaintsModel[] complaintList) {
        this.complaintList = complaintList;
    }
}
