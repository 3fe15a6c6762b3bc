package com.tellenix.app.bean.order;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

/**
 * 可用门店列表
 */
public class AvailableStoreBean extends BaseDataBean<List<AvailableStoreItemBean>> {
}
