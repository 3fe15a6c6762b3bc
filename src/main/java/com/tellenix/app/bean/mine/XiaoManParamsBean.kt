/*
 * Groups six ad, activity, prize and request values as one immutable record.
 */
package com.tellenix.app.bean.mine

data class XiaoManParamsBean(
    val adType: Int,
    val type: Int,
    val activityType: Int,
    val prizeTitle: String,
    val pid: String,
    val requestId: String
)
