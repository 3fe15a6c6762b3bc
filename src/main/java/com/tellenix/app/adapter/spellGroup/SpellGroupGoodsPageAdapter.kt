/*
 * Declares a ViewPager adapter for group-buy goods pages. It overrides only the item count and the
 * view-to-object check that PagerAdapter requires.
 */
package com.tellenix.app.adapter.spellGroup

import android.view.View

import androidx.viewpager.widget.PagerAdapter

/**
 * 拼团商品 pageAdapter
 */
class SpellGroupGoodsPageAdapter : PagerAdapter() {
    override fun getCount(): Int {
        TODO("Not yet implemented")
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        TODO("Not yet implemented")
    }

}
