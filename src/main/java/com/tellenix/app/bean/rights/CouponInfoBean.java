/*
 * Groups a total and a remaining receive count with a list of CouponListBean entries. The counts
 * are stored as given and not recomputed from the list, whose getter returns null until set.
 */
package com.tellenix.app.bean.rights;

import java.util.List;

public class CouponInfoBean {
    private int receiveTotalCount;
    private int residualReceiveCount;
    private List<CouponListBean> couponList;

    public int getReceiveTotalCount() {
        return receiveTotalCount;
    }

    public void setReceiveTotalCount(int receiveTotalCount) {
        this.receiveTotalCount = receiveTotalCount;
    }

    public int getResidualReceiveCount() {
        return residualReceiveCount;
    }

    public void setResidualReceiveCount(int residualReceiveCount) {
        this.residualReceiveCount = residualReceiveCount;
    }

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponListBean> couponList) {
        this.couponList = couponList;
    }
}
