/*
 * Adds no members; binds BaseDataBean's type argument to List<TimeGrantCouponItem>.
 */
package com.tellenix.app.bean.home;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class TimeGrantCouponBean extends BaseDataBean<List<TimeGrantCouponItem>> {
}
