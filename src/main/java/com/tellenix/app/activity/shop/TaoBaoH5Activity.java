/*
 * Loads a web page in a WebView for Taobao authorisation and sends the resulting code to the
 * server. startAction passes the page url and isFromTaoBao. init completes a relative url with the
 * mall web host, builds the title bar and reads the saved token, and initData then configures and
 * loads the WebView. AliAuthWebViewClient watches navigations: when a redirect to the mall host
 * carries state=aliAuth, it cuts out the code and posts it through getCode. A successful post
 * sends one of two local broadcasts and closes the screen. After a mall-host page finishes
 * loading, the token is handed to the page's getToken function.
 */
package com.tellenix.app.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BaseBean2;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.CustomWebView;
import com.tellenix.app.view.TitleBarBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 淘宝授权网页，授权码提交到服务端
 */
public class TaoBaoH5Activity extends BaseActivity {

    @BindView(R.id.webView)
    CustomWebView webView;

    private WebSettings settings;
    private String url;
    private TitleBarBuilder titleBuilder;
    /**
     * Never assigned, so the title bar starts with a null title until onReceivedTitle supplies the
     * page's title.
     */
    private String tittle;
    /**
     * Read once in init from SpUtils with an empty default; it is later passed to pages on the
     * mall host.
     */
    private String token;
    /**
     * Chooses which broadcast is sent after a successful authorisation.
     */
    private boolean isFromTaoBao;

    public static void startAction(BaseActivity activity,String url,boolean isFromTaoBao){
        Intent intent = new Intent(activity,TaoBaoH5Activity.class);
        intent.putExtra("url",url);
        intent.putExtra("isFromTaoBao",isFromTaoBao);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.color_fff),0);
        url = getIntent().getStringExtra("url");
        isFromTaoBao = getIntent().getBooleanExtra("isFromTaoBao",false);
        // Any url without the substring http is treated as a path under the mall web host; for
        // example, "auth/taobao" becomes the host's base plus "auth/taobao". The extra must be
        // present, because contains is called on it directly.
        if(!url.contains("http")){
            url = "https://web.mall.example/" + url;
        }
        titleBuilder = new TitleBarBuilder(this);
        titleBuilder.setTitle(tittle)
                .setLeftIcon(R.mipmap.icon_back)
                .setRightIcon(R.mipmap.black_close_icon)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The left icon walks back through the WebView history before closing,
                        // while the right close icon finishes at once.
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }
                })
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        token = SpUtils.getValue(mContext,"token","");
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
        settings.setGeolocationEnabled(true);
        //true表示支持dom storage;false表示不支持 dom storage
        settings.setDomStorageEnabled(true);
        // Geolocation data is stored in the app's private database directory.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationDatabasePath(dir);
        // Page scripts reach AliAuthJsInterface under the name jsForAndroid.
        webView.addJavascriptInterface(new AliAuthJsInterface(),"jsForAndroid");
        webView.setWebViewClient(new AliAuthWebViewClient());
        // Appends the mallapp marker to the default user agent string for every request this
        // WebView makes.
        settings.setUserAgentString(settings.getUserAgentString() + "mallapp");
        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title is applied to the title bar through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        titleBuilder.setTitle(title);
                    }
                });

            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants geolocation to each requesting origin and asks WebView to retain the
                // grant, so that origin is not prompted again.
                callback.invoke(origin, true, true);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        webView.loadUrl(url);
    }

    /**
     * 授权淘宝
     */
    private void getCode(String code) {
        // The body is a JSON object with the single key code, sent together with the token, which
        // is read again from SpUtils.
        JSONObject object = new JSONObject();
        object.put("code", code);
        RetrofitClient.getService(ApiType.API).authorizeAliCode(SpUtils.getValue(mContext, "token", ""),object).enqueue(new Callback<BaseBean2>() {
            @Override
            public void onResponse(Call<BaseBean2> call, Response<BaseBean2> response) {
                // A null body does nothing. On code 200 the method broadcasts skipTaoBaoDetails
                // when opened with isFromTaoBao, otherwise fresh_tao_bao_call, and then closes the
                // top activity. Any other code shows the server's message.
                if (response.body() != null){
                    if (response.body().getCode() == 200){
                        ToastUtil.showToast("授权成功");
                        LocalBroadcastUtils.sendLocalBroadcast(mContext,isFromTaoBao ? new Intent("skipTaoBaoDetails") :
                                new Intent("fresh_tao_bao_call"));
                        ActivityStackManager.getInstance().finishTopActivity();
                    }else{
                        ToastUtil.showToast(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean2> call, Throwable t) {
                // A failed request hides the progress dialog and shows the net_error toast.
                stopProgressDialog();
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    private class AliAuthWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The platform's default for this overload forwards to the String overload below, so
            // both paths share its logic.
            return super.shouldOverrideUrlLoading(view,request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the url itself. Every url whose scheme
            // is not http or https reaches the final return true and is dropped.
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            try {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    if (url.startsWith("https://web.mall.example/") && url.contains("state=aliAuth")) {
                        // The code is the text between code= and &state=aliAuth: for a query
                        // ending ?code=ab12&state=aliAuth, the start is indexOf("code=")+5 and the
                        // result is ab12. If &state=aliAuth is absent, for example when state
                        // comes first, the end index is -1, substring throws and the catch returns
                        // true, which blocks the load.
                        String code = url.substring(url.indexOf("code=")+5,url.indexOf("&state=aliAuth"));
                        if (!TextUtils.isEmpty(code)) {
                            getCode(code);
                        }
                        // An empty code returns false and lets the WebView load the redirect page
                        // normally. A non-empty code stops the load and is posted to the server.
                        return !TextUtils.isEmpty(code);
                    }
                    // With no hit-test result, the url is loaded explicitly and the navigation is
                    // reported as handled; otherwise the default client decides.
                    if (hitTestResult == null) {
                        view.loadUrl(url);
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            } catch (Exception e) {
                return true;
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isMallPage(url)) {
                // The token is passed as a quoted string argument to the page's getToken function,
                // and only on https pages of the mall host.
                view.loadUrl("javascript:getToken('"+token+"')");
            }
        }

        /**
         * Matches the https scheme and the mall host exactly, ignoring case; any other host,
         * including a subdomain, returns false.
         */
        private boolean isMallPage(String pageUrl) {
            if (TextUtils.isEmpty(pageUrl)) {
                return false;
            }
            Uri uri = Uri.parse(pageUrl);
            return "https".equalsIgnoreCase(uri.getScheme())
                    && "web.mall.example".equalsIgnoreCase(uri.getHost());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    class AliAuthJsInterface{
        @JavascriptInterface
        public void getAliBCAuthMethod(String param){

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes one step back in the WebView history while there is history;
        // otherwise the key event goes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)
                    && webView.canGoBack()) { // 表示按返回键 时的操作
                webView.goBack(); // 后退
                return true; // 已处理
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        // Uses the activity_vip_equity layout, which must contain the webView id bound here.
        return R.layout.activity_vip_equity;
    }
}
