/*
 * Binds member avatars for a group. An item with no head image gets the default icon; otherwise
 * the image is loaded as a circle. A header label appears on the first item, and a free-order tag
 * is shown when freeFlag is set.
 */
package com.tellenix.app.adapter.spellGroup

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tellenix.app.R
import com.tellenix.app.bean.spellGroup.SpellHeadImgBean
import com.tellenix.app.util.ImageLoaderHolder
import com.tellenix.app.view.CircleImageView

class SpellHeadImgAdapter : BaseQuickAdapter<SpellHeadImgBean, BaseViewHolder>(R.layout.spell_head_img_item_layout) {

    override fun convert(helper: BaseViewHolder, item: SpellHeadImgBean) {
        val circleImageView = helper.getView<CircleImageView>(R.id.spell_head_img_iv)
        if (TextUtils.isEmpty(item.headImg)) {
            circleImageView.setImageResource(R.mipmap.spell_def_head_icon)
        } else {
            ImageLoaderHolder.loadCircle(mContext, circleImageView, item.headImg)
        }
        // The position comes from data.indexOf, which returns the index of the first matching
        // element, not the holder's position.
        helper.setGone(R.id.spell_header_tv, data.indexOf(item) == 0)
        helper.setGone(R.id.free_order_tv, item.freeFlag)
    }
}
