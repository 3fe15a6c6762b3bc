/*
 * Holds one record's fields: int ids and counts, double activityPrice and distance, long
 * remainSeconds and rewardNumber, and several strings. Each field is behind a plain getter and
 * setter, and none is derived from another.
 */
package com.tellenix.app.bean.local;

public class LocalSpellRecordItemBean {
    private int activityId;
    private double activityPrice;
    private String brandName;
    /**
     * distance is stored as given; nothing here computes it.
     */
    private double distance;
    /**
     * goodsId is an int here, whereas LocalSpellGoodsDouItemBean stores goodsId as a long, so
     * copying a value from there into setGoodsId needs a narrowing cast that can lose high bits.
     */
    private int goodsId;
    private String merchandiseImg;
    private String merchandiseName;
    private String orderSn;
    private int pid;
    private int remainNumber;
    /**
     * remainSeconds is a fixed stored number, not a live countdown. It does not change as time
     * passes, so a displayed timer must be advanced by the caller from the value read here. For
     * example, a value of 90 still reads 90 a minute later.
     */
    private long remainSeconds;
    private long rewardNumber;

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

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getMerchandiseImg() {
        return merchandiseImg;
    }

    public void setMerchandiseImg(String merchandiseImg) {
        this.merchandiseImg = merchandiseImg;
    }

    public String getMerchandiseName() {
        return merchandiseName;
    }

    public void setMerchandiseName(String merchandiseName) {
        this.merchandiseName = merchandiseName;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getRemainNumber() {
        return remainNumber;
    }

    public void setRemainNumber(int remainNumber) {
        this.remainNumber = remainNumber;
    }

    public long getRemainSeconds() {
        return remainSeconds;
    }

    public void setRemainSeconds(long remainSeconds) {
        this.remainSeconds = remainSeconds;
    }

    public long getRewardNumber() {
        return rewardNumber;
    }

    public void setRewardNumber(long rewardNumber) {
        this.rewardNumber = rewardNumber;
    }
}
