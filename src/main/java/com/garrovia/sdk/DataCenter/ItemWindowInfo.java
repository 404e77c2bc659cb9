/*
 * Product tile data: action type, image URL, name, price, privilege types, sale count and uuid,
 * all read-only strings or string arrays.
 */
package com.garrovia.sdk.DataCenter;

import java.io.Serializable;

public class ItemWindowInfo implements Serializable {
    private String actionType;
    private String imageUrl;
    private String name;
    private String price;
    /**
     * A new instance leaves privilegeTypes null, so check it before iterating.
     */
    private String[] privilegeTypes;
    private String saleCount;
    private String uuid;

    public String getActionType() {
        return actionType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String[] getPrivilegeTypes() {
        return privilegeTypes;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public String getUuid() {
        return uuid;
    }
}
