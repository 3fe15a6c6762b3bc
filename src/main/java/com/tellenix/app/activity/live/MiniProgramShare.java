/*
 * Builds and sends a WeChat mini-program share message for a live room through the application's
 * shared WX API object. The caller supplies the room fields and a detached card view.
 * shareToMiniProgram renders that view into a bitmap with captureView, compresses it to JPEG with
 * compressToJpeg for the thumbnail, and packs room id, type and a password flag as JSON into the
 * mini-program path.
 */
package com.tellenix.app.activity.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.tellenix.app.myapp.BaseApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.ByteArrayOutputStream;

public class MiniProgramShare {
    private Context context;
    private LayoutInflater inflater;
    private String title;
    private View view;
    private int roomId;
    private Bitmap bitmap;
    private String type;
    private String imageUrl;
    private String password;

    public MiniProgramShare(Context context, int roomId, String type, String title, String imageUrl, View view, String password) {
        this.context = context;
        this.roomId = roomId;
        this.type = type;
        this.title = title;
        this.view = view;
        this.password = password;
        this.imageUrl = imageUrl;
        inflater = LayoutInflater.from(context);
    }

    public void shareToMiniProgram() {
        bitmap = captureView(view);
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = " "; // 兼容低版本的网页链接
        miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObject.userName = "gh_xxxxxxxxxxxx";     // 小程序原始id
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", roomId);
        jsonObject.put("type", type);
        // Only whether a password exists goes into the data, as needPwd "1" or "0"; the password
        // text itself is not put in the path.
        if (!TextUtils.isEmpty(password)) {
            jsonObject.put("needPwd", "1");
        } else {
            jsonObject.put("needPwd", "0");
        }
        String Data = jsonObject.toJSONString();
        // For example, room 12 of type "live" without a password gives
        // /pages/livePlayer/index?data= followed by JSON holding id 12, type "live" and needPwd
        // "0".
        miniProgramObject.path = "/pages/livePlayer/index?data=" + Data;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        msg.title = title;                    // 小程序消息title
        msg.description = "小程序描述";               // 小程序消息desc
        // needRecycle is true, so the captured bitmap is recycled after compression and the field
        // must not be drawn again.
        msg.thumbData = compressToJpeg(bitmap, true);                      // 小程序消息封面图片
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        BaseApplication.mWxApi.sendReq(req);
    }


    /**
     * view 转bitmap
     *
     * @param v
     * @return Bitmap
     */
    private Bitmap captureView(View v) {
        // The view is measured with UNSPECIFIED specs so a view with no parent takes its natural
        // size, and is laid out at the origin before its drawing cache is built. If the cache is
        // null, the view is drawn into a new ARGB_8888 bitmap of at least 1x1 pixels instead.
        v.setDrawingCacheEnabled(true);
        v.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.buildDrawingCache();
        Bitmap bitmap = v.getDrawingCache();
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(Math.max(1, v.getMeasuredWidth()),
                    Math.max(1, v.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(bitmap));
            return bitmap;
        }
        Bitmap bmp = Bitmap.createBitmap(bitmap);
        return bmp;
    }

    /**
     * TransactionId作为请求的唯一标识
     *
     * @param type type
     * @return String type
     */
    private static String buildTransactionId(String type) {
        // For example, "miniProgram" followed by the current millisecond count; a null type yields
        // just the count.
        return ((type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System
                .currentTimeMillis());
    }

    /**
     * 压缩 Jpeg
     *
     * @param bitmap bitmap
     * @param needRecycle needRecycle
     * @return byte[]
     */
    public static byte[] compressToJpeg(Bitmap bitmap, boolean needRecycle) {
        // Compresses into memory at JPEG quality 80. With needRecycle the input bitmap is recycled
        // afterward, so callers must not use it again, and close failures are only printed and do
        // not affect the returned bytes.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
