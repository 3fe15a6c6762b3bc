/*
 * Holds the college home content as five read-only lists, extending BaseDataBean typed with
 * itself.
 */
package com.tellenix.app.bean

import com.tellenix.app.bean.mine.KnowSanXiItemBean

/**
 * Only modelList uses CollegeModel; the other four lists hold KnowSanXiItemBean.
 */
class BusinessCollegeHomeBean(val list: List<KnowSanXiItemBean>,
                              val marktingIndexList: List<KnowSanXiItemBean>,
                              val modelList: List<CollegeModel>,
                              val resourcePositionModels: List<KnowSanXiItemBean>,
                              val videoList: List<KnowSanXiItemBean>) : BaseDataBean<BusinessCollegeHomeBean>()
