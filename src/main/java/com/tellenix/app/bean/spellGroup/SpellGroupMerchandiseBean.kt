/*
 * BaseDataBean is typed with this class itself, and the goods sit in list.
 */
package com.tellenix.app.bean.spellGroup

import com.tellenix.app.bean.BaseDataBean
import com.tellenix.app.bean.GoodsListBean

import java.util.ArrayList

class SpellGroupMerchandiseBean : BaseDataBean<SpellGroupMerchandiseBean>() {
    /**
     * Starts as an empty list rather than null.
     */
    var list:ArrayList<GoodsListBean.DataBean.ListBean>  = ArrayList()

}
