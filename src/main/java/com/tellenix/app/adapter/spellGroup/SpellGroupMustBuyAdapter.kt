/*
 * Binds today's must-buy cards. Before filling each card, it reports that card's adapter position
 * to an optional OnPageNumListener. Each card shows the first image from the item's image JSON
 * with rounded corners, the amount the price has dropped, the name, the activity price and the
 * group size.
 */
package com.tellenix.app.adapter.spellGroup

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tellenix.app.R
import com.tellenix.app.bean.VipEquityBean
import com.tellenix.app.bean.spellGroup.TodaySpellMustBuyItem
import com.tellenix.app.util.CheckUtils
import com.tellenix.app.util.DensityUtils
import com.tellenix.app.util.FormatUtils
import com.tellenix.app.util.JsonUtils
import com.tellenix.app.util.ImageLoaderHolder

/**
 * 今日拼必购
 */
class SpellGroupMustBuyAdapter : BaseQuickAdapter<TodaySpellMustBuyItem, BaseViewHolder>(R.layout.today_spell_must_buy_item_layout) {

    /**
     * This is null until setIOnPageNumListener is called. Only one listener is kept, so a later
     * call replaces the earlier one.
     */
    private var onPageNumListener: OnPageNumListener? = null

    fun setIOnPageNumListener(onPageNumListener: OnPageNumListener) {
        this.onPageNumListener = onPageNumListener
    }

    override fun convert(helper: BaseViewHolder, item: TodaySpellMustBuyItem) {
        if (onPageNumListener != null) {
            // This fires on every convert, rebinds included, with the holder's current adapter
            // position.
            onPageNumListener!!.onPosition(helper.adapterPosition)
        }
        val list: List<VipEquityBean> = JsonUtils.parseList(item.imgJson, VipEquityBean::class.java)
        if (!CheckUtils.isEmpty(list)) {
            // The 4dp corner radius is converted to pixels for the current display.
            ImageLoaderHolder.loadRounded(mContext, helper.getView<ImageView>(R.id.today_spell_buy_img_iv), list!![0].url, DensityUtils.dpToPx(mContext, 4f))
        }
        // The reduction is originalPrice minus activityPrice, formatted like the other prices. For
        // example, 99 and 79 give "已降" followed by the formatted 20.
        helper.setText(R.id.reduce_price_tv, String.format("已降%s", FormatUtils.formatPlainPrice(item.originalPrice - item.activityPrice)))
        helper.setText(R.id.today_spell_buy_name_tv, item.merchandiseName)
        helper.setText(R.id.today_spell_buy_price_tv, FormatUtils.formatPlainPrice(item.activityPrice))
        helper.setText(R.id.group_num_tv, String.format("%d人团", item.number))
    }

    interface OnPageNumListener {
        fun onPosition(position: Int)
    }
}
