/*
 * Groups home resource entries under one type string, with a list of HomeResourceChildItem and a
 * list of TypeListBean. Both lists are stored and returned by reference, so callers share the same
 * list objects.
 */
package com.tellenix.app.bean.home;

import com.tellenix.app.bean.JingDong.TypeListBean;

import java.util.List;

public class HomeResourceItem {
    private List<HomeResourceChildItem> list;
    private String type;
    private List<TypeListBean> typeList;

    public List<HomeResourceChildItem> getList() {
        return list;
    }

    public void setList(List<HomeResourceChildItem> list) {
        this.list = list;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<TypeListBean> typeList) {
        this.typeList = typeList;
    }
}
