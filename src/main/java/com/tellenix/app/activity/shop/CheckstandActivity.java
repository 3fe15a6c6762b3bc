/*
 * Runs a checkout screen that turns a recharge, described by Intent extras, into a WeChat payment
 * request. startAction packs a recharge id, a phone number, an optional gas account id and name,
 * and a flag into the Intent; init reads them back and mirrors the checkbox into isChecked. When
 * the buy button is pressed with the box checked, the flag chooses telRecharge or gasRechage. Each
 * posts an order to the server with the stored token. On a 200 reply that carries data, it copies
 * the returned signing fields into a PayReq and sends it through the app-wide WeChat API.
 */
package com.tellenix.app.activity.shop;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.CreateSysOrderBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.TitleBarBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity listens to its own checkbox, so the checkbox state reaches isChecked only through
 * onCheckedChanged.
 */
public class CheckstandActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.rl_wx_pay)
    RelativeLayout rlWxPay;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.btn_open_vip)
    Button btBuy;
    private Intent mIntent;
    /**
     * Falls back to 0 when the starting Intent carries no rechargeId extra.
     */
    private int rechargeId;
    private String phoneNum;
    private String gasUserId;
    /**
     * Only "tel" and "gas" lead to a request; any other value makes the buy button do nothing.
     */
    private String flag;
    private String gasName;

    /**
     * Set only by onCheckedChanged, and it gates the buy button.
     */
    private boolean isChecked;
    /**
     * Replaced on each successful order response, so it holds only the latest request sent.
     */
    private PayReq request;
    /**
     * Telephone overload: it puts no gasUserId or gasName extras, so init reads both as null.
     */
    public  static void  startAction(BaseActivity mActivity , int rechargeId , String phoneNum , String flag){
        Intent mIntent=new Intent(mActivity, CheckstandActivity.class);
        mIntent.putExtra("rechargeId",rechargeId);
        mIntent.putExtra("phoneNum",phoneNum);
        mIntent.putExtra("flag",flag);
        mActivity.startActivityByLeft(mIntent);
    }


    /**
     * Gas overload; it also carries the gas account id and name used by gasRechage.
     */
    public  static void  startAction(BaseActivity mActivity , int rechargeId , String phoneNum, String gasUserId, String gasName , String flag){
        Intent mIntent=new Intent(mActivity, CheckstandActivity.class);
        mIntent.putExtra("rechargeId",rechargeId);
        mIntent.putExtra("phoneNum",phoneNum);
        mIntent.putExtra("gasUserId",gasUserId);
        mIntent.putExtra("gasName",gasName);
        mIntent.putExtra("flag",flag);
        mActivity.startActivityByLeft(mIntent);
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff),0);
        new TitleBarBuilder(this)
                .setTitleText(R.string.checkstand)
                .setLeftIco(R.mipmap.icon_back)
                .setLeftIcoListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                });
        // Extras are read once here, so later changes to the Intent do not affect the request
        // bodies.
        mIntent=getIntent();
        rechargeId=mIntent.getIntExtra("rechargeId",0);
        phoneNum=mIntent.getStringExtra("phoneNum");
        gasUserId=mIntent.getStringExtra("gasUserId");
        gasName=mIntent.getStringExtra("gasName");
        flag=mIntent.getStringExtra("flag");
        // The listener is registered before setChecked(true), so the change fires it and sets
        // isChecked to true. If the box were already checked, no change would fire and isChecked
        // would stay false.
        cb.setOnCheckedChangeListener(this);
        cb.setChecked(true);
    }


    @OnClick({R.id.rl_alipay, R.id.btn_open_vip})
    public void onViewClicked(View view) {
        // Only the buy button acts here; a click on rl_alipay passes through with no effect.
        if (view.getId() == R.id.btn_open_vip) {
            if (isChecked) {
                if ("tel".equals(flag)) {
                    telRecharge();
                } else if ("gas".equals(flag)) {
                    gasRechage();
                }

            } else {
                // With the box unchecked, a toast is shown and no request is sent.
                showShortToast("请选择支付方式");
            }
        }


    }

    /**
     * Builds the gas recharge order. Success and errors are handled on the same codes as
     * telRecharge, except that there is no 500 case.
     */
    private void gasRechage() {
        JSONObject object=new JSONObject();
        // The pay type is fixed to wx_pay whatever payment row is shown.
        object.put("payType", "wx_pay");
        object.put("gasMobile", phoneNum);
        object.put("gasName", gasName);
        object.put("gasUserId", gasUserId);
        object.put("rechargeId", rechargeId);

        // The token comes from preferences, defaulting to an empty string. Retrofit's enqueue runs
        // the call off the main thread and on Android delivers the callback on the main thread.
        RetrofitClient.getService(ApiType.API).createGasRechargeOrder(SpUtils.getValue(mContext, "token", ""), object).enqueue(new Callback<CreateSysOrderBean>() {
            @Override
            public void onResponse(Call<CreateSysOrderBean> call, Response<CreateSysOrderBean> response) {
                // A null body, as Retrofit gives for a non-2xx HTTP status, leads to no reaction
                // at all.
                if (response.body() != null) {
                    // 200 starts WeChat payment, 403 sends the user to login and 400 shows the
                    // server's message. Other codes produce no visible reaction.
                    if (response.body().getCode() == 200) {
                        if (response.body().getData() != null && response.body().getData() != null) {
                            request = new PayReq();
                            CreateSysOrderBean.DataBean data = response.body().getData();
                            request.appId = data.getAppId();
                            request.partnerId = data.getPartnerId();
                            request.prepayId = data.getPrepayId();
                            // The package value is a fixed string and is never taken from the
                            // server reply.
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = data.getNoncestr();
                            // The numeric orderTime is turned into the string that PayReq expects;
                            // for example 1234 becomes "1234".
                            request.timeStamp = String.valueOf(data.getOrderTime());
                            request.sign = data.getResign();
                            // Tags this request with "recharge"; the telephone flow sends no tag.
                            request.extData = "recharge";
                            BaseApplication.mWxApi.sendReq(request);
                        }
                    } else if (response.body().getCode() == 403) {
                        // A 403 code sends the user to the login flow.
                        LoginHelper.getInstance().goLogin(mContext);
                    } else if (response.body().getCode() == 400) {
                        ToastUtil.showToast(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateSysOrderBean> call, Throwable t) {
                // Transport failures such as no network show the shared network-error toast.
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    //话费充值
    private void telRecharge() {
        // Same flow as gasRechage, but the number goes under "phoneNo" and no gas fields are sent.
        JSONObject requestJsonData = new JSONObject();
        requestJsonData.put("payType", "wx_pay");
        requestJsonData.put("phoneNo", phoneNum);
        requestJsonData.put("rechargeId", rechargeId);
        RetrofitClient.getService(ApiType.API).createTelRechargeOrder(SpUtils.getValue(mContext, "token", ""), requestJsonData).enqueue(new Callback<CreateSysOrderBean>() {
            @Override
            public void onResponse(Call<CreateSysOrderBean> call, Response<CreateSysOrderBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        if (response.body().getData() != null && response.body().getData() != null) {
                            request = new PayReq();
                            CreateSysOrderBean.DataBean data = response.body().getData();
                            request.appId = data.getAppId();
                            request.partnerId = data.getPartnerId();
                            request.prepayId = data.getPrepayId();
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = data.getNoncestr();
                            request.timeStamp = String.valueOf(data.getOrderTime());
                            request.sign = data.getResign();
                            // Unlike the gas flow, this request sets no extData.
                            BaseApplication.mWxApi.sendReq(request);

                        }
                    } else if (response.body().getCode() == 403) {
                            LoginHelper.getInstance().goLogin(mContext);
                    } else if (response.body().getCode() == 500) {
                        // Only this flow handles code 500, with a fixed toast instead of the
                        // server's message.
                        ToastUtil.showToast("暂不支持此号段充值");
                    } else if (response.body().getCode() == 400) {
                        ToastUtil.showToast(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateSysOrderBean> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

        // Keeps isChecked equal to the checkbox on every change, including the setChecked call in
        // init.
        isChecked=checked;
    }

    @Override
    public int getLayoutId() {
        // The layout must contain rl_alipay, rl_wx_pay, cb and btn_open_vip, because binding fails
        // on any id that is absent.
        return R.layout.activity_checkstand;
    }
}
