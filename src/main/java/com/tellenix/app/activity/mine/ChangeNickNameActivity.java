/*
 * Lets the user edit a nickname and save it to the server. The current name arrives as the
 * nickName extra and pre-fills the field. The confirm text in the title bar copies non-empty input
 * into nickname and calls updateUserInfo, which posts the name with the stored token through
 * Retrofit. On code 200 the screen returns the name to its caller and closes, on 403 it starts
 * re-login, and on network failure it shows an error toast.
 */
package com.tellenix.app.activity.mine;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BaseBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.EditTextWithClear;
import com.tellenix.app.view.TitleBarBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改昵称
 */
public class ChangeNickNameActivity extends BaseActivity {

    @BindView(R.id.et_nick_name) EditTextWithClear etNickName;

    /**
     * Name received from the caller, used only to pre-fill the field.
     */
    private String nickName;
    /**
     * Name sent to the server and returned as the result. It is set just before updateUserInfo
     * runs.
     */
    private String nickname;

    /**
     * The caller chooses requestCode. On success it receives result code 3 with the new name in
     * the name extra.
     */
    public static void startAction(BaseActivity activity, String name, int requestCode) {
        Intent intent = new Intent(activity, ChangeNickNameActivity.class);
        intent.putExtra("nickName", name);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_nickname;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        nickName = getIntent().getStringExtra("nickName");
        etNickName.setText(nickName);
        new TitleBarBuilder(this)
                .setTitle("修改昵称")
                .setLeftIco(R.mipmap.icon_back)
                .setLeftIcoListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                })
                .setRightTextRes(R.string.confirm)
                .setRightTextListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any non-empty text passes, including text of spaces only. Empty input
                        // only shows a toast.
                        if (etNickName.getText().toString().length() > 0) {
                            nickname = etNickName.getText().toString();
                            updateUserInfo();
                        } else {
                            ToastUtil.showToast("请输入昵称");
                        }
                    }
                });
    }

    /**
     * 修改昵称资料
     */
    private void updateUserInfo() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("nickname", nickname);
        // An empty string is the default when no token is stored, and the request is still sent.
        String token = SpUtils.getValue(mContext, "token", "");
        Call<BaseBean> call = RetrofitClient.getService(ApiType.API).updateUserInfo(token, jsonObject);
        // The callbacks arrive asynchronously. Retrofit on Android delivers them on the main
        // thread, so the UI calls here are allowed.
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // A null body, or a code other than 200 or 403, leaves the screen open with no
                // message.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        // The result is set before finishing so the caller receives it. The
                        // "refreshSetting" broadcast also has Settings reload the profile.
                        setResult(3, new Intent().putExtra("name", nickname));
                        LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("refreshSetting"));
                        ActivityStackManager.getInstance().finishTopActivity();
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().reLogin(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                ToastUtil.showToastRes(R.string.net_error);
            }
        });
    }
}
