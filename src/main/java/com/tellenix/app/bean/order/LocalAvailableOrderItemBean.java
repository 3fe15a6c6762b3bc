/*
 * Mutable holder for one available local order entry, pairing store details with a code and its
 * image link; every getter and setter reads or writes one field directly, with no validation.
 */
package com.tellenix.app.bean.order;

public class LocalAvailableOrderItemBean {
    private String address;
    private String brandLogoUrl;
    private String code;
    private double distance;
    /**
     * Kept as a raw String; nothing here parses or checks its format, so any date arithmetic must
     * parse it first and handle null.
     */
    private String endTime;
    private String qrCodeUrl;
    private String storeName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBrandLogoUrl() {
        return brandLogoUrl;
    }

    public void setBrandLogoUrl(String brandLogoUrl) {
        this.brandLogoUrl = brandLogoUrl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
