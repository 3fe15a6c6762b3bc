/*
 * Shows one unpaid order, loaded by community and order id, and lets the user pay for it or cancel
 * it. init reads the ids from the launching intent and calls initData, whose response feeds
 * setData to fill the goods list, price breakdown, address and a countdown to automatic closing.
 * The pay button asks the server for payment data and then either launches a WeChat mini program
 * or goes through Alipay. For Alipay the returned prepay id is kept so onResume can ask for the
 * payment status once the user comes back. The cancel button opens a dialog whose reason list
 * comes from the server; a confirmed cancellation posts the order, sends a local refresh broadcast
 * and closes the screen.
 */
package com.tellenix.app.activity.shop;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.shop.MyOrderDetailAdapter;
import com.tellenix.app.adapter.shop.ReasonAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BaseBean2;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.Go2PayDetailBean;
import com.tellenix.app.bean.PayResultBean;
import com.tellenix.app.bean.ReasonBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.rxpays.ali.AliPayController;
import com.tellenix.app.rxpays.ali.PayResultType;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.HuaweiUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.CountdownTimer;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnScrollChangeListener so onScrollChange can show the toolbar title once the page has
 * scrolled. The listener is registered on scrollView in init.
 */
public class Go2PayDetailActivity2 extends BaseActivity implements View.OnScrollChangeListener {
    private int communityId;
    private int orderId;
    private int addressId;
    /**
     * Order discount, set in setData and subtracted from the goods subtotal when the payable total
     * is built.
     */
    private long discountAmount;

    private Go2PayDetailBean.DataBean data;
    private int vip_level;
    private Intent intent;
    private PayReq request;
    /**
     * Alipay prepay id kept from the pay response. onResume uses it once to ask for the payment
     * status and then empties it. WeChat payments never set it.
     */
    private String prepayId;
    private long deliveryAmount;

