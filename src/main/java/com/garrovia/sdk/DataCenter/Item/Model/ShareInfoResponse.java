/*
 * Returns the share uuid carried by a product share response.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

/**
 * @类描述：获取产品分享ID响应类
 */
public class ShareInfoResponse extends MKBaseResponse {
    public String getProductShareUuid() {
        return productShareUuid;
    }

    /**
     * Getter only; no setter is defined.
     */
    private String productShareUuid;
}
