/*
 * Holds one entry for NewPeopleBean's list: an int id and a title string.
 */
package com.tellenix.app.bean.home;

public class NewPeopleItemBean {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
