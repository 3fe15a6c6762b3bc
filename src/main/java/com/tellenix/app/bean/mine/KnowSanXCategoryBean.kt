/*
 * Self-typed category response: title, categoryFlag and a mutable list of KnowSanXCategoryItemBean
 * entries.
 */
package com.tellenix.app.bean.mine

import com.tellenix.app.bean.BaseDataBean

data class KnowSanXCategoryBean(
    val categoryFlag: Boolean,
    val id: String,
    val list: MutableList<KnowSanXCategoryItemBean>,
    val title: String
) : BaseDataBean<KnowSanXCategoryBean>()
