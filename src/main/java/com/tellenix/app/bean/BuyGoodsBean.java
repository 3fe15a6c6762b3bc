package com.tellenix.app.bean;

/**
 * Reply whose data is a single BuyGoodsCommunitiesBean.
 */
public class BuyGoodsBean extends BaseDataBean<BuyGoodsCommunitiesBean> {
}
