/*
 * Wraps a list of LocalOrderItemBean, passing itself as BaseDataBean's type parameter; getList
 * returns null until setList stores a list.
 */
package com.tellenix.app.bean.order;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

/**
 * 订单列表
 */
public class LocalOrderListBean extends BaseDataBean<LocalOrderListBean> {
    private List<LocalOrderItemBean> list;

    public List<LocalOrderItemBean> getList() {
        return list;
    }

    public void setList(List<LocalOrderItemBean> list) {
        this.list = list;
    }
}
