/*
 * Wraps a list of CPSOrderListItem in a BaseDataBean subtype that names itself as the type
 * parameter, exposing the list through one getter and setter pair.
 */
package com.tellenix.app.bean.JingDong;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

/**
 * 京东CPS实体
 */
public class CPSOrderListBean  extends BaseDataBean<CPSOrderListBean> {

    /**
     * Starts as null rather than an empty list, so getList returns null until setList runs.
     */
    private List<CPSOrderListItem> list = null;

    public List<CPSOrderListItem> getList() {
        return list;
    }

    public void setList(List<CPSOrderListItem> list) {
        this.list = list;
    }
}
