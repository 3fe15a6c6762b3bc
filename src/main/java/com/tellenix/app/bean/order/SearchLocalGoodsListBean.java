/*
 * Wraps a list of SearchLocalGoodsItemBean, passing itself as BaseDataBean's type parameter; the
 * list starts null, so getList returns null until set.
 */
package com.tellenix.app.bean.order;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

//同城商品数据
public class SearchLocalGoodsListBean extends BaseDataBean<SearchLocalGoodsListBean> {

    private List<SearchLocalGoodsItemBean> list=null;

    public List<SearchLocalGoodsItemBean> getList() {
        return list;
    }

    public void setList(List<SearchLocalGoodsItemBean> list) {
        this.list = list;
    }
}
