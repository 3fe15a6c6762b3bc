/*
 * Holds one item's display, download, redirect and video fields as an immutable record.
 */
package com.tellenix.app.bean.mine

/**
 * Generated equals, hashCode and copy cover all sixteen constructor properties, and none of them
 * is nullable.
 */
data class KnowSanXiItemBean(
    val coverImg: String,
    val imgUrl: String,
    val createTime: Long,
    val downloadLink: String,
    val extractionCode: String,
    val hits: Int,
    val id: Int,
    val modelTitle: String,
    val name: String,
    val needLogin: Boolean,
    val title: String,
    val type: String,
    val userType: String,
    val redirectType: String,
    val redirectParamJson: String,
    val video: String
)
