/*
 * Plain holder of a login context string and an optional uuid, set by either constructor and read
 * through public fields.
 */
package com.garrovia.EventContext;

public class PublicEvent {
    public String loginCotext;

    public String uuid;

    public PublicEvent(String loginCotext) {
        this.loginCotext = loginCotext;
    }

    public PublicEvent(String loginCotext, String uuid) {
        this.loginCotext = loginCotext;
        this.uuid = uuid;
    }
}
