/*
 * Wraps a list of CommissionDetailsItemBean rows with an int pages count. The list is stored and
 * returned by reference, and pages starts at 0.
 */
package com.tellenix.app.bean.mine;

import java.util.List;

public class CommissionDetailsOrderItem {
    private List<CommissionDetailsItemBean> list;
    private int pages;

    public List<CommissionDetailsItemBean> getList() {
        return list;
    }

    public void setList(List<CommissionDetailsItemBean> list) {
        this.list = list;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
