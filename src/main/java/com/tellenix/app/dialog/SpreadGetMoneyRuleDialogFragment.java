/*
 * Shows a bottom dialog, four fifths of the screen high, with promotion rules loaded from the
 * server. onCreateView binds the views and starts the request each time it runs. A 200 reply puts
 * the returned dictValue into the web view as HTML. Links inside it then open in the same view.
 * The context, taken from the constructor or from onAttach, is used only to size the window in
 * onResume.
 */
package com.tellenix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellenix.app.R;
import com.tellenix.app.bean.UserAgreeBean;
import com.tellenix.app.util.ScreenUtil;
import com.tellenix.app.util.HtmlContentLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.CustomWebView;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 推广赚钱规则dialog
 */
public class SpreadGetMoneyRuleDialogFragment extends DialogFragment {

    private Dialog dialog;
    /**
     * onAttach overwrites whatever the constructor stored, so after attach this is always the
     * host's context.
     */
    private Context mContext;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.webView)
    CustomWebView webView;
    @BindView(R.id.description_rl)
    RelativeLayout descriptionRl;

    /**
     * Used on re-creation; onAttach then supplies the context.
     */
    public SpreadGetMoneyRuleDialogFragment(){
    }

    public SpreadGetMoneyRuleDialogFragment(Context context){
        mContext = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_get_money_rule_dialog_layout, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData(){
        // Called from onCreateView, so a re-created view fetches the rules again.
        getAgreement();
    }

    private void getAgreement(){
        // The path resolves to "v1_1_4/dict/agreement/promotion_earn".
        RetrofitClient.getService(ApiType.API)
                .getAgreement(String.format("%s%s", "v1_1_4/dict/agreement/", "promotion_earn"))
                .enqueue(new Callback<UserAgreeBean>() {
                    @Override
                    public void onResponse(Call<UserAgreeBean> call, Response<UserAgreeBean> response) {
                        // A missing body or missing data ends here. A non-200 reply that has data
                        // is dropped by the code check below.
                        if (response.body() == null || response.body().getData() == null){
                            return;
                        }
                        UserAgreeBean.DataBean dataBean = response.body().getData();
                        if (response.body().getCode() == 200){
                            loadUrl(dataBean.getDictValue());
                        }
                    }

                    @Override
                    public void onFailure(Call<UserAgreeBean> call, Throwable t) {

                    }
                });
    }

    /**
     * The parameter holds HTML content rather than an address: the same string goes to
     * HtmlContentLoader and to loadDataWithBaseURL as text/html data. JavaScript is enabled before
     * either load.
     */
    private void loadUrl(String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        HtmlContentLoader htmlContentLoader = new HtmlContentLoader();
        htmlContentLoader.loadRichText(url, webView);
        webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        // Returning true after view.loadUrl keeps a tapped link inside this web view instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;  //设置Dialog对话框的宽度
        // For example, a screen height of 2000 gives 2000 * 4 / 5 = 1600.
        params.height = ScreenUtil.getScreenHeight(mContext) * 4 / 5;  //设置Dialog对话框的高度
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Only the back icon closes the dialog from inside; a tap outside also cancels it, as set in
     * onResume.
     */
    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        dismiss();
    }
}
