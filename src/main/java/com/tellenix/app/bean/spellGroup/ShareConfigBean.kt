/*
 * Mutable holder for share settings that callers fill with named arguments, setting only the
 * fields a given share needs.
 */
package com.tellenix.app.bean.spellGroup

import android.graphics.Bitmap

data class ShareConfigBean(
    var coverImg: String = "",
    var desc: String = "",
    var imgBase64: String = "",
    var path: String = "",
    var platform: String = "",
    var shareType: String = "",
    var title: String = "",
    var orderSn: String = "", //拼单成功以后分享的订单号,
    var linkPath : String = "",//页面路径，分享页面如传该值，则分享后跳转到指定页面
    var webPageUrl : String = "",//分享到空间网页，则需传入的网页链接
    var originalId : String = "",//原始id,微信小程序
    var appId : String = "",//大众号的appid，用于小程序分享
    var bitmap: Bitmap? = null
)
