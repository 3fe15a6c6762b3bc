/*
 * Holds coupon receive data: a count of coupons received automatically and two lists of
 * WaitReceiveListBean, read and written through plain accessors. It extends BaseDataBean typed
 * with itself.
 */
package com.tellenix.app.bean;

import java.util.List;

public class CouponReceiveBean extends BaseDataBean<CouponReceiveBean>{
    /**
     * An int that reads 0 until it is set.
     */
    private int automaticReceiveQuantity;
    private List<WaitReceiveListBean> waitReceiveList;
    private List<WaitReceiveListBean> waitUseList;

    public int getAutomaticReceiveQuantity() {
        return automaticReceiveQuantity;
    }

    public void setAutomaticReceiveQuantity(int automaticReceiveQuantity) {
        this.automaticReceiveQuantity = automaticReceiveQuantity;
    }

    /**
     * Returns the stored list reference, or null if it was never set.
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
}
