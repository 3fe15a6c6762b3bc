/*
 * Lists marked courses with a cover image, a title, a tag name and a creation date formatted with
 * the YYYYMMDD pattern. It uses the base adapter's mContext for image loading.
 */
package com.tellenix.app.adapter.mine

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tellenix.app.R
import com.tellenix.app.bean.mine.KnowSanXiItemBean
import com.tellenix.app.enums.DateFormatEnum
import com.tellenix.app.util.DateUtil
import com.tellenix.app.util.ImageLoaderHolder

class MarkCourseAdapter(private val context: Context) :
        BaseQuickAdapter<KnowSanXiItemBean, BaseViewHolder>(R.layout.know_san_xi_item_layout) {

    override fun convert(helper: BaseViewHolder, item: KnowSanXiItemBean?) {
        ImageLoaderHolder.ImageLoader.displayNullableImage(
                mContext,
                helper.getView(R.id.know_san_xi_iv),
                item?.coverImg
        )
        helper.setText(R.id.know_san_xi_title_tv, item?.title)
        helper.setText(R.id.know_san_xi_tag_tv, item?.name)
        // A null item passes the null-safe calls above but throws here at `item!!`, so items must
        // be non-null.
        helper.setText(
                R.id.know_san_xi_time_tv,
                DateUtil.formatDate(DateFormatEnum.YYYYMMDD.value, item!!.createTime)
        )
    }

}
