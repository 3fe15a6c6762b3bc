package com.tellenix.app.bean.mine;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

/**
 * 返佣明细
 */
public class CommissionTypeListBean extends BaseDataBean<List<CommissionTypeItem>> {
}
