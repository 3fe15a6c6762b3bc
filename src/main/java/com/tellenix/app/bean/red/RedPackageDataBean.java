/*
 * Mutable pair of a RedPackageListBean list and an int pages value; the list is kept by reference
 * and is null until set, and pages starts at 0.
 */
package com.tellenix.app.bean.red;

import java.util.List;

public class RedPackageDataBean {
    private List<RedPackageListBean> list;
    private int pages;

    public List<RedPackageListBean> getList() {
        return list;
    }

    public void setList(List<RedPackageListBean> list) {
        this.list = list;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
