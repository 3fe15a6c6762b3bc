package com.tellenix.app.bean.order;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

//拒绝理由
public class RefuseReasonListBean extends BaseDataBean<List<RefuseReasonItemBean>> {}
