/*
 * Wraps a list of RightCouponItem, passing itself as BaseDataBean's type parameter; getList
 * returns null until setList is called.
 */
package com.tellenix.app.bean.mine;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

/**
 * 权益卡券列表
 */
public class RightCouponBean extends BaseDataBean<RightCouponBean> {

    private List<RightCouponItem> list;

    public List<RightCouponItem> getList() {
        return list;
    }

    public void setList(List<RightCouponItem> list) {
        this.list = list;
    }
}
