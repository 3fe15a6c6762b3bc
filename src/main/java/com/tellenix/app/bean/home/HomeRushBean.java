/*
 * Extends BaseDataBean typed with Object and adds no members.
 */
package com.tellenix.app.bean.home;

import com.tellenix.app.bean.BaseDataBean;

public class HomeRushBean extends BaseDataBean<Object> {
}
