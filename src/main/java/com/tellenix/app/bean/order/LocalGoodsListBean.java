/*
 * Wraps a list of GoodsListItemBean, passing itself as BaseDataBean's type parameter; unlike the
 * lazy getters elsewhere, getList can return null.
 */
package com.tellenix.app.bean.order;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

//同城商品列表
public class LocalGoodsListBean extends BaseDataBean<LocalGoodsListBean> {

    private List<GoodsListItemBean> list=null;

    public List<GoodsListItemBean> getList() {
        return list;
    }

    public void setList(List<GoodsListItemBean> list) {
        this.list = list;
    }
}
