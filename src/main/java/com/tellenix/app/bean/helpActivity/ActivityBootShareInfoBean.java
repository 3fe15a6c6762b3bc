/*
 * Holds one activity record for sharing: ids, an expiry time, image strings, a goods name, a list
 * of head image strings, a count and two prices. It extends BaseDataBean typed with itself. It
 * adds only getter and setter pairs with no checks, so any value, including null or a negative
 * number, is stored as given.
 */
package com.tellenix.app.bean.helpActivity;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class ActivityBootShareInfoBean extends BaseDataBean<ActivityBootShareInfoBean> {
    private int activityId;
    /**
     * Stored as a long and left at 0 when never set, so a reader cannot tell an unset time from
     * zero.
     */
    private long expireTime;
    private String frameImg;
    private int goodsId;
    private String goodsName;
    /**
     * The setter keeps the caller's list object itself, so later changes to that list show through
     * the getter. The field is null when never set.
     */
    private List<String> headImgList;
    private int id;
    private int number;
    /**
     * Both prices are int, so only whole values fit, and nothing here ties price to originalPrice.
     */
    private int originalPrice;
    private int price;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getFrameImg() {
        return frameImg;
    }

    public void setFrameImg(String frameImg) {
        this.frameImg = frameImg;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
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

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
