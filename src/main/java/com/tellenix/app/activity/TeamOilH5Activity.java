/*
 * Shows a hosted web page inside a WebView after first fetching credentials from the backend. init
 * sets up the title bar and starts the token-authorised request, and only a successful reply
 * reaches initData. initData configures the WebView, attaches the chrome and URL-loading clients,
 * loads the page and exposes a NavigationBridge to page scripts under the name "czb". The bridge
 * holds a header name and value that pages can set, and the URL-loading client reads them on every
 * navigation it handles afterwards. Back presses and the title bar's back button step back through
 * WebView history before finishing the activity.
 */
package com.tellenix.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BasePermissionActivity;
import com.tellenix.app.bean.home.TeamOilBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.CustomWebView;
import com.tellenix.app.view.TitleBarBuilder;

import java.util.HashMap;
import java.util.Map;

import me.jingbin.progress.WebProgress;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamOilH5Activity  extends BasePermissionActivity {


    @BindView(R.id.progress)
    WebProgress progress;
    @BindView(R.id.webView)
    CustomWebView webView;
    /**
     * Set to true when the back key moves the WebView back in its history.
     */
    private boolean isBack;
    /**
     * Created in initData, so it stays null until the credential request succeeds; the URL-loading
     * client checks for null before reading its header.
     */
    private NavigationBridge customNavigation;
    /**
     * Kept so that page titles reported later by the chrome client can replace the title taken
     * from the intent.
     */
    private TitleBarBuilder titleBuilder;

    /**
     * The page address is built later from openUrl, so this extra is the base the query string is
     * appended to. No "title" extra is put here, so the first title text is the null returned by
     * getStringExtra.
     */
    public static void startAction(BaseActivity activity,String openUrl){
        Intent intent = new Intent(activity,TeamOilH5Activity.class);
        intent.putExtra("openUrl",openUrl);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.color_fff),0);
        // Back pops WebView history first and only finishes the top activity when there is none
        // left; close finishes it straight away.
        titleBuilder = new TitleBarBuilder(this).setTitleText(getIntent().getStringExtra("title")).setTitleTextColor(getResources().getColor(R.color.color_333)).setCloseIcon(R.mipmap.black_close_icon).setBackIcon(R.mipmap.icon_back)
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            ActivityStackManager.getInstance().finishTopActivity();
                        }
                    }
                })
                .setCloseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    ActivityStackManager.getInstance().finishTopActivity();
                    }
                });
        // The page is not loaded here; loading waits for the credential response handled in
        // getTeamOilInfo.
        getTeamOilInfo();


    }

    /**
     * Sends the stored token, or an empty string if none is saved. On a body with code 200 the
     * platform type and auth code are appended to openUrl: for base B, type P and code A the page
     * loads B/?platformType=P&authCode=A. A null body or any other code shows a generic network
     * error and leaves the WebView empty; a transport failure shows the exception message.
     */
    private void getTeamOilInfo() {
        RetrofitClient.getService(ApiType.API).getTeamOilInfo(SpUtils.getValue(mContext,"token",""))
                .enqueue(new Callback<TeamOilBean>() {
                    @Override
                    public void onResponse(Call<TeamOilBean> call, Response<TeamOilBean> response) {
                        if (response.body()!=null&&response.body().getCode()==200){
                            TeamOilBean data = response.body().getData();
                            String url = String.format("%s/?platformType=%s&authCode=%s",getIntent().getStringExtra("openUrl"),data.getPlatformType()
                                    ,data.getAuthCode());
                            initData(url);
                        } else {
                            ToastUtil.showToast(R.string.net_error);
                        }
                    }

                    @Override
                    public void onFailure(Call<TeamOilBean> call, Throwable throwable) {
                        ToastUtil.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Runs once for each successful credential response. Besides configuring and loading the
     * WebView, it creates the bridge and then asks for location permission.
     */
    private void initData(String url) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Geolocation data goes into an app-private directory named "database", which getDir
        // creates if it is absent.
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(dir);
        // 配置权限（同样在WebChromeClient中实现）
        WebChromeClient webChromeClient = new WebChromeClient() {
            // No prompt is shown to the user; every origin that asks for location is granted it.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, true);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each title the WebView reports replaces the title bar text, so the page title
                // overrides the intent's title.
                if (titleBuilder != null) {
                    titleBuilder.setTitleText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progress.setProgress(newProgress);
                // The bar is hidden only at exactly 100, so a load that stops earlier leaves it
                // visible.
                if (newProgress == 100) {
                    progress.hide();
                }
            }
        };

        // Replaces the whole user agent string rather than extending the default one.
        webSettings.setUserAgentString("demoAndroid");
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new TeamOilWebViewClient());
        webView.setWebChromeClient(webChromeClient);
        webView.loadUrl(url);
        progress.show();
        customNavigation = new NavigationBridge(TeamOilH5Activity.this);
        // Page scripts reach startNavigate and setExtraInfoHead through the global name "czb".
        webView.addJavascriptInterface(customNavigation, "czb");
        // 获取定位权限
        onRequestPermissions(loction, REQUEST_CODE_PERMISSION, "请允许此功能读取你的位置");
    }

    /**
     * Delegates entirely to the base class; nothing page-specific happens when location is
     * refused.
     */
    @Override
    public void requestPermissionsFaild(int requestCode) {
        super.requestPermissionsFaild(requestCode);
    }

    /**
     * Nothing runs on grant; the chrome client already approves the page's geolocation requests by
     * itself.
     */
    @Override
    public void requestPermissionsSuccrsListener(int requestCode) {

    }

    /**
     * Every branch returns true, so the WebView never loads a URL on its own. This client instead
     * hands the URL to another app, drops it, or loads it again through loadUrl.
     */
    private class TeamOilWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("weixin://")) { //加载的url是微信格式的路径
                webView.goBack(); //返回前一个页面
                // If no installed activity handles the scheme, startActivity throws and a
                // not-installed toast is shown instead.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent); //执行跳转到微信
                } catch (Exception e) {
                    ToastUtil.showToast((CharSequence) "未安装相应的客户端");
                }
                return true;
            } else if (url.contains("alipays://platformapi")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent); //执行跳转到支付宝
                } catch (Exception e) {
                    ToastUtil.showToast((CharSequence) "未安装相应的客户端");

                }
                return true;
            }else if (url.startsWith("androidamap://route")){

            }else if (url.startsWith("http://ditu.amap.com")||url.startsWith("https://ditu.amap.com")){
            }else {
                // The two map-related branches above do nothing and fall through to return true,
                // so those URLs are dropped. Any other URL is loaded again, carrying the header a
                // page set through setExtraInfoHead once a header name exists.
                if (customNavigation != null && customNavigation.getHeaderName() != null) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put(customNavigation.getHeaderName(), customNavigation.getHeaderValue());
                    webView.loadUrl(url, extraHeaders);
                } else {
                    webView.loadUrl(url);
                }
            }
            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }


    }
    /**
     * Its annotated methods are called from page JavaScript on a WebView background thread, not on
     * the UI thread.
     */
    public class NavigationBridge {
        private Activity activity;

        public NavigationBridge(Activity activity) {
            this.activity = activity;
        }

        /**
         * Written by page scripts and read by the URL-loading client. Both start null, so no extra
         * header is sent until a script sets a name.
         */
        private String headerName;
        private String headerValue;

        @JavascriptInterface
        public void startNavigate(String startLatitude, String startLongitude, String endLatitude, String endLongitude) {
            if (!TextUtils.isEmpty(startLatitude) && !TextUtils.isEmpty(startLongitude) && !TextUtils.isEmpty(endLatitude) && !TextUtils.isEmpty(endLongitude)) {
                if (DensityUtils.isAppInstalled(mContext, "com.autonavi.minimap")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setPackage("com.autonavi.minimap");
                    intent.addCategory("android.intent.category.DEFAULT");
                    Uri uri = Uri.parse("androidamap://viewMap?sourceApplication=sampleapp&poiname=目的地" + "&lat=" + endLatitude + "&lon=" + endLongitude + "&dev=0");
                    intent.setData(uri);
                    mContext.startActivity(intent);
                } else if (DensityUtils.isAppInstalled(mContext, "com.baidu.BaiduMap")) {
                    Intent intent = new Intent();
                    // No package is set on this intent, so the system picks whichever app handles
                    // this scheme.
                    intent.setData(Uri.parse("baidumap://map/marker?location=" + endLatitude + "," + endLongitude + "&title=目的地" + "&traffic=on&src=andr.demo.sampleapp&coord_type=gcj02"));
                    TeamOilH5Activity.this.startActivity(intent);
                } else {
                    ToastUtil.showToast("请先安装导航软件");
                }
            } else {
                Toast.makeText(activity, "有不正确的数据", Toast.LENGTH_LONG).show();
            }
        }

        @JavascriptInterface
        public void setExtraInfoHead(String headerName, String headerValue) {
            setHeaderName(headerName);
            setHeaderValue(headerValue);
        }

        public String getHeaderName() {
            return headerName;
        }

        public void setHeaderName(String headerName) {
            this.headerName = headerName;
        }

        public String getHeaderValue() {
            return headerValue;
        }

        public void setHeaderValue(String headerValue) {
            this.headerValue = headerValue;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only while there is history to go back to; otherwise the base class
        // handles it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            isBack = true;  //  拦截返回事件，后退webView
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_team_oil;
    }
}
