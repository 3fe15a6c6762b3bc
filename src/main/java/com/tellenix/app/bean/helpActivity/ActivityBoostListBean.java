/*
 * Wraps a list of ActivityBoostListItem entries and passes its own type as BaseDataBean's type
 * argument; the list stays null until set.
 */
package com.tellenix.app.bean.helpActivity;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class ActivityBoostListBean extends BaseDataBean<ActivityBoostListBean> {

    private List<ActivityBoostListItem> list = null;


    public List<ActivityBoostListItem> getList() {
        return list;
    }

    public void setList(List<ActivityBoostListItem> list) {
        this.list = list;
    }

}
