/*
 * Extends BaseDataBean typed with itself and adds one list of EquityListItem, explicitly
 * initialised to null, with a plain getter and setter.
 */
package com.tellenix.app.bean.rights;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class EquityListBean extends BaseDataBean<EquityListBean> {
    private List<EquityListItem> list = null;

    public List<EquityListItem> getList() {
        return list;
    }

    public void setList(List<EquityListItem> list) {
        this.list = list;
    }
}
