/*
 * Holds one page of coupon wallet entries plus a page count. The list is stored by reference and
 * is null until setList is called.
 */
package com.tellenix.app.bean;

import java.util.List;

public class CouponWalletDataBean {
    private List<CouponWalletDataListBean> list;
    /**
     * Reads 0 until it is set.
     */
    private int pages;

    public List<CouponWalletDataListBean> getList() {
        return list;
    }

    public void setList(List<CouponWalletDataListBean> list) {
        this.list = list;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
