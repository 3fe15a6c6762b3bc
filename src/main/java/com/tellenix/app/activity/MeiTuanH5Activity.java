/*
 * Shows a web page in a CustomWebView from a URL passed as an extra, prefixing a base H5 address
 * when the value has no "http". The title bar's back icon and the hardware back key step through
 * web history before leaving, while the close icon finishes at once. ExternalLinkWebViewClient
 * hands links that are neither http nor https to the system through ACTION_VIEW and closes this
 * screen.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.view.CustomWebView;
import com.tellenix.app.view.TitleBarBuilder;

public class MeiTuanH5Activity extends BaseActivity {
   @BindView(R.id.webView)
    CustomWebView webView;
    private TitleBarBuilder titleBuilder;
    private WebSettings settings;
    private String tittle;
    private String url;

    /**
     * The url may be a full address or a path relative to the app's H5 base; init decides which.
     */
    public static void startAction(BaseActivity activity,String url){
        Intent intent = new Intent(activity,MeiTuanH5Activity.class);
        intent.putExtra("url",url);
        activity.startActivityByLeft(intent);
    }
    @Override
    protected void init() {
        int i1 = getResources().getColor(R.color.color_fff);
        StatusBarUtil.setColor(this, i1, 0);
        url = getIntent().getStringExtra("url");
        // The url extra must be present, or contains throws. The test looks for "http" anywhere,
        // so a value like "item/5" gets the base prefix, while any string containing "http" is
        // used unchanged.
        if(!url.contains("http")){
            url = "https://h5.mall.example/"+url;
        }
        titleBuilder = new TitleBarBuilder(this)
                .setTitle(tittle)
                .setLeftIcon(R.mipmap.icon_back)
                .setCloseIcon(R.mipmap.black_close_icon)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Goes back one web page when history exists; only an empty history closes
                        // the activity.
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }
                })
                .setCloseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        initData();
    }

    private void initData() {
        webView.setWebViewClient(new ExternalLinkWebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mei_tuan_h5;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果按下的是返回键
        if (event.getAction() == event.ACTION_DOWN && keyCode == event.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class ExternalLinkWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Read before the scheme check; a null result makes the WebView load the URL directly.
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            // 判断此链接是否为外部链接, 如果是则用系统自带的浏览器打开此网页
            try {
                // A scheme such as tel: opens through the system and then closes this screen. If
                // no app can handle it, startActivity throws, the catch below returns true, and
                // the screen stays open.
                if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    finish();
                    return true;
                }
                if (hitTestResult == null) {
                    view.loadUrl(url);
                    return true;
                }
                // The default WebViewClient returns false here, so the WebView loads the link
                // itself.
                return super.shouldOverrideUrlLoading(view, url);
            } catch (Exception e) {
                // Any failure cancels the navigation, because returning true tells the WebView the
                // URL was handled.
                return true;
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
