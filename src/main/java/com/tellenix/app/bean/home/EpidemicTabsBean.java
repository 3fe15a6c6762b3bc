/*
 * Adds no members; binds BaseDataBean's type argument to List<HomeResourceChildItem>.
 */
package com.tellenix.app.bean.home;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class EpidemicTabsBean extends BaseDataBean<List<HomeResourceChildItem>> {
}
