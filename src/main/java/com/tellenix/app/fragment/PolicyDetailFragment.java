/*
 * Shows one of two legal texts fetched from the server as HTML in a WebView. The position, kept in
 * the arguments, picks the request when lazy loading starts: 0 fetches the privacy policy and 1
 * the user agreement. Both requests handle the reply the same way and pass the returned dictValue
 * to show. show turns on JavaScript and loads that HTML into the bound WebView.
 */
package com.tellenix.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.tellenix.app.R;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.UserAgreeBean;
import com.tellenix.app.util.HtmlContentLoader;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.CustomWebView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PolicyDetailFragment extends BaseLazyLoadFragment {
    @BindView(R.id.webView)
    CustomWebView webView;
    private int position;

    /**
     * The position is also stored in the arguments so it survives re-creation through the
     * no-argument constructor.
     */
    public PolicyDetailFragment(int position) {
        this.position = position;
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        setArguments(bundle);
    }

    public PolicyDetailFragment() {
    }

    /**
     * A fragment the system re-creates reads its page back from the arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, position stays 0 and the privacy policy is shown.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
    }

    public static PolicyDetailFragment getNewInstance(int position) {
        return new PolicyDetailFragment(position);
    }

    private WebSettings settings;

    @Override
    protected void initLazyLoadData() {
        // Any position other than 0 or 1 sends no request and leaves the WebView empty.
        switch (position) {
            case 0:
                policy();
                break;
            case 1:
                agree();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_policy;
    }

    @Override
    protected void init(View view) {

    }

    private void policy() {
        Call<UserAgreeBean> call = RetrofitClient.getService(ApiType.API).getPrivacyPolicy();
        call.enqueue(new Callback<UserAgreeBean>() {
            // Holds the HTML from the reply only long enough to pass it to show.
            public String dictValue;

            @Override
            public void onResponse(Call<UserAgreeBean> call, Response<UserAgreeBean> response) {
                // A reply with no body is reported as a network error. Codes other than 200 and
                // 403 show nothing at all.
                if (response.body() == null) {
                    ToastUtil.showTip(R.string.net_error);
                    return;
                }
                if (response.body().getCode() == 200) {
                    dictValue = response.body().getData().getDictValue();
                    show(dictValue);
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().toLogin(mContext);
                }
            }

            @Override
            public void onFailure(Call<UserAgreeBean> call, Throwable t) {
                ToastUtil.showTip(R.string.net_error);
            }
        });
    }

    private void agree() {
        Call<UserAgreeBean> call = RetrofitClient.getService(ApiType.API).getUserAgreement();
        call.enqueue(new Callback<UserAgreeBean>() {
            public String dictValue;

            @Override
            public void onResponse(Call<UserAgreeBean> call, Response<UserAgreeBean> response) {
                if (response.body() == null) {
                    ToastUtil.showTip(R.string.net_error);
                    return;
                }
                if (response.body().getCode() == 200) {
                    dictValue = response.body().getData().getDictValue();
                    show(dictValue);
                } else if (response.body().getCode() == 403) {
                    // Same handling as in policy: a 403 opens login and other non-200 codes are
                    // ignored.
                    LoginHelper.getInstance().toLogin(mContext);
                }
            }

            @Override
            public void onFailure(Call<UserAgreeBean> call, Throwable t) {
                ToastUtil.showTip(R.string.net_error);
            }
        });
    }

    /**
     * Retrofit on Android delivers callbacks on the main thread, so this can use the bound webView
     * directly.
     */
    private void show(String s) {
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        //加载需要显示的网页
        HtmlContentLoader htmlContentLoader = new HtmlContentLoader();
        // HtmlContentLoader gets the same HTML string. loadDataWithBaseURL then loads it directly
        // as UTF-8 text/html with a null base URL.
        htmlContentLoader.loadRichText(s,webView);

        webView.loadDataWithBaseURL(null,s,"text/html","utf-8",null);
        //设置Web视图
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links tapped in the text open in this same WebView rather than in another app.
                view.loadUrl(url);  //在当前的webview中跳转到新的url
                return true;
            }
        });
    }

}
