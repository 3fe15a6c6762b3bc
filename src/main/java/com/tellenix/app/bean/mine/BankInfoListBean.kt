/*
 * Typed response wrapper carrying a list of BankInfoListItemBean entries.
 */
package com.tellenix.app.bean.mine

import com.tellenix.app.bean.BaseDataBean

class BankInfoListBean : BaseDataBean<List<BankInfoListItemBean>>()
