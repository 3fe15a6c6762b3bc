/*
 * Holds extra sale details for one piece of merchandise: activity data, image text, ids, a name,
 * three prices, stock and a tag. Members are plain getters and setters, and none computes a value
 * or checks its input.
 */
package com.tellenix.app.bean.home;

public class ExtInfoBean {
    /**
     * A boxed Integer, so it can be null, unlike the primitive fields, which default to 0.
     */
    private Integer activityId;
    /**
     * activityPrice, price and vipPrice are three separate doubles, and no code here chooses which
     * one applies.
     */
    private double activityPrice;
    private String activityType;
    private String imgJson;
    /**
     * merchandiseId is a long while skuId is an int.
     */
    private long merchandiseId;
    private String merchandiseName;
    private double price;
    private int skuId;
    /**
     * stock is an int with no lower bound enforced, so zero or negative values are stored as
     * given.
     */
    private int stock;
    private String tagName;
    private double vipPrice;

    public Integer getActivityId() {
        return activityId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public double getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(double activityPrice) {
        this.activityPrice = activityPrice;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public double getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }
}
