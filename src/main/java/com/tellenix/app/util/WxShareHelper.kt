/*
 * Sends a ShareConfigBean's content to WeChat or to the device gallery, and opens WeChat mini
 * programs. share() reads shareType and then routes by platform: a chat or timeline image message,
 * or a JPEG saved to external storage. Mini program shares first load a cover through Glide, and
 * the message is built only inside the load callback. Each WeChat request gets a transaction
 * string made from a type prefix plus the current time. The helper keeps no state beyond the
 * context and config passed in.
 */
package com.tellenix.app.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tellenix.app.AppConfig
import com.tellenix.app.bean.spellGroup.ShareConfigBean
import com.tellenix.app.myapp.BaseApplication
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException

class WxShareHelper(private val mContext:Context, private val shareConfigBean:ShareConfigBean) {

    /**
     * Every branch that does something requires a non-null bitmap, even miniProgram, whose card
     * actually uses the Glide-loaded cover instead. Text shares take the same path as images. A
     * missing bitmap or an unmatched shareType returns without doing anything.
     */
    fun share(){

        if(TextUtils.equals(shareConfigBean.shareType,"image")){//图片分享
            if(shareConfigBean.bitmap==null){
                return
            }
            shareImage()
        }else if(TextUtils.equals(shareConfigBean.shareType,"miniProgram")){//小程序分享
            if(shareConfigBean.bitmap==null){
                return
            }
            loadCoverAndShareMiniProgram()
        }else if(TextUtils.equals(shareConfigBean.shareType,"text")){//文字分享
            if(shareConfigBean.bitmap==null){
                return
            }
            shareImage()
        }else if(TextUtils.equals(shareConfigBean.shareType,"webPage")){//网页分享

        }
    }

    /**
     * share() already checked the bitmap, so the !! below holds. A platform other than the three
     * listed sends nothing.
     */
    private fun shareImage(){

        if(TextUtils.equals(shareConfigBean.platform,"wxFriend")){//微信好友

            sendImageToWx(shareConfigBean.bitmap!!, SendMessageToWX.Req.WXSceneSession)
        }else if(TextUtils.equals(shareConfigBean.platform,"wxCircle")){//微信朋友圈
            sendImageToWx(shareConfigBean.bitmap!!, SendMessageToWX.Req.WXSceneTimeline)
        }else if(TextUtils.equals(shareConfigBean.platform,"album")){//保存到相册
            saveImageToAlbum(mContext,shareConfigBean.bitmap!!)
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG, named after the current millisecond time, into a
     * vgmap folder at the external storage root, then registers it with the media store.
     */
    fun saveImageToAlbum(context: Context,bmp: Bitmap) {
        val appDir = File(Environment.getExternalStorageDirectory(), "vgmap")
        // If the folder cannot be made, opening the stream below throws FileNotFoundException, and
        // the save ends with the failure toast.
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        // Two saves in the same millisecond produce the same name, and the later one overwrites
        // the earlier.
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val file = File(appDir, fileName)
        try {
            val fos = FileOutputStream(file)
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            ToastUtil.show("保存失败")
            return
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtil.show("保存失败")
            return
        }
        // Write errors above stop the save, so insertImage, the toast and the broadcast run only
        // when the file was written.
        var insertedUri: String? = null
        try {
            // insertImage copies the file into the media store and returns the new content URI
            // string, or null when no row was inserted.
            insertedUri = MediaStore.Images.Media.insertImage(
                context.contentResolver,
                file.absolutePath, fileName, null)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        // The success toast shows even if insertImage threw, because the JPEG already exists on
        // disk by this point.
        ToastUtil.show("已保存到相册")
        // When insertImage added no copy, the scanner broadcast makes the gallery index the new
        // file under vgmap.
        if (insertedUri == null) {
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file)
                )
            ) // 最后通知图库更新
        }
    }

