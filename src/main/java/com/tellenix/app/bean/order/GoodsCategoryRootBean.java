package com.tellenix.app.bean.order;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

//商品分类根节点
public class GoodsCategoryRootBean extends BaseDataBean<List<GoodsCategoryRootItemBean>> {}
