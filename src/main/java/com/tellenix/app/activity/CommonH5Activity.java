/*
 * Shows a web page inside a WebView with a title bar and back button, and lets the page call into
 * the app. startAction passes a title and a URL through the intent. init builds the title bar and
 * turns a relative URL into one under the base address. initData then configures the WebView,
 * installs the JavaScript bridge and both clients, and loads the page. The bridge injects the
 * token only while the current page is an https page on the base host, and it forwards JSON
 * redirect requests to SkipHandler.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.net.Uri;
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
import com.tellenix.app.util.SkipHandler;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.StatusBarUtils;
import com.tellenix.app.view.CustomWebView;
import com.tellenix.app.view.TitleBarBuilder;

import me.jingbin.progress.WebProgress;

public class CommonH5Activity extends BaseActivity {

    @BindView(R.id.webView)
    CustomWebView webView;

    @BindView(R.id.progress)
    WebProgress progress;

    /**
     * Prefix added to relative URLs, and the source of the only host that isAppPage accepts.
     */
    private static final String H5_BASE_URL = "https://h5.app.example/";

    /**
     * Kept in a field so onReceivedTitle can replace the title once the page reports its own.
     */
    private TitleBarBuilder titleBuilder;
    public static void startAction(BaseActivity baseActivity,String title,String openUrl){
        Intent intent = new Intent(baseActivity,CommonH5Activity.class);
        intent.putExtra("title",title);
        intent.putExtra("openUrl",openUrl);
        baseActivity.startActivityByLeft(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_h5;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init();

        titleBuilder = new TitleBarBuilder(this).setTitle(getIntent().getStringExtra("title")).setTitleColor(getResources().getColor(R.color.color_333)).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        }).setLeftIcon(R.mipmap.icon_back);

        String openUrl = getIntent().getStringExtra("openUrl");
        // Any URL that does not contain "http" is treated as a path under H5_BASE_URL: "news/1"
        // becomes the base address followed by "news/1", while an https URL passes through
        // unchanged.
        if (!openUrl.contains("http")){
            openUrl = H5_BASE_URL+openUrl;
        }
        initData(openUrl);

    }

    private void initData(String openUrl) {
        WebSettings mWebSettings= webView.getSettings();
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        // setMixedContentMode exists only from Lollipop on, so older devices skip this step.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(0);
        }
        // Exposes the JsBridge methods to page scripts as the global object jsForAndroid, so a
        // page can call jsForAndroid.getAppToken(...) now that JavaScript is enabled.
        webView.addJavascriptInterface(new JsBridge(), "jsForAndroid");
        webView.setWebViewClient(new H5WebViewClient( ));

        // Appends the text to the default user agent instead of replacing it, so the device's
        // normal agent string is still sent.
        mWebSettings.setUserAgentString(mWebSettings.getUserAgentString()+ "exampleapp");

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // page titles that are just a URL are not shown in the title bar
                if (!title.startsWith("https")){
                    titleBuilder.setTitle(title);
                }
            }

        });

        // Loading comes last so the settings, the bridge and both clients are in place for the
        // first page.
        webView.loadUrl(openUrl);
    }

    /**
     * Returns true only for an https URL whose host matches the base URL's host, ignoring case. A
     * null URL returns false, and an http URL on the same host also returns false because the
     * scheme must match too.
     */
    private boolean isAppPage(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = Uri.parse(H5_BASE_URL).getHost();
        return "https".equalsIgnoreCase(uri.getScheme()) && host != null && host.equalsIgnoreCase(uri.getHost());
    }

    class JsBridge {

        @JavascriptInterface
        public void getAppToken(String code) {
            // Bridge calls arrive off the UI thread, and the WebView must be used on the UI
            // thread, so the work is posted there. The code argument is not used.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The URL is checked when the runnable runs, so the token goes only to the
                    // page shown at that moment, and only if it is an app page.
                    if (webView!=null && isAppPage(webView.getUrl())){
                        // Calls the page's global getToken function with the stored token as a
                        // single-quoted string literal.
                        webView.loadUrl("javascript:getToken('"+ StatusBarUtils.AppPrefs.companion.getToken(mContext)+"')");
                    }
                }
            });
        }

        @JavascriptInterface
        public void openAppViewMethod(String params) {

            // params is JSON; its redirect type and redirect parameter JSON are passed straight to
            // SkipHandler.handleSkip.
            SecBannerBean secBannerBean = JsonUtils.parseObject(params, SecBannerBean.class);
            SkipHandler skipHandler = new SkipHandler((BaseActivity) mContext);
            skipHandler.handleSkip(secBannerBean.getRedirectType(),secBannerBean.getRedirectParamJson());
        }

    }

    private class H5WebViewClient extends WebViewClient {




        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            try {
                // A link with any scheme other than http or https, such as tel: or mailto:, goes
                // to another app through ACTION_VIEW with NEW_TASK set, and returning true stops
                // the WebView from loading it.
                if (!url.startsWith("http:") && !url.startsWith("https:") ) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return true;
                }
                // With no hit test result the URL is loaded in this view explicitly; otherwise the
                // default handling lets the WebView load it.
                if (hitTestResult==null) {
                    view.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view,url);
            } catch (Exception e) {
                // Any failure, such as no app being able to handle the intent, is swallowed and
                // the navigation is cancelled.
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }
    }

}
