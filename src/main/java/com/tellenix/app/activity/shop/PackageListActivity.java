/*
 * Shows a shop web page in a CustomWebView with a title bar and a load progress bar, and lets the
 * page open gift details natively. A caller starts it with one of the startAction methods,
 * optionally passing a page path or a full address in the "type" extra. init() turns that into the
 * address to load, falling back to a default page, and then initData() configures the WebView and
 * loads it. The page title, reported by the WebChromeClient, becomes the title bar text, and load
 * progress drives the WebProgress bar. Links are routed by AppWebViewClient, and page script can
 * call openGiftDetail through the "jsForAndroid" object.
 */
package com.tellenix.app.activity.shop;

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

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.GiftInfoBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.view.CustomWebView;
import com.tellenix.app.view.TitleBarBuilder;

import me.jingbin.progress.WebProgress;

public class PackageListActivity extends BaseActivity {
    /**
     * Default page, loaded when no "type" extra is given or it is empty.
     */
    private String pageUrl="https://h5.shop.example//#/vip_share";
    private WebSettings settings;
    /**
     * Address actually loaded, worked out once in init() from the intent extra.
     */
    private String typeUrl;
    /**
     * Kept as a field because the WebChromeClient callback updates its title text after init() has
     * returned.
     */
    private TitleBarBuilder titleBuilder;
    @BindView(R.id.progress)
    WebProgress progress;
    @BindView(R.id.webView)
    CustomWebView webView;

    /**
     * Opens the default page, since no "type" extra is set.
     */
    public static void startAction(BaseActivity activity){
        Intent intent=new Intent(activity,PackageListActivity.class);
        activity.startActivityByLeft(intent);
    }

    /**
     * url may be a full address or a relative path; init() prefixes a path with the shop's base
     * address.
     */
    public static void startAction(BaseActivity activity,String url){
        Intent intent=new Intent(activity,PackageListActivity.class);
        intent.putExtra("type",url);
        activity.startActivityByLeft(intent);

    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(PackageListActivity.this, getResources().getColor(R.color.color_fff), 0);
        titleBuilder=new TitleBarBuilder(PackageListActivity.this);
        titleBuilder.setBackIcon(R.mipmap.icon_back);
        titleBuilder.setCloseIcon(R.mipmap.black_close_icon);
        // Back closes only this activity, while the close icon asks ActivityStackManager to finish
        // its top activity.
        titleBuilder.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageListActivity.this.finish();
            }
        });
        titleBuilder.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });
        typeUrl=getIntent().getStringExtra("type");

        // An absent extra gives null and an empty one gives "", and both fall back to the default
        // page.
        if(TextUtils.isEmpty(typeUrl)){
            typeUrl=pageUrl;
        }

        // Any string without "http" in it is treated as a path, e.g. "goods/list" becomes the shop
        // base followed by "goods/list"; the check looks for "http" anywhere, not only at the
        // start.
        if(!typeUrl.contains("http")){
            typeUrl="https://h5.shop.example/"+typeUrl;
        }
        initData();
    }

    private void initData() {
        // JavaScript must be on and the interface added before loadUrl, so the first page can
        // already call jsForAndroid.
        settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);// 设置支持javascript
        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(true); //设置内置的缩放控件。
        settings.setUseWideViewPort(true); //大视图模式
        settings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);//开启本地DOM存储
        webView.addJavascriptInterface(new GiftJsInterface(), "jsForAndroid");
        // Appends a marker to the platform's user agent, so requests from this view send the usual
        // string plus " shopapp".
        String oldUserAgent = settings.getUserAgentString();
        settings.setUserAgentString(oldUserAgent + " shopapp");
        webView.setWebViewClient(new AppWebViewClient());
        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onReceivedTitle(WebView view, String title) {
                //获取网页标题
               titleBuilder.setTitleText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progress.setProgress(newProgress);// 设置进度值
                // The bar hides only once progress reaches 100; a load that never finishes leaves
                // it showing.
                if (newProgress == 100) {
                    progress.hide();
                }
            }
        });
        // show() is called right after loadUrl; progress callbacks then update the bar until it
        // hides at 100.
        webView.loadUrl(typeUrl);
        progress.show();
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy() runs first, and only then is the WebView destroyed, skipped if it was
        // never bound.
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_package_list;
    }

    /**
     * 提供方法供js调用
     */
    class GiftJsInterface {
        /**
         * Called by page script as jsForAndroid.openGiftDetail(json); WebView runs such calls on a
         * background thread rather than the main thread.
         */
        @JavascriptInterface
        public void openGiftDetail(String value) {
            // A null or empty value does nothing; otherwise it must be JSON that Gson maps onto
            // GiftInfoBean, from which only the id is read.
            if (!TextUtils.isEmpty(value)) {
                GiftInfoBean bean=new Gson().fromJson(value,GiftInfoBean.class);
                int giftId = bean.getId();
                // Logged-in users go straight to the gift's detail screen; others are sent to
                // LoginActivity with -1 instead.
                if (UserManager.getInstance().isLoggedIn(mContext)){
                    PackageGoodsDetailActivity.startAction((BaseActivity) mContext,giftId);
                }else{
                    LoginActivity.startAction((BaseActivity) mContext,-1);
                }
            }
        }
    }

    /**
     * Keeps http and https navigation inside this WebView and passes every other scheme to the
     * system.
     */
    private class AppWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            try {
                // Web links are reloaded in this same view, so back and close act on this screen
                // rather than on an outside browser.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                } else {
                    //非http链接交给系统处理
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Other schemes are handed to whatever app handles the URI through an
                    // ACTION_VIEW intent.
                    startActivity(intent);
                }
                // true tells WebView the load has been handled here in both branches.
                return true;
            } catch (Exception e) {
                // If starting the intent throws, for example when no app handles the scheme, false
                // lets WebView try to load the URL itself.
                return false;
            }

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
