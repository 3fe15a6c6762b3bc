/*
 * Adds no members; binds BaseDataBean's type argument to List<HomeResourceItem>.
 */
package com.tellenix.app.bean.home;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class HomeResourceBean extends BaseDataBean<List<HomeResourceItem>> {
}
