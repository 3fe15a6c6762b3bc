/*
 * Mutable data holder for one goods entry in a list: a plain field per value, each read and
 * written only through its matching getter and setter, with no checks, conversion or copying.
 * Unset numeric fields read as 0 or 0.0 and unset object fields as null, so a reader cannot tell a
 * value that was never set from a real zero.
 */
package com.tellenix.app.bean.order;

import java.util.List;

public class GoodsListItemBean {
    private int activityId;
    private String activityType;
    private double distance;
    private int id;
    private String label;
    private String logoUrl;
    private double originalPrice;
    /**
     * Stored as a double, like originalPrice, so sums may not be exact: 0.1 + 0.2 gives
     * 0.30000000000000004. Comparing or subtracting the two prices therefore needs rounding or a
     * tolerance.
     */
    private double price;
    private String priceName;
    private int saleNum;
    /**
     * Kept separately from id; setting one never changes the other.
     */
    private int skuId;
    private int stock;
    private String storeName;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * changes made through either side show up in the bean; it is null, not empty, until set.
     */
    private List<String> tagList;
    private String tagName;
    private String title;
    private String videoUrl;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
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

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
