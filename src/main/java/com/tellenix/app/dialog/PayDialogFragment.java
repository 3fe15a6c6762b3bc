/*
 * Shows a bottom payment dialog in which the user picks WeChat or Alipay, creates a server order
 * for one of several purchase kinds, and hands that order to the chosen channel. A static factory
 * or the amount constructor stores the context, the purchase bean and a lastType code in static
 * fields. initData shows the price, and onViewClicked uses lastType to choose an order call or the
 * listener. On code 200 each order call either launches the WeChat mini program or records
 * operationType and opens Alipay. aliPayController then reads operationType to pick the follow-up.
 */
package com.tellenix.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.ConversionSuccessActivity;
import com.tellenix.app.activity.shop.MyOrderActivity;
import com.tellenix.app.activity.shop.PaySuccessActivity;
import com.tellenix.app.bean.CreateSysOrderBean;
import com.tellenix.app.bean.NineMoneyBean;
import com.tellenix.app.bean.OilH5RechargeBean;
import com.tellenix.app.bean.home.YuanNanYouBean;
import com.tellenix.app.bean.red.RedPacketGoodsSkuAppResListBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.rxpays.ali.AliPayController;
import com.tellenix.app.rxpays.ali.PayResultType;
import com.tellenix.app.util.CountdownTimer;
import com.tellenix.app.util.DecimalMath;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.ScreenUtil2;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.text.DecimalFormat;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Its inputs live in static fields, so only one set of dialog data exists at a time: each factory
 * overwrites context, lastType and its own bean, and every instance reads whatever was set last.
 */
