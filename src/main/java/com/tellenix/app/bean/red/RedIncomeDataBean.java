/*
 * Mutable pair of a RedIncomeListBean list and an int pages value; list is null and pages is 0
 * until set, and the list is shared by reference.
 */
package com.tellenix.app.bean.red;

import java.util.List;

public class RedIncomeDataBean {
    private List<RedIncomeListBean> list;
    private int pages;

    public List<RedIncomeListBean> getList() {
        return list;
    }

    public void setList(List<RedIncomeListBean> list) {
        this.list = list;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
