/*
 * Supplies the title strip and underline for the order tabs in LocalOrderListActivity's
 * MagicIndicator. It makes one colour-shifting title per KnowSanXCategoryItemBean; tapping a title
 * sets the activity's ViewPager to that index. The indicator is a fixed-size rounded red line
 * whose two ends ease differently while sliding. Titles map to pages by index alone, so list order
 * must match the fragment list.
 */
package com.tellenix.app.activity.order

import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.tellenix.app.R
import com.tellenix.app.bean.mine.KnowSanXCategoryItemBean
import kotlinx.android.synthetic.main.activity_local_order_list.*
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class TabNavigatorAdapter(private val list: ArrayList<KnowSanXCategoryItemBean>, private val activity: LocalOrderListActivity) : CommonNavigatorAdapter() {
    /**
     * The count comes from the title list, which initTabs fills with six entries, one per
     * fragment.
     */
    override fun getCount(): Int {
        return list.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {

        val categoryTitleView = ColorTransitionPagerTitleView(context)
        // The title shifts from the normal colour to the selected colour as its page becomes
        // current.
        categoryTitleView.normalColor = activity.resources.getColor(R.color.color_333)
        categoryTitleView.selectedColor = activity.resources.getColor(R.color.color_f64343)
        categoryTitleView.text = list[index].name
        // The index is captured per title, so each tap selects its own page.
        categoryTitleView.setOnClickListener { switchToPage(activity, index, it) }


        return categoryTitleView
    }

    private fun switchToPage(activity: LocalOrderListActivity, index: Int, it: View?) {
        // Setting currentItem on the bound pager also moves the indicator, through
        // ViewPagerHelper.bind in the activity.
        activity.localOrderVp.currentItem = index
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY takes the line width from lineWidth below rather than from the title width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.startInterpolator = AccelerateInterpolator()
        // The two ends of the line use different interpolators, so the line stretches and shrinks
        // while it moves between tabs.
        indicator.endInterpolator = DecelerateInterpolator(1.2f)
        // Sizes are given in dp and turned into pixels for the screen density. For example, 21 dp
        // becomes 42 px at density 2.
        indicator.yOffset = UIUtil.dip2px(context, 3.0).toFloat()
        indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
        indicator.lineWidth = UIUtil.dip2px(context, 21.0).toFloat()
        indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
        indicator.setColors(activity.resources.getColor(R.color.color_ff000b))

        return indicator
    }

}
