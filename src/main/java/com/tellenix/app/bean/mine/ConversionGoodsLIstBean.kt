/*
 * Self-typed response wrapper whose list holds IntegralCouponItemBean goods entries.
 */
package com.tellenix.app.bean.mine

import com.tellenix.app.bean.BaseDataBean

class ConversionGoodsLIstBean(
    val list: List<IntegralCouponItemBean>
) : BaseDataBean<ConversionGoodsLIstBean>()
