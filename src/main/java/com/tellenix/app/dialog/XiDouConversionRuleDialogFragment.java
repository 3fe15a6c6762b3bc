/*
 * Shows rules text in a full-width dialog anchored to the bottom of the screen. onCreateView binds
 * the views and starts an asynchronous Retrofit request for the integral_rules agreement. When the
 * reply has a body, data and code 200, its dictValue is rendered in the CustomWebView. Tapping the
 * description layout or its text view closes the dialog, and so does touching outside it.
 */
package com.tellenix.app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellenix.app.R;
import com.tellenix.app.bean.UserAgreeBean;
import com.tellenix.app.util.HtmlContentLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.CustomWebView;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class XiDouConversionRuleDialogFragment extends DialogFragment {
    @BindView(R.id.true_description_tv)
    TextView trueDescriptionTv;
    @BindView(R.id.description_rl)
    RelativeLayout descriptionRl;
    private Dialog dialog;
    @BindView(R.id.webView)
    CustomWebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_xi_dou_conversion_dialog_layout, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        getAgreement();
    }

    //请求积分规则协议
    private void getAgreement() {
        // The request path joins the two parts into v1_1_4/dict/agreement/integral_rules. enqueue
        // returns at once, so the web view stays empty until the callback loads it.
        RetrofitClient.getService(ApiType.API).getUserAgreement(String.format("%s%s", "v1_1_4/dict/agreement/", "integral_rules"))
                .enqueue(new Callback<UserAgreeBean>() {
                    @Override
                    public void onResponse(Call<UserAgreeBean> call, Response<UserAgreeBean> response) {
                        // A reply with no body or no data is dropped. Of the rest, only code 200
                        // reaches loadUrl; every other code falls to the empty default.
                        if (response.body() != null && response.body().getData() != null) {
                            UserAgreeBean.DataBean dataBean = response.body().getData();
                            switch (response.body().getCode()) {
                                case 200:
                                    loadUrl(dataBean.getDictValue());
                                    break;
                                default:
                                    break;
                            }

                        }
                    }

                    // Failures are not reported, so the web view stays empty.
                    @Override
                    public void onFailure(Call<UserAgreeBean> call, Throwable t) {

                    }
                });
    }

    //加载浏览器页面
    private void loadUrl(String url) {
        // JavaScript is enabled before any content is loaded, so scripts in that content can run.
        webView.getSettings().setJavaScriptEnabled(true);
        new HtmlContentLoader().loadRichText(url, webView);
        // The string is loaded as HTML markup, not fetched as an address, and is decoded as UTF-8
        // with a null base URL.
        webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        // Returning true after loading the link in the same view keeps any followed link inside
        // this dialog.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在当前WebView中加载链接
                view.loadUrl(url);
                return true;
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(params);
        // Unlike the coupon dialog, this one cancels when the user touches outside it.
        dialog.setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.description_rl, R.id.true_description_tv})
    public void onViewClicked(View view) {
        // Both bound views close the dialog through the same case; any other id does nothing.
        switch (view.getId()) {
            case R.id.description_rl:
            case R.id.true_description_tv:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
