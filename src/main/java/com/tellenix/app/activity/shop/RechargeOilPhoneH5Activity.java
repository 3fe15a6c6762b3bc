/*
 * Shows a recharge/shop H5 page in a WebView and exposes a JavaScript bridge named jsForAndroid.
 * Through that bridge the page asks the app to pay, share, log in, open native screens or send it
 * the login token. init builds the title bar, turns the "type" extra into an absolute URL, sets up
 * the WebView in initData and only then loads the page. Payment state is held in prepayId and
 * operationType, which the bridge or the pay dialog set. The Alipay callback or the status query
 * in onResume turns the outcome into local broadcasts and screen jumps. Those broadcasts return to
 * the receiver registered in init, which calls page JavaScript or reloads; it is unregistered in
 * onDestroy.
 */
package com.tellenix.app.activity.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.activity.RechargeRecordActivity;
import com.tellenix.app.activity.red.RedGoodsDetailActivity;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.CreateSysOrderBean;
import com.tellenix.app.bean.GiftInfoBean;
import com.tellenix.app.bean.NineShareBean;
import com.tellenix.app.bean.OilH5RechargeBean;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.bean.home.SecBannerBean;
import com.tellenix.app.bean.home.SkipParamBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.dialog.PayDialogFragment;
import com.tellenix.app.dialog.ShareDialogFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.rxpays.ali.AliPayController;
import com.tellenix.app.rxpays.ali.PayResultType;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SkipHandler;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.StatusBarUtils.ApiParams;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.CustomWebView;
import com.tellenix.app.view.TitleBarBuilder;

