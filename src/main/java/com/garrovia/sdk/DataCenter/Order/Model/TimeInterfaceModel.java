/*
 * Time span split into day, hour, minute and second strings plus a remindSeconds string, all
 * read-only.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import java.io.Serializable;

public class TimeInterfaceModel implements Serializable {
    private String day;
    private String hour;
    private String minute;
    /**
     * Nothing here computes remindSeconds from the split fields or the reverse, so each is read as
     * delivered.
     */
    private String remindSeconds;
    private String second;

    public String getDay() {
        return day;
    }

    public String getHour() {
        return hour;
    }

    public String getMinute() {
        return minute;
    }

    public String getRemindSeconds() {
        return remindSeconds;
    }

    public String getSecond() {
        return second;
    }
}
