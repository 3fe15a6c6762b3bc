/*
 * Holds amount and discountPercent as doubles plus three strings. Each is read and written through
 * a plain accessor with no checks.
 */
package com.tellenix.app.bean.home;

public class TimeGrantCouponItem {
    private double amount;
    private double discountPercent;
    /**
     * expirationTime is stored as an unparsed string; nothing here reads it as a date or compares
     * it with the current time.
     */
    private String expirationTime;
    private String statusStr;
    private String title;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(double discountPercent) {
        this.discountPercent = discountPercent;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
