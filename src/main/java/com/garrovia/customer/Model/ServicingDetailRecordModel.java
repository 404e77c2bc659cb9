/*
 * Extends RecyclerBaseObject and holds an array of ServicingDetailLogModel entries under logList.
 */
package com.garrovia.customer.Model;

import com.garrovia.sdk.Base.RecyclerBaseObject;
import com.garrovia.sdk.DataCenter.Order.Model.ServicingDetailLogModel;

/**
 * 售后办理记录数据模型
 */
public class ServicingDetailRecordModel extends RecyclerBaseObject {
    /**
     * Null until set; no sorting or filtering is applied to the entries.
     */
    private ServicingDetailLogModel[] logList;

    public ServicingDetailLogModel[] getLogList() {
        return logList;
    }

    public void setLogList(ServicingDetailLogModel[] logList) {
        this.logList = logList;
    }
}
