/*
 * Logout screen with one button that sends the stored token to the API's logout call. The result
 * code comes from the response body when one is present and from the HTTP status otherwise. A 403
 * hands control to LoginHelper's token-invalid handling, and a failed call shows the network error
 * toast.
 */
package com.tellenix.app.activity.login;

import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BaseBean;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutActivity extends BaseActivity {


    @BindView(R.id.bt_logout)
    Button btLogout;

    @Override
    protected void init() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logout;
    }

    public static void startAction(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, LogoutActivity.class);
        baseActivity.startActivityByLeft(intent);
    }

    @OnClick(R.id.bt_logout)
    public void onViewClicked() {
        // The token is read from preferences, with an empty string when none is stored.
        RetrofitClient.getService(ApiType.API).logout(SpUtils.getValue(mContext, "token", "")).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseBean body = response.body();
                // For example, a body with code 403 and, when there is no body, an HTTP 403 status
                // both lead to onTokenInvalid.
                int code = body != null ? body.getCode() : response.code();
                if(code == 200){
                }else if(code == 403){
                    LoginHelper.getInstance().onTokenInvalid(mContext);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // onFailure runs when no response arrived at all, such as when there is no
                // connection.
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }
}
