/*
 * Hosts an H5 page in a CustomWebView whose title bar follows each page's title. init reads the
 * stored token once, and after each page on the app's host finishes loading the token is passed to
 * the page's getToken script function. The page can call bridge methods under the name
 * jsForAndroid to open the share screen or InviteActivity on tab 1 or 2. The back key steps
 * through web history by posting message 1 to a Handler.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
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
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.view.CustomWebView;
import com.tellenix.app.view.TitleBarBuilder;

public class InviteVipActivity extends BaseActivity {

    @BindView(R.id.webView)
    CustomWebView webView;
    private WebSettings settings;
    /**
     * Read once in init, so a token saved later is not seen until the activity is recreated; it
     * falls back to an empty string.
     */
    private String mToken;
    private TitleBarBuilder titleBuilder;

    public static void startAction(BaseActivity activity){
        Intent intent = new Intent(activity,InviteVipActivity.class);
        activity.startActivityByLeft(intent);
    }
    @Override
    protected void init() {
        mToken = SpUtils.getValue(mContext, "token", "");
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init();
        titleBuilder = new TitleBarBuilder(this);
        titleBuilder.setLeftIcon(R.mipmap.icon_back);
        titleBuilder.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });
        initData();
    }

    private void initData() {
        settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        // Page scripts reach JsBridge's methods under this name.
        webView.addJavascriptInterface(new JsBridge(), "jsForAndroid");
        webView.setWebViewClient(new TokenWebViewClient());
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each loaded page's title replaces the title bar text.
                titleBuilder.setTitle(title);
            }
        });
        // Appends a marker to the default user agent so the page can detect that it runs inside
        // the app.
        settings.setUserAgentString(settings.getUserAgentString()+" "+"mallapp");
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The method returns true for both the down and up events while history exists,
                // but acts only on ACTION_DOWN, so one press makes exactly one goBack. Without
                // history it returns false and the key reaches the activity.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                    //这是一个监听用的按键的方法，keyCode 监听用户的动作，如果是按了返回键，同时webview要返回的话，WebView执行回退操作，因为mWebView.canGoBack()返回的是一个Boolean类型，所以我们把它返回为true
                    if (event.getAction() == KeyEvent.ACTION_DOWN){
                        handler.sendEmptyMessage(1);
                    }
                    return true;
                }
                return false;
            }
        });
        webView.loadUrl("https://h5.mall.example/#/invite");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_package_list;
    }
    /**
     * Only message 1 is handled; it performs the goBack requested by the key listener.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@androidx.annotation.NonNull Message msg) {
            if (msg.what == 1) {
                webView.goBack(); //goBack()表示返回WebView的上一页面
            }
        }
    };
    class JsBridge {
        @JavascriptInterface
        public void openShareToInviteFriend(String json){
            // Shares with the stored invitation code, which becomes an empty string when none is
            // saved.
            ShareActivity.startAction((BaseActivity) mContext,SpUtils.getValue(mContext,"invitationCode",""),"","share");

        }
        @JavascriptInterface
        public void lookSucInvitInfo(String json){
            // Tab 1 of InviteActivity is the will-be-VIP list; lookOnRoadInvitInfo opens tab 2,
            // the VIP list.
            InviteActivity.startAction((BaseActivity) mContext,1);
        }
        @JavascriptInterface
        public void lookOnRoadInvitInfo(String json){
            InviteActivity.startAction((BaseActivity) mContext,2);
        }
    }
    private class TokenWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.log(url);
            // Every navigation is loaded in this same WebView, and returning true stops the
            // default handling.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.log("加载完成" + url);
            if (isAppPage(url)) {
                // The token is passed inside single quotes in a script URL; it runs only for pages
                // that isAppPage accepts.
                view.loadUrl("javascript:getToken('" + mToken + "')");
            }
        }

        /**
         * Accepts only an https URL whose host equals the app's H5 host, compared ignoring case. A
         * null URL or any other scheme or host returns false, and then no token is sent.
         */
        private boolean isAppPage(String url) {
            if (url == null) {
                return false;
            }
            Uri uri = Uri.parse(url);
            return "https".equalsIgnoreCase(uri.getScheme())
                    && "h5.mall.example".equalsIgnoreCase(uri.getHost());
        }


    }

}
