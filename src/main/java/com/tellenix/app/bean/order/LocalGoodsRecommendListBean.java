package com.tellenix.app.bean.order;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

//同城推荐
public class LocalGoodsRecommendListBean extends BaseDataBean<List<SearchLocalGoodsItemBean>> {}
