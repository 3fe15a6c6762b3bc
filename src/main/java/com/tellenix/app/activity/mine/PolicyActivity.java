/*
 * Shows one of several agreement or rule documents as HTML inside a web view. A caller opens it
 * through startAction with a title and a type key. init reads both extras, builds the title bar
 * and calls getData, which picks one of five requests by type. On a 200 reply the HTML string is
 * kept in dictValue and loadUrl renders it. A 403 reply sends the user to login, a network failure
 * shows a toast, and for userAgree and policy the server's remark also replaces the passed title.
 */
package com.tellenix.app.activity.mine;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.UserAgreeBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.HtmlContentLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.CustomWebView;
import com.tellenix.app.view.TitleBarBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PolicyActivity extends BaseActivity {

    private TitleBarBuilder titleBuilder;

    /**
     * HTML body of the document from the last 200 reply; loadUrl reads it, so it has to be set
     * before loadUrl runs.
     */
    private String dictValue;

    /**
     * Type key from the intent: userAgree, policy, rebateAgreement, shareFlow or settleRule. Any
     * other value matches no case, sends no request and leaves the page blank.
     */
    private String type;

    /**
     * Title from the intent, shown until a userAgree or policy reply replaces it with the server's
     * remark.
     */
    private String tittle;
    /**
     * Settings of webView, fetched again on each loadUrl call to turn JavaScript on.
     */
    private WebSettings settings;

    @BindView(R.id.webView)
    CustomWebView webView;

    /**
     * The extra keys tittle and type must match the ones read in init. RebateOrderListActivity,
     * for example, passes the title 结算规则 with type rebateAgreement, and that branch never changes
     * the title, so it stays as passed.
     */
    public static void startAction(BaseActivity activity, String tittle, String type) {
        Intent intent = new Intent(activity, PolicyActivity.class);
        intent.putExtra("tittle", tittle);
        intent.putExtra("type", type);
        activity.startActivityByLeft(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_policy;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_white)
                .fitsSystemWindows(true)
                .init();
        // getData needs type to be non-null, because a switch on a null String throws
        // NullPointerException.
        tittle = getIntent().getStringExtra("tittle");
        type = getIntent().getStringExtra("type");
        // This only enqueues the request. The title bar is built just below in the same call, and
        // the userAgree and policy reply handlers later call setTitleText on it.
        getData(type);

        titleBuilder = new TitleBarBuilder(this)
                .setTitleText(tittle).setLeftIcon(R.mipmap.icon_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Back finishes the top activity through ActivityStackManager rather than
                        // by calling finish directly.
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                });

    }

    /**
     * Each case enqueues a different endpoint that replies with a UserAgreeBean, and all five
     * callbacks handle it the same way. A null body is ignored, and code 200 stores
     * getData().getDictValue() in dictValue and renders it. Code 403 opens login, any other code
     * does nothing, and onFailure shows the net_error toast.
     */
    private void getData(String type) {
        switch (type) {
            case "userAgree"://用户协议
                RetrofitClient.getService(ApiType.API).getUserAgreement()
                        .enqueue(new Callback<UserAgreeBean>() {
                            @Override
                            public void onResponse(Call<UserAgreeBean> call, Response<UserAgreeBean> response) {
                                if (response.body() == null) return;
                                if (response.body().getCode() == 200) {
                                    dictValue = response.body().getData().getDictValue();
                                    // Only the userAgree and policy branches show the server's
                                    // remark as the title; rebateAgreement, shareFlow and
                                    // settleRule keep the title from the intent.
                                    titleBuilder.setTitleText(response.body().getData().getRemark());
                                    loadUrl();
                                } else if (response.body().getCode() == 403) {
                                    LoginHelper.getInstance().toLogin(mContext);
                                }
                            }

                            @Override
                            public void onFailure(Call<UserAgreeBean> call, Throwable t) {
                                ToastUtil.show(R.string.net_error);
                            }
                        });
                break;
            case "policy"://隐私政策
                RetrofitClient.getService(ApiType.API).getPolicy()
                        .enqueue(new Callback<UserAgreeBean>() {
                            @Override
                            public void onResponse(Call<UserAgreeBean> call, Response<UserAgreeBean> response) {
                                if (response.body() == null) return;
                                if (response.body().getCode() == 200) {
                                    dictValue = response.body().getData().getDictValue();
                                    titleBuilder.setTitleText(response.body().getData().getRemark());
                                    loadUrl();
                                } else if (response.body().getCode() == 403) {
                                    LoginHelper.getInstance().toLogin(mContext);
                                }
                            }

                            @Override
                            public void onFailure(Call<UserAgreeBean> call, Throwable t) {
                                ToastUtil.show(R.string.net_error);

                            }
                        });
                break;
            case "rebateAgreement"://返利协议
                RetrofitClient.getService(ApiType.API).getRebateAgreement()
                        .enqueue(new Callback<UserAgreeBean>() {
                            @Override
                            public void onResponse(Call<UserAgreeBean> call, Response<UserAgreeBean> response) {
                                if (response.body() == null) return;
                                if (response.body().getCode() == 200) {
                                    dictValue = response.body().getData().getDictValue();
                                    loadUrl();
                                } else if (response.body().getCode() == 403) {
                                    LoginHelper.getInstance().toLogin(mContext);
                                }
                            }

                            @Override
                            public void onFailure(Call<UserAgreeBean> call, Throwable t) {
                                ToastUtil.show(R.string.net_error);

                            }
                        });
                break;
            case "shareFlow": //平台分润协议
                RetrofitClient.getService(ApiType.API).getShareFlowAgreement()
                        .enqueue(new Callback<UserAgreeBean>() {
                            @Override
                            public void onResponse(Call<UserAgreeBean> call, Response<UserAgreeBean> response) {
                                if (response.body() == null) return;
                                if (response.body().getCode() == 200) {
                                    dictValue = response.body().getData().getDictValue();
                                    loadUrl();
                                } else if (response.body().getCode() == 403) {
                                    LoginHelper.getInstance().toLogin(mContext);
                                }
                            }

                            @Override
                            public void onFailure(Call<UserAgreeBean> call, Throwable t) {
                                ToastUtil.show(R.string.net_error);

                            }
                        });
                break;
            case "settleRule": //结算规则
                RetrofitClient.getService(ApiType.API).getSettleRule()
                        .enqueue(new Callback<UserAgreeBean>() {
                            @Override
                            public void onResponse(Call<UserAgreeBean> call, Response<UserAgreeBean> response) {
                                if (response.body() == null) return;
                                if (response.body().getCode() == 200) {
                                    dictValue = response.body().getData().getDictValue();
                                    loadUrl();
                                } else if (response.body().getCode() == 403) {
                                    LoginHelper.getInstance().toLogin(mContext);
                                }
                            }

                            @Override
                            public void onFailure(Call<UserAgreeBean> call, Throwable t) {
                                ToastUtil.show(R.string.net_error);

                            }
                        });
                break;
        }
    }

    /**
     * 加载协议的HTML内容
     */
    private void loadUrl() {
        // JavaScript is turned on before any content is loaded, so scripts inside the document can
        // run.
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        HtmlContentLoader htmlContentLoader = new HtmlContentLoader();
        // HtmlContentLoader is given the same HTML and the same web view. Right after that, the
        // raw HTML is also loaded straight into the view with a null base URL, as UTF-8 text/html.
        htmlContentLoader.loadRichText(dictValue,webView);
        webView.loadDataWithBaseURL(null, dictValue, "text/html", "utf-8", null);
        // The client is attached after loading has started. Its override loads every clicked URL
        // in this same web view and returns true, marking the navigation as handled here.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after super.onDestroy, so its resources are released together
        // with the activity.
        if (webView != null) {
            webView.destroy();
        }
    }
}
