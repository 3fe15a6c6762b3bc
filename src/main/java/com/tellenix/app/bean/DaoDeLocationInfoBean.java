/*
 * Wraps one locations value as a single string, stored and returned unchanged.
 */
package com.tellenix.app.bean;

public class DaoDeLocationInfoBean {
    private String locations;

    public String getLocations() {
        return locations;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }
}
