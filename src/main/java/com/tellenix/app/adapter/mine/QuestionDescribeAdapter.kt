/*
 * Binds each question row by writing the item's title after a "Q." prefix. If the item or its
 * title is null, the %s format prints "Q.null".
 */
package com.tellenix.app.adapter.mine

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tellenix.app.R
import com.tellenix.app.bean.mine.KnowSanXiItemBean

/**
 * 问答互动 选项adapter
 */
class QuestionDescribeAdapter(private val context: Context) : BaseQuickAdapter<KnowSanXiItemBean?, BaseViewHolder>(R.layout.daily_question_item_layout) {

    override fun convert(helper: BaseViewHolder, item: KnowSanXiItemBean?) {
        helper.setText(R.id.question_describe_tv, String.format("Q.%s", item?.title))
    }
}
