/*
 * Banner adapter that turns each KnowSanXiItemBean into one slide showing only its title text,
 * laid out from college_dymnamic_item_layout.
 */
package com.tellenix.app.adapter.mine

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tellenix.app.R
import com.tellenix.app.bean.mine.KnowSanXiItemBean
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

// 学院动态
class CollegeDynamicContentAdapter(mDatas: List<KnowSanXiItemBean>) :
    BannerAdapter<KnowSanXiItemBean, CollegeDynamicContentAdapter.CollegeDynamicHolder>(mDatas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): CollegeDynamicHolder {
        return CollegeDynamicHolder(BannerUtils.getView(parent, R.layout.college_dymnamic_item_layout))
    }

    override fun onBindView(
        holder: CollegeDynamicHolder?,
        data: KnowSanXiItemBean?,
        position: Int,
        size: Int
    ) {
        // A null data item shows empty text, while the holder is assumed non-null and throws
        // otherwise.
        holder!!.collegeDynamicTv.text = data?.title
    }


    class CollegeDynamicHolder(view: View) : RecyclerView.ViewHolder(view) {
        var collegeDynamicTv: TextView = view.findViewById(R.id.college_dynamic_tv)
    }

}
