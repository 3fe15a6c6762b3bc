/*
 * Groups a title string with a child list of CommonBean entries. The list is stored and returned
 * by reference, so the caller and the bean share it.
 */
package com.tellenix.app.bean.order;

import com.tellenix.app.bean.CommonBean;

import java.util.List;

public class DiscountInfoListBean {
    private List<CommonBean> child;
    private String title;

    public List<CommonBean> getChild() {
        return child;
    }

    public void setChild(List<CommonBean> child) {
        this.child = child;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
