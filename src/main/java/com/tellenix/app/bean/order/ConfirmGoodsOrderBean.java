/*
 * Adds to BaseDataBean, typed with its own class, the values read and set for one goods order:
 * ids, a price, reward and deduction amounts, display strings and a flag. Each field has a plain
 * getter and setter, and none is computed from the others.
 */
package com.tellenix.app.bean.order;

import com.tellenix.app.bean.BaseDataBean;

public class ConfirmGoodsOrderBean extends BaseDataBean<ConfirmGoodsOrderBean> {
    private String brandLogoUrl;
    private String brandName;
    /**
     * deductionAmount is an int, so it holds whole numbers only, unlike the double price and
     * shareReduceAmount.
     */
    private int deductionAmount;
    private int goodsId;
    private String logoUrl;
    private double price;
    /**
     * requireUserInfo is a string, not a boolean, so callers test its contents rather than calling
     * an is accessor.
     */
    private String requireUserInfo;
    /**
     * rewardXidou is a long whole number, stored apart from price and never combined with it here.
     */
    private long rewardXidou;
    private double shareReduceAmount;
    private String skuName;
    private String title;
    /**
     * Defaults to false; its getter is named isCanUseXidouFlag under the boolean is-prefix
     * convention.
     */
    private boolean canUseXidouFlag;
    /**
     * Null until setOrderSn is called; nothing in this class creates or checks it.
     */
    private String orderSn;

    public String getBrandLogoUrl() {
        return brandLogoUrl;
    }

    public void setBrandLogoUrl(String brandLogoUrl) {
        this.brandLogoUrl = brandLogoUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getDeductionAmount() {
        return deductionAmount;
    }

    public void setDeductionAmount(int deductionAmount) {
        this.deductionAmount = deductionAmount;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getRequireUserInfo() {
        return requireUserInfo;
    }

    public void setRequireUserInfo(String requireUserInfo) {
        this.requireUserInfo = requireUserInfo;
    }

    public long getRewardXidou() {
        return rewardXidou;
    }

    public void setRewardXidou(long rewardXidou) {
        this.rewardXidou = rewardXidou;
    }

    public double getShareReduceAmount() {
        return shareReduceAmount;
    }

    public void setShareReduceAmount(double shareReduceAmount) {
        this.shareReduceAmount = shareReduceAmount;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCanUseXidouFlag() {
        return canUseXidouFlag;
    }

    public void setCanUseXidouFlag(boolean canUseXidouFlag) {
        this.canUseXidouFlag = canUseXidouFlag;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }
}
