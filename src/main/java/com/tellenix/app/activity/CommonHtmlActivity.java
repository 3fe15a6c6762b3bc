/*
 * Shows an HTML string, rather than a URL, in a WebView under a title bar with a back button.
 * startAction passes the title and the markup through the intent. init builds the title bar and
 * hands the markup to loadUrl, which enables JavaScript, has HtmlContentLoader render the markup,
 * and keeps every followed link inside the same WebView.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.HtmlContentLoader;
import com.tellenix.app.view.CustomWebView;
import com.tellenix.app.view.TitleBarBuilder;

import me.jingbin.progress.WebProgress;

public class CommonHtmlActivity extends BaseActivity {

    @BindView(R.id.webView)
    CustomWebView webView;

    @BindView(R.id.progress)
    WebProgress progress;

    public static void startAction(BaseActivity baseActivity,String title,String openHtml){
        Intent intent = new Intent(baseActivity,CommonHtmlActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("openHtml",openHtml);
        baseActivity.startActivityByLeft(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_html;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init();

        new TitleBarBuilder(this).setTitle(getIntent().getStringExtra("title")).setTitleColor(getResources().getColor(R.color.color_333)).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        }).setLeftIcon(R.mipmap.icon_back);

        // The extra holds the markup that startAction stored under openHtml.
        loadUrl(getIntent().getStringExtra("openHtml"));
    }

    private void loadUrl(String openHtml) {
        // JavaScript is enabled before the content is handed over, so scripts in the markup can
        // run.
        webView.getSettings().setJavaScriptEnabled(true);
        new HtmlContentLoader().loadRichText(openHtml,webView);
        // Every link, whatever its scheme, is loaded in this view and none is passed to another
        // app, unlike in CommonH5Activity.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);// 在同一个webView上打开新的页面url
                return true;// true表示已经处理了新页面的跳转
            }
        });

    }

}
