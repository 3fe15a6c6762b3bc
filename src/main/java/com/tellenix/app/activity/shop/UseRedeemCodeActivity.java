/*
 * Lets the user redeem a conversion code against an order passed in as JSON, then either completes
 * the order directly or takes payment for the delivery fee. The redeem button first checks the
 * code with the server. On success, pay() submits the order right away when dvyfee is zero;
 * otherwise it is sent from a bottom pay dialog with a 30-minute countdown, driven by a Timer
 * posting to a main-thread Handler. WeChat hands the order to a mini program and closes the
 * screen; Alipay opens either an alipays URL, followed by one status query in onResume, or the SDK
 * controller.
 */
package com.tellenix.app.activity.shop;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.ConversionCodeBean;
import com.tellenix.app.bean.CreateSysOrderBean;
import com.tellenix.app.bean.ShoppingOrderBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.rxpays.ali.AliPayController;
import com.tellenix.app.rxpays.ali.PayResultType;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.StatusBarUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.TitleBarBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//使用兑换码
public class UseRedeemCodeActivity extends BaseActivity {
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_rightIco2)
    ImageView titleRightIco2;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    @BindView(R.id.input_conversion_code_et)
    EditText inputConversionCodeEt;
    @BindView(R.id.delete_input_code_iv)
    ImageView deleteInputCodeIv;
    @BindView(R.id.now_conversion_bt)
    Button nowConversionBt;

    /**
     * addressId and gpid arrive as int extras and are widened to long here; both go unchanged into
     * the verify and order requests.
     */
    private long addressId;
    private long gpid;
    /**
     * Delivery fee in cents: zero means the redeemed order needs no payment, non-zero means the
     * pay dialog is shown with the fee converted to yuan.
     */
    private long dvyfee;
    /**
     * Parsed from the order JSON in init(); its communities and goods become the order body in
     * pay(), and the redeem button does nothing while it is null.
     */
    private ShoppingOrderBean.DataBean shoppingOrderBean;
    /**
     * Built once and reused; the countdown nulls it on expiry so the next showPayDialog() builds a
     * fresh dialog and timer.
     */
    private Dialog dialog;
    /**
     * Countdown state, read and written only by the handler on the main thread; it starts at 30:00
     * and minute is reset to 30 when it expires.
     */
    private int minute = 30;
    private int second = 0;
    private TextView tvTime;
    private Timer timer;
    private TimerTask timerTask;
    private TextView tvMoney;
    private CheckBox cbPayTypeWx;
    private CheckBox cbPayTypeZfb;

    /**
     * Either "wx_pay" or "ali_pay", kept in step with the two pay checkboxes and sent as payType
     * in pay().
     */
    private String payTypeStr = "wx_pay";
    /**
     * Set from the order response before Alipay starts; the SDK branch clears it, so onResume
     * queries the pay status only after the URL path or an empty pay body, then clears it.
     */
    private String prepayId;

    /**
     * addressId and gpid are stored as ints and dvyfee as a long, matching the getIntExtra and
     * getLongExtra calls in init().
     */
    public static void startAction(BaseActivity activity, String shopOrderInfoJson, int addressId, int gpid, long dvyfee) {
        Intent intent = new Intent(activity, UseRedeemCodeActivity.class);
        intent.putExtra("shopOrderInfoJson", shopOrderInfoJson);
        intent.putExtra("addressId", addressId);
        intent.putExtra("gpid", gpid);
        intent.putExtra("dvyfee", dvyfee);
        activity.startActivityByLeft(intent);
    }


    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_white), 0);
        new TitleBarBuilder(this)
                .setBackgroundColor(0xffF6F6F6)
                .setTitle(R.string.user_conversion_code)
                .setLeftIcon(R.mipmap.icon_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                });


        // Missing extras fall back to zero, and a dvyfee of 0 takes the no-payment path.
        dvyfee = getIntent().getLongExtra("dvyfee", 0L);
        addressId = getIntent().getIntExtra("addressId", 0);
        gpid = getIntent().getIntExtra("gpid", 0);
        String shopInfoJson = getIntent().getStringExtra("shopOrderInfoJson");
        shoppingOrderBean = JsonUtils.parseObject(shopInfoJson, ShoppingOrderBean.DataBean.class);

    }


    public void showPayDialog() {
        // The first call builds and shows the dialog and starts the countdown; later calls only
        // refresh the amount and show it again, while the running timer keeps counting.
        if (dialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_pay, null);
            tvMoney = view.findViewById(R.id.tv_money);
            ImageView ivClose = view.findViewById(R.id.iv_close);
            tvTime = view.findViewById(R.id.tv_time);
            Button bt = view.findViewById(R.id.bt_pay);
            cbPayTypeWx = view.findViewById(R.id.cb_pay_type_wx);
            cbPayTypeZfb = view.findViewById(R.id.cb_pay_type_zfb);
            CheckBox cbPayTypeYue = view.findViewById(R.id.cb_pay_type_yue);
            dialog = new Dialog(mContext, R.style.AlertDialogStyle);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            // Anchored to the bottom of the screen and stretched to full width.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            dialog.show();
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Checked before the listeners are attached, so no listener fires and payTypeStr keeps
            // its matching "wx_pay" default.
            cbPayTypeWx.setChecked(true);
            //**********************************单选*******************************************************
            cbPayTypeWx.setOnCheckedChangeListener(wxPayOnCheckedChangeListener);
            cbPayTypeZfb.setOnCheckedChangeListener(aliPayOnCheckedChangeListener);
            tvMoney.setText(TextViewUtils.toDisplayText(PriceUtil.roundPrice(PriceUtil.centsToYuan(dvyfee))));
            // pay() reads payTypeStr at click time, so whichever box is checked then decides the
            // payment method.
            bt.setOnClickListener(view1 -> {
                pay();
                dialog.dismiss();
            });
            // The task runs on the Timer's background thread, so it only posts a message and the
            // handler updates the views on the main thread.
            timerTask = new TimerTask() {
                //计时器循环体
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
            };
            timer = new Timer();
            // Zero delay makes the first tick immediate, so the label shows 29:59 as soon as the
            // dialog opens.
            timer.schedule(timerTask, 0, 1000);
        } else {
            tvMoney.setText(TextViewUtils.toDisplayText(PriceUtil.roundPrice(PriceUtil.centsToYuan(dvyfee))));
            dialog.show();
        }
    }

    /**
     * Created with the activity, so it runs on the main looper. Each message is one second: from
     * 30:00 the first tick gives 29:59, a tick at minute 9 and second 5 gives 09:04, and the tick
     * after 00:00 cancels the timer, resets minute to 30, and dismisses and drops the dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 分钟和秒都为0时，关闭计时器并关闭弹窗
            if (minute == 0) {
                if (second == 0) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (timerTask != null) {
                        timerTask = null;
                    }
                    // second is already 0 here, so only minute needs resetting for the next run.
                    minute = 30;
                    dialog.dismiss();
                    dialog = null;
                } else {
                    // In the last minute, minute is 0, so the label always gets a leading zero.
                    second--;
                    if (second >= 10) {
                        tvTime.setText("0" + minute + ":" + second);
                    } else {
                        tvTime.setText("0" + minute + ":" + "0" + second);
                    }
                }

            } else {
                // Borrow a minute: second wraps to 59, which is always two digits.
                if (second == 0) {
                    second = 59;
                    minute--;
                    if (minute >= 10) {
                        tvTime.setText(minute + ":" + second);
                    } else {
                        tvTime.setText("0" + minute + ":" + second);
                    }
                } else {
                    // Each part below 10 is zero-padded, so minute 12 and second 7 give 12:07.
                    second--;
                    if (second >= 10) {
                        if (minute >= 10) {
                            tvTime.setText(minute + ":" + second);
                        } else {
                            tvTime.setText("0" + minute + ":" + second);
                        }
                    } else {
                        if (minute >= 10) {
                            tvTime.setText(minute + ":" + "0" + second);
                        } else {
                            tvTime.setText("0" + minute + ":" + "0" + second);
                        }
                    }
                }
            }

        }
    };


    /**
     * Builds the order as JSON with one entry per community, holding its communityId and an
     * orderingGoods list of purchases and skuId. On a 200 reply with data, a zero fee goes
     * straight to the success screen. Otherwise WeChat gets the order data through a mini program
     * and this activity finishes, while Alipay keeps prepayId and passes payBody to alipayCommon.
     * Replies other than 200 show nothing.
     */
    private void pay() {
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        List<ShoppingOrderBean.DataBean.CommunitiesBean> bean = shoppingOrderBean.getCommunities();
        for (int i = 0; i < bean.size(); i++) {
            List<ShoppingOrderBean.DataBean.CommunitiesBean.GoodsBean> goodsList = bean.get(i).getGoods();
            JSONObject object1 = new JSONObject();
            JSONArray othersArray = new JSONArray();
            object1.put("communityId", bean.get(i).getCommunityId());
            for (int j = 0; j < goodsList.size(); j++) {
                JSONObject object2 = new JSONObject();
                object2.put("purchases", goodsList.get(j).getPurchases());
                object2.put("skuId", goodsList.get(j).getSkuId());
                othersArray.add(object2);
            }
            object1.put("orderingGoods", othersArray);
            array.add(object1);
        }

        object.put("addressId", addressId);
        // The code is read from the input at this moment, not carried over from the verify step.
        object.put("code", inputConversionCodeEt.getText().toString());
        object.put("communities", array);
        object.put("orderType", "voucher");
        object.put("gpid", gpid);
        // Sent even when dvyfee is 0, in which case it holds the default or the last selected
        // type.
        object.put("payType", payTypeStr);


        LogUtil.log(object.toString());

        // The token is read from SpUtils under "token", falling back to an empty string when none
        // is stored.
        RetrofitClient.getService(ApiType.API).createSysOrder(SpUtils.getValue(mContext, "token", ""), object).enqueue(new Callback<CreateSysOrderBean>() {
            private CreateSysOrderBean.DataBean dataBean;

            @Override
            public void onResponse(Call<CreateSysOrderBean> call, Response<CreateSysOrderBean> response) {
                if (response.body() != null && response.body().getCode() == 200 && response.body().getData() != null) {
                    dataBean = response.body().getData();
                    if (dataBean != null) {
                        if (dvyfee == 0) {
                            startActivity(new Intent(UseRedeemCodeActivity.this, ConversionSuccessActivity.class));
                        } else {
                            if (TextUtils.equals(payTypeStr, "wx_pay")) {
                                // The extra data "goods" is set on the response object before it
                                // is serialised for the mini program.
                                dataBean.setExtraData("goods");
                                WxShareHelper wxShareHelper = new WxShareHelper(mContext, new ShareConfigBean());
                                wxShareHelper.launchPayMiniProgram(JsonUtils.toJson(dataBean));
                                // The activity finishes right away, so no WeChat result is handled
                                // on this screen.
                                finish();
                            } else {
                                // Kept so onResume can query this order's status after the user
                                // returns from the Alipay app.
                                prepayId = dataBean.getPrepayId();
                                alipayCommon(dataBean.getPayBody());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateSysOrderBean> call, Throwable t) {
                // Only transport failures reach here; server error codes arrive in onResponse.
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    /**
     * Fills a WeChat SDK PayReq from the order data and sends it through the app-wide API in
     * BaseApplication; packageValue is the fixed "Sign=WXPay" and the order time becomes the
     * timestamp string.
     */
    private void payWithWx(CreateSysOrderBean.DataBean dataBean) {
        PayReq request = new PayReq();//调起微信APP的对象
        request.appId = dataBean.getAppId();
        request.partnerId = dataBean.getPartnerId();// 商户号
        request.prepayId = dataBean.getPrepayId();// 预支付对话的id
        request.packageValue = "Sign=WXPay";
        request.nonceStr = dataBean.getNoncestr();// 随机字符串
        request.timeStamp = String.valueOf(dataBean.getOrderTime());// 时间戳
        request.sign = dataBean.getResign();// 签名
        request.extData = "giftConversion";
        BaseApplication.mWxApi.sendReq(request);// 发起支付请求
    }


    /**
     * An alipays platform URL is opened as a view intent in a new task when some app can handle
     * it, otherwise a tip asks the user to install the app; any other non-empty string goes to the
     * Alipay SDK controller.
     */
    private void alipayCommon(String strOrderInfo) {
        // Empty or null pay info stops here with an error toast, leaving prepayId as pay() set it.
        if (TextUtils.isEmpty(strOrderInfo)) {
            ToastUtil.showToast("支付信息请求错误");
            return;
        }
        if (strOrderInfo.contains("alipays://platformapi/startapp")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strOrderInfo));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Checked first so startActivity does not throw ActivityNotFoundException when no app
            // handles the URL.
            if (FormatUtils.isIntentResolvable(intent)) {
                startActivity(intent);
            } else {
                ToastUtil.showTip("请下载需跳转的App");
            }
        } else {
            // The SDK result arrives through aliPayController, so onResume sends no status query.
            prepayId = "";
            aliPayController.startPay(strOrderInfo);
        }
    }

    /**
     * Runs on every return to the screen, but prepayId is cleared right after the query, so each
     * stored id triggers at most one status check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(prepayId)) {
            requestCommonOrderPayStatus();
            // Clearing after the call is safe because the request already read prepayId when it
            // was built.
            prepayId = "";
        }
    }

    /**
     * Asks the server whether the order for prepayId was paid. A paid order opens the success
     * screen and an unpaid one opens the order list at position 1. An empty body or a code other
     * than 200 does nothing. The token here comes from StatusBarUtils.AppPrefs, not from SpUtils.
     */
    private void requestCommonOrderPayStatus() {
        RetrofitClient.getService(ApiType.API)
                .getCommonOrderPayStatus(StatusBarUtils.AppPrefs.Companion.getToken(mContext), prepayId)
                .enqueue(new Callback<CommonBean>() {
                    @Override
                    public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                        CommonBean body = response.body();
                        if (body != null && body.getCode() == 200) {
                            if (response.body().getData().isPaySuccess()) {
                                startActivity(new Intent(mContext, ConversionSuccessActivity.class));
                            } else {
                                startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("currentPosition", 1));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonBean> call, Throwable t) {
                        ToastUtil.showToast(t.getMessage());
                    }
                });
    }

    /**
     * Receives Alipay SDK results: success opens the success screen, a user close shows a cancel
     * toast, and other result types are ignored.
     */
    private AliPayController aliPayController = new AliPayController(this) {
        @Override
        protected void onPayResult(PayResultType type, String msg) {
            if (type == PayResultType.PAY_SUCCESS) {
                UseRedeemCodeActivity.this.startActivity(new Intent(UseRedeemCodeActivity.this.mContext, ConversionSuccessActivity.class));
            } else if (type == PayResultType.PAY_USER_CLOSE) {
                ToastUtil.showToast("取消支付");
            }
        }
    };

    /**
     * The two listeners make the checkboxes act as a radio pair. Checking one unchecks the other,
     * whose listener then sees isChecked false and does nothing, so there is no loop. Unchecking
     * the selected box leaves both unchecked and payTypeStr unchanged.
     */
    CompoundButton.OnCheckedChangeListener wxPayOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                cbPayTypeWx.setChecked(true);
                cbPayTypeZfb.setChecked(false);
                payTypeStr = "wx_pay";
            }
        }
    };

    CompoundButton.OnCheckedChangeListener aliPayOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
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
    public int getLayoutId() {
        return R.layout.activity_use_redeem_code;
    }

    /**
     * The timer is cancelled and pending handler messages are dropped before super, so no queued
     * tick touches tvTime or dialog after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * The delete icon clears the input. The redeem button needs a parsed order and a non-empty
     * code, then asks the server to verify the code, address and gpid. On 200, a zero fee places
     * the order at once and a non-zero fee opens the pay dialog; other codes show the server's
     * message, and a null body is ignored.
     */
    @OnClick({R.id.delete_input_code_iv, R.id.now_conversion_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete_input_code_iv:
                inputConversionCodeEt.setText("");
                break;
            case R.id.now_conversion_bt:
                // 立即兑换
                if (shoppingOrderBean == null) {
                    return;
                }
                String conversionCode = inputConversionCodeEt.getText().toString();
                if (TextUtils.isEmpty(conversionCode)) {
                    ToastUtil.showToast("请先输入兑换码！", 0);
                    return;
                }
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("addressId", addressId);
                jsonObject.addProperty("code", conversionCode);
                jsonObject.addProperty("gpid", gpid);
                RetrofitClient.getService(ApiType.API).verifyConversionCode(SpUtils.getValue(mContext, "token", ""), jsonObject).enqueue(new Callback<ConversionCodeBean>() {
                    @Override
                    public void onResponse(Call<ConversionCodeBean> call, Response<ConversionCodeBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                if (dvyfee == 0) {
                                    pay();
                                } else {
                                    showPayDialog();
                                }
                            } else {
                                ToastUtil.showToast(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ConversionCodeBean> call, Throwable t) {
                        ToastUtil.showErrorToast(R.string.net_error);
                    }
                });
                break;
        }
    }
}
