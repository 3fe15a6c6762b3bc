/*
 * Hosts a shop H5 page inside a CustomWebView and connects it to native navigation, login,
 * sharing, payment and file upload. init normalizes the incoming URL, registers a local broadcast
 * receiver and calls initData. initData configures the WebView, installs JsBridge under the name
 * "jsForAndroid", PageWebViewClient and a WebChromeClient, then loads the page. Payments started
 * from JavaScript go through alipayCommon into AliPayController or an external app, and onResume
 * later queries the order using the saved prepayId; both result paths branch on operationType.
 * File inputs travel from onShowFileChooser through getPermissions and takePhoto to an image
 * chooser, whose result comes back through onActivityResult and chooseAbove to the stored
 * callback.
 */
package com.tellenix.app.activity.shop;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.AppConfig;
import com.tellenix.app.R;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.CreateSysOrderBean;
import com.tellenix.app.bean.ShareWxMiniBean;
import com.tellenix.app.bean.home.SecBannerBean;
import com.tellenix.app.bean.home.SkipParamBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.rxpays.ali.AliPayController;
import com.tellenix.app.rxpays.ali.PayResultType;
import com.tellenix.app.util.BitmapUtils;
import com.tellenix.app.util.Base64Decoder;
import com.tellenix.app.util.FileUriUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SkipHandler;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.CustomWebView;
import com.tellenix.app.view.TitleBarBuilder;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NormalWebViewActivity extends BaseActivity {

    /**
     * Bound from R.id.webView in activity_vip_equity; every bridge method, client and key handler
     * in this class works through this view.
     */
    @BindView(R.id.webView)
    CustomWebView webView;
    private WebSettings settings;
    /**
     * Shared state: url is the normalized page address and tittle the initial title text.
     * operationType and prepayId describe the payment in progress for onPayResult and onResume.
     * redirectUrl holds the payment return address that PageWebViewClient swaps out and later
     * restores. The title bar text is replaced once onReceivedTitle reports the page title.
     */
    private String url, tittle, operationType, prepayId, redirectUrl;
    private SkipHandler skipConfigActivityUtil;
    /**
     * Target Uri prepared by takePhoto; chooseAbove hands it back when the chooser result carries
     * no Intent, and updatePhotos asks the media scanner to index it.
     */
    private Uri imageUri;
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Pending file-input callback from onShowFileChooser. Each chooser request must get exactly
     * one onReceiveValue call, after which chooseAbove nulls this field; onActivityResult and
     * onRequestPermissionsResult test it for null to see whether a request is still outstanding.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Request code for the image chooser started in takePhoto and matched in onActivityResult.
     */
    private static final int PHOTO_REQUEST = 100;
    private static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 200;
    /**
     * Same value as PHOTO_REQUEST, but permission results and activity results arrive through
     * different callbacks, so the two codes are never compared with each other.
     */
    private final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码
    /**
     * Kept in a field so that the target's own onDestroy can clear it from Glide.
     */
    private SimpleTarget<Bitmap> simpleTarget;
    /**
     * Host accepted by isAppPage in addition to the H5 base host; only pages on one of these two
     * hosts receive the login token.
     */
    private String redirectKey = "h5-test.shop.example";

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_equity;
    }

    /**
     * Launches this screen with the page address in the "url" extra. The extra must be non-null,
     * because init calls startsWith on it without a check; a relative path is accepted and
     * completed there.
     */
    public static void startAction(BaseActivity from, String url) {
        Intent intent = new Intent(from, NormalWebViewActivity.class);
        intent.putExtra("url", url);
        from.startActivityByLeft(intent);
    }


    private TitleBarBuilder titleBuilder;

    @Override
    protected void init() {
        // Registered first so that payment and refresh broadcasts reach the page for the whole
        // life of the activity; onDestroy removes this registration.
        LocalBroadcastUtils.registerLocalReceiver(mContext, "fresh_yuan_nan_you_pay", "fresh_tao_bao_call", receiver);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init();
        url = getIntent().getStringExtra("url");
        // A leading slash is dropped so it does not double the slash that ends the base address.
        // Anything not containing "http" anywhere is treated as a path. For example
        // "/goods/detail?id=5" becomes "goods/detail?id=5" and then the H5 base followed by that
        // path, while a full https address passes through unchanged.
        if (url.startsWith("/")) {
            url = url.substring(1, url.length());
        }
        if (!url.contains("http")) {
            url = "https://h5.shop.example/" + url;
        }
        titleBuilder = new TitleBarBuilder(this);
        // The left button steps back through the page history before closing the screen, matching
        // onKeyDown; the right button closes the screen at once.
        titleBuilder.setTitle(tittle)
                .setLeftIcon(R.mipmap.icon_back)
                .setRightIcon(R.mipmap.black_close_icon)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }
                })
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

        // openAppViewMethod routes the native jumps a page requests through this handler, so it
        // must exist before initData loads the page.
        skipConfigActivityUtil = new SkipHandler(((BaseActivity) mContext));

        // initData ends with loadUrl, so the title bar used by onReceivedTitle and the SkipHandler
        // used by the bridge are both ready before the page can call back.
        initData();

    }

    @TargetApi(21)
    private void initData() {
        // The settings are applied before the bridge, the clients and loadUrl, so the first
        // request already runs with JavaScript, DOM storage and geolocation enabled.
        settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);  //设置js可用
        settings.setSupportZoom(true);          //支持缩放
        settings.setBuiltInZoomControls(true);  //设置内置的缩放控件
        settings.setUseWideViewPort(true);      //扩大比例的缩放
        settings.setLoadWithOverviewMode(true); //自适应屏幕
        settings.setAppCacheEnabled(true);      //是否使用缓存
        settings.setGeolocationEnabled(true);   //定位
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // getDir creates or returns a private directory inside the app's data area; the WebView
        // keeps its geolocation permission data there.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();//设置定位的数据库路径
        settings.setGeolocationDatabasePath(dir);

        // Exposes JsBridge to page scripts as window.jsForAndroid; its @JavascriptInterface
        // methods are invoked on a WebView background thread, not on the UI thread.
        webView.addJavascriptInterface(new JsBridge(), "jsForAndroid");  //添加js监听 这样html就能调用客户端
        webView.setWebViewClient(new PageWebViewClient());
        // The marker is appended to the default user agent with no separator, so page scripts can
        // tell that they run inside this app.
        settings.setUserAgentString(settings.getUserAgentString() + "sanrenapp");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that the callback will be answered later.
                // chooseAbove gives that answer when the chooser finishes, and until then the
                // page's file input keeps waiting.
                mUploadCallbackAboveL = filePathCallback;
                getPermissions();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Posts the title update to the UI thread before touching the title bar view.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        titleBuilder.setTitle(title);
                    }
                });
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, true);  //注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        webView.loadUrl(url);
    }

    /**
     * Answers the pending file-input callback once and then clears it. RESULT_OK with a returned
     * Uri gives the page that single Uri, and RESULT_OK with no Intent gives imageUri. RESULT_OK
     * with an Intent but no Uri, or any other result code, gives null, which the WebView treats as
     * a cancelled selection. The media scan broadcast goes out before answering on every OK
     * result.
     */
    private void chooseAbove(int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (data != null) {
                // 这里是针对从文件中选图片的处理
                Uri[] results = null;
                Uri uri = data.getData();
                if (uri != null) {
                    results = new Uri[]{uri};
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            } else {
                // 这里是针对拍照设置的处理
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        // Cleared so that a later activity or permission result does not answer a request that is
        // already complete.
        mUploadCallbackAboveL = null;
    }

    private void updatePhotos() {
        // 该广播即使多发（即选取照片成功时也发送）也没有关系，只是唤醒系统刷新媒体文件
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        sendBroadcast(intent);
    }

    /**
     * Runtime permissions do not exist below Android M, so the chooser opens at once there. From M
     * on it opens directly only when storage, audio and camera are all granted; otherwise all
     * three are requested and onRequestPermissionsResult opens the chooser once the user answers.
     */
    private void getPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查多个权限
            int permission = ContextCompat.checkSelfPermission(NormalWebViewActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            int permission_record = ContextCompat.checkSelfPermission(NormalWebViewActivity.this,
                    Manifest.permission.RECORD_AUDIO);

            int permission_camera = ContextCompat.checkSelfPermission(NormalWebViewActivity.this,
                    Manifest.permission.CAMERA);

            if (permission == PackageManager.PERMISSION_GRANTED
                    && permission_record == PackageManager.PERMISSION_GRANTED
                    && permission_camera == PackageManager.PERMISSION_GRANTED) {
                // 该判断为真即是已经授过权了，走后续逻辑即可
                takePhoto();
            } else {
                ActivityCompat.requestPermissions(NormalWebViewActivity.this,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA
                        }, GET_PERMISSION_REQUEST
                );
            }
        } else {
            // 版本不够的话不走动态申请逻辑
            takePhoto();
        }
    }

    private void takePhoto() {
        // Names the file after the calling thread's CPU time in milliseconds, under the external
        // storage root.
        imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileUriUtil.getUriForFile(mContext, Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");

        }

        // Opens an ACTION_GET_CONTENT picker for any image type; its result returns to
        // onActivityResult under PHOTO_REQUEST.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), PHOTO_REQUEST);
    }

    /**
     * Handles the two actions registered in init. The payment action calls the page's global
     * paySuccessfulCallback function, and the other action reloads the current page. This class
     * sends the payment action itself when a "yuanNanYouPay" payment succeeds, so that success
     * reaches the page through this receiver.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (TextUtils.equals(intent.getAction(), "fresh_yuan_nan_you_pay")) { //元氘多支付成功后通知H5刷新
                    webView.loadUrl("javascript:paySuccessfulCallback()");
                } else if (TextUtils.equals(intent.getAction(), "fresh_tao_bao_call")) {
                    webView.reload();
                }
            }
        }
    };

    /**
     * 分享至微信小程序
     */
    private void shareWxMini(ShareWxMiniBean shareBean) {
        // A cover path without "http" is resolved against the CDN base address, as
        // openAppShareMethod also does.
        String imageUrl = shareBean.getCoverImg();
        if (!imageUrl.contains("http")) {
            imageUrl = "https://cdn.shop.example/" + imageUrl;
        }

        // The message is built only after Glide has decoded the cover, because the thumbnail bytes
        // come from that bitmap; if the image never loads, nothing is sent.
        simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
                miniProgramObject.webpageUrl = " ";
                // AppConfig.IS_TRUE selects the released mini program; otherwise the preview build
                // is targeted.
                miniProgramObject.miniprogramType = AppConfig.IS_TRUE ? WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE : WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
                miniProgramObject.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";     // 小程序原始id

                // Picks the separator for the invite code: a path that already has a query gets
                // "&", any other gets "?". For example "pages/item?id=3" becomes
                // "pages/item?id=3&inviteCode=" plus the stored code, and "pages/item" becomes
                // "pages/item?inviteCode=" plus the code.
                String inviteCodeParams = shareBean.getPath().contains("?") ? "&inviteCode=" : "?inviteCode=";
                miniProgramObject.path = String.format("%s%s%s", shareBean.getPath(), inviteCodeParams, AppPrefs.Companion.getInviteCode(mContext));

                WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
                msg.title = shareBean.getName();
                msg.description = "小程序描述";
                msg.thumbData = BitmapUtils.compressToMaxSize(resource, false, 110);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("miniProgram");
                req.message = msg;
                // WXSceneSession sends the card to a single chat rather than to the timeline.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                BaseApplication.mWxApi.sendReq(req);
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                if (simpleTarget != null) {
                    Glide.with(getApplication()).clear(simpleTarget);
                    Glide.get(getApplication()).getBitmapPool().clearMemory();
                }
            }
        };
        Glide.with(getApplication())
                .asBitmap()
                .load(imageUrl)
                .into(simpleTarget);
    }

    /**
     * Makes a request tag unique by appending the current epoch milliseconds. For example
     * "miniProgram" becomes "miniProgram12345" when the clock reads 12345; a null type yields just
     * the digits.
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Decides whether the current page may receive the login token. It is true only for an https
     * address whose host equals, ignoring case, either the host of the H5 base address or
     * redirectKey. An empty or null address, any http address, or an address without a host gives
     * false.
     */
    private boolean isAppPage(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        Uri uri = Uri.parse(pageUrl);
        String host = uri.getHost();
        return "https".equalsIgnoreCase(uri.getScheme()) && host != null
                && (host.equalsIgnoreCase(Uri.parse("https://h5.shop.example/").getHost())
                || host.equalsIgnoreCase(redirectKey));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only chooser results are handled; if no file-input callback is pending, the user sees an
        // error toast.
        if (requestCode == PHOTO_REQUEST) {
            if (mUploadCallbackAboveL != null) {
                chooseAbove(resultCode, intent);
            } else {
                Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results are not inspected. Picking an image needs none of the requested
        // permissions, so the chooser opens whatever the user decided, as long as a file-input
        // request is still pending.
        if (requestCode == GET_PERMISSION_REQUEST && mUploadCallbackAboveL != null) {
            takePhoto();  //选图片不需要这些权限，拒绝时也打开选择器
        }
    }

    /**
     * Receives the outcome of payments started through aliPayController.pay. On success it
     * branches on operationType to refresh orders, show a result screen, store the promotion flag
     * or close the top activity. On user cancel it shows a toast and, for goods and gift orders,
     * opens the order list at position 1. Any other result type is ignored.
     * requestCommonOrderPayStatus repeats the same branches, so a change here usually needs the
     * matching change there.
     */
    private AliPayController aliPayController = new AliPayController(this) {

        @Override
        protected void onPayResult(PayResultType payResultType, String paySysNo) {
            if (payResultType == PayResultType.PAY_SUCCESS) {
                if ("goods".equals(operationType)) {
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_order"));
                    startActivity(new Intent(mContext, PaySuccessActivity.class).putExtra("type", "goods"));
                } else if ("gift".equals(operationType)) {
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_order"));
                    startActivity(new Intent(mContext, PaySuccessActivity.class).putExtra("type", "gift"));
                } else if ("nineNineVIP".equals(operationType)) {
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("show_pay_success"));  //支付成功，弹窗提示
                } else if ("nineNineReturnVIP".equals(operationType)) {
                    SpUtils.putValue(mContext, "popularizeVip", true);  //支付成功，设置为推广VIP
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("refresh_goods"));
                    ActivityStackManager.getInstance().finishTopActivity();
                } else if ("nineNineReturnCash".equals(operationType)) {
                    SpUtils.putValue(mContext, "popularizeVip", true);  //支付成功，设置为推广VIP
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("nineNineReturnCash"));
                    ActivityStackManager.getInstance().finishTopActivity();
                } else if ("recharge".equals(operationType)) { //话费充值h5支付成功回调
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_recharge_h5"));
                } else if ("giftConversion".equals(operationType)) {
                    startActivity(new Intent(mContext, ConversionSuccessActivity.class));
                } else if ("orderDetails".equals(operationType)) {
                    startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("currentPosition", 0));
                } else if ("yuanNanYouPay".equals(operationType)) { //元氘多支付
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_yuan_nan_you_pay"));
                }
            } else if (payResultType == PayResultType.PAY_USER_CLOSE) {//支付取消
                ToastUtil.show("取消支付");
                if ("goods".equals(operationType)) {
                    startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("currentPosition", 1));
                } else if ("gift".equals(operationType)) {
                    startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("currentPosition", 1));
                } else if ("recharge".equals(operationType)) {
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_recharge_fail_h5"));
                }
            }
        }
    };


    /**
     * 支付宝支付
     */
    private void alipayCommon(String body) {
        if (TextUtils.isEmpty(body)) {
            ToastUtil.show("支付信息请求错误");
        } else {
            if (body.contains("alipays://platformapi/startapp")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(body));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (FormatUtils.isIntentResolvable(intent)) {
                    startActivity(intent);
                } else {
                    ToastUtil.showWarning("请下载需跳转的App");
                }
            } else {
                aliPayController.pay(body);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // prepayId is set just before an external payment starts, so the first resume after
        // returning queries the order status once. The request reads prepayId while it is being
        // built, before the clear below runs, and the clear keeps later resumes from querying
        // again.
        if (!TextUtils.isEmpty(prepayId)) {
            requestCommonOrderPayStatus();
            prepayId = "";
        }
    }

    /**
     * 查询其他订单的支付状态
     */
    private void requestCommonOrderPayStatus() {
        // Asks the API, using the stored token, whether the order behind prepayId was paid. Only a
        // body with code 200 is acted on: a paid order follows the success branches of
        // onPayResult, and an unpaid one is treated as cancelled. Any other code or an empty body
        // does nothing, and a network failure shows the exception message.
        RetrofitClient.getService(ApiType.API)
                .queryOrderPayStatus(AppPrefs.Companion.getToken(mContext), prepayId)
                .enqueue(new Callback<CommonBean>() {
                    @Override
                    public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                        if (response.body() != null && response.body().getCode() == 200) {
                            if (response.body().getData().isPaySuccess()) {
                                if ("goods".equals(operationType)) {
                                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_order"));
                                    startActivity(new Intent(mContext, PaySuccessActivity.class).putExtra("type", "goods"));
                                } else if ("gift".equals(operationType)) {
                                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_order"));
                                    startActivity(new Intent(mContext, PaySuccessActivity.class).putExtra("type", "gift"));
                                } else if ("nineNineVIP".equals(operationType)) {
                                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("show_pay_success"));  //支付成功，弹窗提示
                                } else if ("nineNineReturnVIP".equals(operationType)) {
                                    SpUtils.putValue(mContext, "popularizeVip", true);
                                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("refresh_goods"));
                                    ActivityStackManager.getInstance().finishTopActivity();
                                } else if ("nineNineReturnCash".equals(operationType)) {
                                    SpUtils.putValue(mContext, "popularizeVip", true);
                                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("nineNineReturnCash"));
                                    ActivityStackManager.getInstance().finishTopActivity();
                                } else if ("recharge".equals(operationType)) { //话费充值h5支付成功回调
                                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_recharge_h5"));
                                } else if ("giftConversion".equals(operationType)) {
                                    startActivity(new Intent(mContext, ConversionSuccessActivity.class));
                                } else if ("orderDetails".equals(operationType)) {
                                    startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("currentPosition", 0));
                                } else if ("yuanNanYouPay".equals(operationType)) { //元氘多支付
                                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_yuan_nan_you_pay"));
                                }
                            } else { //取消支付
                                ToastUtil.show("取消支付");
                                if ("goods".equals(operationType)) {
                                    startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("currentPosition", 1));
                                } else if ("gift".equals(operationType)) {
                                    startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("currentPosition", 1));
                                } else if ("recharge".equals(operationType)) {
                                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_recharge_fail_h5"));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonBean> call, Throwable t) {
                        ToastUtil.show(t.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so the receiver does not outlive the WebView it
        // reloads.
        LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history and is consumed while the WebView can go back;
        // only on the first page does the activity's normal back handling run.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //js交互 可使用JsBridge传数据给js
    class JsBridge {
        /**
         * Runs a native jump described by the page. The JSON is parsed into SecBannerBean, and its
         * redirect type and parameter JSON go to SkipHandler. If that parameter JSON also carries
         * the close flag, the top activity is finished after the jump starts.
         */
        @JavascriptInterface    //跳原生api方法
        public void openAppViewMethod(String jsonData) {
            SecBannerBean secBannerBean = JsonUtils.parseObject(jsonData, SecBannerBean.class);
            skipConfigActivityUtil.handleSkip(secBannerBean.getRedirectType(), secBannerBean.getRedirectParamJson());
            SkipParamBean skipParam = JsonUtils.parseObject(secBannerBean.getRedirectParamJson(), SkipParamBean.class);
            if (skipParam != null && skipParam.isClose()) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        }


        /**
         * Starts payment for an order built by the page. For "wx_pay" the order, tagged with extra
         * data "recharge", goes to WxShareHelper to open the payment mini program. Any other pay
         * type records operationType "recharge" and the prepayId, so that onPayResult and onResume
         * can report the outcome, and then passes the pay body to alipayCommon.
         */
        @JavascriptInterface    //拉起支付
        public void openAppPayMethod(String createSysOrderBeanString) {
            CreateSysOrderBean.DataBean dataBean = JsonUtils.parseObject(createSysOrderBeanString, CreateSysOrderBean.DataBean.class);
            if (TextUtils.equals(dataBean.getPayType(), "wx_pay")) {
                dataBean.setExtraData("recharge");
                new WxShareHelper(mContext, new ShareConfigBean()).launchPayMiniProgram(JsonUtils.toJson(dataBean));
            } else {
                operationType = "recharge";
                prepayId = dataBean.getPrepayId();
                alipayCommon(dataBean.getPayBody());
            }
        }

        @JavascriptInterface    //跳原生登录页
        public void openAppLoginMethod(String string) {
            LoginActivity.startAction(((BaseActivity) mContext));
        }

        /**
         * Opens the OAuth authorize page in TaoBaoH5Activity. With response_type=code, a
         * successful authorization redirects to the H5 base address with the code and the state
         * "aliAuth" in the query.
         */
        @JavascriptInterface    //淘宝授权
        public void getAliBCAuthMethod(String string) {
            String redirectUrl = "https://h5.shop.example/";

            // client_id 申请应用时分配的app_key
            String taoBaoAuthUrl = String.format("https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_TAOBAO_APP_KEY&redirect_uri=%s&state=aliAuth&view=wap", redirectUrl);
            TaoBaoH5Activity.startAction(((BaseActivity) mContext), taoBaoAuthUrl, false);
        }

        /**
         * Shares a card the page describes. Without a cover address the image comes from the
         * Base64 data in the JSON. Otherwise the cover is downloaded with Glide, resolved against
         * the CDN base when it lacks "http", and the share starts only once the bitmap is ready.
         */
        @JavascriptInterface    //分享
        public void openAppShareMethod(String jsonData) {
            ShareConfigBean shareConfig = new Gson().fromJson(jsonData, ShareConfigBean.class);
            if (TextUtils.isEmpty(shareConfig.getCoverImg())) {
                shareConfig.setBitmap(Base64Decoder.decode(shareConfig.getImgBase64()));
                new WxShareHelper(mContext, shareConfig).share();
            } else {
                String imageUrl = shareConfig.getCoverImg();
                if (!imageUrl.contains("http")) {
                    imageUrl = "https://cdn.shop.example/" + imageUrl;
                }

                Glide.with(mContext).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        shareConfig.setBitmap(resource);
                        new WxShareHelper(mContext, shareConfig).share();
                    }
                });
            }
        }

        @JavascriptInterface
        public void anniversaryShareMethod(String shareWxMiniBean) {
            // Parses the mini program share description and hands it to shareWxMini, which loads
            // the cover and sends the card.
            ShareWxMiniBean shareBean = JsonUtils.parseObject(shareWxMiniBean, ShareWxMiniBean.class);
            shareWxMini(shareBean);
        }

        @JavascriptInterface
        public void getAppToken(String token) {
            // The argument is ignored. The token is injected by calling the page's global getToken
            // function, but only when isAppPage accepts the current address. The check and loadUrl
            // run on the UI thread because WebView methods may not be called from the bridge
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView != null && isAppPage(webView.getUrl())) {
                        webView.loadUrl("javascript:getToken('" + AppPrefs.Companion.getToken(mContext) + "')");
                    }
                }
            });
        }
    }


    //继承重写的WebViewClient
    private class PageWebViewClient extends WebViewClient {


        /**
         * Decides how each navigation is handled; returning true means the WebView does not load
         * the address itself. Non-http schemes go to other apps, payment pages that match the rule
         * below have their return address swapped, and the saved return address is restored when
         * navigation comes back.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            try {
                //避免直接打开浏览器
                if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (FormatUtils.isIntentResolvable(intent)) {
                        startActivity(intent);
                    } else {
                        ToastUtil.showWarning("请下载需跳转的App");
                    }
                    if (url.startsWith("imeituan://www.meituan.com")) {
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                    return true;
                }

                // For a payment page matching this prefix and marker, everything after
                // "redirect_url=" up to the end of the address is saved in redirectUrl. That part
                // is replaced by the H5 base address, and the page is loaded with the base as
                // Referer. For example "...&redirect_url=abc%2Fdef" saves "abc%2Fdef" and loads
                // "...&redirect_url=" followed by the base.
                if (url.startsWith("https://wx.tenpay.com") && url.contains("mt=sanxi")) {  //微信支付页，保存并替换回跳地址，带上Referer
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "https://h5.shop.example/");
                    int index = url.indexOf("redirect_url=");
                    redirectUrl = url.substring(index + "redirect_url=".length(), url.length());
                    view.loadUrl(url.replace(redirectUrl, "https://h5.shop.example/"),
                            extraHeaders);
                    return true;
                }

                // When the hit test result is null the address is loaded here. This branch comes
                // before the return-address check, so it takes precedence even for the base
                // address.
                if (hitTestResult == null) {
                    view.loadUrl(url);
                } else if (url.endsWith("https://h5.shop.example/") && !TextUtils.isEmpty(redirectUrl)) { //回到之前保存的回跳地址
                    String returnUrl = URLDecoder.decode(redirectUrl, "UTF-8");
                    redirectUrl = null;
                    view.loadUrl(returnUrl);
                } else {
                    // All other http and https links get the default WebViewClient handling.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            } catch (Exception e) {
            }
            // Reached after the branches above that load a page themselves, and after any
            // exception such as one from URL decoding. True keeps the WebView from loading the
            // address a second time.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }
}
