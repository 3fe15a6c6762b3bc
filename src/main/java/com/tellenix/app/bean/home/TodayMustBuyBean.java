/*
 * Wraps a list of TodayMustBuyItemBean entries and passes its own type to BaseDataBean; the list
 * is null until set.
 */
package com.tellenix.app.bean.home;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class TodayMustBuyBean extends BaseDataBean<TodayMustBuyBean> {

    private List<TodayMustBuyItemBean> list = null;

    public List<TodayMustBuyItemBean> getList() {
        return list;
    }

    public void setList(List<TodayMustBuyItemBean> list) {
        this.list = list;
    }

}
