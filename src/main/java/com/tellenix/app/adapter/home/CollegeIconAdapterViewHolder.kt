/*
 * Binds a CollegeModel's image into one icon ImageView for a transformers-layout holder. initView
 * looks the view up once, and it must run before onBind, which otherwise has no view to load into;
 * onBind then picks plain or rounded display from the characters of the URL.
 */
package com.tellenix.app.adapter.home

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.tellenix.app.R
import com.tellenix.app.bean.CollegeModel
import com.tellenix.app.util.ImageLoaderHolder
import com.zaaach.transformerslayout.holder.Holder

class CollegeIconAdapterViewHolder(itemView: View) : Holder<CollegeModel>(itemView) {

    private var itemIconIv: ImageView? = null

    override fun initView(itemView: View?) {
        itemIconIv = itemView!!.findViewById(R.id.iv_item_icon)
    }

    override fun onBind(context: Context?, datas: List<CollegeModel>?, data: CollegeModel?, pos: Int) {
        if (data == null) {
            return
        }
        data.imgUrl?.let {
            // A URL containing "g" gets plain display even if it also has "f". Only URLs without
            // "g" but with "f" get rounded display, and a URL with neither leaves the ImageView as
            // it was.
            if (it.contains("g")) {
                ImageLoaderHolder.ImageLoader.displayImage(context, itemIconIv, data.imgUrl)
            } else if (it.contains("f")) {
                ImageLoaderHolder.ImageLoader.displayRoundImage(context, itemIconIv, data.imgUrl)
            }
        }
    }
}
