/*
 * Wraps a list of HomeResourceChildItem from the home package, passing itself as BaseDataBean's
 * type parameter; the list is null until set.
 */
package com.tellenix.app.bean.order;

import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.home.HomeResourceChildItem;

import java.util.List;

//同城商品分类
public class LocalGoodsCategoryBean extends BaseDataBean<LocalGoodsCategoryBean> {
    private List<HomeResourceChildItem> list;

    public List<HomeResourceChildItem> getList() {
        return list;
    }

    public void setList(List<HomeResourceChildItem> list) {
        this.list = list;
    }
}
