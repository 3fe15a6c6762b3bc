/*
 * Wraps a list of SecondKillGoodsItemBean entries and passes its own type as BaseDataBean's type
 * argument; the list is null until set.
 */
package com.tellenix.app.bean.home;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class SecondKillGoodsBean extends BaseDataBean<SecondKillGoodsBean> {

    private List<SecondKillGoodsItemBean> list = null;

    public List<SecondKillGoodsItemBean> getList() {
        return list;
    }

    public void setList(List<SecondKillGoodsItemBean> list) {
        this.list = list;
    }

}
