/*
 * One exchange item; exchangePrice and reduceAmount are Long, limitNum and remainNum are Int
 * counts.
 */
package com.tellenix.app.bean.mine

data class IntegralCouponItemBean(
    val couponRule: String,
    val couponType: String,
    val exchangePrice: Long,
    val exchangeType: String,
    val goodsImg: String,
    val goodsName: String,
    val goodsType: String,
    val id: Int,
    val limitNum: Int,
    val reduceAmount: Long,
    val remainNum: Int
)
