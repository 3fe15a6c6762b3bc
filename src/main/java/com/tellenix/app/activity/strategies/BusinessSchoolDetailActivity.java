/*
 * Shows one course article in a web view. startAction passes a course id as an Intent extra, init
 * reads it, and initData requests the course detail by appending the id to the request path. On a
 * reply with code 200 and data, loadUrl renders the returned HTML, installs a client that keeps
 * link taps inside the view and resizes images after each page load, and fills the title and date
 * views. A reply with code 403 hands off to the login flow, and a network failure shows an error
 * toast.
 */
package com.tellenix.app.activity.strategies;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BusinessShoolDetailBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.view.CustomWebView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessSchoolDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.web_share)
    CustomWebView webShare;
    private String token;
    private WebSettings settings;
    private int id;

    /**
     * Opens this screen through the base activity's startActivityByLeft, carrying the course id
     * under the "id" key that init reads back.
     */
    public static void startAction(BaseActivity context, int id) {
        Intent intent = new Intent(context, BusinessSchoolDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        //设置状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);

        // A missing extra yields 0, which is still appended to the request path, giving
        // ".../course/0".
        id = getIntent().getIntExtra("id", 0);

        token = SpUtils.getValue(mContext, "token", "");
        initData();
    }

    private void initData() {
        // The id is concatenated into the path, so id 42 requests "v1_1_4/markting/course/42"; the
        // callback runs later, once the reply or failure arrives.
        RetrofitClient.getService(ApiType.API).getCourseDetail("v1_1_4/markting/course/" + id).enqueue(new Callback<BusinessShoolDetailBean>() {
            private BusinessShoolDetailBean.DataBean dataBean;

            @Override
            public void onResponse(Call<BusinessShoolDetailBean> call, Response<BusinessShoolDetailBean> response) {
                // Retrofit gives a null body for an unsuccessful HTTP status, so such replies are
                // ignored here; only the code field inside the body picks a branch.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        dataBean = response.body().getData();
                        if (dataBean != null) {
                            // Reached only with non-null data, so loadUrl can read its fields
                            // directly.
                            loadUrl(dataBean);
                        }
                    } else if (response.body().getCode() == 403) {
                        // Body code 403 is treated as needing login and sends the user to the
                        // login flow; any other code is ignored.
                        LoginHelper.getInstance().toLogin(mContext);

                    }
                }
            }

            @Override
            public void onFailure(Call<BusinessShoolDetailBean> call, Throwable throwable) {
                ToastUtil.showRes(R.string.net_error);

            }
        });
    }

    private void loadUrl(BusinessShoolDetailBean.DataBean dataBean) {
        // JavaScript must be on, or the script injected by imgReset would not run.
        settings = webShare.getSettings();
        settings.setJavaScriptEnabled(true);
        // With a null base URL, the HTML string is shown directly as UTF-8 text/html.
        webShare.loadDataWithBaseURL(null, dataBean.getContentHtml(), "text/html", "utf-8", null);

        webShare.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this same view and returning true keeps link taps inside this
                // web view instead of passing them to another app.
                view.loadUrl(url);
                return true;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page, including pages reached through links, so each
                // one gets its images resized.
                imgReset();

            }
        });

        // createTime is formatted to a year-month-day pattern by DateUtil before display.
        tvDate.setText(DateUtil.formatDate(dataBean.getCreateTime(), "yyyy-MM-dd"));
        tvTittle.setText(dataBean.getTitle());
    }

    //让网页中的图片宽度自适应
    private void imgReset() {
        // Injects a javascript: URL that walks every img element and sets max-width to 100% and
        // height to auto, so wide images shrink to the view width and keep their aspect ratio.
        webShare.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) "
                + "{"
                + "var img = objs[i];  "
                + "img.style.maxWidth = '100%'; img.style.height = 'auto'; "
                + "}" +
                "})()");
    }


    @OnClick(R.id.iv_back)
    public void onClick() {

        // The back icon closes the top activity through the shared stack manager.
        ActivityStackManager.getInstance().finishTopActivity();
    }


    @Override
    public int getLayoutId() {
        // This layout must hold the tv_tittle, tv_date, web_share and iv_back views that the
        // binding looks up.
        return R.layout.activity_webview;
    }


}
