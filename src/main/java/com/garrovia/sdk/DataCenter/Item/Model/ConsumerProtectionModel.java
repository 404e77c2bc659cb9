/*
 * Holds a single read-only name string for a consumer protection entry.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import java.io.Serializable;

public class ConsumerProtectionModel implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
