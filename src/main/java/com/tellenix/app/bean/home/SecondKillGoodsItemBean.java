/*
 * Holds one goods entry of a timed sale: ids, image text, names, stock, a user range string and
 * four prices. All members are plain getters and setters with no checks or conversions.
 */
package com.tellenix.app.bean.home;

public class SecondKillGoodsItemBean {
    /**
     * A boxed Integer, so it can be null, while the primitive fields default to 0.
     */
    private Integer activityId;
    /**
     * activityPrice and originalPrice are doubles, but price and vipPrice are longs. Putting a
     * fractional value into price needs a cast that drops the fraction, so (long) 19.9 gives 19.
     */
    private double activityPrice;
    private long id;
    private String imgJson;
    private String name;
    private double originalPrice;
    private long price;
    private int skuId;
    /**
     * stock is an int with no bound checked, so 0 or negative values are stored unchanged.
     */
    private int stock;
    private String subName;
    private String userRange;
    private long vipPrice;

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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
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

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getUserRange() {
        return userRange;
    }

    public void setUserRange(String userRange) {
        this.userRange = userRange;
    }

    public long getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(long vipPrice) {
        this.vipPrice = vipPrice;
    }
}
