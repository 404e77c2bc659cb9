/*
 * List row carrying one state string, typed through RecyclerBaseObject's item type.
 */
package com.garrovia.customer.Model;

import com.garrovia.sdk.Base.RecyclerBaseObject;

public class ServicingDetailStateModel extends RecyclerBaseObject {
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
