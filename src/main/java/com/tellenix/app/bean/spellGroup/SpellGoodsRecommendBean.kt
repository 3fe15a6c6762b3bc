/*
 * Declares no fields of its own and only fixes BaseDataBean's type to a goods list.
 */
package com.tellenix.app.bean.spellGroup

import com.tellenix.app.bean.BaseDataBean
import com.tellenix.app.bean.GoodsListBean

class SpellGoodsRecommendBean : BaseDataBean<List<GoodsListBean.DataBean.ListBean>>()
