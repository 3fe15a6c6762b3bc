/*
 * Binds recommended-video rows: the cover image, a time flag, the title, a "modelTitle | name" tag
 * and a read count. The time flag is shown only when the item has a video address. Counts of ten
 * thousand or more are shortened to units of ten thousand, written "w".
 */
package com.tellenix.app.adapter.mine

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tellenix.app.R
import com.tellenix.app.bean.mine.KnowSanXiItemBean
import com.tellenix.app.util.ImageLoaderHolder

class RecommendVideoAdapter(private val context: Context) :
        BaseQuickAdapter<KnowSanXiItemBean?, BaseViewHolder>(R.layout.recommend_video_item_layout) {

    override fun convert(helper: BaseViewHolder, item: KnowSanXiItemBean?) {
        val view = helper.getView<ImageView>(R.id.recommend_video_iv)
        ImageLoaderHolder.load(context, view, item?.coverImg)
        val timeFlagView = helper.getView<TextView>(R.id.video_time_tv)
        // TextUtils.isEmpty treats null as empty, so a null item or a null video hides the flag.
        if (!TextUtils.isEmpty(item?.video)) {
            timeFlagView.visibility = View.VISIBLE
            // the full video address is built but not used any further
            var video = item?.video
            video = if ((video?.contains("http"))!!) video else "https://media-files.example/$video"
        } else {
            timeFlagView.visibility = View.GONE
        }
        helper.setText(R.id.recommend_video_tv, item?.title)
        helper.setText(R.id.recommend_video_tag_tv, String.format("%s | %s", item?.modelTitle, item?.name))
        // A null item or a null hit count is shown as 0.
        val hits = item?.hits ?: 0
        val hitsStr: String
        // Under 10000 the raw count is shown. From 10000 to 10099, hits/100 is 100 or less, so the
        // text is "1w+". For 12345, hits/100 is 123, and 12345/10000 gives "1.23w+". The decimal
        // separator follows the default locale.
        hitsStr = if (hits < 10000) {
            hits.toString()
        } else {
            if (hits / 100 > 100) String.format("%.2fw+", hits.toFloat() / 10000) else "1w+"
        }
        helper.setText(R.id.recommend_video_read_num_tv, String.format("阅读量%s", hitsStr))
    }
}