import me.jingbin.progress.WebProgress;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechargeOilPhoneH5Activity extends BaseActivity {

    /**
     * Assigned by the generated view binding; the binding's unbind sets it back to null.
     */
    @BindView(R.id.webView)
    CustomWebView webView;
    @BindView(R.id.progress)
    WebProgress progress;

    private WebSettings settings;
    /**
     * Absolute URL loaded on start, built in init from the "type" extra.
     */
    private String typeUrl;
    /**
     * A non-empty value means a payment was started and its status should be queried on the next
     * onResume; it is cleared there and before an in-app SDK payment.
     */
    private String prepayId;
    private String token;

    /**
     * Chooses the post-payment branch in both the Alipay callback and requestCommonOrderPayStatus;
     * set by the pay dialog callback or to "recharge" by openAppPayMethod.
     */
    private String operationType;
    private TitleBarBuilder titleBuilder;

    /**
     * Prefix for relative page paths and the only host isAppPage accepts.
     */
    private static final String H5_BASE_URL = "https://h5.shop.example/";

    @Override
    protected void init() {
        // Cached token; getAppToken reads it again before sending it, while
        // openWebPageCommonMethod sends this cached value.
        token = SpUtils.getValue(mContext, "token", "");
        // Listens for the three actions the payment handlers and other screens broadcast; paired
        // with the unregister in onDestroy.
        LocalBroadcastUtils.registerLocalReceiver(mContext, "fresh_recharge_h5", "fresh_recharge_fail_h5", "fresh_get_money_h5", receiver);

        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init();
        titleBuilder = new TitleBarBuilder(this);
        titleBuilder.setLeftIcon(R.mipmap.icon_back);
        titleBuilder.setCloseIcon(R.mipmap.black_close_icon);
        // The back icon walks the WebView history first and finishes only from the first page.
        titleBuilder.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        // The close icon finishes at once, whatever the history.
        titleBuilder.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBuilder.setRightIcon(R.mipmap.share_gray);
        titleBuilder.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toShare();
            }
        });

        // The "type" extra must be present, because startsWith is called on it directly.
        typeUrl = getIntent().getStringExtra("type");
        // Example: "/pages/oil" becomes "pages/oil" and then the base URL plus "pages/oil"; "#/a"
        // from openWebPageCommonMethod keeps its "#" and becomes the base URL plus "#/a".
        if (typeUrl.startsWith("/")) {
            typeUrl = typeUrl.substring(1, typeUrl.length());
        }

        // Any string containing "http" anywhere is taken as absolute and used unchanged.
        if (!typeUrl.contains("http")) {
            typeUrl = H5_BASE_URL + typeUrl;
        }
        // Settings, the bridge and the clients must be in place before loadUrl so the first page
        // already has them.
        initData();

        webView.loadUrl(typeUrl);
    }

    private void initData() {
        if (progress != null) {
            progress.show();
            // The start color is the same RGB as the end color with zero alpha, so the bar fades
            // in.
            progress.setColor("#00D81B60", "#D81B60");
        }

        settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        //开启应用缓存
        settings.setAppCacheEnabled(true);

        // Page scripts reach the JsBridge methods as jsForAndroid; only methods annotated
        // @JavascriptInterface are callable.
        webView.addJavascriptInterface(new JsBridge(), "jsForAndroid");
        webView.setWebViewClient(new OilWebViewClient());
        // Appends a fixed suffix with no separator to the default user agent, so every request
        // from this WebView carries it.
        settings.setUserAgentString(settings.getUserAgentString() + "sanrenapp");
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title bar follows the loaded document's title.
                titleBuilder.setTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progress != null) {
                    // Hides the bar once loading reaches 100; any lower value shows it and updates
                    // it.
                    if (newProgress == 100) {
                        progress.setVisibility(View.GONE);
                    } else {
                        progress.setVisibility(View.VISIBLE);
                        progress.setProgress(newProgress);
                    }
                }
            }
        });
    }

    /**
     * Picks the share endpoint by whether a rechargeType extra was given. On code 200 it fills in
     * the logo, sets friendsLink, disables the poster and shows the share dialog. A non-200 reply
     * does nothing; only a network failure shows a toast.
     */
    private void toShare() {
        Call<NineShareBean> call;
        String rechargeType = getIntent().getStringExtra("rechargeType");
        if (!TextUtils.isEmpty(rechargeType)) {
            call = RetrofitClient.getApi(ApiType.API).getRechargeShareInfo(ApiParams.INSTANCE.getParams(mContext));
        } else {
            call = RetrofitClient.getApi(ApiType.API).getShareInfo(ApiParams.INSTANCE.getParams(mContext));
        }
        call.enqueue(new Callback<NineShareBean>() {
            @Override
            public void onResponse(Call<NineShareBean> call, Response<NineShareBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    NineShareBean.DataBean dataBean = response.body().getData();
                    // An empty logo falls back to the share image URL.
                    if (TextUtils.isEmpty(dataBean.getLogo())) {
                        dataBean.setLogo(dataBean.getImgUrl());
                    }
                    // friendsLink is true only when no rechargeType extra was passed.
                    dataBean.setFriendsLink(TextUtils.isEmpty(getIntent().getStringExtra("rechargeType")));
                    dataBean.setShowPoster(false);
                    ShareDialogFragment.getNewInstance(mContext, dataBean).show(getSupportFragmentManager(), "pay");
                }
            }

            @Override
            public void onFailure(Call<NineShareBean> call, Throwable throwable) {
                ToastUtil.showText(R.string.net_error);
            }
        });

    }

    /**
     * The data is either an alipays app URL, opened in the external app, or an order string for
     * the in-app SDK. For the URL, prepayId stays set so onResume queries the status on return.
     * For the SDK it is cleared, because the SDK callback reports the result and a second status
     * query would repeat the dispatch.
     */
    private void alipayCommon(String data) {
        if (TextUtils.isEmpty(data)) {
            ToastUtil.show("支付信息请求错误");
            return;
        }
        if (data.contains("alipays://platformapi/startapp")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(data));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starting only a resolvable intent avoids ActivityNotFoundException; otherwise a
            // toast asks the user to install the app.
            if (FormatUtils.isIntentResolvable(intent)) {
                startActivity(intent);
            } else {
                ToastUtil.showText("请下载需跳转的App");
            }
        } else {
            prepayId = "";
            aliPayController.pay(data);
        }
    }

    /**
     * Turns an SDK result into actions by operationType, using the same table as
     * requestCommonOrderPayStatus, so a change to one should be mirrored in the other. A null or
     * unknown type does nothing, and result types other than success and user close are ignored.
     */
    private AliPayController aliPayController = new AliPayController(this) {
        @Override
        protected void onPayResult(PayResultType payResultType, String str) {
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
                    // The flag is stored before finishTopActivity, which closes whatever activity
                    // the stack manager has on top.
                    SpUtils.putValue(mContext, "popularizeVip", true);
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("refresh_goods"));
                    ActivityStackManager.getInstance().finishTopActivity();
                } else if ("nineNineReturnCash".equals(operationType)) {
                    SpUtils.putValue(mContext, "popularizeVip", true);
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("nineNineReturnCash"));
                    ActivityStackManager.getInstance().finishTopActivity();
                } else if ("recharge".equals(operationType)) {//充值
                    // Goes back to this activity's own receiver, which calls
                    // rechargeSuccessfulCallback on the page.
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_recharge_h5"));
                } else if ("giftConversion".equals(operationType)) {
                    startActivity(new Intent(mContext, ConversionSuccessActivity.class));
                } else if ("orderDetails".equals(operationType)) {
                    startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("currentPosition", 0));
                } else if ("yuanNanYouPay".equals(operationType)) {
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_yuan_nan_you_pay"));
                }
            } else if (payResultType == PayResultType.PAY_USER_CLOSE) {
                ToastUtil.show("取消支付");
                // A cancelled goods or gift payment opens the order list at tab 1, while a
                // successful one with "orderDetails" opens tab 0.
                if ("goods".equals(operationType) || "gift".equals(operationType)) {
                    startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("currentPosition", 1));
                } else if ("recharge".equals(operationType)) {//充值取消
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_recharge_fail_h5"));
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs once after returning from an external payment app. requestCommonOrderPayStatus
        // reads prepayId while building the request, so it may only be cleared after that call;
        // clearing it stops later resumes from querying again.
        if (!TextUtils.isEmpty(prepayId)) {
            requestCommonOrderPayStatus();
            prepayId = "";
        }
    }

    /**
     * 订单支付结果
     */
    private void requestCommonOrderPayStatus() {
        RetrofitClient.getApi(ApiType.API).getOrderPayStatus(ApiParams.INSTANCE.getParams(mContext), prepayId).enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                // A null body or a code other than 200 does nothing. A false isPaySuccess is
                // handled like a user cancellation.
                if (response.body() != null && response.body().getCode() == 200) {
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
                        } else if ("recharge".equals(operationType)) {//充值
                            LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_recharge_h5"));
                        } else if ("giftConversion".equals(operationType)) {
                            startActivity(new Intent(mContext, ConversionSuccessActivity.class));
                        } else if ("orderDetails".equals(operationType)) {
                            startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("currentPosition", 0));
                        } else if ("yuanNanYouPay".equals(operationType)) {
                            LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_yuan_nan_you_pay"));
                        }
                    } else {
                        // Any unpaid status shows the cancel toast and runs the cancel branch.
                        ToastUtil.show("取消支付");
                        if ("goods".equals(operationType) || "gift".equals(operationType)) {
                            startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("currentPosition", 1));
                        } else if ("recharge".equals(operationType)) {//充值取消
                            LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_recharge_fail_h5"));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable throwable) {
                ToastUtil.show(throwable.getMessage());
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_oil_phone_h5;
    }

    /**
     * Returns true only for https URLs whose host matches the base host exactly, ignoring case. An
     * http URL on that host, a subdomain, an empty string or null all give false.
     */
    private boolean isAppPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = Uri.parse(H5_BASE_URL).getHost();
        return "https".equalsIgnoreCase(uri.getScheme()) && host != null && host.equalsIgnoreCase(uri.getHost());
    }

    /**
     * http and https links load inside this WebView; any other scheme goes to an external app.
     * Both paths return true, so the WebView never handles the URL itself.
     */
    private class OilWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return true;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (FormatUtils.isIntentResolvable(intent)) {
                startActivity(intent);
            } else {
                ToastUtil.showText("请下载需跳转的App");
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows web history first and falls back to the default behaviour
        // only when there is none.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * WebView calls these methods on its own background thread, not the main thread, so anything
     * that touches webView is posted with runOnUiThread.
     */
    class JsBridge {

        /**
         * 充值相关接口h5
         */
        @JavascriptInterface
        public void rechargeServiceMethod(String params) {
            Log.d("------------------", params);
            if (!TextUtils.isEmpty(params)) {
                // The parsed bean is handed to the pay dialog with mode 2.
                OilH5RechargeBean oilH5RechargeBean = new Gson().fromJson(params, OilH5RechargeBean.class);
                if (oilH5RechargeBean != null) {
                    PayDialogFragment fragment = PayDialogFragment.getNewInstance(mContext, oilH5RechargeBean, 2);
                    fragment.setOnPayStyleListener(new PayDialogFragment.OnPayStyleListener() {
                        @Override
                        public void onPrepayReady(String prepayId, String type) {
                            RechargeOilPhoneH5Activity.this.prepayId = prepayId;
                            RechargeOilPhoneH5Activity.this.operationType = type;
                        }

                        @Override
                        public void onPayTypeSelected(String s) {

                        }

                    });
                    fragment.show(getSupportFragmentManager(), "pay");
                }
            }
        }


        @JavascriptInterface
        public void getAppToken(String value) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The token is sent only while the current page is https on the base host. It
                    // is read again so a login done since init is picked up, and it is placed
                    // inside a single-quoted JS string passed to getToken.
                    if (webView != null && isAppPage(webView.getUrl())) {
                        token = SpUtils.getValue(mContext, "token", "");
                        webView.loadUrl("javascript:getToken('" + token + "')");
                    }
                }
            });
        }

        /**
         * 页面跳转接口
         */
        @JavascriptInterface
        public void openAppViewMethod(String params) {
            // Performs the redirect described by the payload, then closes the top activity if the
            // redirect params carry the close flag.
            SkipHandler skipHandler = new SkipHandler((BaseActivity) mContext);
            SecBannerBean secBannerBean = JsonUtils.parseObject(params, SecBannerBean.class);
            skipHandler.handleSkip(secBannerBean.getRedirectType(), secBannerBean.getRedirectParamJson());
            // The redirect param JSON is parsed a second time just for the close flag; a null
            // result leaves the stack as it is.
            SkipParamBean skipParamBean = JsonUtils.parseObject(secBannerBean.getRedirectParamJson(), SkipParamBean.class);
            if (skipParamBean != null && skipParamBean.isClose()) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        }

        /**
         * 调用app端登录
         */
        @JavascriptInterface
        public void openAppLoginMethod(String params) {
            // The params are ignored; this only starts the app's login flow.
            LoginHelper.getInstance().toLogin(mContext);
        }

        /**
         * 查看充值记录
         */
        @JavascriptInterface
        public void lookRechargeRecordMethod(String params) {
            VipEquityBean vipEquityBean = JsonUtils.parseObject(params, VipEquityBean.class);
            if (vipEquityBean==null){
                return;
            }
            int type;
            // Maps "gas" to 0, "tel" to 1 and anything else to 2 as the record screen's type; a
            // null bean opens nothing.
            if (TextUtils.equals("gas", vipEquityBean.getType())) {
                type = 0;
            } else if (TextUtils.equals("tel", vipEquityBean.getType())) {
                type = 1;
            } else {
                type = 2;
            }
            RechargeRecordActivity.startAction((BaseActivity) mContext, type);
        }

        /**
         * 打开商品详情页
         */
        @JavascriptInterface
        public void openRedmallDetail(String params) {
            GiftInfoBean giftInfoBean = new Gson().fromJson(params, GiftInfoBean.class);
            // Opens the detail screen for the payload's id, passing true as the flag.
            RedGoodsDetailActivity.startAction((BaseActivity) mContext, giftInfoBean.getId(), true);
        }

        /**
         * 网页跳转
         */
        @JavascriptInterface
        public void openWebPageCommonMethod(String params) {
            VipEquityBean vipEquityBean = new Gson().fromJson(params, VipEquityBean.class);
            // Only an exact match on this path sends the cached token to the page and opens the
            // VIP screen. Any other path reopens this activity with "#" in front, so "/x" becomes
            // the base URL plus "#/x".
            if (TextUtils.equals(vipEquityBean.getUrl(), "/ttz/powers?type=0")) {
                // WebView must be driven from the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isAppPage(webView.getUrl())) {
                            webView.loadUrl("javascript:getToken('" + token + "')");
                        }
                    }
                });
                OpenVipActivity.startAction((BaseActivity) mContext, false);
            } else {
                RechargeOilPhoneH5Activity.startAction((BaseActivity) mContext, "#" + vipEquityBean.getUrl());
            }
        }

        /**
         * 发起充值支付
         */
        @JavascriptInterface
        public void openAppPayMethod(String params) {
            CreateSysOrderBean.DataBean dataBean = JsonUtils.parseObject(params, CreateSysOrderBean.DataBean.class);
            // For "wx_pay" the payload is tagged with "recharge" and handed to the mini program as
            // JSON. prepayId and operationType are left alone here, so onResume runs no query for
            // this path.
            if (TextUtils.equals(dataBean.getPayType(), "wx_pay")) {
                dataBean.setExtraData("recharge");
                WxShareHelper shareHelper = new WxShareHelper(mContext, new ShareConfigBean());
                shareHelper.launchPayMiniProgram(JsonUtils.toJson(dataBean));
            } else {
                operationType = "recharge";
                // Set before alipayCommon, which keeps prepayId for an alipays URL and clears it
                // for an SDK order string.
                prepayId = dataBean.getPrepayId();
                alipayCommon(dataBean.getPayBody());
            }
        }

        /**
         * 赚钱平台分享
         */
        @JavascriptInterface
        public void openShareForMoneyMethod(String params) {
            // Same share flow as the title-bar icon.
            toShare();
        }
    }

    /**
     * No rechargeType extra is set, so toShare uses the general endpoint with friendsLink true.
     */
    public static void startAction(final BaseActivity activity, String type) {
        Intent intent = new Intent(activity, RechargeOilPhoneH5Activity.class);
        intent.putExtra("type", type);
        activity.startActivityByLeft(intent);
    }


    /**
     * A non-empty rechargeType makes toShare use the recharge share endpoint and sets friendsLink
     * to false.
     */
    public static void startAction(final BaseActivity activity, String rechargeType, String type) {
        Intent intent = new Intent(activity, RechargeOilPhoneH5Activity.class);
        intent.putExtra("rechargeType", rechargeType);
        intent.putExtra("type", type);
        activity.startActivityByLeft(intent);
    }

    /**
     * Success calls rechargeSuccessfulCallback, failure reloads the page so it shows its current
     * state, and "fresh_get_money_h5" calls paySuccessfulCallback.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (TextUtils.equals(intent.getAction(), "fresh_recharge_h5")) {
                    webView.loadUrl("javascript:rechargeSuccessfulCallback()");
                } else if (TextUtils.equals(intent.getAction(), "fresh_recharge_fail_h5")) {
                    webView.reload();
                } else if (TextUtils.equals(intent.getAction(), "fresh_get_money_h5")) {
                    webView.loadUrl("javascript:paySuccessfulCallback()");
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops broadcasts from reaching a receiver that would call into a destroyed
        // WebView.
        LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
    }
}
