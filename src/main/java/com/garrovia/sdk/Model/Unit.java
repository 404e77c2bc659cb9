package com.garrovia.sdk.Model;

/**
 * A region (province, city, area or street): its code and name.
 */
public class Unit {
    private String pid;
    private String name;

    public Unit(String pid, String name) {
        this.pid = pid;
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }
}
