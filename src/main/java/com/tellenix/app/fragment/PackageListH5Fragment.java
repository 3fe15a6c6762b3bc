/*
 * Shows a web page in a WebView and lets that page open native gift detail screens. init takes the
 * address from the openUrl argument, or a fixed default page if none is given. initData then
 * configures the WebView, registers GiftJsBridge under the name jsForAndroid and loads the page.
 * PageWebViewClient keeps http and https navigation in the same WebView and hands other schemes to
 * the system as view intents.
 */
package com.tellenix.app.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.google.gson.Gson;
import com.tellenix.app.R;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.shop.PackageGoodsDetailActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.GiftInfoBean;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.view.CustomWebView;

/**
 * 赠品列表 H5 页面
 */

public class PackageListH5Fragment extends BaseLazyLoadFragment {
    @BindView(R.id.webView)
    CustomWebView webView;

    /**
     * Default page used when the openUrl argument is empty or absent.
     */
    private String pageUrl = "https://h5.mall.example//#/vip_share";
    private String typeUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_web_view;
    }

    @Override
    protected void initLazyLoadData() {

    }
    @Override
    protected void init(View view) {
        typeUrl = getStringBundle("openUrl");
        if(TextUtils.isEmpty(typeUrl)){
            typeUrl = pageUrl;
        }
        // An address with no http in it is treated as a path on the site and gets the site's base
        // address put in front. The test finds http anywhere in the string, not only at the start.
        if(!typeUrl.contains("http")){
            typeUrl = "https://h5.mall.example/"+typeUrl;
        }
        initData();
    }

    private void initData() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        //支持缩放控件
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        // Page scripts reach openGiftDetail through the object jsForAndroid. Only methods marked
        // with JavascriptInterface are exposed to them.
        webView.addJavascriptInterface(new GiftJsBridge(), "jsForAndroid");
        // Adds a fixed token to the default user agent string, which the server and page scripts
        // can both see.
        String userAgent = settings.getUserAgentString() + " sanrenapp";
        settings.setUserAgentString(userAgent);
        webView.setWebViewClient(new PageWebViewClient());
        webView.loadUrl(typeUrl);
    }
    class GiftJsBridge {
        /**
         * Page JavaScript calls this with a JSON object, and only its id is read. Logged-in users
         * go to the gift detail screen; others go to login with -1. It runs on the WebView's
         * bridge thread, and mContext must be a BaseActivity for the casts.
         */
        @JavascriptInterface
        public void openGiftDetail(String data) {
            if(!TextUtils.isEmpty(data)){
                Gson gson = new Gson();
                GiftInfoBean giftInfoBean = gson.fromJson(data, GiftInfoBean.class);
                int giftId = giftInfoBean.getId();
                if (UserManager.getInstance().isLogin(mContext)) {
                    PackageGoodsDetailActivity.startAction((BaseActivity) mContext, giftId);
                }else{
                    LoginActivity.startAction(((BaseActivity) mContext),-1);
                }
            }
        }
    }

    private class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Loading the address and returning true keeps http and https navigation inside
                // this same WebView.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return true;
                }
                // Other schemes go to whichever app handles them. If none does, startActivity
                // throws, and returning false lets the WebView try the address itself.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                return false;
            }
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
