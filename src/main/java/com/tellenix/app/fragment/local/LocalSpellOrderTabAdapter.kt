/*
 * Supplies the tab titles and the underline indicator for the tab strip of
 * LocalSpellOrderListFragment. The titles come from the same list used to build the pages, so
 * title i of the strip maps to page i of localOrderVp. Clicking a title sets that page directly on
 * the fragment's pager.
 */
package com.tellenix.app.fragment.local

import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.tellenix.app.R
import com.tellenix.app.bean.mine.KnowSanXCategoryItemBean
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class LocalSpellOrderTabAdapter(private val list: ArrayList<KnowSanXCategoryItemBean>, private val fragment: LocalSpellOrderListFragment) : CommonNavigatorAdapter() {
    /**
     * The count follows the list, which holds four entries as the fragment builds it.
     */
    override fun getCount(): Int {
        return list.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val tabTitleView=ColorTransitionPagerTitleView(context)
        // Both colors are read from the fragment's resources, so the fragment must be attached
        // when the navigator asks for titles.
        tabTitleView.normalColor=fragment.resources.getColor(R.color.color_333)
        tabTitleView.selectedColor=fragment.resources.getColor(R.color.color_f64343)
        tabTitleView.text=list[index].name
        tabTitleView.setOnClickListener {
            //点击切换Fragment
            scrollToPage(fragment,index,it)
        }
        return tabTitleView
    }
    private fun scrollToPage(fragment: LocalSpellOrderListFragment, index: Int, view: View?){
        // The one-argument setCurrentItem lets ViewPager animate the move once the pager has been
        // laid out.
        fragment.localOrderVp?.setCurrentItem(index)
    }
    override fun getIndicator(context: Context?): IPagerIndicator {
        val bannerIndicator=LinePagerIndicator(context).apply {
            // MODE_EXACTLY draws the line at the fixed lineWidth of 21dp instead of matching the
            // title. The accelerate and decelerate interpolators move the two ends of the line at
            // different rates while it slides. dip2px converts each dp size into pixels.
            mode= LinePagerIndicator.MODE_EXACTLY
            startInterpolator=AccelerateInterpolator()
            endInterpolator=DecelerateInterpolator(1.2f)
            yOffset=UIUtil.dip2px(context,3.0).toFloat()
            lineHeight= UIUtil.dip2px(context,4.0).toFloat()
            lineWidth= UIUtil.dip2px(context,21.0).toFloat()
            roundRadius= UIUtil.dip2px(context,2.0).toFloat()
            setColors(fragment.resources.getColor(R.color.color_ff000b))
        }
        return bannerIndicator
    }
}
