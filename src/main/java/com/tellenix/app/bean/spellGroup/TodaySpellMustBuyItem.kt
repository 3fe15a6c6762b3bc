/*
 * Read-only entry of the list carried by TodaySpellMustBuyBean, keeping price, vipPrice,
 * activityPrice and originalPrice as separate Long values and pairing type and rewardType with
 * typeCn and rewardTypeCn strings.
 */
package com.tellenix.app.bean.spellGroup

class TodaySpellMustBuyItem(
    val activityId: Int,
    val imgJson: String,
    val merchandiseId: Long,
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
    val vipPrice: Long,
    /**
     * 活动商品价格
     */
    val activityPrice: Long,
    /*
    * 原商品价格
    * */
    val originalPrice: Long
)