public class PayDialogFragment extends DialogFragment {
    /**
     * Used for WeChat launches, broadcasts and intents, and cast to Activity when each instance
     * builds aliPayController, so it must be an Activity or construction throws
     * ClassCastException.
     */
    private static Context context;
    /**
     * Selects the purchase kind: 1 is the VIP bean, 2 the oil or phone recharge bean, 3 the
     * yuanNanYouBean order, and 4 a plain amount whose payment is left to onPayStyleListener.
     */
    private static int lastType;
    /**
     * Set only by the amount constructor, and shown only on the lastType 4 or no-bean path in
     * initData.
     */
    private double allPayAmount;
    private static NineMoneyBean bean;
    private static OilH5RechargeBean mOilPhoneBean;
    private static YuanNanYouBean yuanNanYouBean;
    /**
     * Static so that the Alipay result callback, which fires after the order call has finished,
     * can tell which purchase was paid; the order handlers set it before calling alipayCommon.
     */
    private static String operationType;
    private static int voucherId;
    /**
     * Copied from the recharge post data by the oil/phone factory and sent as "type" only in the
     * first-order request.
     */
    private static String payType;
    private Dialog dialog;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.cb_pay_type_yue)
    CheckBox cbPayTypeYue;
    @BindView(R.id.cb_pay_type_wx)
    CheckBox cbPayTypeWx;
    @BindView(R.id.cb_pay_type_zfb)
    CheckBox cbPayTypeZfb;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.tv_time)
    TextView tvTime;



    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.lLayout_bg)
    RelativeLayout lLayoutBg;
    @BindView(R.id.tv1)
    TextView tv1;

    private DecimalFormat decimalFormat;



    /**
     * Either "wx_pay" or "ali_pay". It starts as WeChat to match the box checked in initData and
     * is sent as payType in every order request.
     */
    private String payTypeStr = "wx_pay";
    private OnGoodsSelectedListener onListener;

    private OnPayStyleListener onPayStyleListener = null;

    /**
     * For the oil/phone factory it is the recharge id when that is non-zero, otherwise the voucher
     * id; for the VIP factory it is the bean id, which payOpenVip sends as voucherId.
     */
    private static int payId;// 充值id

    /**
     * Only the lastType 2 branch reads it, to choose the first-order endpoint; the VIP factory
     * sets it too.
     */
    private static boolean firstOpenVip;

    public void setOnListener(OnGoodsSelectedListener onListener) {
        this.onListener = onListener;
    }

    public void setOnPayStyleListener(OnPayStyleListener onPayStyleListener) {
        this.onPayStyleListener = onPayStyleListener;
    }

    /**
     * Must run before the dialog is shown, because onCreateView and the pay calls read these
     * statics; nineBean must be non-null because its id is read here.
     */
    public static PayDialogFragment getNewInstance(Context con, NineMoneyBean nineBean, int lastTy) {
        context = con;
        bean = nineBean;
        lastType = lastTy;
        payId = nineBean.getId();

        firstOpenVip = nineBean.isFirstOpenVip();
        return new PayDialogFragment();
    }

    public static PayDialogFragment getNewInstance(Context con, YuanNanYouBean nineBean, int lastTy) {
        context = con;
        yuanNanYouBean = nineBean;
        lastType = lastTy;
        return new PayDialogFragment();
    }

    public static PayDialogFragment getNewInstance(Context con, OilH5RechargeBean mOilPhBo, int lastTy) {
        context = con;
        mOilPhoneBean = mOilPhBo;
        lastType = lastTy;
        // A non-zero rechargeId wins; for example rechargeId 0 with voucherId 7 gives payId 7.
        if(mOilPhBo.getPostData().getRechargeId()!=0){
            payId = mOilPhBo.getPostData().getRechargeId();
        }else{
            payId = mOilPhBo.getPostData().getVoucherId();

        }

        firstOpenVip = mOilPhBo.isIsFirstOrder();

        payType = mOilPhBo.getPostData().getType();
        return new PayDialogFragment();
    }




    /**
     * Leaves the static beans as they were; paired with lastType 4, initData shows payAmount and
     * the pay button is handed to onPayStyleListener.
     */
    public PayDialogFragment(Context con, double payAmount,int lastTy) {
        allPayAmount = payAmount;
        context = con;
        lastType = lastTy;
    }

    public PayDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog is captured here and reused by the resize, close, resume and order callbacks.
        // The no-title feature is requested before the layout is inflated because window features
        // must be set before content is added.
        dialog = getDialog();
        dialog.requestWindowFeature(STYLE_NO_TITLE);
        View view = inflater.inflate(R.layout.view_alertdialog_pay, container, false);
        // Binding must come before initData, which touches the bound views.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {

        // Checked before the listeners are attached, so no listener fires and payTypeStr keeps its
        // "wx_pay" default.
        cbPayTypeWx.setChecked(true);

        cbPayTypeWx.setOnCheckedChangeListener(wxPayOnCheckedChangeListener);
        cbPayTypeZfb.setOnCheckedChangeListener(aliPayOnCheckedChangeListener);

        // Each bean's stored price is passed to DecimalMath.divideScaled with 100 and scale 2 for
        // display. lastType 4 has no case here and is handled by the block below.
        switch (lastType){
            case 1:
                String string = DecimalMath.divideScaled(String.valueOf(bean.getPrice()), String.valueOf(100), 2);
                tvMoney.setText(string);
                break;
            case 2:
                String string2 = DecimalMath.divideScaled(String.valueOf(mOilPhoneBean.getPayPrice()), String.valueOf(100), 2);
                tvMoney.setText(string2);
                break;
            case 3:
                String string3 = DecimalMath.divideScaled(String.valueOf(yuanNanYouBean.getPrice()), String.valueOf(100), 2);
                tvMoney.setText(string3);
                break;
        }



        // No factory clears the other static beans, so the all-null test holds only while no bean
        // factory has run in the process. Setting a click listener here replaces the one
        // ButterKnife bound to bt_pay, so onViewClicked no longer receives pay clicks on this
        // path.
        if (lastType == 4 || (bean == null && mOilPhoneBean == null&&yuanNanYouBean==null)) {
            tvMoney.setText(TextViewUtils.formatText(FormatUtils.formatPlainPrice(allPayAmount)));
            btPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPayStyleListener != null) {
                        onPayStyleListener.onPayTypeSelected(payTypeStr);
                    }
                }
            });
        }


        // The count restarts at 1800 on every view creation and is stopped in onDestroyView.
        countdownExecutor.setCount(1800);
        countdownExecutor.start();

    }

    /**
     * Each tick is posted to the main thread before tvTime is touched; a count of zero leaves the
     * last shown text in place.
     */
    private CountdownTimer countdownExecutor = new CountdownTimer() {
        @Override
        protected void onTick(long countdown, Object data) {
            FormatUtils.runOnMainThread(new Runnable() {
                public void run() {
                    if (countdown > 0) {
                        tvTime.setText(FormatUtils.formatMinutesSeconds(countdown));
                    }
                }
            });
        }

        @Override
        protected void onFinish(Object data) {
            // Only stops the timer; the dialog stays open after the count runs out.
            countdownExecutor.stop();
        }
    };



    /**
     * Checking WeChat unchecks Alipay. That setChecked(false) reaches the other listener with
     * isChecked false and is ignored, so the two listeners never loop. Unchecking a box does
     * nothing, so payTypeStr keeps the last checked choice.
     */
    CompoundButton.OnCheckedChangeListener wxPayOnCheckedChangeListener =   new CompoundButton.OnCheckedChangeListener() {//微信支付Listener
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                cbPayTypeWx.setChecked(true);
                cbPayTypeZfb.setChecked(false);
                payTypeStr = "wx_pay";
            }
        }
    };

    /**
     * Same as the WeChat listener, but for "ali_pay".
     */
    CompoundButton.OnCheckedChangeListener aliPayOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {// 支付宝支付Listener
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                cbPayTypeWx.setChecked(false);
                cbPayTypeZfb.setChecked(true);
                payTypeStr = "ali_pay";
            }
        }
    };


    @Override
    public void onStart() {
        super.onStart();
        // Runs every time the dialog becomes visible, after onCreateView has stored the dialog.
        resizeDialogFragment();
    }

    /**
     * 窗口大小
     */
    private void resizeDialogFragment() {
        // Returns early if onCreateView has not yet stored the dialog.
        if (dialog == null) return;
        Window window = dialog.getWindow();
        // This local shadows the field but is the same dialog captured in onCreateView, so both
        // reach one window.
        Dialog dialog = getDialog();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Half the screen height, full width and pinned to the bottom; for example, a screen
        // height of 2000 gives a dialog 1000 tall.
        int height = ScreenUtil2.getScreenHeight(context)/2;
        params.height = height;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setLayout(params.width, params.height);
        // Clears the window's default background drawable and lets a tap outside close the dialog.
        this.dialog.getWindow().setBackgroundDrawable(null);
        this.dialog.setCanceledOnTouchOutside(true);
    }



    @OnClick({R.id.iv_close,R.id.bt_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_close:
                dialog.dismiss();
                break;
            // Routes by lastType; any value outside 1 to 4 does nothing.
            case R.id.bt_pay:
                switch (lastType){
                    case 1:
                        payOpenVip();
                        break;
                    case 2:
                        // The first-order flag saved from the recharge bean chooses between the
                        // two recharge endpoints.
                        if (firstOpenVip == true){
                            payFirstOilPhoneRecharge();
                        }else {
                            payOilPhoneRecharge();
                        }
                        break;
                    case 3:
                        payYunNanYou();
                        break;
                    case 4:
                        if (onPayStyleListener != null) {
                            onPayStyleListener.onPayTypeSelected(payTypeStr);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * 首次充值支付接口
     */
    private void payFirstOilPhoneRecharge() {

        // The request is built field by field from the post data. Its type comes from the static
        // payType saved by the factory, not from the post data itself.
        JSONObject jsonObject = new JSONObject();
            jsonObject.put("payType", payTypeStr);
            jsonObject.put("type", payType);
            jsonObject.put("phoneNo",mOilPhoneBean.getPostData().getPhoneNo());
            jsonObject.put("rechargeId", mOilPhoneBean.getPostData().getRechargeId());
            jsonObject.put("voucherId", mOilPhoneBean.getPostData().getVoucherId());
            jsonObject.put("gasCardId", mOilPhoneBean.getPostData().getGasCardId());
        // The token is read from preferences at call time, and an empty string is sent if none is
        // stored.
        Call<CreateSysOrderBean> call3 = RetrofitClient.getApiService(ApiType.API).createFirstOilPhoneRechargeOrder(SpUtils.getValue(getContext(), "token", ""), jsonObject);
        call3.enqueue(new Callback<CreateSysOrderBean>() {
            @Override
            public void onResponse(Call<CreateSysOrderBean> call, Response<CreateSysOrderBean> response) {
                // Retrofit gives a null body for non-success HTTP codes, and that case is shown as
                // a network error.
                if (response.body() == null) {
                    ToastUtil.showMessage(R.string.net_error);
                    return;
                }
                if (response.body().getCode() == 200) {
                    if (response.body().getData() == null) {
                        return;
                    }
                    CreateSysOrderBean.DataBean data = response.body().getData();
                    if (data == null) {
                        return;
                    }
                    // WeChat goes through the mini program, with the order data serialised to JSON
                    // and extraData "recharge". Alipay stores operationType first, because
                    // aliPayController reads it when the result returns.
                    if (TextUtils.equals(payTypeStr, "wx_pay")){
                        data.setExtraData("recharge");
                        WxShareHelper wxShareHelper = new WxShareHelper(context, new ShareConfigBean());
                        wxShareHelper.launchPayMiniProgram(JsonUtils.toJson(data));
                    }else {
                        operationType = "recharge";
                        if (onPayStyleListener != null) {
                            onPayStyleListener.onPrepayReady(data.getPrepayId(), operationType);
                        }
                        alipayCommon(response.body().getData().getPayBody());
                    }
                    // Dismissal follows either launch. It is skipped for 403 and other codes, so
                    // the dialog stays open and the user can try again.
                    dialog.dismiss();
                } else if (response.body().getCode() == 403) {
                    // A 403 sends the user to login without closing the dialog.
                    LoginHelper.getInstance().navigateToLogin(getContext());
                } else {
                    ToastUtil.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<CreateSysOrderBean> call, Throwable t) {
                ToastUtil.showMessage(R.string.net_error);
            }
        });
    }


    private void payOilPhoneRecharge() {
        // Writes the chosen pay type into the shared post data and then serialises the whole
        // object. Unlike the first-order call, every post-data field therefore goes into the
        // request.
        mOilPhoneBean.getPostData().setPayType(payTypeStr);
        JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(JsonUtils.toJson(mOilPhoneBean.getPostData()));
        Call<CreateSysOrderBean> call2 = RetrofitClient.getApiService(ApiType.API).createOilPhoneRechargeOrder(SpUtils.getValue(getContext(), "token", ""), jsonObject);
        call2.enqueue(new Callback<CreateSysOrderBean>() {
            @Override
            public void onResponse(Call<CreateSysOrderBean> call, Response<CreateSysOrderBean> response) {
                if (response.body() == null) {
                    ToastUtil.showMessage(R.string.net_error);
                    return;
                }
                if (response.body().getCode() == 200) {
                    if (response.body().getData() == null) {
                        return;
                    }
                    CreateSysOrderBean.DataBean data = response.body().getData();
                    if (data == null) {
                        return;
                    }
                    // Same handling as the first-order response: "recharge" is both the WeChat
                    // extraData and the Alipay operationType.
                    if (TextUtils.equals(payTypeStr, "wx_pay")){
                        data.setExtraData("recharge");
                        WxShareHelper wxShareHelper = new WxShareHelper(context, new ShareConfigBean());
                        wxShareHelper.launchPayMiniProgram(JsonUtils.toJson(data));
                    }else {
                        operationType = "recharge";
                        if (onPayStyleListener != null) {
                            onPayStyleListener.onPrepayReady(data.getPrepayId(), operationType);
                        }
                        alipayCommon(response.body().getData().getPayBody());
                    }
                    dialog.dismiss();
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().navigateToLogin(getContext());
                } else {
                    ToastUtil.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<CreateSysOrderBean> call, Throwable t) {
                ToastUtil.showMessage(R.string.net_error);
            }
        });
    }

    /**
     * 元南游、商行者支付
     */
    private void payYunNanYou() {
        Call<CreateSysOrderBean> call3 = null;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", yuanNanYouBean.getId());
        jsonObject.put("payType", payTypeStr);
        jsonObject.put("toName", yuanNanYouBean.getToName());
        jsonObject.put("toPhone", yuanNanYouBean.getToPhone());
        // vipPrice is sent only for "sxz" orders.
        if (TextUtils.equals(yuanNanYouBean.getCustomPayType(), "sxz")){
            jsonObject.put("vipPrice", yuanNanYouBean.isVipPrice());
        }
        // Any customPayType other than "yny" or "sxz" leaves call3 null, so the click sends
        // nothing.
        if(TextUtils.equals(yuanNanYouBean.getCustomPayType(),"yny")){
            call3 = RetrofitClient.getApiService(ApiType.API).createYunNanYouOrder(SpUtils.getValue(getContext(), "token", ""), jsonObject);
        }else if (TextUtils.equals(yuanNanYouBean.getCustomPayType(),"sxz")){
            call3 = RetrofitClient.getApiService(ApiType.API).createSxzOrder(SpUtils.getValue(getContext(), "token", ""), jsonObject);
        }
        if (call3 == null) return;
        call3.enqueue(new Callback<CreateSysOrderBean>() {
            @Override
            public void onResponse(Call<CreateSysOrderBean> call, Response<CreateSysOrderBean> response) {
                if (response.body() == null) {
                    ToastUtil.showMessage(R.string.net_error);
                    return;
                }
                if (response.body().getCode() == 200) {
                    if (response.body().getData() == null) {
                        return;
                    }
                    CreateSysOrderBean.DataBean data = response.body().getData();
                    if (data == null) {
                        return;
                    }
                    if (TextUtils.equals(payTypeStr, "wx_pay")){
                        // "yuanNanYouPay" serves as both the WeChat extraData and the Alipay
                        // operationType, matching the success branch that broadcasts
                        // "fresh_yuan_nan_you_pay".
                        data.setExtraData("yuanNanYouPay");
                        WxShareHelper wxShareHelper = new WxShareHelper(context, new ShareConfigBean());
                        wxShareHelper.launchPayMiniProgram(JsonUtils.toJson(data));
                    }else {
                        operationType = "yuanNanYouPay";
                        if (onPayStyleListener != null) {
                            onPayStyleListener.onPrepayReady(data.getPrepayId(), operationType);
                        }
                        alipayCommon(response.body().getData().getPayBody());
                    }
                    dialog.dismiss();
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().navigateToLogin(getContext());
                } else {
                    ToastUtil.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<CreateSysOrderBean> call, Throwable t) {
                ToastUtil.showMessage(R.string.net_error);
            }
        });
    }

    /**
     * 开通VIP支付接口
     */
    private void payOpenVip() {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("payType", payTypeStr);
        // phoneNo comes from saved preferences, not from the bean; voucherId is the bean id stored
        // by the factory.
        jsonObject.put("phoneNo", SpUtils.getValue(getContext(), "phone", ""));
        jsonObject.put("voucherId", payId);
        Call<CreateSysOrderBean> call3 = RetrofitClient.getApiService(ApiType.API).createVipOrder(SpUtils.getValue(getContext(), "token", ""), jsonObject);

        // Response handling matches the other order calls; only the type string used for extraData
        // and operationType differs.
        call3.enqueue(new Callback<CreateSysOrderBean>() {
            @Override
            public void onResponse(Call<CreateSysOrderBean> call, Response<CreateSysOrderBean> response) {
                if (response.body() == null) {
                    ToastUtil.showMessage(R.string.net_error);
                    return;
                }
                if (response.body().getCode() == 200) {
                    if (response.body().getData() == null) {
                        return;
                    }
                    CreateSysOrderBean.DataBean data = response.body().getData();
                    if (data == null) {
                        return;
                    }

                    if (TextUtils.equals(payTypeStr, "wx_pay")){
                        // Defaults to "nineNineVIP" unless the bean supplies its own
                        // telleNixPayType. The same value drives both the WeChat extraData and the
                        // Alipay operationType.
                        String extraType = "nineNineVIP";
                        if (!TextUtils.isEmpty(bean.getTelleNixPayType())){
                            extraType = bean.getTelleNixPayType();
                        }
                        data.setExtraData(extraType);
                        WxShareHelper wxShareHelper = new WxShareHelper(context, new ShareConfigBean());
                        wxShareHelper.launchPayMiniProgram(JsonUtils.toJson(data));
                    }else {
                        if (!TextUtils.isEmpty(bean.getTelleNixPayType())){
                            operationType = bean.getTelleNixPayType();
                        }else {
                            operationType = "nineNineVIP";
                        }
                        if (onPayStyleListener != null) {
                            onPayStyleListener.onPrepayReady(data.getPrepayId(), operationType);
                        }
                        alipayCommon(response.body().getData().getPayBody());
                    }



                    dialog.dismiss();
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().navigateToLogin(getContext());
                } else {
                    ToastUtil.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<CreateSysOrderBean> call, Throwable t) {
                ToastUtil.showMessage(R.string.net_error);
            }
        });

    }

    /**
     * Takes the payBody from the order response. An empty body shows an error toast and stops. A
     * body containing the Alipay app scheme is opened as a VIEW intent, but only if some installed
     * app can resolve it; otherwise a toast asks the user to install the app. Any other body goes
     * to aliPayController.startPay, whose outcome arrives later in onPayResult.
     */
    private void alipayCommon(String info) {
        if (TextUtils.isEmpty(info)){
            ToastUtil.showToast("支付信息请求错误");
            return;
        }
        if(info.contains("alipays://platformapi/startapp")){
            Intent intent = new Intent("android.intent.action.VIEW",Uri.parse(info));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//flag设置
            if (FormatUtils.isIntentResolvable(intent)) {
                startActivity(intent);
            } else {
                ToastUtil.showMessage("请下载需跳转的App");
            }
        }else {
            aliPayController.startPay(info);
        }

    }




    class PayCountdownTimer extends CountDownTimer {

        public PayCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            tvTime.setText(formatTime(Integer.parseInt(String.valueOf(l / 1000))));
        }

        @Override
        public void onFinish() {
            dialog.dismiss();
        }
    }




    private void payWithWx(CreateSysOrderBean.DataBean data) {

        PayReq req = new PayReq();
        req.appId = data.getAppId();
        req.partnerId = data.getPartnerId();
        req.prepayId = data.getPrepayId();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = data.getNoncestr();
        req.timeStamp = String.valueOf(data.getOrderTime());
        req.sign = data.getResign();
        req.extData=data.getTelleNixPayType();

        BaseApplication.mWxApi.sendReq(req);

    }

    /**
     * Drops whole hours and pads minutes and seconds to two digits: 754 gives 12:34, and 3725
     * gives 02:05. The formatter is created on first use and then reused.
     */
    private String formatTime(int allTime) {

        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("00");
        }
        int minute = allTime % 3600 / 60;
        int second = allTime % 60;
        return decimalFormat.format(minute) + ":" + decimalFormat.format(second);
    }


    @Override
    public void onDestroyView() {
        // Stopping here keeps ticks from writing to tvTime once the view is gone.
        countdownExecutor.stop();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        android.view.WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        // Each resume applies the null background and cancel-on-outside-touch to the window again.
        dialog.getWindow().setBackgroundDrawable(null);
        params.height = requireActivity().getWindowManager().getDefaultDisplay().getHeight();
        dialog.setCanceledOnTouchOutside(true);


    }

    public interface OnGoodsSelectedListener {
        void onGoodsSelected(RedPacketGoodsSkuAppResListBean item);
    }

    /**
     * onPayTypeSelected receives "wx_pay" or "ali_pay" when a lastType 4 dialog pays.
     * onPrepayReady receives the order's prepayId and operationType just before an Alipay launch.
     */
    public interface OnPayStyleListener {

        void onPayTypeSelected(String payStyle);

        void onPrepayReady(String prepayId, String operationType);
    }

    /**
     * 调用支付宝客户端
     */
    private AliPayController aliPayController = new AliPayController((Activity) context) {
        // Branches on the static operationType from the last order call. On success, goods and
        // gift refresh orders and open PaySuccessActivity, nineNineVIP broadcasts and dismisses,
        // the two return types also save popularizeVip and finish the top activity, and the rest
        // broadcast or open a screen. On user cancel, goods and gift open the order list at
        // position 1 and recharge broadcasts a failure; other result types are ignored.
        @Override
        protected void onPayResult(PayResultType resultType, String result) {
            if (resultType == PayResultType.PAY_SUCCESS) {
//                新商城：【 商品订单/赠品订单】
                if("goods".equals(operationType)){
                    //商品订单：刷新订单
                    LocalBroadcastUtils.sendLocalBroadcast(context,new Intent("fresh_order"));
                    startActivity(new Intent(context,PaySuccessActivity.class).putExtra("type","goods"));
                }else if("gift".equals(operationType)){
                    //赠品订单：刷新订单
                    LocalBroadcastUtils.sendLocalBroadcast(context,new Intent("fresh_order"));
                    startActivity(new Intent(context,PaySuccessActivity.class).putExtra("type","gift"));
                }else if("nineNineVIP".equals(operationType)){
                    //支付回调：至成为VIP会员
                    LocalBroadcastUtils.sendLocalBroadcast(context,new Intent("show_pay_success"));
                    dialog.dismiss();
                }else if("nineNineReturnVIP".equals(operationType)){
                    //支付回调：至成为VIP会员
                    SpUtils.putValue(context,"popularizeVip",true);
                    LocalBroadcastUtils.sendLocalBroadcast(context,new Intent("refresh_goods"));
                    // Both the topmost activity and the dialog are closed, after the broadcast has
                    // gone out.
                    ActivityStackManager.getInstance().finishTopActivity();
                    dialog.dismiss();
                }else if("nineNineReturnCash".equals(operationType)){
                    //支付回调：至成为VIP会员
                    SpUtils.putValue(context,"popularizeVip",true);
                    LocalBroadcastUtils.sendLocalBroadcast(context,new Intent("nineNineReturnCash"));
                    ActivityStackManager.getInstance().finishTopActivity();
                    dialog.dismiss();
                }else if("recharge".equals(operationType)){
                    LocalBroadcastUtils.sendLocalBroadcast(context,new Intent("fresh_recharge_h5"));
                }else if("giftConversion".equals(operationType)){
                    startActivity(new Intent(context, ConversionSuccessActivity.class));
                }else if("orderDetails".equals(operationType)){
                    startActivity(new Intent(context, MyOrderActivity.class).putExtra("currentPosition", 0));
                }else if("yuanNanYouPay".equals(operationType)){
                    LocalBroadcastUtils.sendLocalBroadcast(context,new Intent("fresh_yuan_nan_you_pay"));
                }
            } else if (resultType == PayResultType.PAY_USER_CLOSE) {
                ToastUtil.showToast("取消支付");
                if("goods".equals(operationType)||"gift".equals(operationType)){
                    startActivity(new Intent(context, MyOrderActivity.class).putExtra("currentPosition", 1));
                }else if("recharge".equals(operationType)){
                    LocalBroadcastUtils.sendLocalBroadcast(context,new Intent("fresh_recharge_fail_h5"));
                }
            }
        }
    };
}
