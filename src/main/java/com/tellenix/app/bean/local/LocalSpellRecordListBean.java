/*
 * Adds no members; binds BaseDataBean's type argument to List<LocalSpellRecordItemBean>.
 */
package com.tellenix.app.bean.local;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class LocalSpellRecordListBean extends BaseDataBean<List<LocalSpellRecordItemBean>> {
}
