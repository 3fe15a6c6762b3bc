/*
 * Response wrapper whose payload is a list of IntegralCouponItemBean entries.
 */
package com.tellenix.app.bean.mine

import com.tellenix.app.bean.BaseDataBean

class IntegralCouponBean : BaseDataBean<List<IntegralCouponItemBean>>()
