/*
 * Declares no members; its shape comes entirely from BaseDataBean typed with a List of
 * EquityCategoryListItem.
 */
package com.tellenix.app.bean.rights;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class EquityCategoryListBean extends BaseDataBean<List<EquityCategoryListItem>> {
}
