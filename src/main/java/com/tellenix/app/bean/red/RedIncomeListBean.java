/*
 * Mutable holder for one income entry with an amount, text, a timestamp, a type and order
 * references; each accessor reads or writes one field.
 */
package com.tellenix.app.bean.red;

import java.util.Date;

public class RedIncomeListBean {
    private long changed;
    private String content;
    /**
     * The getter hands out the stored Date itself and the setter keeps the caller's Date. Date is
     * mutable, so calling setTime through either reference changes this bean's value too.
     */
    private Date createTime;
    private String exchangeType;
    private int orderId;
    private String orderNumber;

    public long getChanged() {
        return changed;
    }

    public void setChanged(long changed) {
        this.changed = changed;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
