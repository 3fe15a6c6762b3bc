/*
 * Declares no members of its own and only fixes BaseDataBean's type parameter to a list of
 * CPSOrderStatusListItem.
 */
package com.tellenix.app.bean.JingDong;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class CPSOrderStatusListBean extends BaseDataBean<List<CPSOrderStatusListItem>> {
}
