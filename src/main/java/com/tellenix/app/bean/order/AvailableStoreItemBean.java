/*
 * Holds one location's fields: address, image, phone, name and workTime strings, double distance
 * and coordinates, and a working flag. Each is behind a plain getter and setter.
 */
package com.tellenix.app.bean.order;

public class AvailableStoreItemBean {
    private String address;
    /**
     * distance is a stored value and is not computed from lat and lon, so changing the coordinates
     * leaves it unchanged.
     */
    private double distance;
    private String img;
    private double lat;
    private double lon;
    private String mobile;
    private String name;
    private String workTime;
    /**
     * working is an independent flag that defaults to false; it is not derived from workTime.
     */
    private boolean working;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public boolean isWorking() {
        return working;
    }

    public void setWorking(boolean working) {
        this.working = working;
    }
}
