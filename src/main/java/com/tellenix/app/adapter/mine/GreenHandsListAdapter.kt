/*
 * Lists beginner articles with a cover image, a title and a read count shortened into "w+" units
 * once it reaches 10000. A null item or a null hits value shows a read count of 0.
 */
package com.tellenix.app.adapter.mine

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tellenix.app.R
import com.tellenix.app.bean.mine.KnowSanXiItemBean
import com.tellenix.app.util.ImageLoaderHolder

class GreenHandsListAdapter(val context: Context) :
    BaseQuickAdapter<KnowSanXiItemBean, BaseViewHolder>(R.layout.new_hand_item_layout) {

    override fun convert(helper: BaseViewHolder, item: KnowSanXiItemBean?) {
        ImageLoaderHolder.ImageLoader.displayNullableImage(context, helper.getView(R.id.new_hand_image_iv), item?.coverImg)
        helper.setText(R.id.new_hand_tv, item?.title)
        val hints = item?.hits ?: 0
        // Integer division makes newHints exceed 100 only from 10100 up. For example, 12345 gives
        // newHints 123, so the text is "1.23w+", while 10000 to 10099 all show "1w+".
        val readNumStr = if (hints >= 10000) {
            val newHints = hints / 100
            if (newHints > 100) {
                String.format("%.2fw+", hints / 10000f)
            } else {
                "1w+"
            }
        } else {
            hints.toString()
        }
        helper.setText(R.id.read_num_tv, String.format("阅读量%s", readNumStr))
    }

}
