/*
 * Holds the details of one order tied to an activity: ids, brand and goods text, two expiry times,
 * a list of head image strings, counts, a price, a status string and a shortcut flag. It extends
 * BaseDataBean typed with itself and offers only getter and setter pairs. These store and return
 * values with no checks or derived results. Nothing links the fields, so number and remainNumber,
 * for example, are independent, and a caller must keep them consistent if that matters.
 */
package com.tellenix.app.bean.helpActivity;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class BootOrderDetailsBean extends BaseDataBean<BootOrderDetailsBean> {
    private int activityId;
    private String brandImg;
    private String brandName;
    /**
     * expireTime and shortcutExpireTime are separate longs that both default to 0, and no code
     * here compares them.
     */
    private long expireTime;
    private int goodsId;
    private String goodsImg;
    private String goodsName;
    /**
     * The list passed to the setter is kept by reference and returned by the getter, so both sides
     * share one list object.
     */
    private List<String> headImgList;
    private int id;
    private int number;
    private int orderId;
    /**
     * price is a double here, while ActivityBootShareInfoBean keeps its prices as int, so casting
     * between them drops the fraction: (int) 9.9 gives 9.
     */
    private double price;
    private int quantity;
    private int remainNumber;
    private long shortcutExpireTime;
    private int shortcutNum;
    private String skuName;
    /**
     * status is free text, and no set of allowed values is enforced here.
     */
    private String status;
    /**
     * Defaults to false when never set, and it is read through isShortcutFlag rather than a
     * get-prefixed method.
     */
    private boolean shortcutFlag;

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

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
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

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getRemainNumber() {
        return remainNumber;
    }

    public void setRemainNumber(int remainNumber) {
        this.remainNumber = remainNumber;
    }

    public long getShortcutExpireTime() {
        return shortcutExpireTime;
    }

    public void setShortcutExpireTime(long shortcutExpireTime) {
        this.shortcutExpireTime = shortcutExpireTime;
    }

    public int getShortcutNum() {
        return shortcutNum;
    }

    public void setShortcutNum(int shortcutNum) {
        this.shortcutNum = shortcutNum;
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

    public boolean isShortcutFlag() {
        return shortcutFlag;
    }

    public void setShortcutFlag(boolean shortcutFlag) {
        this.shortcutFlag = shortcutFlag;
    }
}
