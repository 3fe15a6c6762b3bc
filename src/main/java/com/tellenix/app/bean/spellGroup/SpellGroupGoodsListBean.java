/*
 * Extends BaseDataBean with a List of SpellGroupGoodsItem as its type argument.
 */
package com.tellenix.app.bean.spellGroup;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class SpellGroupGoodsListBean extends BaseDataBean<List<SpellGroupGoodsItem>> {
}
