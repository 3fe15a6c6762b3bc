/*
 * Mutable pair of a title and a list of text items; the list reference is stored and returned as
 * given, and stays null until set.
 */
package com.tellenix.app.bean.order;

import java.util.List;

public class NoticeInfoListBean {
    private List<String> items;
    private String title;

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
