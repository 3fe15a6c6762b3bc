/*
 * Read-only share text, image address, title and type, with BaseDataBean typed to this class
 * itself.
 */
package com.tellenix.app.bean.spellGroup

import com.tellenix.app.bean.BaseDataBean

class SpellGroupShareBean(val content: String, val imgUrl: String, val title: String, val type: String) :
    BaseDataBean<SpellGroupShareBean>() {
}
