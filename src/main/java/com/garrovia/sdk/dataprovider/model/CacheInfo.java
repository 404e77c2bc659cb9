/*
 * Mutable holder that pairs a position key string with a JSON data string; both fields start null
 * and change only through their setters.
 */
package com.garrovia.sdk.dataprovider.model;

public class CacheInfo {
    private String positionKey;
    private String jsonData;

    public String getPositionKey() {
        return positionKey;
    }

    public void setPositionKey(String positionKey) {
        this.positionKey = positionKey;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }
}
