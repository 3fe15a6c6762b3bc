/*
 * Immutable goods entry tying activity, merchandise and SKU ids to names, prices, stock and sales
 * counts.
 */
package com.tellenix.app.bean.spellGroup

data class SpellGroupMerchandiseItem(
    val activityId: Int,
    val imgJson: String,
    val merchandiseId: Int,
    val merchandiseName: String,
    val number: Int,
    val price: Long,
    val rewardType: String,
    val rewardTypeCn: String,
    val sales: Int,
    val skuId: Int,
    val stock: Int,
    val subName: String,
    val type: String,
    val typeCn: String,
    val vipPrice: Long
)
