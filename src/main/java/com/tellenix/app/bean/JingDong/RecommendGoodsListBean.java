/*
 * Wraps a list of RecommendGoodsItem in a BaseDataBean subtype that names itself as the type
 * parameter, with one getter and setter for the list.
 */
package com.tellenix.app.bean.JingDong;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

/**
 * 京东推荐商品实体(分页）列表
 */
public class RecommendGoodsListBean extends BaseDataBean<RecommendGoodsListBean> {

    /**
     * Null until setList runs, so getList can return null as well as an empty list.
     */
    private List<RecommendGoodsItem> list = null;

    public List<RecommendGoodsItem> getList() {
        return list;
    }

    public void setList(List<RecommendGoodsItem> list) {
        this.list = list;
    }
}
