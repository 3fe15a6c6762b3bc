/*
 * Supplies the tab titles and the selection highlight for a MagicIndicator tab bar, one tab per
 * category in answerList. Each title shows the category name, grey when unselected and white when
 * selected. Tapping a title moves the activity's knowSanContainerVp pager to the same index, so
 * tab positions must match pager pages one to one. The indicator is a red filled shape wrapped
 * around the selected title.
 */
package com.tellenix.app.activity.mine

import android.content.Context
import android.graphics.Color
import com.tellenix.app.R
import com.tellenix.app.bean.mine.KnowSanXCategoryItemBean
import com.tellenix.app.util.DensityUtils
import kotlinx.android.synthetic.main.activity_know_san_xi.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class CategoryNavigatorAdapter(private val answerList: MutableList<KnowSanXCategoryItemBean>,private val activity: KnowSanXiActivity) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return answerList.size
    }

    /**
     * i is the tab position, used both to read answerList[i].name and as the pager page to open.
     * It must stay below getCount().
     */
    override fun getTitleView(context: Context, i: Int): IPagerTitleView {
        val colorTransitionPagerTitleView = SimplePagerTitleView(context)
        colorTransitionPagerTitleView.run {
            normalColor = activity.resources.getColor(R.color.color_666)
            selectedColor =  Color.WHITE
            text=answerList[i].name
            setOnClickListener {
                activity.run {
                    // Setting currentItem makes the pager switch page. The indicator then follows
                    // through the ViewPagerHelper binding made in KnowSanXiActivity.
                    knowSanContainerVp.currentItem = i
                }
            }
        }
        return colorTransitionPagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = WrapPagerIndicator(context)
        indicator.run {
            fillColor = activity.resources.getColor(R.color.color_ff5245)
            // The padding is converted from dp to pixels, 10dp left and right and 4dp above and
            // below the title, so the highlight looks the same on every screen density.
            horizontalPadding = DensityUtils.dp2px(context, 10f)
            verticalPadding = DensityUtils.dp2px(context, 4f)
        }
        return indicator
    }
}
