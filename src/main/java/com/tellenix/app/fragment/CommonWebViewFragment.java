/*
 * Hosts a WebView that loads an H5 page taken from the "openUrl" bundle argument and lets page
 * script call into the app through the JsBridge object, exposed under the name jsForAndroid. Page
 * calls can open app screens, start a payment through a mini program or the Alipay controller,
 * share a mini program card built around a loaded cover image, or ask for the stored login token;
 * the token is also pushed into each page on the starting host after it finishes loading. Payment
 * outcomes are routed by the shared operationType field. Results come either straight from the
 * controller or from the server status query that onResume runs while a prepayId is pending, and
 * both paths lead to the same broadcasts and screens. A local receiver registered in init forwards
 * the "fresh_yuan_nan_you_pay" broadcast to the page's paySuccessfulCallback.
 */
package com.tellenix.app.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.ConversionSuccessActivity;
import com.tellenix.app.activity.shop.MyOrderActivity;
import com.tellenix.app.activity.shop.PaySuccessActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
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
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SkipHandler;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.CustomWebView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonWebViewFragment extends BaseLazyLoadFragment {
    @BindView(R.id.webView)
    CustomWebView webView;
    /**
     * Turns a redirect type plus its parameter JSON from the page into app navigation; it is built
     * in init from mContext, so the host must be a BaseActivity.
     */
    private SkipHandler skipConfigActivityUtil;
    //1、goods 充值 商品支付  2、gift 充值 礼品 3、recharge 充值
    private String operationType;
    /**
     * Set only on the Alipay path of openAppPayMethod; a non-empty value makes the next onResume
     * query the server once and then clear it.
     */
    private String prepayId;
    private WebSettings settings;
    private String token;
    /**
     * Host of the first URL loaded; isAppPage compares against it, so the token is injected only
     * into pages on that same host.
     */
    private String pageHost;
    private SimpleTarget<Bitmap> simpleTarget;

    /**
     * The same action is broadcast by this fragment after a "yuanNanYouPay" success, which is how
     * the page learns that payment finished; registered in init and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent!=null&&TextUtils.equals(intent.getAction(),"fresh_yuan_nan_you_pay")){
                webView.loadUrl("javascript:paySuccessfulCallback()");
            }
        }
    };

    //聚合支付 支付宝
    private AliPayController aliPayController;

    /**
     * The controller is bound to the host activity, so this must run after mContext is set. On
     * success each known operationType sends its broadcast and/or opens its screen. On user close
     * it shows a toast, opens the order list at position 1 for goods or gift, or sends the
     * recharge-failure broadcast. Any other result type does nothing.
     */
    private AliPayController createAliPayController() {
        return new AliPayController((Activity) mContext) {
        @Override
        protected void onPayResult(PayResultType payResultType, String result) {
            if (payResultType == PayResultType.PAY_SUCCESS) {
                if ("goods".equals(operationType)) {
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_order"));
                    startActivity(new Intent(mContext, PaySuccessActivity.class).putExtra("type", "goods"));
                } else if ("gift".equals(operationType)) {
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_order"));
                    startActivity(new Intent(mContext, PaySuccessActivity.class).putExtra("type", "gift"));
                } else if ("nineNineVIP".equals(operationType)) {
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("show_pay_success"));
                } else if ("nineNineReturnVIP".equals(operationType)) {
                    // The "popularizeVip" flag is stored before the top activity is finished, so
                    // screens refreshed by the broadcast can already read it.
                    SpUtils.putValue(mContext, "popularizeVip", true);
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("refresh_goods"));
                    ActivityStackManager.getInstance().finishTopActivity();
                } else if ("nineNineReturnCash".equals(operationType)) {
                    SpUtils.putValue(mContext, "popularizeVip", true);
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("nineNineReturnCash"));
                    ActivityStackManager.getInstance().finishTopActivity();
                }else if ("recharge".equals(operationType)) {
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_recharge_h5"));
                }else if ("giftConversion".equals(operationType)) {
                    startActivity(new Intent(mContext, ConversionSuccessActivity.class));
                }else if ("orderDetails".equals(operationType)) {
                    startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("currentPosition",0));
                }else if ("yuanNanYouPay".equals(operationType)) {
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_yuan_nan_you_pay"));
                }
            } else if (payResultType == PayResultType.PAY_USER_CLOSE) {
                ToastUtil.show("取消支付");
                if ("goods".equals(operationType) || "gift".equals(operationType)) {
                    startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("currentPosition", 1));
                }else if ("recharge".equals(operationType)) {
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_recharge_fail_h5"));
                }
            }
        }
        };
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_web_view;
    }


    /**
     * Nothing is deferred to lazy loading; all setup happens in init.
     */
    @Override
    protected void initLazyLoadData() {

    }


    @Override
    protected void init(View view) {
        // Registered before the page loads, so a success broadcast at any point in this fragment's
        // life reaches the page.
        LocalBroadcastUtils.registerLocalReceiver(mContext, "fresh_yuan_nan_you_pay", receiver);
        skipConfigActivityUtil = new SkipHandler((BaseActivity) mContext);
        aliPayController = createAliPayController();
        // Read once; an empty string is used when no token is saved, and later changes to the
        // saved token are not seen by this fragment.
        token = SpUtils.getValue(mContext, "token", "");
        initData();
    }

    private void initData() {
        String url = getStringBundle("openUrl");
        // Any value containing "http" anywhere is kept as is; otherwise it is treated as a path,
        // so "pages/pay.html" becomes the fixed base address followed by "pages/pay.html".
        if (!url.contains("http")) {
            url = "https://h5.shop.example/" + url;
        }
        // Taken from the final URL, after the prefix has been added.
        pageHost = Uri.parse(url).getHost();
        settings = webView.getSettings();
        //支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 开启JavaScript支持
        settings.setJavaScriptEnabled(true);
        // 支持缩放
        settings.setSupportZoom(true);
        // 设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        //自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //开启缓存机制
        settings.setAppCacheEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        // Mode 0 is Context.MODE_PRIVATE, so the geolocation database lives in the app's private
        // "database" directory.
        String databasePath = mContext.getDir("database", 0).getPath();
        settings.setGeolocationDatabasePath(databasePath);
        //设置js交互
        webView.addJavascriptInterface(new JsBridge(), "jsForAndroid");
        webView.setWebViewClient(new AppWebViewClient());
        String mUserAgent = settings.getUserAgentString();
        // The marker is appended with no separator, so the page can detect that it runs inside
        // this app by looking for "sanrenapp" in the user agent.
        settings.setUserAgentString(mUserAgent + "sanrenapp");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, final String title) {
                DensityUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, GeolocationPermissions.Callback callback) {
                // Every origin is granted with retain set to true, so the page never shows a
                // location prompt.
                callback.invoke(origin, true, true);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        // Loaded only after the clients and bridge are attached, so the first page already gets
        // URL interception and token injection.
        webView.loadUrl(url);

    }


    /**
     * WebView calls these methods on a background thread rather than the UI thread, which is why
     * getAppToken posts its WebView access to the UI thread.
     */
    class JsBridge {

        @JavascriptInterface
        public void openAppViewMethod(String params) {
            // The params JSON carries a redirect type and a nested parameter JSON. The skip runs
            // first, and then, if that nested JSON has its close flag set, the top activity is
            // finished.
            SecBannerBean bean = JsonUtils.parseObject(params, SecBannerBean.class);
            skipConfigActivityUtil.handleSkip(bean.getRedirectType(), bean.getRedirectParamJson());
            SkipParamBean skipParamBean = JsonUtils.parseObject(bean.getRedirectParamJson(), SkipParamBean.class);
            if (skipParamBean != null) {
                if (skipParamBean.isClose()) {
                    ActivityStackManager.getInstance().finishTopActivity();
                }
            }
        }

        @JavascriptInterface
        public void openAppPayMethod(String params) {
            CreateSysOrderBean.DataBean bean = JsonUtils.parseObject(params, CreateSysOrderBean.DataBean.class);
            // For "wx_pay" the bean is tagged "recharge" and handed as JSON to the mini program
            // launcher, and no prepayId is stored. Every other pay type goes through alipayCommon
            // with the order's pay body.
            if (TextUtils.equals(bean.getPayType(), "wx_pay")) {
                bean.setExtraData("recharge");
                WxShareHelper helper = new WxShareHelper(mContext,new ShareConfigBean());
                helper.launchPayMiniProgram(JsonUtils.toJson(bean));
            } else {
                // Both values are set before the payment starts, because the controller callback
                // and the onResume status query read them afterwards.
                operationType = "recharge";
                prepayId = bean.getPrepayId();
                alipayCommon(bean.getPayBody());
            }
        }

        @JavascriptInterface
        public void anniversaryShareMethod(String params) {
            ShareWxMiniBean bean = JsonUtils.parseObject(params, ShareWxMiniBean.class);
            shareWxMini(bean);
        }

        @JavascriptInterface
        public void getAppToken(String params) {
            // The WebView is touched only on the UI thread, and the token is sent only if the
            // current page is still on the starting host.
            DensityUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView != null && isAppPage(webView.getUrl())) {
                        webView.loadUrl("javascript:getToken('" + token + "')");
                    }
                }
            });

        }
    }

    /**
     * 支付宝支付
     *
     * @param responseBody 支付信息
     */
    private void alipayCommon(String responseBody) {
        // An empty body shows an error toast. A body holding the Alipay app scheme is opened as a
        // VIEW intent when some app can handle it, otherwise a download tip is shown. Any other
        // body is treated as order info and passed to the controller.
        if (TextUtils.isEmpty(responseBody)) {
            ToastUtil.show("支付信息请求错误");
        } else {
            if (responseBody.contains("alipays://platformapi/startapp")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(responseBody));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (FormatUtils.isIntentResolvable(intent)) {
                    startActivity(intent);
                } else {
                    ToastUtil.showTip("请下载需跳转的App");
                }
            } else {
                aliPayController.pay(responseBody);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // requestCommonOrderPayStatus reads prepayId while it builds the call, before the value is
        // cleared, so the query still carries the id. Clearing it stops later resumes from
        // querying again.
        if (!TextUtils.isEmpty(prepayId)) {
            requestCommonOrderPayStatus();
            prepayId = "";
        }
    }

    private void requestCommonOrderPayStatus() {
        // On Android, Retrofit delivers this callback on the main thread. Only a non-null body
        // with code 200 is acted on; any other response is ignored silently.
        RetrofitClient.getService(ApiType.API).getCommonOrderPayStatus(AppPrefs.Companion.getRequestHeader(mContext), prepayId).enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        if (response.body().getData().isPaySuccess()) {
                            if ("goods".equals(operationType)) {
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_order"));
                                startActivity(new Intent(mContext, PaySuccessActivity.class).putExtra("type", "goods"));
                            } else if ("gift".equals(operationType)) {
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_order"));
                                startActivity(new Intent(mContext, PaySuccessActivity.class).putExtra("type", "gift"));
                            } else if ("nineNineVIP".equals(operationType)) {
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("show_pay_success"));
                            } else if ("nineNineReturnVIP".equals(operationType)) {
                                SpUtils.putValue(mContext, "popularizeVip", true);
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("refresh_goods"));
                                ActivityStackManager.getInstance().finishTopActivity();
                            } else if ("nineNineReturnCash".equals(operationType)) {
                                SpUtils.putValue(mContext, "popularizeVip", true);
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("nineNineReturnCash"));
                                ActivityStackManager.getInstance().finishTopActivity();
                            }else if ("recharge".equals(operationType)) {
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_recharge_h5"));
                            }else if ("giftConversion".equals(operationType)) {
                                startActivity(new Intent(mContext, ConversionSuccessActivity.class));
                            }else if ("orderDetails".equals(operationType)) {
                                startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("currentPosition",0));
                            }else if ("yuanNanYouPay".equals(operationType)) {
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_yuan_nan_you_pay"));
                            }
                        } else {
                            // A status of not paid is handled like the controller's user-close
                            // case, with the same toast and the same goods, gift and recharge
                            // branches.
                            ToastUtil.show("取消支付");
                            if ("goods".equals(operationType) || "gift".equals(operationType)) {
                                startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("currentPosition", 1));
                            }else if ("recharge".equals(operationType)) {
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_recharge_fail_h5"));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                // A network or parse failure shows only the exception message; operationType is
                // left unchanged.
                ToastUtil.show(t.getMessage());
            }
        });
    }

    private class AppWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            final WebView.HitTestResult hitTestResult = view.getHitTestResult();
            try {
                // Schemes other than http and https are handed to the system, and returning true
                // keeps the WebView from loading them. If no app can handle one, startActivity
                // throws, and the catch below still returns true.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {   //特殊URL的拦截
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // For this scheme the top activity is also finished after the external app is
                    // launched.
                    if (url.startsWith("imeituan://www.meituan.com")) {   //美团中断退出页面
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                    return true;
                } else {
                    // Payment pages on this host are loaded with a fixed Referer header, and
                    // everything after the redirect parameter is URL-encoded first.
                    if (url.startsWith("https://wx.tenpay.com")) {    //微信支付H5
                        Map<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put("Referer", "https://h5.shop.example/");
                        int index = url.indexOf("redirect_url=") + 13;
                        String s = url;
                        if (index >= 13) {
                            String replace = url.substring(index, url.length());
                            String newUrl = URLEncoder.encode(replace, "UTF-8");
                            s = url.replace(replace, newUrl);
                        }
                        view.loadUrl(s, extraHeaders);
                        return true;
                    }
                    // With no tap, as in a server redirect, the hit test result is null, so the
                    // URL is loaded directly in this WebView.
                    if (hitTestResult == null) {    //重定向的URL,hitTest为空
                        view.loadUrl(url);
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            } catch (Exception e) {
                // Any exception, such as a missing handler app, is swallowed, and the URL is
                // treated as handled, so it is not loaded.
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Each finished page on the starting host receives the token through its global
            // getToken function. The token is inserted inside single quotes with no escaping.
            if (isAppPage(url)) {
                view.loadUrl("javascript:getToken('" + token + "')");
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    /**
     * A relative cover path gets the image host prefix. Glide loads the bitmap asynchronously, and
     * the mini program message is built and sent only in onResourceReady, so nothing is shared if
     * the image fails to load.
     */
    private void shareWxMini(ShareWxMiniBean bean) {
        String coverImg = bean.getCoverImg();
        if (!coverImg.contains("http"))
            coverImg = "https://img.shop.example/" + coverImg;
        simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                miniProgram.webpageUrl = " "; // 兼容低版本的网页链接
                miniProgram.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
                miniProgram.userName = "YOUR_MINI_PROGRAM_ID";// 小程序原始id
                JSONObject object = new JSONObject();
                // The path gets "?inviteCode=" plus the saved invitation code, so "pages/home"
                // becomes "pages/home?inviteCode=ABC", or ends with an empty value when no code is
                // saved.
                miniProgram.path = bean.getPath()+"?inviteCode="+SpUtils.getValue(mContext, "invitationCode", "");
                WXMediaMessage msg = new WXMediaMessage(miniProgram);
                msg.title = bean.getName();
                msg.description = "小程序描述";
                // needRecycle is false because the bitmap belongs to Glide and may still be in
                // use.
                byte[] appThumb = getThumb(resource, false);
                msg.thumbData = appThumb;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("miniProgram");
                req.message = msg;
                req.scene = 0;// SendMessageToWX.Req.WXSceneSession  //目前支持会话
                BaseApplication.mWxApi.sendReq(req);
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
            }
        };
        Glide.with(mContext).asBitmap().load(coverImg).into(simpleTarget);
    }

    private boolean isAppPage(String pageUrl) {
        if (pageUrl == null || pageHost == null) {
            return false;
        }
        Uri uri = Uri.parse(pageUrl);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
                && host != null && host.equalsIgnoreCase(pageHost);
    }

    private String buildTransaction(final String type) {
        // Used as the share request's transaction id: the type followed by the current time in
        // milliseconds, or the time alone when type is null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Compresses to JPEG at quality 80 in memory. The bitmap is recycled only when asked, and the
     * bytes are copied out before the stream is closed.
     */
    public static byte[] getThumb(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Passing true also clears the disk cache, so the reload fetches fresh resources.
     */
    private void reloadWebView() {
        webView.clearCache(true);
        webView.reload();
    }


    /**
     * 清除webView
     */
    private void clearWebView() {
        settings.setJavaScriptEnabled(true);
        // Loading is stopped before the view is torn down; after destroy() this webView must not
        // be used again.
        webView.stopLoading();
        //清空表单数据
        webView.clearFormData();
        //移除子view
        webView.removeAllViews();
        //销毁webView
        webView.destroy();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration done in init.
        LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
    }
}
