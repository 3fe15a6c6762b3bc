/*
 * Fixes BaseDataBean's type argument to a mutable list of GoodsListBean.DataBean.ListBean entries.
 */
package com.tellenix.app.bean.mine

import com.tellenix.app.bean.BaseDataBean
import com.tellenix.app.bean.GoodsListBean

class MineUserRecommendBean:BaseDataBean<MutableList<GoodsListBean.DataBean.ListBean>>()
