/*
 * Plain mutable record describing one list row: ids, brand and goods names and images, an sku
 * name, a list of headImg strings, a count, a status and two time values.
 */
package com.tellenix.app.bean.helpActivity;

import java.util.List;

public class ActivityBoostListItem {
    /**
     * activityId and id are separate ints, both 0 when absent.
     */
    private int activityId;
    private String brandImg;
    private String brandName;
    /**
     * expireTime is a long while successTime is a String, so the two time values use different
     * representations.
     */
    private long expireTime;
    private String goodsImg;
    private String goodsName;
    /**
     * headImgList is null until set and keeps the caller's list reference, so edits to that list
     * show through the getter.
     */
    private List<String> headImgList;
    private int id;
    /**
     * number is an int stored as given; nothing here ties it to the size of headImgList.
     */
    private int number;
    /**
     * reason and status are free strings set independently of each other.
     */
    private String reason;
    private String skuName;
    private String status;
    private String successTime;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getBrandImg() {
        return brandImg;
    }

    public void setBrandImg(String brandImg) {
        this.brandImg = brandImg;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public List<String> getHeadImgList() {
        return headImgList;
    }

    public void setHeadImgList(List<String> headImgList) {
        this.headImgList = headImgList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSuccessTime() {
        return successTime;
    }

    public void setSuccessTime(String successTime) {
        this.successTime = successTime;
    }
}
