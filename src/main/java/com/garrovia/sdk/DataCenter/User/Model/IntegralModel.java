/*
 * Serializable record of three strings with getters only. Because it has no setters, its fields
 * get values only through deserialization or reflection.
 */
package com.garrovia.sdk.DataCenter.User.Model;

import java.io.Serializable;

public class IntegralModel implements Serializable {
    private String intergralCountAll;
    private String opeTime;
    private String typeName;

    public String getIntergralCountAll() {
        return intergralCountAll;
    }

    public String getOpeTime() {
        return opeTime;
    }

    public String getTypeName() {
        return typeName;
    }
}
