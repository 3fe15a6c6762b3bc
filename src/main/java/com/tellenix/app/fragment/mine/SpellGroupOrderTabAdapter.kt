/*
 * Supplies the MagicIndicator tab titles and the underline for the group-buy order tabs, with one
 * title per category in list. Titles change color between the normal and selected colors, and a
 * tap sets the owning fragment's ViewPager to that tab's index. The adapter relies on list having
 * the same order as the ViewPager pages.
 */
package com.tellenix.app.fragment.mine

import android.content.Context
import com.tellenix.app.R
import com.tellenix.app.bean.mine.KnowSanXCategoryItemBean
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class SpellGroupOrderTabAdapter(private val list: ArrayList<KnowSanXCategoryItemBean>, private val fragment: SpellGroupOrderListFragment) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return list!!.size
    }

    override fun getTitleView(context: Context, i: Int): IPagerTitleView {
        val simplePagerTitleView: ColorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
        simplePagerTitleView.setNormalColor(fragment.resources.getColor(R.color.color_333))
        simplePagerTitleView.setSelectedColor(fragment.resources.getColor(R.color.color_f64343))
        simplePagerTitleView.text = list!![i].name
        // Index i matches the page index only because both lists were filled in the same loop.
        simplePagerTitleView.setOnClickListener { fragment.spellGroupOrderContainerVp?.setCurrentItem(i) }
        return simplePagerTitleView
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        val indicator: LinePagerIndicator = LinePagerIndicator(context)
        indicator.mode = 1
        indicator.setColors(fragment.resources.getColor(R.color.color_f64343))
        return indicator
    }
}
