/*
 * Complaint list entry that bundles the complaint's uuid and state with the order's main and
 * detail models and a ProductInteractiveModel, so one object carries the order and product data
 * for that entry.
 */
package com.garrovia.sdk.DataCenter.Complaint.Model;

import com.garrovia.sdk.DataCenter.Order.Model.OrderDetailModel;
import com.garrovia.sdk.DataCenter.Order.Model.OrderMainModel;
import java.io.Serializable;

public class ComplaintsModel implements Serializable {
    /**
     * Two display strings for the state exist alongside state itself; all three are get-only and
     * independent of each other.
     */
    private String complainStateName;
    private OrderDetailModel odm;
    private OrderMainModel omm;
    private ProductInteractiveModel pim;
    private String state;
    private String stateShowName;
    private String uuid;

    public String getComplainStateName() {
        return complainStateName;
    }

    public OrderDetailModel getOdm() {
        return odm;
    }

    public OrderMainModel getOmm() {
        return omm;
    }

    public ProductInteractiveModel getPim() {
        return pim;
    }

    public String getState() {
        return state;
    }

    public String getStateShowName() {
        return stateShowName;
    }

    public String getUuid() {
        return uuid;
    }
}
