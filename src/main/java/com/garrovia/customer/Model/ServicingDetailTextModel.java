/*
 * List row pairing a name with its content text; an adapter picks its layout from the item type
 * inherited from RecyclerBaseObject.
 */
package com.garrovia.customer.Model;

import com.garrovia.sdk.Base.RecyclerBaseObject;

public class ServicingDetailTextModel extends RecyclerBaseObject {
    private String content;
    private String name;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
