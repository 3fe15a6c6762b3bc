/*
 * Wraps a list of LocalSpellGoodsDouItemBean entries and passes its own type as BaseDataBean's
 * type argument; the list is null until set.
 */
package com.tellenix.app.bean.local;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class LocalSpellGoodsDouListBean extends BaseDataBean<LocalSpellGoodsDouListBean> {

    private List<LocalSpellGoodsDouItemBean> list = null;

    public List<LocalSpellGoodsDouItemBean> getList() {
        return list;
    }

    public void setList(List<LocalSpellGoodsDouItemBean> list) {
        this.list = list;
    }

}
