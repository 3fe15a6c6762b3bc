/*
 * Provides the titles and the indicator line for the six-tab strip of
 * SpellGroupGoodsOrderListFragment. It works like LocalSpellOrderTabAdapter except for the
 * indicator style. Each title's position is its page index, and a click moves the fragment's pager
 * to that page.
 */
package com.tellenix.app.fragment.local

import android.content.Context
import android.view.View
import com.tellenix.app.R
import com.tellenix.app.bean.mine.KnowSanXCategoryItemBean
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class SpellGroupOrderTabAdapter( private val list: ArrayList<KnowSanXCategoryItemBean>, private val fragment: SpellGroupGoodsOrderListFragment) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return list.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val tabTitleView=ColorTransitionPagerTitleView(context)
        // Both colors come from the fragment's resources, so the fragment must be attached while
        // titles are being made.
        tabTitleView.normalColor=fragment.resources.getColor(R.color.color_333)
        tabTitleView.selectedColor=fragment.resources.getColor(R.color.color_f64343)
        tabTitleView.text=list[index].name
        tabTitleView.setOnClickListener {
            //点击切换Fragment
            scrollToPage(fragment,index,it)
        }
        return tabTitleView
    }
    private fun scrollToPage(fragment: SpellGroupGoodsOrderListFragment, index: Int, view: View?){
        // Because of the safe call, the click does nothing while the pager field is null.
        fragment.spellGroupOrderContainerVp?.setCurrentItem(index)
    }
    override fun getIndicator(context: Context?): IPagerIndicator {
        val bannerIndicator= LinePagerIndicator(context).apply {
            // MODE_WRAP_CONTENT sizes the line to the title's content rather than to a fixed
            // width. The line uses the same color as selected titles.
            mode= LinePagerIndicator.MODE_WRAP_CONTENT
            setColors(fragment.resources.getColor(R.color.color_f64343))
        }
        return bannerIndicator
    }
}
