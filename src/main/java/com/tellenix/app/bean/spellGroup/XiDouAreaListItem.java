/*
 * Holds one listed item as plain mutable fields, each with a getter and setter: activity and SKU
 * ids, a merchandise id and name, an activity price, a cashback value, a number, a sales count, a
 * proportion, and an image string. Number fields default to 0 and strings to null until set.
 */
package com.tellenix.app.bean.spellGroup;

public class XiDouAreaListItem {
    private int activityId;
    /**
     * A double, so a price such as 0.1 is held in binary floating point and may not be exact.
     */
    private double activityPrice;
    /**
     * A whole long number, unlike the double activityPrice.
     */
    private long cashback;
    /**
     * Kept as a raw string. Nothing here parses it, so whoever reads it does the decoding.
     */
    private String imgJson;
    /**
     * A long, while activityId and skuId are ints, so only this id can hold values above
     * 2147483647.
     */
    private long merchandiseId;
    private String merchandiseName;
    private int number;
    /**
     * Kept as text, not a number, so a reader parses it before any arithmetic.
     */
    private String proportion;
    private int sales;
    private int skuId;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public double getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(double activityPrice) {
        this.activityPrice = activityPrice;
    }

    public long getCashback() {
        return cashback;
    }

    public void setCashback(long cashback) {
        this.cashback = cashback;
    }

    public String getImgJson() {
        return imgJson;
    }

    public void setImgJson(String imgJson) {
        this.imgJson = imgJson;
    }

    public long getMerchandiseId() {
        return merchandiseId;
    }

    public void setMerchandiseId(long merchandiseId) {
        this.merchandiseId = merchandiseId;
    }

    public String getMerchandiseName() {
        return merchandiseName;
    }

    public void setMerchandiseName(String merchandiseName) {
        this.merchandiseName = merchandiseName;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }
}
