/*
 * Carries purchase totals for a set of communities. Goods, VIP, coupon, discount and share-reduce
 * amounts are longs, the estimated token figure is a double, and there is a coupon flag, a notice
 * and three lists. Each accessor reads or writes one field with no checks, so unset numbers read 0
 * and lists read null. Unlike CouponReceiveBean, it does not extend BaseDataBean.
 */
package com.tellenix.app.bean;

import java.util.List;

public class BuyGoodsCommunitiesBean {
    private String activityType;
    /**
     * The amount fields are whole longs, while estimatedTokens is a double that can hold
     * fractions.
     */
    private long goodsAmount;
    private long vipGoodsAmount;
    private long cashCouponAmount;
    private long discountAmount;
    private double estimatedTokens;
    private long estimatedCashCouponAmount;
    /**
     * Defaults to false until set, and its getter is named isCanUseCashCoupon.
     */
    private boolean canUseCashCoupon;
    private String cashCouponNotice;
    private List<BuyGoodsDataBean> communities;
    /**
     * waitReceiveList and waitUseList share the element type WaitReceiveListBean but are separate
     * lists, so setting one leaves the other as it was.
     */
    private List<WaitReceiveListBean> waitReceiveList;
    private List<WaitReceiveListBean> waitUseList;
    private long shareReduceAmount;

    public long getShareReduceAmount() {
        return shareReduceAmount;
    }

    public void setShareReduceAmount(long shareReduceAmount) {
        this.shareReduceAmount = shareReduceAmount;
    }

    /**
     * Returns the stored list itself, not a copy, so edits go straight into this bean.
     */
    public List<WaitReceiveListBean> getWaitReceiveList() {
        return waitReceiveList;
    }

    public void setWaitReceiveList(List<WaitReceiveListBean> waitReceiveList) {
        this.waitReceiveList = waitReceiveList;
    }

    public List<WaitReceiveListBean> getWaitUseList() {
        return waitUseList;
    }

    public void setWaitUseList(List<WaitReceiveListBean> waitUseList) {
        this.waitUseList = waitUseList;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public long getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(long goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public long getVipGoodsAmount() {
        return vipGoodsAmount;
    }

    public void setVipGoodsAmount(long vipGoodsAmount) {
        this.vipGoodsAmount = vipGoodsAmount;
    }

    public long getCashCouponAmount() {
        return cashCouponAmount;
    }

    public void setCashCouponAmount(long cashCouponAmount) {
        this.cashCouponAmount = cashCouponAmount;
    }

    public long getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(long discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getEstimatedTokens() {
        return estimatedTokens;
    }

    public void setEstimatedTokens(double estimatedTokens) {
        this.estimatedTokens = estimatedTokens;
    }

    public long getEstimatedCashCouponAmount() {
        return estimatedCashCouponAmount;
    }

    public void setEstimatedCashCouponAmount(long estimatedCashCouponAmount) {
        this.estimatedCashCouponAmount = estimatedCashCouponAmount;
    }

    public boolean isCanUseCashCoupon() {
        return canUseCashCoupon;
    }

    public void setCanUseCashCoupon(boolean canUseCashCoupon) {
        this.canUseCashCoupon = canUseCashCoupon;
    }

    public String getCashCouponNotice() {
        return cashCouponNotice;
    }

    public void setCashCouponNotice(String cashCouponNotice) {
        this.cashCouponNotice = cashCouponNotice;
    }

    public List<BuyGoodsDataBean> getCommunities() {
        return communities;
    }

    /**
     * Stores the caller's list as given, so a null argument makes getCommunities return null.
     */
    public void setCommunities(List<BuyGoodsDataBean> communities) {
        this.communities = communities;
    }
}
