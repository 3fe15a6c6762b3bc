/*
 * Supplies the MagicIndicator navigator with one scaling title view per item and a single line
 * indicator underneath. Tapping a title switches the activity's pager and writes the selected
 * position and an order type back into the activity, which the activity reads for its search
 * action and for rebuilding the tabs.
 */
package com.tellenix.app.activity.mine

import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import com.tellenix.app.R
import com.tellenix.app.bean.home.HomeResourceChildItem
import com.tellenix.app.view.ScaleTransitionPagerTitleView

import kotlinx.android.synthetic.main.activity_commission_details.*

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Tab titles and line indicator for the commission details pager.
 */
class CommissionTabAdapter(
    private val items: List<HomeResourceChildItem>,
    private val activity: CommissionDetailsActivity
) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return items.size
    }

    /**
     * Titles are 16sp and shrink to 0.85 scale when not selected, changing from the normal grey to
     * the darker selected colour.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val scaleTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
        scaleTransitionPagerTitleView.text = items[index].title
        scaleTransitionPagerTitleView.textSize = 16f
        scaleTransitionPagerTitleView.setMinScale(0.85f)
        scaleTransitionPagerTitleView.normalColor =
            activity.resources.getColor(R.color.color_999999)
        scaleTransitionPagerTitleView.selectedColor = activity.resources.getColor(R.color.color_333)
        scaleTransitionPagerTitleView.setOnClickListener {
            selectTab(activity, index, it)
        }
        return scaleTransitionPagerTitleView!!
    }

    /**
     * Stores the index so a later rebuild in initIndicator reopens this tab. Index 0 sets
     * orderType to "purchase_order" and any other index sets "share_order".
     */
    private fun selectTab(activity: CommissionDetailsActivity, index: Int, v: View) {
        activity.currentPosition = index
        activity.commissionDetailsVp.currentItem = index
        activity.orderType=if (index==0) "purchase_order" else "share_order"
    }

    /**
     * Draws an 18dp-wide, 2dp-high line with 8dp rounded ends, offset 3dp. It accelerates at its
     * start edge and decelerates at its end edge while moving between tabs.
     */
    override fun getIndicator(context: Context): IPagerIndicator? {
        val indicator = LinePagerIndicator(context)
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(1.2f)
        indicator.yOffset = UIUtil.dip2px(context, 3.0).toFloat()
        indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
        indicator.lineWidth = UIUtil.dip2px(context, 18.0).toFloat()
        indicator.roundRadius = UIUtil.dip2px(context, 8.0).toFloat()
        indicator.setColors(activity.resources.getColor(R.color.color_333))
        return indicator!!
    }

    /**
     * Every tab returns the same weight, so in adjust mode the tabs share the width equally.
     */
    override fun getTitleWeight(context: Context, index: Int): Float {
        return 1.1f
    }
}
