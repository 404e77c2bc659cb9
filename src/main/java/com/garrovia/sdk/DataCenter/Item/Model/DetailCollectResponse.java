/*
 * Base response extended with one uuid string, read through its getter.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class DetailCollectResponse extends MKBaseResponse {
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
