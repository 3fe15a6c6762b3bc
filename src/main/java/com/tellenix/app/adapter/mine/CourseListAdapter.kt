/*
 * Shows each CollegeModel as an icon, using the same URL-character choice between plain and
 * rounded image display as the home icon holder, with the constructor context.
 */
package com.tellenix.app.adapter.mine

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tellenix.app.R
import com.tellenix.app.bean.CollegeModel
import com.tellenix.app.util.ImageLoaderHolder

class CourseListAdapter(private val context: Context) :
    BaseQuickAdapter<CollegeModel, BaseViewHolder>(R.layout.item_home_icon) {

    override fun convert(helper: BaseViewHolder, item: CollegeModel) {
        // A null imgUrl, or one with neither "g" nor "f", sets nothing, so a recycled row keeps
        // its previous image.
        item.imgUrl?.let {
            if (it.contains("g")) {
                ImageLoaderHolder.ImageLoader.displayImage(
                    context,
                    helper.getView(R.id.iv_item_icon),
                    item.imgUrl
                )
            } else if (it.contains("f")) {
                ImageLoaderHolder.ImageLoader.displayRoundImage(
                    context,
                    helper.getView(R.id.iv_item_icon),
                    item.imgUrl
                )
            }
        }
    }
}
