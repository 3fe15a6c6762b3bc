package com.tellenix.app.adapter.mine

import com.chad.library.adapter.base.BaseViewHolder
import com.tellenix.app.R
import com.tellenix.app.bean.material.ImageInfoBean
import com.tellenix.app.util.FileSizeUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fills the image-size label of the holder it was created with, using the size from the image-info
 * reply, while the holder is still tagged with the image the info was asked for.
 */
class ImageInfoCallback(private val holder: BaseViewHolder, private val imageUrl: String?) : Callback<ImageInfoBean> {

    @Override
    override fun onResponse(call: Call<ImageInfoBean>, response: Response<ImageInfoBean>) {
        if (holder.itemView.tag != imageUrl) return
        // The label is only set when both the body and fileSize are present. Otherwise it keeps
        // whatever text it had.
        if (response.body() != null) {
            response.body()?.let {
                it.fileSize?.let { size ->
                    holder.setText(R.id.material_img_size_iv, String.format("图片大小 %s", FileSizeUtils.formatFileSize(size.value!!.toLong())))
                }
            }
        }
    }

    /**
     * Failures are ignored, and the size label is left unchanged.
     */
    @Override
    override fun onFailure(call: Call<ImageInfoBean>, t: Throwable) {

    }
}
