/*
 * Binds material-store rows: cover image, title, a size label filled later by an image-info
 * request, and a file label whose click opens a dialog with the item's download link and
 * extraction code. Before the request, a cover path that does not contain "http" gets a fixed host
 * put in front of it. The holder's view tag is set to that same resolved URL, and
 * ImageInfoCallback compares against it, so a reply for an earlier item does not overwrite a
 * rebound row.
 */
package com.tellenix.app.adapter.mine

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tellenix.app.R
import com.tellenix.app.bean.mine.KnowSanXiItemBean
import com.tellenix.app.dialog.CopyDownDialogFragment
import com.tellenix.app.util.ImageLoaderHolder
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.netUtil.RetrofitClient

class MaterialStoreAdapter(mContext: Context, private val fragmentManager: FragmentManager?) : BaseQuickAdapter<KnowSanXiItemBean?, BaseViewHolder>(R.layout.material_store_item_layout) {

    override fun convert(helper: BaseViewHolder, item: KnowSanXiItemBean?) {
        ImageLoaderHolder.load(mContext, helper.getView<View>(R.id.material_image_iv) as ImageView, item?.coverImg)
        helper.setText(R.id.material_title_iv, item?.title)
        var imageUrl = item?.coverImg
        if (imageUrl != null && !imageUrl.contains("http")) {
            imageUrl = "https://media-files.example/$imageUrl"
        }
        // Asks the image service for the image's info. The callback writes the size into this
        // holder's size label once the reply arrives, unless the holder shows another image by then.
        helper.setText(R.id.material_img_size_iv, "")
        // This must run before the enqueue, because the callback checks the tag when the reply
        // arrives.
        helper.itemView.tag = imageUrl
        RetrofitClient.getService(ApiType.API).getImageInfoByUrl(String.format("%s?x-oss-process=image/info", imageUrl)).enqueue(ImageInfoCallback(helper, imageUrl))
        //文档下载
        helper.getView<TextView>(R.id.material_file_iv).setOnClickListener {
            // The dialog is built on each click from the item this row was bound to. It is shown
            // only when the adapter was given a FragmentManager.
            val downDialog = CopyDownDialogFragment(mContext, item!!.downloadLink, item.extractionCode)
            fragmentManager?.let {
                downDialog.show(it, "copyDownDialog")
            }
        }

    }
}
