/*
 * Shows a share sheet for one NineShareBean.DataBean item and sends it to WeChat as an image, a
 * web link or a mini-program card, opens a poster screen, or saves the image to the gallery.
 * getNewInstance stores the context and bean in static fields that every instance reads, so it
 * must run before the view is created. onCreateView binds the views and calls initData, which
 * starts a one-shot background thread to fetch logoBitmap and shows or hides the poster and
 * download rows from the bean's flags. onViewClicked picks the share path from the same flags and
 * dismisses the dialog after each action. Because logoBitmap arrives asynchronously, actions taken
 * before it loads see a null image.
 */
package com.tellenix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.Glide;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.GoodsDetailsPosterShareActivity;
import com.tellenix.app.AppConfig;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.NineShareBean;
import com.tellenix.app.bean.red.RedPacketGoodsSkuAppResListBean;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.StatusBarUtils;
import com.tellenix.app.util.BitmapUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.ImageUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

/**
 * 分享弹窗
 */

public class ShareDialogFragment extends DialogFragment {
    private Dialog dialog;
    /**
     * Static, so it is shared by every instance and overwritten by each getNewInstance call; it is
     * used for Glide, preferences, the poster activity cast and gallery saving.
     */
    private static Context context;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.rl_share_wx)
    RelativeLayout rlShareWx;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.rl_share_wx_circle)
    RelativeLayout rlShareWxCircle;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.rl_ewm)
    RelativeLayout rlEwm;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.rl_copy_connect)
    RelativeLayout rlCopyConnect;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.lLayout_bg)
    RelativeLayout lLayoutBg;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.rl_download)
    RelativeLayout rlDownload;
    /**
     * Static like context: the item being shared, replaced on each getNewInstance call and read by
     * initData and every click branch.
     */
    private static NineShareBean.DataBean bean;
    /**
     * Image shared or saved by the dialog; it is filled in asynchronously by the background thread
     * or the Glide callback started in initData, so it stays null until that load finishes.
     */
    private Bitmap logoBitmap;
    private Bitmap viewBitmap;
    private View weChatView;
    private OnShareListener onListener;

    public interface OnShareListener {
        void onGoodsSelected(RedPacketGoodsSkuAppResListBean bean);
    }

    public void setOnListener(OnShareListener onListener) {
        this.onListener = onListener;
    }


    /**
     * Stores both arguments in the static fields before constructing the fragment, so a later call
     * also changes what an already created instance shares; dataBean must be non-null because
     * toString is called on it for the debug log.
     */
    public static ShareDialogFragment getNewInstance(Context c, NineShareBean.DataBean dataBean) {
        context = c;
        bean = dataBean;
        Log.d("-----", dataBean.toString());
        return new ShareDialogFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept in a field because onResume and every click branch use it; onResume can rely on it
        // because onCreateView runs first in the fragment lifecycle.
        dialog = getDialog();
        // The no-title feature has to be requested before the dialog's content view is set, which
        // is why it happens here and not in onResume.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        // Binding must happen before initData, which sets visibility on rlEwm and rlDownload.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // A dedicated looper thread keeps the image fetch off the main thread;
        // ImageUtils.downloadBitmap is called synchronously inside handleMessage.
        HandlerThread thread = new HandlerThread("HandlerThread");
        thread.start();
        Handler handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only one message is ever sent, so the looper ends after this one.
                getLooper().quit();
                //获取图片
                if (bean.isShowDown()) {
                    // For downloadable items the share URL itself is the image. A value without
                    // "http" is treated as a relative path, so "img/a.png" becomes the fixed host
                    // prefix followed by "img/a.png".
                    String url = bean.getShareUrl();
                    if (url != null && !url.contains("http")) {
                        url = "https://oss.example/" + url;
                    }
                    // Glide loads asynchronously, so logoBitmap is set later in onResourceReady,
                    // not before handleMessage returns.
                    Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            logoBitmap = bitmap;
                        }
                    });
                } else {
                    // Otherwise the logo path is appended to the same host prefix and fetched
                    // synchronously on this background thread.
                    logoBitmap = ImageUtils.downloadBitmap("https://oss.example/" + bean.getLogo());
                }
            }
        };
        // The message content is ignored; sending it only triggers the single fetch in
        // handleMessage.
        handler.sendEmptyMessage(1);
        // The showDown flag that controls the download row also makes onViewClicked share the
        // image instead of a link or mini-program card.
        if (bean.isShowPoster()) {
            rlEwm.setVisibility(View.VISIBLE);
        } else {
            rlEwm.setVisibility(View.GONE);
        }

        if (bean.isShowDown()) {
            rlDownload.setVisibility(View.VISIBLE);
        } else {
            rlDownload.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // requireNonNull fails fast if the dialog has no window; the layout is reapplied on each
        // resume so the dialog spans the screen width and wraps its content height.
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Removes the default window background so that only the inflated layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
    }


    /**
     * rl_copy_connect is bound but not listed here, so it has no click action.
     */
    @OnClick({R.id.rl_share_wx, R.id.bt_cancel, R.id.rl_share_wx_circle, R.id.rl_ewm, R.id.rl_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_share_wx:
                // Chat share: a friends-link item sends a web page, a downloadable item sends
                // logoBitmap as an image to scene 0, and any other item sends a mini-program card
                // titled with the bean's title.
                if (bean.isFriendsLink()) {
                    toShareFriendsLink();
                } else {
                    if (bean.isShowDown()) {
                        share(logoBitmap, 0);
                    } else {
                        toShare(bean.getTitle());
                    }
                }
                dialog.dismiss();
                break;
            case R.id.rl_share_wx_circle:
                // Timeline share: downloadable items send the image to scene 1; others send a web
                // link titled with the bean's title and, unlike toShareFriendsLink, with no
                // description.
                if (bean.isShowDown()) {
                    share(logoBitmap, 1);
                } else {
                    //微信链接分享
                    WXWebpageObject webpage = new WXWebpageObject();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("inviteCode", SpUtils.getValue(context, "invitationCode", ""));
                    // The invite-code JSON is appended raw to the share URL, so a URL ending in
                    // "?d=" with code "AB" becomes "...?d={"inviteCode":"AB"}".
                    webpage.webpageUrl = bean.getShareUrl() + jsonObject.toJSONString();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.mediaObject = webpage;
                    msg.title = bean.getTitle();
                    //图片压缩
                    msg.thumbData = getThumb(logoBitmap, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // 构造一个唯一标识
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    BaseApplication.mWxApi.sendReq(req);
                }
                dialog.dismiss();
                break;
            case R.id.bt_cancel:
                dialog.dismiss();
                if (onListener != null) {
                }
                break;
            case R.id.rl_ewm:
                // Opens the poster screen with the share URL; context must be a BaseActivity, or
                // the cast throws ClassCastException.
                GoodsDetailsPosterShareActivity.startAction((BaseActivity) context, "", bean.getShareUrl(), "nine");
                dialog.dismiss();
                break;

            case R.id.rl_download:
                // Saving is skipped silently while logoBitmap has not loaded, but the dialog is
                // still dismissed.
                if (logoBitmap != null) {
                    saveToSystemGallery(context, logoBitmap);
                }
                dialog.dismiss();
                break;
        }
    }

    /**
     * 保存图片到系统相册
     */
    public static void saveToSystemGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File dir = new File(Environment.getExternalStorageDirectory(),
                "vgmap");
        // mkdir creates only this one directory under the external storage root. If the directory
        // is missing, the file write below throws FileNotFoundException and the method returns
        // early.
        if (!dir.exists()) {
            dir.mkdir();
        }

        // Names come from the current millisecond, so a save at 1234 ms is written to 1234.jpg.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        String insertedUri = null;
        try {
            // insertImage copies the saved file into the MediaStore image collection. On failure
            // it returns null or throws, leaving insertedUri null, and that null makes the code
            // below fall back to a media-scanner broadcast for the file.
            insertedUri = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The toast and the scan broadcast run only when writing the file succeeded.
        ToastUtil.show("下载成功");
        // 最后通知图库更新
        if (insertedUri == null) context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)));
    }


    private void share(Bitmap bitmap, int type) {
        // Returns without sharing while the image has not loaded, so a click before the fetch
        // finishes only dismisses the dialog.
        if (bitmap == null) {
            return;
        }
        // The full bitmap becomes the image payload. A separate 120 by 120 scaled copy, passed to
        // BitmapUtils.compressToMaxSize with limit 110, becomes the thumbnail.
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        //配置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        msg.thumbData = BitmapUtils.compressToMaxSize(thumbBmp, false, 110);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        // type is used directly as the WeChat scene: callers pass 0 for a chat session and 1 for
        // Timeline, the values of WXSceneSession and WXSceneTimeline.
        req.scene = type;
        req.userOpenId = "YOUR_WECHAT_APP_ID";
        BaseApplication.mWxApi.sendReq(req);
    }

    //好友链接分享
    private void toShareFriendsLink() {
        //微信链接分享
        WXWebpageObject webpage = new WXWebpageObject();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("inviteCode", SpUtils.getValue(context, "invitationCode", ""));
        // Builds the URL the same way as the Timeline branch of onViewClicked, but the message
        // goes to a chat session and carries the bean's description.
        webpage.webpageUrl = bean.getShareUrl() + jsonObject.toJSONString();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.mediaObject = webpage;

        msg.title = bean.getTitle();
        msg.description = bean.getDesc();
        //图片压缩
        msg.thumbData = getThumb(logoBitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // 构造一个唯一标识
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        BaseApplication.mWxApi.sendReq(req);
    }

    // 发起微信请求分享到微信
    private void toShare(String title) {
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = " ";
            // IS_TRUE selects the release mini-program; otherwise the preview build is used.
            miniProgramObj.miniprogramType = AppConfig.IS_TRUE ? WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE : WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;// 正式版:0，测试版:1，体验版:2
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
            JSONObject jsonObject = new JSONObject();
            // This JSON is used only by the default path below and reads the invite code through
            // SpUtils; a path supplied by the bean takes the code from StatusBarUtils.AppPrefs
            // instead.
            jsonObject.put("inviteCode", SpUtils.getValue(getContext(), "invitationCode", ""));
        if (!TextUtils.isEmpty(bean.getPath())) {
            // Expects the bean's path to already have a query string: "/p?id=5" with code "AB"
            // gives "/p?id=5&inviteCode=AB".
            miniProgramObj.path = String.format("%s&inviteCode=%s", bean.getPath(), StatusBarUtils.AppPrefs.Companion.getInviteCode(context));
        } else {
            // With no bean path, the default goods page receives the invite-code JSON, unencoded,
            // as its data parameter.
            miniProgramObj.path = "/pages/goods/index?data=" + jsonObject.toJSONString();
        }
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = title;                    // 小程序消息title
            msg.description = "小程序描述";               // 小程序消息desc
            msg.thumbData = getThumb(logoBitmap, true);                      // 小程序消息封面图片
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("miniProgram");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            BaseApplication.mWxApi.sendReq(req);
    }


    // 图片压缩
    public static byte[] getThumb(Bitmap bitmap, boolean isRecycled) {
        // A null bitmap gives null, so a share made before logoBitmap loads has no thumbnail.
        // Otherwise the bitmap is JPEG-compressed at quality 80 into memory, and it is recycled
        // only after compress finishes, so the returned bytes stay valid. Every caller here passes
        // true, so logoBitmap is recycled after any link or mini-program share.
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            if (isRecycled) {
                bitmap.recycle();
            }
            byte[] result = baos.toByteArray();
            try {
                // Closing a ByteArrayOutputStream has no effect; the catch exists only because
                // close declares an exception.
                baos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        } else {
            return null;
        }
    }

    /**
     * The id is the type prefix plus the current millisecond, so "img" at 123 ms gives "img123"; a
     * null type gives just the number.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
