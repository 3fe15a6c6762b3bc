package com.tellenix.app.bean.mine;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

//发现我的钱包二级页面
public class WalletInfoListBean extends BaseDataBean<List<WalletInfoItemBean>> {}
