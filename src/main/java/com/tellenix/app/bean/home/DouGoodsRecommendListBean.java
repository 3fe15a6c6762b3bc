/*
 * Wraps a list of DouGoodsRecommendItemBean entries and passes its own type as BaseDataBean's type
 * argument; the list is null until setList runs.
 */
package com.tellenix.app.bean.home;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class DouGoodsRecommendListBean extends BaseDataBean<DouGoodsRecommendListBean> {

    private List<DouGoodsRecommendItemBean> list = null;


    public List<DouGoodsRecommendItemBean> getList() {
        return list;
    }

    public void setList(List<DouGoodsRecommendItemBean> list) {
        this.list = list;
    }

}
