package com.tellenix.app.bean.order;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

//可用商品列表
public class LocalAvailableOrderListBean extends BaseDataBean<List<LocalAvailableOrderItemBean>> {
}
