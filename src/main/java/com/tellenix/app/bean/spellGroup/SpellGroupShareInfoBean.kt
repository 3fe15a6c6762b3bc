/*
 * Holds one share record as a BaseDataBean typed on itself; only orderSn and goodsType can be
 * reassigned, and headImgList carries SpellHeadImgBean entries.
 */
package com.tellenix.app.bean.spellGroup

import com.tellenix.app.bean.BaseDataBean

import java.util.ArrayList

class SpellGroupShareInfoBean(
    val headImgList: ArrayList<SpellHeadImgBean>,
    val id: Int,
    val imgJson: String,
    var orderSn: String,
    var goodsType: String,
    val leaderFlag: Boolean,
    val merchandiseId: Long,
    val merchandiseName: String,
    val number: Int,
    val price: Long,
    val remainNumber: Int,
    val sales: Int,
    val seconds: Long,
    val createTime: Long,
    val status: String,
    val vipPrice: Long
):BaseDataBean<SpellGroupShareInfoBean>()
