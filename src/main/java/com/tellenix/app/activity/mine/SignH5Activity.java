/*
 * Shows a web page passed in the "openUrl" extra inside a WebView, sets the title bar from the
 * page title, and exposes a "jsForAndroid" bridge to the page. isOpenOrigin compares a URL's
 * scheme, host and port with the opening URL. Navigations are loaded only when they match. The
 * stored token is pushed into the page's getToken function only for a matching page. onPageStarted
 * records pageUrl, which the bridge methods check before acting, because they run off the UI
 * thread. init builds titleBuilder and skipHandler before initData loads anything, so callbacks
 * find them set.
 */
package com.tellenix.app.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.home.SecBannerBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.SkipHandler;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.view.CustomWebView;
import com.tellenix.app.view.TitleBarBuilder;

import me.jingbin.progress.WebProgress;

/**
 * 签到h5
 */

public class SignH5Activity extends BaseActivity {
    @BindView(R.id.progress)
    WebProgress progress;
    @BindView(R.id.webView)
    CustomWebView webView;

    private WebSettings settings;
    private String token;
    /**
     * volatile because onPageStarted writes it on the UI thread while bridge methods read it on
     * the WebView's JavaScript thread.
     */
    private volatile String pageUrl;
    private SkipHandler skipHandler;
    private TitleBarBuilder titleBuilder;

    /**
     * The URL travels as the "openUrl" extra, and every origin check rereads it from the intent.
     */
    public static void startAction(BaseActivity activity, String url) {
        Intent intent = new Intent(activity, SignH5Activity.class);
        intent.putExtra("openUrl", url);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_white)
                .fitsSystemWindows(true)
                .init();

        titleBuilder = new TitleBarBuilder(this).setTitleTextColor(getResources().getColor(R.color.color_333))
                .setCloseIcon(R.mipmap.black_close_icon).setLeftIcon(R.mipmap.icon_back).setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Back first steps through the web history, and closes the activity only
                        // when there is no earlier page.
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            ActivityStackManager.getInstance().finishTopActivity();
                        }
                    }
                }).setCloseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                });
        // skipHandler turns a redirect type plus JSON parameters, received from the page, into an
        // in-app jump.
        skipHandler = new SkipHandler((BaseActivity) mContext);

        initData();
    }

    private void initData() {
        // Read once here for onPageFinished; getAppToken rereads the stored value, so a token
        // changed later reaches the page only through that call.
        token = SpUtils.getValue(mContext, "token", "");

        settings = webView.getSettings();
        //是否支持JavaScript脚本（不安全）
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        //缩放操作
        settings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        settings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setUseWideViewPort(true);// 关键点
        settings.setLoadWithOverviewMode(true);//自适应屏幕
        settings.setAppCacheEnabled(true);//是否使用缓存
        settings.setDomStorageEnabled(true);//开启本地DOM存储
        // The bridge is registered before loadUrl so the first page can already call it.
        webView.addJavascriptInterface(new SignH5JsBridge(), "jsForAndroid");
        webView.setWebViewClient(new SignH5WebViewClient());

        String userAgentString = settings.getUserAgentString();
        // Appends " demoapp" to the default agent string, for example "…Mobile Safari/537.36"
        // becomes "…Mobile Safari/537.36 demoapp".
        userAgentString = userAgentString + " demoapp";
        settings.setUserAgentString(userAgentString);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleBuilder.setTitleText(title);
            }
        });

        webView.loadUrl(getIntent().getStringExtra("openUrl"));
    }

    private class SignH5WebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.log(url);
            if (isOpenOrigin(url)) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Recorded when loading begins, before the page can run script, so bridge calls are
            // checked against the page actually showing.
            pageUrl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isOpenOrigin(url)) {
                // Calls the page's getToken with the token as a single-quoted string argument.
                view.loadUrl("javascript:getToken('" + token + "')");
            }
        }
    }

    /**
     * Matches scheme and host case-insensitively and port exactly; Uri.getPort returns -1 when no
     * port is written, so a URL with ":443" does not match the same URL without a port (443
     * against -1).
     */
    private boolean isOpenOrigin(String url) {
        String openUrl = getIntent().getStringExtra("openUrl");
        // If either URL is empty the result is false, so nothing is loaded and no token is sent.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(openUrl)) {
            return false;
        }
        Uri origin = Uri.parse(url);
        Uri expected = Uri.parse(openUrl);
        return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(expected.getScheme())
                && origin.getHost() != null && origin.getHost().equalsIgnoreCase(expected.getHost())
                && origin.getPort() == expected.getPort();
    }

    class SignH5JsBridge {
        @JavascriptInterface
        public void openAppViewMethod(String data) {
            // The page that calls in can differ from the opening page after navigation, so the
            // current pageUrl is checked rather than the caller.
            if (!isOpenOrigin(pageUrl)) {
                return;
            }
            // data is parsed as SecBannerBean JSON, whose redirect type and parameter JSON drive
            // the in-app jump.
            SecBannerBean secBannerBean = JsonUtils.parseObject(data, SecBannerBean.class);
            skipHandler.handleSkip(secBannerBean.getRedirectType(), secBannerBean.getRedirectParamJson());
        }

        @JavascriptInterface
        public void getAppToken(String data) {
            // WebView calls must run on the UI thread while bridge methods do not, so the work is
            // posted there. The origin is checked again at the moment the runnable executes.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isOpenOrigin(pageUrl)) {
                        webView.loadUrl("javascript:getToken('" + SpUtils.getValue(mContext, "token", "") + "')");
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_h5;
    }
}
