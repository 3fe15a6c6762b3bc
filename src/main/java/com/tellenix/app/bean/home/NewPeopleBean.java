/*
 * Holds a group of NewPeopleItemBean entries with a banner string, an int id and a title. It
 * extends BaseDataBean typed with itself. The list is null until set and is shared by reference
 * with whoever set it.
 */
package com.tellenix.app.bean.home;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class NewPeopleBean extends BaseDataBean<NewPeopleBean> {
    private String banner;
    private int id;
    private List<NewPeopleItemBean> list;
    private String title;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<NewPeopleItemBean> getList() {
        return list;
    }

    public void setList(List<NewPeopleItemBean> list) {
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
