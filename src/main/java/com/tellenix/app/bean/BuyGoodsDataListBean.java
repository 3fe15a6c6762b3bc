package com.tellenix.app.bean;

/**
 * One goods line with its ids, prices, quantity, SKU and remarks. The ids are strings, the
 * money-like fields are long and purchases is an int, each read and written through a plain getter
 * and setter.
 */
public class BuyGoodsDataListBean {
    private String activityId;
    /**
     * activityPrice, dvyfee, price and vipPrice are all long, so they hold whole numbers only.
     * Their unit is not set by this class and must match what the other side uses.
     */
    private long activityPrice;
    private String activityType;
    private String avatar;
    /**
     * categoryId is an Integer, unlike the other numbers, so it can be null. Unboxing a null value
     * into an int throws NullPointerException.
     */
    private Integer categoryId;
    private long dvyfee;
    /**
     * goodId and skuId are strings, not numbers, so they are compared as text.
     */
    private String goodId;
    private long price;
    /**
     * purchases is a primitive int and reads 0 when never set.
     */
    private int purchases;
    private String remarks;
    /**
     * skuAttrs holds all attributes in one string; nothing here splits it.
     */
    private String skuAttrs;
    private String skuId;
    private String title;
    /**
     * unsendDest is a plain string with no structure imposed here.
     */
    private String unsendDest;
    private long vipPrice;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public long getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(long activityPrice) {
        this.activityPrice = activityPrice;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns the boxed value, which may be null.
     */
    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public long getDvyfee() {
        return dvyfee;
    }

    public void setDvyfee(long dvyfee) {
        this.dvyfee = dvyfee;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public int getPurchases() {
        return purchases;
    }

    public void setPurchases(int purchases) {
        this.purchases = purchases;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSkuAttrs() {
        return skuAttrs;
    }

    public void setSkuAttrs(String skuAttrs) {
        this.skuAttrs = skuAttrs;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnsendDest() {
        return unsendDest;
    }

    public void setUnsendDest(String unsendDest) {
        this.unsendDest = unsendDest;
    }

    public long getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(long vipPrice) {
        this.vipPrice = vipPrice;
    }
}
