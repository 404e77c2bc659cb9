/*
 * Record of an order being closed: who cancelled it, the reason and the operation time, all
 * read-only strings.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import java.io.Serializable;

public class OrderCloseModel implements Serializable {
    private String cancelManName;
    private String cancelReason;
    private String createOpeTime;

    public String getCancelManName() {
        return cancelManName;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getCreateOpeTime() {
        return createOpeTime;
    }
}
