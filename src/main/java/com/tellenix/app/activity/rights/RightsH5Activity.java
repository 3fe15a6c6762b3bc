/*
 * Shows a rights web page in a WebView under a title bar. startAction puts the title and openUrl
 * into the intent. init reads openUrl back, turns a relative path into an address on the mall
 * host, and initData sets up the WebView and loads it. UrlRouteClient checks each navigation and
 * can hand payment-scheme links to other apps, add a Referer header to tenpay pages, open the
 * customer service screen instead of the chat page, or go back to MainActivity. The isBack flag is
 * set by the hardware back key and read by the client.
 */
package com.tellenix.app.activity.rights;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.view.CustomWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 作用：加载权益相关的H5页面
 */
public class RightsH5Activity extends BaseActivity {

    @BindView(R.id.webView)
    CustomWebView webView;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.close_h5_iv)
    ImageView closeH5Iv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    /**
     * Start address from the intent; it is absolute once init has prefixed a relative path.
     */
    private String openUrl;
    /**
     * Set to true only by the back key while the WebView has history, and nothing shown sets it
     * back to false. From then on the weixin pay and tenpay branches of UrlRouteClient are skipped
     * for the rest of this activity.
     */
    private boolean isBack;
    private String loadingUrl;

    /**
     * The title extra is stored, but the title bar text shown here comes from the page's own title
     * through onReceivedTitle.
     */
    public static void startAction(BaseActivity activity, String title, String openUrl) {
        Intent intent = new Intent(activity, RightsH5Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("openUrl", openUrl);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        openUrl = getIntent().getStringExtra("openUrl");
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);

        // A value without "http" anywhere in it is treated as a path on the mall host, so
        // "/rights/list" becomes the host followed by "/rights/list". Anything that already
        // contains "http" is loaded unchanged.
        if (!openUrl.contains("http"))
            openUrl = "https://e.mall.example" + openUrl;
        initData(openUrl);
    }

    private void initData(String transitUrl) {
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS执行window.open()
        webSettings.setJavaScriptEnabled(true);//是否允许执行js
        webSettings.setSupportZoom(true);//是否支持缩放
        webSettings.setBuiltInZoomControls(true);//是否使用內置的缩放控件
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);//缩放到屏幕大小
        webSettings.setAppCacheEnabled(true);//是否使用缓存
        webSettings.setDomStorageEnabled(true);//DOM Storage

        // The client is installed before loadUrl so that redirects and link clicks from the first
        // page go through UrlRouteClient.
        webView.setWebViewClient(new UrlRouteClient());

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Runs each time a loaded page reports its title, so the bar follows navigation
                // inside the WebView.
                titleText.setText(title);
            }
        });

        webView.loadUrl(transitUrl);
    }

    @OnClick({R.id.title_leftIco, R.id.close_h5_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The title bar back icon steps back through WebView history when there is any and
            // otherwise closes the activity.
            case R.id.title_leftIco:
                if (webView.canGoBack()) {
                    if (webView.copyBackForwardList().getSize() > 0) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            // The close icon finishes the activity whatever history the WebView holds.
            case R.id.close_h5_iv:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when the WebView can go back; with no history it falls
        // through to the default handling, which closes the screen.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {

                // The flag is set before goBack so that UrlRouteClient already sees it while the
                // back navigation runs.
                isBack = true;
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_rights_h5;
    }

    /**
     * 重写方法监听链接,拦截支付、客服及首页跳转
     **/
    private class UrlRouteClient extends WebViewClient {
        /**
         * The branches are tested in order, and the first match wins. Returning true stops the
         * WebView from loading the URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // A weixin pay link is sent to another app through ACTION_VIEW, unless the back key
            // has set isBack.
            if (url.contains("weixin://wap/pay") && !isBack) {
                Uri uri = Uri.parse(url);
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;
            } else if (url.startsWith("alipays://platformapi/startApp")) {
                Uri uri = Uri.parse(url);
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else if (url.startsWith("https://wx.tenpay.com") && !isBack) {
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "https://api.mall.example/");//设置 Referer 为应用地址
                view.loadUrl(url, extraHeaders);
            } else if (url.contains("cschat.antcloud")) {

                consultService(mContext, "https://mall.example/#/index", "联系客服", null);
                return true;
            } else if (url.contains("extern/home/home_page")) {
                MainActivity.startAction((BaseActivity) mContext, 0);
                finish();
            }

            // Every branch except WeChat pay and customer service ends here: the URL is treated as handled only when
            // getHitTestResult returns null.
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            return hitTestResult == null;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);

        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }
    }
}
