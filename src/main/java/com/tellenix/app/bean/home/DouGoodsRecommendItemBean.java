/*
 * Holds one recommended goods entry: identifiers, image and video strings, a name and a title, a
 * tag, a sales count and two prices. Every member is a plain getter or setter with no checks or
 * derived values.
 */
package com.tellenix.app.bean.home;

public class DouGoodsRecommendItemBean {
    /**
     * activityId is a boxed Integer, so it is null when no value was set. Unboxing it into an int
     * while it is null throws NullPointerException.
     */
    private Integer activityId;
    /**
     * id is a long while skuId is an int, so the two ids have different ranges.
     */
    private long id;
    /**
     * imageProportion is kept as a string, and nothing here turns it into a number.
     */
    private String imageProportion;
    private String imageUrl;
    private String imgJson;
    private String name;
    /**
     * price and vipPrice are doubles, and no rule here relates them, so vipPrice is not kept below
     * price.
     */
    private double price;
    private int sales;
    private int skuId;
    private String tagName;
    private String title;
    private String videoUrl;
    private double vipPrice;

    public Integer getActivityId() {
        return activityId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImageProportion() {
        return imageProportion;
    }

    public void setImageProportion(String imageProportion) {
        this.imageProportion = imageProportion;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImgJson() {
        return imgJson;
    }

    public void setImgJson(String imgJson) {
        this.imgJson = imgJson;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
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

    public double getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }
}
