/*
 * Read-only holder of a head image, nickname and freeFlag, used in
 * SpellGroupShareInfoBean.headImgList.
 */
package com.tellenix.app.bean.spellGroup

class SpellHeadImgBean(val freeFlag: Boolean, val headImg: String, val nickname: String)
