/*
 * Holds a category with an id, a name and a title, all strings. Here id is text, unlike the int id
 * in MarketingCategoryListItem.
 */
package com.tellenix.app.bean.home;

public class RecommendCategoryItemBean {
    private String id;
    private String name;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