    /**
     * Sends the full bitmap as the payload with a 120x120 PNG thumbnail, scaled without keeping
     * aspect ratio. The scene argument chooses between chat and timeline.
     */
    private fun sendImageToWx(bitmap: Bitmap, scene:Int ){
        val wxImageObject = WXImageObject(bitmap)
        val wxMediaMessage = WXMediaMessage()
        wxMediaMessage.mediaObject = wxImageObject
        val thumBmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true)
        wxMediaMessage.thumbData = BitmapUtils.toPngBytes(thumBmp, false)
        val req = SendMessageToWX.Req()
        req.transaction = createTransaction("img")
        req.message = wxMediaMessage
        req.scene = scene
        req.userOpenId = "YOUR_WX_APP_ID"
        BaseApplication.mWxApi.sendReq(req)
    }

    /**
     * 加载分享封面图片
     */
    fun loadCoverAndShareMiniProgram(){

        val coverImg = shareConfigBean.coverImg

        // With no cover there is no thumbnail for the card, so the share stops silently.
        if (TextUtils.isEmpty(coverImg)){
            return
        }
        var url = coverImg

        // Any value lacking "http" is treated as a relative path and appended after the fixed
        // image host prefix; values containing it are used unchanged.
        if (!coverImg.contains("http")) {
            url = "https://images.example/$coverImg"
        }
        Glide.with(mContext).asBitmap()
                .load(url)
                .into(object : SimpleTarget<Bitmap>() {

                    // Only onResourceReady is overridden, so a failed load sends nothing.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        shareMiniProgram(resource)
                    }
                })
    }

    /**
     * 微信分享小程序
     */
    fun shareMiniProgram(bitmap: Bitmap) {
        val miniProgramObj = WXMiniProgramObject()
        miniProgramObj.webpageUrl = " " // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = if (AppConfig.ENVIRONMENT)
            0
        else
            2 // 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINIPROGRAM_ORIGINAL_ID" // 小程序原始id
        miniProgramObj.path = shareConfigBean.path //小程序页面路径
        val msg = WXMediaMessage(miniProgramObj)
        msg.title = shareConfigBean.title // 小程序消息title
        msg.description = "小程序描述" // 小程序消息desc
        msg.thumbData = BitmapUtils.compressToMaxSize(bitmap, false, 110) // 小程序消息封面图片
        val req = SendMessageToWX.Req()
        req.transaction = createTransaction("miniProgram")
        req.message = msg
        // Mini program cards always go to a chat session; platform is not consulted here.
        req.scene = SendMessageToWX.Req.WXSceneSession
        BaseApplication.mWxApi.sendReq(req)
    }

    /**
     * 拉取小程序,查看详情
     */
    fun openMiniProgram() {
        // Unlike the share methods, this creates its own API object on each call. It opens the
        // mini program named by originalId at the config's path.
        val api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID")
        val req = WXLaunchMiniProgram.Req()
        req.userName = shareConfigBean.originalId//小程序原始id
        try {

            req.path = shareConfigBean.path
            req.miniprogramType = if (AppConfig.ENVIRONMENT)
                0
            else
                2// 可选打开 开发版 ， 体验版 和 正式版
            api.sendReq(req)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

    }

    /**
     * 拉取支付小程序
     */
    fun launchPayMiniProgram(payJson:String) {
        val api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID")
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINIPROGRAM_ORIGINAL_ID" //小程序原始id
        try {
            // payJson is inserted as-is, so {"a":1} yields ...index?data={"a":1}; no URL encoding
            // is applied here.
            req.path = String.format("/subpackages/hf/appWxPay/index?data=%s", payJson)
            req.miniprogramType = if (AppConfig.ENVIRONMENT)
                0
            else
                2 // 可选打开 开发版 ， 体验版 和 正式版
            api.sendReq(req)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

    }

    /*
* 将Bitmap压缩为JPEG字节数组
*
* @param bitmap 源图片，可为 null
* @param needRecycle 压缩后是否回收 bitmap
* @return 字节数组，bitmap 为 null 时返回 null
*/
    fun toJpegBytes(bitmap: Bitmap?, needRecycle: Boolean): ByteArray? {
        // Returns null for a null bitmap. The bytes are read after any recycle, which works
        // because compress has already copied them into the stream.
        var result: ByteArray? = null
        if (bitmap != null) {
            val output = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output)
            if (needRecycle) {
                // After recycling, the caller must not draw or compress this bitmap again.
                bitmap.recycle()
            }
            result = output.toByteArray()
            try {
                output.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return result
    }

    private fun createTransaction(type: String?): String {
        // For example, "img" at millis 1700000000000 gives "img1700000000000", and null gives the
        // digits alone. Two calls with the same type in the same millisecond return equal strings.
        return if (type == null) {
            System.currentTimeMillis().toString()
        } else {
            "$type${System.currentTimeMillis()}"
        }

    }

}
