/*
 * Extends BaseDataBean typed with itself and adds a single list of EquityRechargeRecordListItem
 * that stays null until setList is called.
 */
package com.tellenix.app.bean.rights;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class EquityRechargeRecordListBean extends BaseDataBean<EquityRechargeRecordListBean> {

    private List<EquityRechargeRecordListItem> list = null;

    public List<EquityRechargeRecordListItem> getList() {
        return list;
    }

    public void setList(List<EquityRechargeRecordListItem> list) {
        this.list = list;
    }
}