    @Override
    protected void init() {
        vip_level = SpUtils.getValue(mContext, "vip_level", 0);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.color_c83023),0);
        scrollView.setOnScrollChangeListener(this);
        intent = getIntent();
        // Both ids default to 0 when the extra is missing; startAction puts them under these same
        // keys.
        communityId = intent.getIntExtra("communityId", 0);
        orderId = intent.getIntExtra("orderId", 0);
        // The customer-service icon is made visible only when HuaweiUtils.isHuaweiNotch returns
        // false; otherwise it keeps the visibility set in the layout.
        if (!HuaweiUtils.isHuaweiNotch(mContext)) {
            ivKefu.setVisibility(View.VISIBLE);
        }
        // Runs last, so the ids and the scroll listener are in place before the order request
        // starts.
        initData();
    }

    private void initData() {
        startProgressDialog();
        RetrofitClient.getService(ApiType.API).getOrderDetail(SpUtils.getValue(mContext, "token", ""),
                communityId, orderId).enqueue(new Callback<Go2PayDetailBean>() {
            @Override
            public void onResponse(Call<Go2PayDetailBean> call, Response<Go2PayDetailBean> response) {
                // The progress dialog is stopped here on every response and in onFailure. A 403 hands
                // the session to LoginHelper.
                stopProgressDialog();
                // With no body the callback returns silently: nothing is rendered and no toast is
                // shown.
                if (response.body() == null) {
                    return;
                }
                // Only code 200 with non-null data reaches setData. Any code other than 200 and
                // 403 is ignored.
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        Go2PayDetailBean.DataBean data = response.body().getData();
                        if (data != null) {
                            setData(data);
                        }
                    }
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().handleUnauthorized(mContext);
                }
            }

            @Override
            public void onFailure(Call<Go2PayDetailBean> call, Throwable t) {
                stopProgressDialog();

            }
        });
    }

    private void setData(Go2PayDetailBean.DataBean data) {
        //商品列表
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvMyOrderDetail.setLayoutManager(linearLayoutManager);
        // Colour 0 is fully transparent, so the divider only adds 10 dp of vertical space between
        // goods items.
        divider = Divider.builder()
                .color(0)
                .width(DensityUtil.dpToPx(0.0F))
                .height(DensityUtil.dpToPx(10.0F))
                .build();
        myOrderDetailAdapter = new MyOrderDetailAdapter(mContext, data.getCommunity().getCommunityName(),
                communityId, orderId, data.getGoods(), data.getStatusCn(), data.getStatusEn(), data.getOrderSn(), data.getPintuanStatus(), data.getOrderTypeEn());
        rvMyOrderDetail.addItemDecoration(divider);
        rvMyOrderDetail.setAdapter(myOrderDetailAdapter);
        // Only wx_pay changes the label; any other pay type keeps the text from the layout.
        if ("wx_pay".equals(data.getPayType())) {
            tvPayType.setText("微信");
        }
        // Seconds until expiry, truncated toward zero. An expireTime 90,500 ms after now gives 90.
        // Once the expiry has passed, the value is negative.
        long surplusTimed = (data.getExpireTime() - System.currentTimeMillis()) / 1000;
        countdownExecutor.setCount(surplusTimed);
        countdownExecutor.start();
        long goodsPrice = 0;
        // Goods subtotal in cents, which centsToYuan converts for display. Items priced 1500 × 2
        // and 800 × 1 give 3800.
        for (Go2PayDetailBean.DataBean.GoodsBean goodsBean : data.getGoods()) {
            goodsPrice += goodsBean.getBuyPrice() * goodsBean.getPurchases();
        }
        tvGoodsCount.setText("¥" + PriceUtil.formatPrice(PriceUtil.centsToYuan(goodsPrice)));
        discountAmount = data.getDiscountAmount();
        if (FormatUtils.hasMembership(mContext)) {
            List<Go2PayDetailBean.DataBean.GoodsBean> goods = data.getGoods();
            for (Go2PayDetailBean.DataBean.GoodsBean good : goods) {
                long price = good.getPrice();
                long vipPrice = good.getVipPrice();
            }

        }
        //折后优惠
        discountSaveMoneyRl.setVisibility(data.getDiscountAmount() > 0 ? View.VISIBLE : View.GONE);
        discountSaveMoneyTv.setText(String.format("-%s", FormatUtils.formatPlainPrice(data.getDiscountAmount())));
        //优惠券优惠
        couponSaveMoneyRl.setVisibility(data.getCouponsReductionAmount() > 0 ? View.VISIBLE : View.GONE);
        couponSaveMoneyTv.setText(String.format("-%s", FormatUtils.formatPlainPrice(data.getCouponsReductionAmount())));
        deliveryAmount = data.getDeliveryAmount();
        tvFreight.setText("¥" + PriceUtil.formatPrice(PriceUtil.centsToYuan(deliveryAmount)));
        // Payable total = goods subtotal − discount − coupon reduction + delivery. With 3800, 300,
        // 500 and 600 cents this gives 3600, shown as 36 yuan on both total labels.
        long payCountAmount = goodsPrice - discountAmount - data.getCouponsReductionAmount() + deliveryAmount;
        tvPayCount.setText(TextViewUtils.formatPriceText(PriceUtil.formatPrice(PriceUtil.centsToYuan(payCountAmount))));
        tvPay.setText(TextViewUtils.formatPriceText(PriceUtil.formatPrice(PriceUtil.centsToYuan(payCountAmount))));
        tvOrderNum.setText(data.getOrderSn());
        // orderTime arrives as a string and must hold a numeric timestamp. Anything else makes
        // Long.parseLong throw NumberFormatException inside the response callback.
        String buyTime = DateUtil.formatTimestamp(Long.parseLong(data.getOrderTime()), new String[]{DateUtil.dateFormat});
        tvBuyTime.setText(buyTime);
        tvName.setText(data.getToUser());
        tvPhone.setText(data.getToPhone());
        // The address parts are joined with no separator between them.
        tvAddrDetail.setText(data.getProvince() + data.getCity() + data.getDistrict() + data.getDetail());
    }


    private MyOrderDetailAdapter myOrderDetailAdapter;
    private Divider divider;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Entry point for other screens. The extra keys must match those read in init.
     */
    public static void startAction(BaseActivity activity, int communityId, int orderId) {
        Intent intent = new Intent(activity, Go2PayDetailActivity2.class);
        intent.putExtra("communityId", communityId);
        intent.putExtra("orderId", orderId);
        activity.startActivityByLeft(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acitivity_wai_for_pay;
    }

    /**
     * One handler for the four bound click targets, dispatched by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_kefu, R.id.bt_cancel, R.id.bt_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back closes the top activity of the ActivityStackManager stack rather than
                // calling finish directly.
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.iv_kefu:
                // Opens customer service with a fixed mall page and an order-detail title.
                consultService(mContext, "https://mall.shop.example/#/index", "订单详情", null);
                break;
            case R.id.bt_cancel:
                showCancleReasonDialog();
                break;
            case R.id.bt_pay:
                pay();
                break;
        }
    }

    /**
     * Cancellation reason and remark picked in the dialog. cancleOrder sends whatever values they
     * hold when it runs.
     */
    private String reason, remark;
    private List<ReasonBean.DataBean> dataBeans;
    private ReasonAdapter reasonAdapter;

    private Dialog dialog;

    private RelativeLayout rlRoot;
    private ImageView ivClose;
    private ListView lvReason;
    private Button btConfirm;
    private EditText etReason;

    /**
     * Builds a new dialog from the layout on every call and overwrites the dialog view fields, so
     * they refer to the newest dialog.
     */
    private void showCancleReasonDialog() {
        final View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_reason, null);
        rlRoot = (RelativeLayout) inflate.findViewById(R.id.rl_root);
        ivClose = (ImageView) inflate.findViewById(R.id.iv_close);
        lvReason = (ListView) inflate.findViewById(R.id.lv_resason);
        btConfirm = (Button) inflate.findViewById(R.id.bt_confirm);
        // From here on, btCancel refers to the dialog's bt_cancel button instead of the page's.
        btCancel = (Button) inflate.findViewById(R.id.bt_cancel);
        dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lP = window.getAttributes();
        // Widens the dialog window to the full screen width.
        lP.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lP);
        // The dialog is shown before the reasons arrive. The list stays empty until a 200 response
        // with a non-empty list sets the adapter, and stays empty on failure or an empty result.
        dialog.show();
        RetrofitClient.getService(ApiType.API).getReasonList(SpUtils.getValue(mContext, "token", ""))
                .enqueue(new Callback<ReasonBean>() {
                    @Override
                    public void onResponse(Call<ReasonBean> call, Response<ReasonBean> response) {
                        if (null != response.body()) {
                            if (response.body().getCode() == 200) {
                                dataBeans = response.body().getData();
                                if (dataBeans != null && dataBeans.size() > 0) {
                                    //创建adapter
                                    reasonAdapter = new ReasonAdapter(mContext, dataBeans);
                                    //实现listview适配器
                                    lvReason.setAdapter(reasonAdapter);
                                }
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().handleUnauthorized(mContext);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<ReasonBean> call, Throwable t) {

                    }
                });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a reason list has loaded there is no adapter, so the click does nothing
                // and the dialog stays open.
                if (reasonAdapter == null) {
                    return;
                }
                // The selection comes from getDictValue2 and getRemark2. The cancel request starts
                // before the dialog closes, and the dialog is dismissed whether or not the request
                // succeeds.
                reason = reasonAdapter.getDictValue2();
                remark = reasonAdapter.getRemark2();
                cancleOrder();
                dialog.dismiss();
            }
        });
        // bt_confirm only closes the dialog; it does not cancel the order.
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void pay() {
        // The request body carries only the two ids. The response's payType decides which payment
        // path runs.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("communityId", communityId);
        jsonObject.put("orderId", orderId);
        Call<PayResultBean> call = RetrofitClient.getService(ApiType.API).payOrder(SpUtils.getValue(mContext, "token", ""),
                jsonObject);
        call.enqueue(new Callback<PayResultBean>() {
            @Override
            public void onResponse(Call<PayResultBean> call, Response<PayResultBean> response) {
                // A missing body counts as a network error. A 200 without data, and any code other
                // than 403, ends silently.
                if (response.body() == null) {
                    ToastUtil.showLong(R.string.net_error);
                    return;
                }
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        PayResultBean.DataBean data = response.body().getData();
                        if (TextUtils.equals(data.getPayType(), "wx_pay")) {
                            // extraData is blanked before the whole data object is serialised to
                            // JSON. The JSON is passed to WxShareHelper, built with an empty
                            // ShareConfigBean, to open the payment mini program.
                            data.setExtraData("");
                            WxShareHelper wxShareHelper = new WxShareHelper(mContext, new ShareConfigBean());
                            wxShareHelper.launchPayMiniProgram(JsonUtils.toJson(data));
                        } else {
                            // Any type other than wx_pay is treated as Alipay. The prepay id is
                            // stored first so onResume can check the status after the user returns
                            // from the Alipay app.
                            prepayId = data.getPrepayId();
                            alipayCommon(data.getPayBody());
                        }
                    }
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().handleUnauthorized(mContext);
                }
            }

            @Override
            public void onFailure(Call<PayResultBean> call, Throwable t) {
                ToastUtil.showLong(R.string.net_error);
            }
        });
    }

    /**
     * 支付宝
     */
    private AliPayController aliPayController = new AliPayController(ActivityStackManager.getInstance().getTopActivity()) {
        @Override
        protected void onResult(PayResultType payResultType, String msg) {
            // Only two results are handled: success opens MyOrderActivity at position 0, and a
            // user close shows a cancel toast. Other results do nothing.
            if (payResultType == PayResultType.PAY_SUCCESS) {
                startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("currentPosition", 0));
            } else if (payResultType == PayResultType.PAY_USER_CLOSE) {
                ToastUtil.showShort("取消支付");
            }

        }
    };

    private void alipayCommon(String payBody) {
        // An empty payBody shows an error toast and stops before any payment starts.
        if (TextUtils.isEmpty(payBody)) {
            ToastUtil.showShort("支付信息请求错误");
            return;
        }
        // A body containing the alipays startapp scheme is opened as a URI in another app, with
        // NEW_TASK. If no installed app can take the intent, a toast asks the user to install one.
        if (payBody.contains("alipays://platformapi/startapp")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payBody));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (FormatUtils.isIntentResolvable(intent))
                startActivity(intent);
            else {
                ToastUtil.showLong("请下载需跳转的App");
            }
            return;
        }
        // Any other body is handed to AliPayController, whose onResult reports the outcome.
        aliPayController.pay(payBody);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs once per stored prepay id. The status request reads prepayId when its call is
        // built, so it must come before prepayId is emptied; clearing it first would send an empty
        // id.
        if (!TextUtils.isEmpty(prepayId)) {
            requestCommonOrderPayStatus();
            prepayId = "";
        }
    }

    private void requestCommonOrderPayStatus() {
        RetrofitClient.getService(ApiType.API)
                .getPayStatus(AppPrefs.Companion.getToken(mContext), prepayId)
                .enqueue(new Callback<CommonBean>() {
                    @Override
                    public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                        // A missing body or a non-200 code ends silently. Only a 200 reads the
                        // pay-success flag.
                        if (response.body() == null || response.body().getCode() != 200) {
                            return;
                        }
                        if (response.body().getData().isPaySuccess()) {
                            startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("currentPosition", 0));
                        } else {
                            ToastUtil.showShort("取消支付");
                        }

                    }

                    @Override
                    public void onFailure(Call<CommonBean> call, Throwable t) {
                        // A failed request shows the throwable's message as a toast.
                        ToastUtil.showShort(t.getMessage());
                    }
                });

    }

    private void payWithWx(PayResultBean.DataBean data) {
        PayReq request = new PayReq();
        request.appId = data.getAppId();
        request.partnerId = data.getPartnerId();
        request.prepayId = data.getPrepayId();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getOrderTime();
        request.sign = data.getResign();
        request.extData = "orderDetails";
        BaseApplication.mWxApi.sendReq(request);
    }

    private void cancleOrder() {
        // Body shape is {orders: [{communityId, orderId, reason, remark}]}, a one-element list for
        // this order.
        JSONObject jsonObject = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("communityId", communityId);
        jsonObject1.put("orderId", orderId);
        jsonObject1.put("reason", reason);
        jsonObject1.put("remark", remark);
        jSONArray.add(jsonObject1);
        jsonObject.put("orders", jSONArray);
        RetrofitClient.getService(ApiType.API).cancelOrders(SpUtils.getValue(mContext, "token", ""),
                jsonObject).enqueue(new Callback<BaseBean2>() {
            @Override
            public void onResponse(Call<BaseBean2> call, Response<BaseBean2> response) {
                if (response.body() == null) {
                    ToastUtil.showLong(R.string.net_error);
                    return;
                }
                if (response.body().getCode() == 200) {
                    ToastUtil.showLong("取消成功");
                    // On success, a local broadcast with action fresh_unpaid_order goes to any
                    // receiver registered for it, and then this screen closes.
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_unpaid_order"));
                    finish();
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().handleUnauthorized(mContext);
                }
            }

            @Override
            public void onFailure(Call<BaseBean2> call, Throwable t) {
                ToastUtil.showLong(R.string.net_error);
            }
        });
    }


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_addr_detail)
    TextView tvAddrDetail;
    @BindView(R.id.order_pay_down_time_tv)
    TextView orderPayDownTimeTv;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.tv_pay_count)
    TextView tvPayCount;
    @BindView(R.id.discount_save_money_tv)
    TextView discountSaveMoneyTv;
    @BindView(R.id.discount_save_money_rl)
    RelativeLayout discountSaveMoneyRl;
    @BindView(R.id.coupon_save_money_rl)
    RelativeLayout couponSaveMoneyRl;
    @BindView(R.id.rv_my_order_detail)
    RecyclerView rvMyOrderDetail;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    @BindView(R.id.rl_order_num)
    RelativeLayout rlOrderNum;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.coupon_save_money_tv)
    TextView couponSaveMoneyTv;
    @BindView(R.id.rl_pay_count)
    RelativeLayout rlPayCount;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.rl_order_status)
    LinearLayout rlOrderStatus;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.rl_goods_count)
    RelativeLayout rlGoodsCount;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.rl_freight)
    RelativeLayout rlFreight;
    @BindView(R.id.order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.tv7)
    TextView tv7;

    private TextView txt_title;

    /**
     * 订单支付倒计时
     */
    private CountdownTimer countdownExecutor = new CountdownTimer() {
        @Override
        protected void onTick(final long l, Object o) {
            // Each tick's remaining seconds l go through FormatUtils.post before toSurplusTime
            // updates the label.
            FormatUtils.post(new Runnable() {
                @Override
                public void run() {
                    toSurplusTime(l);
                }
            });
        }

        @Override
        protected void onFinish(Object o) {
            // On finish the timer is stopped, and the label keeps the last tick's text.
            countdownExecutor.stop();
        }
    };


    private void toSurplusTime(long data) {
        // The cast to int happens before the division. For 90 seconds, minute = 1 and the
        // remainder is 90 − 60 = 30; both go through formatTwoDigits for the label.
        int minute = (int) data / 60;
        orderPayDownTimeTv.setText(String.format("%s分%s秒后订单自动关闭！",
                FormatUtils.formatTwoDigits(minute), FormatUtils.formatTwoDigits((int) (data - minute * 60))));
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The title appears once the page is scrolled 150 px or more. Below that, INVISIBLE keeps
        // its layout space, so the toolbar does not shift.
        if (scrollY >= 150) {
            tvTittle.setVisibility(View.VISIBLE);
        } else {
            tvTittle.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the countdown here keeps ticks from posting updates to the views of a destroyed
        // screen.
        countdownExecutor.stop();

    }
}
