/*
 * Category entry with empty-string defaults; only name is reassignable.
 */
package com.tellenix.app.bean.mine

class KnowSanXCategoryItemBean(
    val id: String = "",
    var name: String = "",
    val notSelectedIcon: String = "",
    val selectedIcon: String = ""
)
