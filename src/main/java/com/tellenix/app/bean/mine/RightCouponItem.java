/*
 * Holds one entry's numbers, text, redirect pair and two flags, each behind a plain accessor. No
 * field is derived from another, so values that should agree must be set together by the caller.
 */
package com.tellenix.app.bean.mine;

public class RightCouponItem {
    /**
     * amount is an int while reduceAmount and discountPercent are doubles, so amount cannot hold a
     * fractional value.
     */
    private int amount;
    private String couponType;
    private String cozyReminder;
    private double discountPercent;
    private String expirationTime;
    /**
     * redirectParamJson is kept as an unparsed string next to redirectType; nothing here parses it
     * or checks that it matches the type.
     */
    private String redirectParamJson;
    private String redirectType;
    private double reduceAmount;
    private String suitGoods;
    private String title;
    /**
     * type, typeStr and couponType are three separate strings; setting one never updates the
     * others.
     */
    private String type;
    private String typeStr;
    /**
     * expire and started default to false and are plain stored flags. They are not computed from
     * expirationTime, so they stay as set even after that time passes.
     */
    private boolean expire;
    private boolean started;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCozyReminder() {
        return cozyReminder;
    }

    public void setCozyReminder(String cozyReminder) {
        this.cozyReminder = cozyReminder;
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

    public String getRedirectParamJson() {
        return redirectParamJson;
    }

    public void setRedirectParamJson(String redirectParamJson) {
        this.redirectParamJson = redirectParamJson;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    public double getReduceAmount() {
        return reduceAmount;
    }

    public void setReduceAmount(double reduceAmount) {
        this.reduceAmount = reduceAmount;
    }

    public String getSuitGoods() {
        return suitGoods;
    }

    public void setSuitGoods(String suitGoods) {
        this.suitGoods = suitGoods;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public boolean isExpire() {
        return expire;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }
}
