/*
 * Holds one product entry's ids, names, prices, sort key and image data, each reached through a
 * getter and setter that store and return the value unchanged. No method checks or converts
 * anything, and the fields are independent, so any link between ids, or between prices, is for the
 * caller to keep.
 */
package com.tellenix.app.bean.home;

public class ExtInfoListBean {
    private int id;
    /**
     * Boxed Integer, unlike the other id fields, so it can be null when nothing is set; unboxing a
     * null into an int throws NullPointerException.
     */
    private Integer activityId;
    /**
     * Ordering key kept as given; nothing in this class sorts by it.
     */
    private int sort;
    private String tagName;
    private String merchandiseName;
    private String merchandiseSubName;
    /**
     * A double, while price and vipPrice are long, so arithmetic or comparison across them mixes
     * floating-point and integer values; no conversion happens here.
     */
    private double activityPrice;
    private int merchandiseId;
    private int skuId;
    private int merchandiseAggregateId;
    private String skuImg;
    private long vipPrice;
    /**
     * Kept as a raw String; nothing here parses it, so any structure inside it is handled by
     * whoever reads it.
     */
    private String imgJson;
    private long price;
    /**
     * Separate from merchandiseId and skuId; the setters never copy one id into another.
     */
    private int goodsId;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getTagName() {
        return tagName;
    }

    public double getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(double activityPrice) {
        this.activityPrice = activityPrice;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public int getMerchandiseId() {
        return merchandiseId;
    }

    public void setMerchandiseId(int merchandiseId) {
        this.merchandiseId = merchandiseId;
    }

    public String getMerchandiseSubName() {
        return merchandiseSubName;
    }

    public void setMerchandiseSubName(String merchandiseSubName) {
        this.merchandiseSubName = merchandiseSubName;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getSkuImg() {
        return skuImg;
    }

    public void setSkuImg(String skuImg) {
        this.skuImg = skuImg;
    }

    public long getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(long vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getImgJson() {
        return imgJson;
    }

    public void setImgJson(String imgJson) {
        this.imgJson = imgJson;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public int getMerchandiseAggregateId() {
        return merchandiseAggregateId;
    }

    public void setMerchandiseAggregateId(int merchandiseAggregateId) {
        this.merchandiseAggregateId = merchandiseAggregateId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getMerchandiseName() {
        return merchandiseName;
    }

    public void setMerchandiseName(String merchandiseName) {
        this.merchandiseName = merchandiseName;
    }
}
