/*
 * A clickable text span that, when tapped, requests either the privacy policy or the user
 * agreement from the API and opens the returned text in CommonHtmlActivity under a matching
 * Chinese title. The privacy flag given to the constructor is the only thing that decides which of
 * the two requests onClick fires. Both requests run asynchronously through Retrofit's enqueue, and
 * the activity is started from the response callback. A network failure shows the shared net-error
 * toast. A response with a null body or a code other than 200 does nothing visible.
 */
package com.tellenix.app.view;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.tellenix.app.R;
import com.tellenix.app.activity.CommonHtmlActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.UserAgreeBean;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgreementSpan extends ClickableSpan {

    private Context context;
    /**
     * True routes a click to the privacy-policy request, false to the user-agreement request; it
     * is fixed at construction.
     */
    private boolean privacy;

    public AgreementSpan(Context context, boolean privacy) {
        this.context = context;
        this.privacy = privacy;
    }

    private void requestPrivacyPolicy(){
        RetrofitClient.getService(ApiType.API).getPrivacyPolicy().enqueue(new Callback<UserAgreeBean>() {
            @Override
            public void onResponse(Call<UserAgreeBean> call, Response<UserAgreeBean> response) {
                // Both a non-null body and a payload code of 200 are required; any other HTTP or
                // payload outcome falls through without feedback to the user.
                if (response.body() != null && response.body().getCode() == 200){
                    UserAgreeBean userAgreeBean = response.body();
                    String dictValue = userAgreeBean.getData().getDictValue();
                    // The stored context is cast to BaseActivity here, so this span must be built
                    // with an activity of that type or the click fails at this line.
                    CommonHtmlActivity.startAction((BaseActivity) context, "隐私政策", dictValue);
                }
            }

            @Override
            public void onFailure(Call<UserAgreeBean> call, Throwable throwable) {
                ToastUtil.show(R.string.net_error);
            }
        });
    }

    private void requestUserAgreement(){
        RetrofitClient.getService(ApiType.API).getUserAgreement().enqueue(new Callback<UserAgreeBean>() {
            @Override
            public void onResponse(Call<UserAgreeBean> call, Response<UserAgreeBean> response) {
                if (response.body() != null && response.body().getCode() == 200){
                    UserAgreeBean userAgreeBean = response.body();
                    String dictValue= userAgreeBean.getData().getDictValue();
                    CommonHtmlActivity.startAction((BaseActivity) context, "用户协议", dictValue);
                }
            }

            @Override
            public void onFailure(Call<UserAgreeBean> call, Throwable throwable) {
                ToastUtil.show(R.string.net_error);
            }
        });
    }

    @Override
    public void onClick(View widget) {
        // Each click starts a fresh network request, so repeated taps issue repeated requests and
        // can open the page more than once.
        if (privacy){
            requestPrivacyPolicy();
        }else {
            requestUserAgreement();
        }
    }
}
