/*
 * Mutable holder for one recharge record with its times, price, account and status; each getter
 * and setter reads or writes one field, without checks.
 */
package com.tellenix.app.bean.rights;

public class EquityRechargeRecordListItem {
    /**
     * createTime is a primitive long and reads 0 when unset, while payTime is a boxed Long that
     * can be null.
     */
    private long createTime;
    private String logo;
    private String name;
    private String orderSn;
    private double payPrice;
    /**
     * Assigning getPayTime() to a long unboxes it and throws NullPointerException when the value
     * is null, so check for null first.
     */
    private Long payTime;
    private String rechargeAccount;
    /**
     * status and statusStr are set separately, and the bean never keeps them in step.
     */
    private String status;
    private String statusStr;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public Long getPayTime() {
        return payTime;
    }

    public void setPayTime(Long payTime) {
        this.payTime = payTime;
    }

    public String getRechargeAccount() {
        return rechargeAccount;
    }

    public void setRechargeAccount(String rechargeAccount) {
        this.rechargeAccount = rechargeAccount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }
}
