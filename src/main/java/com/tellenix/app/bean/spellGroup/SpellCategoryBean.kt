/*
 * Category entry with an id, a name and icon strings for the unselected and selected states; its
 * BaseDataBean parent is typed to a list of KnowSanXCategoryItemBean.
 */
package com.tellenix.app.bean.spellGroup

import com.tellenix.app.bean.BaseDataBean
import com.tellenix.app.bean.mine.KnowSanXCategoryItemBean

data class SpellCategoryBean(
    val id: Int,
    val name: String,
    val notSelectedIcon: String,
    val selectedIcon: String
) : BaseDataBean<List<KnowSanXCategoryItemBean>>()
