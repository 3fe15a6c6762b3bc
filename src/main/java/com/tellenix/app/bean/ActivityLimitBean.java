/*
 * Holds the data of one limited activity: reward, pricing, sales counts, purchase limits, timing
 * and status, plus a list of ShareReduceItemBean entries. Every member is a plain getter or setter
 * with no checks, so fields never set keep Java defaults: null, 0, 0.0 or false. It extends
 * BaseDataBean typed with itself.
 */
package com.tellenix.app.bean;

import com.tellenix.app.bean.local.ShareReduceItemBean;

import java.util.List;

public class ActivityLimitBean extends BaseDataBean<ActivityLimitBean> {
    private String buyer;
    /**
     * cashback and prePrice are doubles, while the count and limit fields below are ints.
     */
    private double cashback;
    /**
     * rewardTypeCn and typeCn are separate strings from rewardType and type, and setting one does
     * not change the other.
     */
    private String rewardTypeCn;
    private String rule;
    private String typeCn;
    private String type;
    /**
     * sales and number are ints, so they cannot hold values above Integer.MAX_VALUE.
     */
    private int sales;
    private int number;
    private String rewardType;
    private double prePrice;
    private boolean newComer;
    /**
     * The list getters hand back the stored reference, so edits made through them change this
     * bean.
     */
    private List<String> activityRuleList;
    private String activityType;
    /**
     * startTime and countDownTime are primitive longs and read as 0 when unset.
     */
    private long startTime;
    private long countDownTime;
    /**
     * nextDayFlag and newComer default to false, and their getters use the is prefix.
     */
    private boolean nextDayFlag;
    private String activityStatus;
    /**
     * The setters for orderLimit and purchaseLimit accept any int, negative included, and both
     * fields read 0 when unset.
     */
    private int orderLimit;
    private int purchaseLimit;
    private String userRange;
    private List<ShareReduceItemBean> activitySkuDto;
    /**
     * Unlike startTime, endTime is a boxed Long and can be null, and unboxing a null into a long
     * throws NullPointerException.
     */
    private Long endTime;
    private String recommendType;
    private String tagName;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Returns the boxed value as stored, null included.
     */
    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public List<ShareReduceItemBean> getActivitySkuDto() {
        return activitySkuDto;
    }

    public void setActivitySkuDto(List<ShareReduceItemBean> activitySkuDto) {
        this.activitySkuDto = activitySkuDto;
    }

    public String getBuyer() {
        return buyer;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public double getCashback() {
        return cashback;
    }

    public void setCashback(double cashback) {
        this.cashback = cashback;
    }

    public String getRewardTypeCn() {
        return rewardTypeCn;
    }

    public void setRewardTypeCn(String rewardTypeCn) {
        this.rewardTypeCn = rewardTypeCn;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getTypeCn() {
        return typeCn;
    }

    public void setTypeCn(String typeCn) {
        this.typeCn = typeCn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getRewardType() {
        return rewardType;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public boolean isNewComer() {
        return newComer;
    }

    public void setNewComer(boolean newComer) {
        this.newComer = newComer;
    }

    public List<String> getActivityRuleList() {
        return activityRuleList;
    }

    public double getPrePrice() {
        return prePrice;
    }

    public void setPrePrice(double prePrice) {
        this.prePrice = prePrice;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show up here.
     */
    public void setActivityRuleList(List<String> activityRuleList) {
        this.activityRuleList = activityRuleList;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }

    public boolean isNextDayFlag() {
        return nextDayFlag;
    }

    public void setNextDayFlag(boolean nextDayFlag) {
        this.nextDayFlag = nextDayFlag;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public int getOrderLimit() {
        return orderLimit;
    }

    public void setOrderLimit(int orderLimit) {
        this.orderLimit = orderLimit;
    }

    public int getPurchaseLimit() {
        return purchaseLimit;
    }

    public void setPurchaseLimit(int purchaseLimit) {
        this.purchaseLimit = purchaseLimit;
    }

    public String getUserRange() {
        return userRange;
    }

    public void setUserRange(String userRange) {
        this.userRange = userRange;
    }
}
