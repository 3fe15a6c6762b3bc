/*
 * Self-typed response wrapper whose reassignable list holds KnowSanXiItemBean entries.
 */
package com.tellenix.app.bean.mine

import com.tellenix.app.bean.BaseDataBean

class KnowSanXiBean(var list: List<KnowSanXiItemBean>) : BaseDataBean<KnowSanXiBean>()
