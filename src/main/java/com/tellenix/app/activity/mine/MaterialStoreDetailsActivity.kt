/*
 * Shows one material item passed in as JSON and lets the user save its cover image to the gallery
 * or open a share dialog for it. init parses the extra into knowSanXiItemBean, fills the views and
 * starts an async Glide bitmap load that shows the decoded size; onClick then reads the same bean.
 * The download branch turns relative paths into full URLs the same way init does, then hands the
 * loaded bitmap to saveToSystemGallery, which writes a JPEG, registers it in MediaStore and
 * toasts.
 */
package com.tellenix.app.activity.mine

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.jaeger.library.StatusBarUtil
import com.tellenix.app.R
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.bean.NineShareBean
import com.tellenix.app.bean.mine.KnowSanXiItemBean
import com.tellenix.app.dialog.ShareDialogFragment
import com.tellenix.app.myapp.ActivityStackManager
import com.tellenix.app.util.ImageLoader
import com.tellenix.app.util.ToastUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class MaterialStoreDetailsActivity : BaseActivity(), View.OnClickListener {

    /**
     * Null until init runs; later reads use safe calls, so missing fields leave text empty or load
     * null.
     */
    var knowSanXiItemBean: KnowSanXiItemBean? = null
    companion object {
        /**
         * init reads the JSON back under the same "materialJson" key, so both must match.
         */
        fun start(activity: BaseActivity, materialJson: String) {
            val intent = Intent(activity, MaterialStoreDetailsActivity::class.java)
            intent.putExtra("materialJson", materialJson)
            activity.startActivityByLeft(intent)
        }
    }
    override fun getLayoutId(): Int {
      return R.layout.activity_material_store_details
    }

    override fun init() {
        StatusBarUtil.setTransparent(this)
        // fromJson on a null or empty extra yields null, which is why the bean stays nullable
        // below.
        knowSanXiItemBean = Gson().fromJson(intent.getStringExtra("materialJson"),KnowSanXiItemBean::class.java)
        ImageLoader.loadImage(mContext,findViewById(R.id.materialImgIv),knowSanXiItemBean?.coverImg)
        findViewById<TextView>(R.id.materialContentTv).text = knowSanXiItemBean?.title
        findViewById<TextView>(R.id.materialTagTv).text = knowSanXiItemBean?.name
        var imgPath:String? = knowSanXiItemBean?.coverImg
        // A path without "http", such as a/b.png, is loaded from the fixed storage host, while a
        // full URL is used as is and null stays null.
        imgPath = if (imgPath != null&&!imgPath.contains("http")) {
            "https://sr-pub2.oss-cn-hangzhou.aliyuncs.com/$imgPath"
        }else{
            imgPath
        }
        Glide.with(mContext).asBitmap().load(imgPath).into(object : SimpleTarget<Bitmap>(){
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // byteCount is the decoded bitmap's memory size, not the file size; e.g. a
                // 1000×1000 ARGB_8888 bitmap gives 4,000,000 / 1024 = 3906 kb.
                findViewById<TextView>(R.id.materialImgSizeTv).text = String.format("图片大小 %dkb", resource.byteCount / 1024)
            }
        })
        findViewById<ImageView>(R.id.downMaterialImgIv).setOnClickListener(this)
        findViewById<ImageView>(R.id.downMaterialShareIv).setOnClickListener(this)
        findViewById<ImageView>(R.id.backIv).setOnClickListener(this)
        findViewById<TextView>(R.id.closeIv).setOnClickListener(this)
    }

    /**
     * 将图片保存到SD卡并插入系统图库（使用Bitmap）
     */
    fun saveToSystemGallery(context: Context, bmp: Bitmap) {
        // 首先保存图片
        var appDir = File(Environment.getExternalStorageDirectory(), "vgmap")
        // mkdir creates only this one level and its result is unchecked, so a failure surfaces as
        // FileNotFoundException below.
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        // Millisecond timestamp names keep repeated saves from overwriting each other.
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val file = File(appDir, fileName)

        try {
            // Errors here are logged and the save stops before the gallery insert, the broadcast
            // and the success toast below.
            val fos = FileOutputStream(file)
            // use closes the stream even if compress throws; quality 100 is the highest JPEG
            // setting.
            fos.use {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }

        // 其次把文件插入到系统图库
        var insertedUri: String? = null
        try {
            // insertImage copies the file into the gallery and returns its content URI string, or
            // null when the insert fails.
            insertedUri = MediaStore.Images.Media.insertImage(
                context.contentResolver,
                file.absolutePath,
                fileName,
                null as String?
            )
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        // 最后通知图库更新
        if (insertedUri == null) context.sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)
            )
        )
        ToastUtil.showToast("下载成功")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backIv,R.id.closeIv->{
                // Back and close both finish whichever activity is on top of the managed stack.
                ActivityStackManager.getInstance().finishTopActivity()
            }
            R.id.downMaterialImgIv->{
                var path:String? = knowSanXiItemBean?.coverImg
                path = if (path != null&&!path.contains("http")) {
                    "https://sr-pub2.oss-cn-hangzhou.aliyuncs.com/$path"
                }else{
                    path
                }
                // The save runs only after Glide delivers the bitmap, so nothing is saved when the
                // load fails.
                Glide.with(mContext).asBitmap().load(path).into(object : SimpleTarget<Bitmap>(){
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        saveToSystemGallery(mContext,resource)
                    }
                })
            }
            R.id.downMaterialShareIv->{
                val dataBean = NineShareBean.DataBean()
                // Share link and logo take the raw coverImg, without the host prefix added for
                // loading.
                dataBean.shareUrl = knowSanXiItemBean?.coverImg
                dataBean.logo = knowSanXiItemBean?.coverImg
                dataBean.title = knowSanXiItemBean?.title
                dataBean.isShowDown = true
                ShareDialogFragment.getNewInstance(mContext, dataBean).show(supportFragmentManager, "pay")
            }
        }
    }
}
