/*
 * Shows a membership page in a WebView and offers a share button that sends a WeChat mini-program
 * card. init reads the stored vip level and invitation code, builds the title bar, configures and
 * loads the page, then inflates the share_vip_equity layout off-screen. After each page finishes,
 * the vip level is passed to the page's getUserVipLevel function; through the bridge the page can
 * start login or open the package list. Sharing renders the inflated layout to a bitmap,
 * compresses it to JPEG for the thumbnail, and sends a path that carries the invitation code as
 * JSON.
 */
package com.tellenix.app.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.PackageListActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.view.CustomWebView;
import com.tellenix.app.view.TitleBarBuilder;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.ByteArrayOutputStream;

/**
 * 会员权益
 */

public class VipEquityActivity extends BaseActivity {
    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    @BindView(R.id.webView)
    CustomWebView webView;
    private WebSettings settings;
    /**
     * Read once in init, so a level change is not seen until the activity is created again.
     */
    private int vipLevel;
    private String invitationCode;
    /**
     * Inflated once and reused for every share; it is never attached to the window.
     */
    private View WeChatView;

    public static void startAction(BaseActivity activity) {
        Intent intent = new Intent(activity, VipEquityActivity.class);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        vipLevel = (int) SpUtils.getValue(mContext, "vip_level", 0);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_211e21), 0);
        llTittle.setBackgroundColor(getResources().getColor(R.color.color_211e21));
        invitationCode = SpUtils.getValue(mContext, "invitationCode", "");

        new TitleBarBuilder(this).setTitleText("会员权益").setTitleTextColor(getResources().getColor(R.color.color_fff))
                .setLeftIcon(R.mipmap.icon_back_white).setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                }).setRightIcon(R.mipmap.icon_share_white).setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareToWeChat();
                    }
                });

        initData();

        // Inflated after the title bar is built; the share button can only be tapped once init has
        // returned, so this is set by then.
        WeChatView = getLayoutView(R.layout.share_vip_equity);

    }

    private void shareToWeChat() {
        // getThumb is called with needRecycle true, so this bitmap is recycled after compression
        // and must not be used later.
        Bitmap bitmap = getViewBitmap(WeChatView);

        //实例并初始化WXMiniProgramObject,同时初始化path和webpageUrl
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        //兼容低版本的网页链接
        miniProgram.webpageUrl = " ";
        // 正式版:0，测试版:1，体验版:2
        miniProgram.miniprogramType = 0;
        //小程序原始ID
        miniProgram.userName = "YOUR_MINI_PROGRAM_ID";


        JSONObject data = new JSONObject();
        JSONObject query = new JSONObject();
        // The invitation code is nested as query.inviteCode beside baseUrl and path; for code AB12
        // the query part serializes as {"inviteCode":"AB12"}.
        query.put("inviteCode", invitationCode);

        data.put("baseUrl", "https://h5.shop.example/");
        data.put("path", "/vip_share");
        data.put("query", query);

        miniProgram.path = "/pages/openWeb/index?data=" + data.toJSONString();

        LogUtil.log(miniProgram.path);

        //构建WXMediaMessage并将wxMiniProgramObject设置进mediaObject
        WXMediaMessage mediaMessage = new WXMediaMessage(miniProgram);
        //小程序消息title
        mediaMessage.title = "多重好物任你选,购买送会员";
        //小程序消息desc
        mediaMessage.description = "小程序描述";

        // The JPEG bytes of the rendered layout become the card thumbnail; both sizes are logged
        // to compare raw and compressed.
        mediaMessage.thumbData = getThumb(bitmap, true);

        LogUtil.log(bitmap.getByteCount() + "");
        LogUtil.log(mediaMessage.thumbData.length + "");


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "miniProgram" followed by the current time in milliseconds, which
        // makes each request id distinct.
        req.transaction = buildTransaction("miniProgram");

        req.message = mediaMessage;

        //目前支持会话
        req.scene = SendMessageToWX.Req.WXSceneSession;

        // Sent through the shared API instance held by BaseApplication, to the chat session scene
        // set above.
        BaseApplication.mWxApi.sendReq(req);


    }

    /**
     * Compresses to JPEG at quality 80 and returns the bytes; when needRecycle is true the input
     * bitmap is recycled, so callers must not touch it afterwards. Closing a ByteArrayOutputStream
     * has no effect, so the catch never matters in practice.
     */
    public byte[] getThumb(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        LogUtil.log("压缩之前是" + bmp.getByteCount());
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.log("压缩之后是" + result.length);

        return result;
    }

    private static String buildTransaction(final String type) {
        // A null type gives only the timestamp, for example "1234" instead of "miniProgram1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    // 将要分享的内容生成一个<code>Bitmap</code>对象
    private Bitmap getViewBitmap(View comView) {
        comView.setDrawingCacheEnabled(true);
        // With UNSPECIFIED specs the detached view measures to its content size, and layout places
        // it at the origin with that size. Without these steps the drawing cache of an unattached
        // view would have no size.
        comView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        comView.layout(0, 0, comView.getMeasuredWidth(), comView.getMeasuredHeight());

        comView.buildDrawingCache();


        Bitmap bitmap = Bitmap.createBitmap(comView.getDrawingCache());
        return bitmap;
    }

    public View getLayoutView(int id) {
        // A null parent means the view is not attached and its XML root layout params are ignored,
        // which is why getViewBitmap measures it with no limits.
        return getLayoutInflater().inflate(id, null);
    }

    private void initData() {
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

        webView.addJavascriptInterface(new VipEquityJsBridge(), "jsForAndroid");


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });
        webView.setWebViewClient(new VipEquityWebViewClient());

        webView.loadUrl("https://h5.shop.example//#/equity");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_equity;
    }

    private class VipEquityWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.log(url);
            // Every link is loaded inside this WebView, so navigation never leaves the activity.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page, including later navigations, and passes the level as
            // a quoted string, for example level 2 becomes getUserVipLevel('2').
            view.loadUrl("javascript:getUserVipLevel('" + vipLevel + "')");
        }
    }

    class VipEquityJsBridge {
        @JavascriptInterface
        public void openAppLoginMethod(String data) {
            // The page's data argument is ignored by both methods; each only triggers an app
            // action.
            LoginHelper.getInstance().toLogin(mContext);
        }

        @JavascriptInterface
        public void openGiftList(String data) {
            PackageListActivity.startAction((BaseActivity) mContext);
        }
    }
}
