/*
 * Lets a user choose the area to bind during login. When init runs, a dialog asks for location
 * consent, and a granted permission fills the area label and areaCode from the current location.
 * The user can instead pick a district in SelectDistrictActivity, whose result comes back through
 * onActivityResult. Confirm posts areaCode with the token from the status JSON passed to
 * startAction, then on success fetches the user status. Depending on that status, it either opens
 * the invite-code screen or completes the login and opens MainActivity.
 */
package com.tellenix.app.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BasePermissionActivity;
import com.tellenix.app.bean.DistrictBasicInfoBean;
import com.tellenix.app.bean.StatusBean;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.LocationHelper;
import com.tellenix.app.view.DialogBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择绑定的区域
 */

public class SelectBindAreaActivity extends BasePermissionActivity {
    /**
     * Request code for the district picker, matched in onActivityResult to tell its result apart.
     */
    private static int SELECT_DISTRICT = 42323;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_area_num)
    TextView tvAreaNum;
    @BindView(R.id.rl_choose_area)
    RelativeLayout rlChooseArea;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    /**
     * Parsed from the intent extra in init; both network calls take their token from it, so init
     * must run first.
     */
    private StatusBean.DataBean statusDataBean;
    /**
     * Null until a location fix or a district pick sets it; confirm is refused while it is empty.
     */
    private String areaCode;

    @Override
    public void requestPermissionsSuccrsListener(int permissinCode) {
        // Runs once the requested permission is granted. A non-null fix shows "district(city)",
        // e.g. district D in city C becomes "D(C)", and keeps the fix's adCode as the area code.
        LocationHelper helper = new LocationHelper(mContext);
        helper.startLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onSuccessLocation(AMapLocation location) {
                if (location == null) return;
                tvAreaNum.setText(String.format("%s(%s)", location.getDistrict(), location.getCity()));
                areaCode = location.getAdCode();
            }
        });
    }

    @Override
    public void requestPermissionsFaild(int permissioncode) {
        super.requestPermissionsFaild(permissioncode);
    }

    /**
     * The status data travels as a JSON string under "statusDataJson", which init reads back.
     */
    public static void startAction(BaseActivity mediaBaseActivity, String dateJson) {
        Intent intent = new Intent(mediaBaseActivity, SelectBindAreaActivity.class);
        intent.putExtra("statusDataJson", dateJson);
        mediaBaseActivity.startActivityByLeft(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_bind_area;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        statusDataBean = JsonUtils.parseObject(getIntent().getStringExtra("statusDataJson"), StatusBean.DataBean.class);
        // Only the confirm button requests the location permission; after cancel, areaCode stays
        // null until the user picks a district by hand.
        DialogBuilder dialogBuilder = new DialogBuilder(mContext).buildUnSendDialog()
                .setTitle("温馨提示")
                .setContent("是否允许星河优选获取位置用于匹配附近区域邀请码？")
                .setCancelButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setConfirmButton("前往授权", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       onRequestPermissions(loction, REQUEST_CODE_PERMISSION, "请允许此功能读取你的位置");
                    }
                });
        dialogBuilder.showOnly();
    }

    @OnClick({R.id.iv_close, R.id.rl_choose_area, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.rl_choose_area:
                // The current label and code are handed to the picker, which returns its choice
                // under SELECT_DISTRICT.
                SelectDistrictActivity.startAction((BaseActivity) mContext, tvAreaNum.getText().toString(), areaCode, false, SELECT_DISTRICT);
                break;
            case R.id.bt_confirm:
                if (TextUtils.isEmpty(areaCode)) {
                    ToastUtil.showToast("请先选择区域");
                    return;
                }
                area();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null data intent is read; the picked district arrives as JSON under
        // "districtJson" and replaces both the label and the code.
        if (requestCode == SELECT_DISTRICT && data != null) {
            DistrictBasicInfoBean districtBean = JsonUtils.parseObject(data.getStringExtra("districtJson"), DistrictBasicInfoBean.class);
            tvAreaNum.setText(districtBean.getName());
            areaCode = districtBean.getCode();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void area() {
        JSONObject jsonObject = new JSONObject();
        // Request body is a single field, e.g. {"area": "<areaCode>"}.
        jsonObject.put("area", areaCode);
        RetrofitClient.getService(ApiType.API)
                .setArea(statusDataBean.getToken(), jsonObject)
                .enqueue(new Callback<VipEquityBean>() {
                    @Override
                    public void onResponse(Call<VipEquityBean> call, Response<VipEquityBean> response) {
                        // Success needs a body, its data, and a body code of 200; the invitation
                        // code from that data is passed on to getStatus. A body code of 403 hands
                        // off to the unauthorized handler, and any other code does nothing.
                        if (response.body() != null && response.body().getData() != null && response.body().getCode() == 200) {
                            getStatus(response.body().getData().getInvitationCode());
                        } else if (response.body() != null && response.body().getCode() == 403) {
                            LoginHelper.getInstance().handleUnauthorized(mContext);
                        }
                    }

                    @Override
                    public void onFailure(Call<VipEquityBean> call, Throwable t) {
                        ToastUtil.showToast(R.string.net_error);
                    }
                });
    }

    private void getStatus(String invitationCode) {
        RetrofitClient.getService(ApiType.API)
                .getUserStatus(statusDataBean.getToken())
                .enqueue(new Callback<StatusBean>() {
                    @Override
                    public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                        // Unlike area(), this checks the HTTP status code rather than a code
                        // inside the body.
                        if (response.body() != null && response.code() == 200) {
                            // Without an invite code, the haveAreaCode flag is saved and the user
                            // moves to invite-code entry, carrying the invitation code from
                            // setArea and the status JSON.
                            if (!response.body().getData().isHaveInvCode()) {
                                SpUtils.putValue(mContext, "haveAreaCode", true);
                                InputInviteNumActivity.startAction((BaseActivity) mContext, invitationCode, JsonUtils.toJson(statusDataBean));
                            } else {
                                // Otherwise login completes: the logged-in state and flag are set,
                                // a local broadcast is sent, the token is stored, and MainActivity
                                // opens.
                                ToastUtil.showToast(getString(R.string.login_success));
                                UserManager.getInstance().setLoggedIn(true);
                                SpUtils.putValue(mContext, "login", true);
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("login_san_ren"));
                                SpUtils.putValue(mContext, "token", statusDataBean.getToken());
                                MainActivity.startAction((BaseActivity) mContext);
                            }
                            // Both branches close this screen; on a failed or non-200 response it
                            // stays open so the user can retry.
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusBean> call, Throwable t) {
                        ToastUtil.showToast(R.string.net_error);
                    }
                });
    }
}
