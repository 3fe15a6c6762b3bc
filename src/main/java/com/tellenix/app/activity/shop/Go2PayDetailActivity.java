/*
 * Shows an unpaid shop order fetched from the server and lets the user pay it or cancel it with a
 * reason. init reads the community and order ids from the launching intent, and initData fetches
 * the detail that setData renders. pay asks the server for payment parameters and routes them
 * either to a WeChat mini program or, through alipayCommon, to an external Alipay link or the
 * Alipay SDK controller. After payment the detail is reloaded, either from the controller callback
 * or from onResume, which uses the saved prepayId to query the status. The cancel dialog loads
 * reasons, then cancelOrder posts the choice, broadcasts "fresh_order" and closes the screen.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.TitleBarBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Go2PayDetailActivity extends BaseActivity {

    @BindView(R.id.bt_pay)
    Button btPay;

    @BindView(R.id.rl_goods_count)
    RelativeLayout rlGoodsCount;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.rl_freight)
    RelativeLayout rlFreight;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.rl_cash_num)
    RelativeLayout rlCashNum;
    @BindView(R.id.tv_get_cash_num)
    TextView tvGetCashNum;
    @BindView(R.id.tv_cash_num)
    TextView tvCashNum;
    @BindView(R.id.tv_pay_count)
    TextView tvPayCount;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;

    private RelativeLayout rlRoot;
    private LinearLayoutManager linearLayoutManager;
    private MyOrderDetailAdapter myOrderDetailAdapter;
    private Divider divider;
    private String reason;
    private String remark;
    private List<ReasonBean.DataBean> dataBeans;
    private ReasonAdapter reasonAdapter;
    private EditText etReason;
    private TextView txt_title;
    private ImageView ivClose;
    private ListView lvReason;
    private Button btConfirm;
    private Dialog dialog;
    /**
     * Money values in the unit the server sends, passed through PriceUtil.centsToYuan only for
     * display. cashNum is assigned only when the order has a positive coupon amount; otherwise it
     * keeps its previous value, 0 on first load.
     */
    private long deliveryAmount, cashNum;
    /**
     * Read from the intent with a default of 0 and sent together in every order request to
     * identify the order.
     */
    private int orderId, communityId;
    private int vip_level;
    @BindView(R.id.rv_my_order_detail)
    RecyclerView rvMyOrderDetail;
    private Go2PayDetailBean.DataBean data;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_addr_type)
    TextView tvAddrType;
    @BindView(R.id.tv_addr_detail)
    TextView tvAddrDetail;
    @BindView(R.id.tv_sr_bit_num)
    TextView tvSrBitNum;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    private Intent intent;
    /**
     * Assigned only on the non-WeChat branch of pay. A non-empty value tells onResume to query the
     * payment status when the user comes back.
     */
    private String prepayId;
    @BindView(R.id.bt_cancel)
    Button btCancle;

    private int addressId;


    /**
     * The two ids travel as intent extras under the same keys that init reads back, so renaming a
     * key on one side breaks the lookup.
     */
    public static void startAction(BaseActivity activity, int communityId, int orderId) {
        Intent intent = new Intent(activity, Go2PayDetailActivity.class);
        intent.putExtra("communityId", communityId);
        intent.putExtra("orderId", orderId);
        activity.startActivityByLeft(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_go2pay;
    }

    @Override
    protected void init() {
        vip_level = (int) SpUtils.getValue(mContext, "vip_level", 0);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        new TitleBarBuilder(this)
                .setTitle(R.string.order_detail)//设置标题
                .setLeftIcon(R.mipmap.icon_back)//设置返回按钮
                .setLeftOnClickListener(v -> ActivityStackManager.getInstance().finishTopActivity());
        // The ids must be read before initData, because the detail request sends them.
        intent = getIntent();
        communityId = intent.getIntExtra("communityId", 0);
        orderId = intent.getIntExtra("orderId", 0);
        initData();
    }

    /**
     * Shows the progress dialog and stops it on every outcome, including network failure. A null
     * body or any code other than 200 and 403 leaves the screen unchanged. A 403 sends the user to
     * login. This is called again after a successful payment, so it must stay safe to repeat.
     */
    private void initData() {
        startProgressDialog();
        RetrofitClient.getService(ApiType.API).getGo2PayOrderDetail(SpUtils.getValue(mContext, "token", ""), communityId, orderId).enqueue(new Callback<Go2PayDetailBean>() {
            @Override
            public void onResponse(Call<Go2PayDetailBean> call, Response<Go2PayDetailBean> response) {
                stopProgressDialog();
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        data = response.body().getData();
                        if (data != null) {
                            setData(data);
                        }
                    }
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().toLogin(mContext);
                }

            }

            @Override
            public void onFailure(Call<Go2PayDetailBean> call, Throwable t) {
                stopProgressDialog();
            }
        });
    }

    /**
     * Rebuilds the layout manager and adapter on every call. The previous divider is removed first
     * so that a reload after payment does not stack a second 10dp gap under each item.
     */
    private void setData(Go2PayDetailBean.DataBean data) {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMyOrderDetail.setLayoutManager(linearLayoutManager);
        if (divider != null) {
            rvMyOrderDetail.removeItemDecoration(divider);
        }
        divider = Divider.builder().color
                (0).width(DensityUtil.dp2px(0f)).height(DensityUtil.dp2px(10f)).build();
        // The adapter gets the goods list together with the order's status, serial number,
        // group-buy status and order type, so any order-level display inside the list depends on
        // these arguments.
        myOrderDetailAdapter = new MyOrderDetailAdapter(mContext, data.getCommunity().getCommunityName(), communityId, orderId, data.getGoods(), data.getStatusCn(), data.getStatusEn(), data.getOrderSn(), data.getPintuanStatus(), data.getOrderTypeEn());
        rvMyOrderDetail.addItemDecoration(divider);
        rvMyOrderDetail.setAdapter(myOrderDetailAdapter);
        // Only "wx_pay" is mapped to a label here; any other pay type keeps whatever text the
        // layout defines.
        if ("wx_pay".equals(data.getPayType())) {
            tvPayType.setText("微信");
        }
        tvGoodsCount.setText("¥" + PriceUtil.formatPrice(PriceUtil.centsToYuan(data.getTotalGoodsAmount())));
        if (data.getCashCouponAmount() > 0) {
            rlCashNum.setVisibility(View.VISIBLE);
            cashNum = data.getCashCouponAmount();
            tvCashNum.setText("-¥" + PriceUtil.formatPrice(PriceUtil.centsToYuan(cashNum)));
        } else {
            rlCashNum.setVisibility(View.GONE);
        }
        deliveryAmount = data.getDeliveryAmount();
        tvFreight.setText("¥" + PriceUtil.formatPrice(PriceUtil.centsToYuan(deliveryAmount)));
        // The payable total is computed on the client, not read from the server. For example,
        // 10000 in goods minus a 1500 coupon plus 800 delivery gives 9300, which is shown both in
        // the summary and in the bottom bar.
        long payAmount = data.getTotalGoodsAmount() - cashNum + deliveryAmount;
        tvPayCount.setText("¥" + PriceUtil.formatPrice(PriceUtil.centsToYuan(payAmount)));
        tvPay.setText("应付:¥" + PriceUtil.formatPrice(PriceUtil.centsToYuan(payAmount)));
        tvOrderNum.setText(data.getOrderSn());
        // The order time arrives as a string and is parsed with Long.parseLong, so a non-numeric
        // value throws NumberFormatException inside the response callback.
        String date = DateUtil.formatDate(Long.parseLong(data.getOrderTime()), DateUtil.DEFAULT_PATTERN);
        tvBuyTime.setText(date);

        tvName.setText(data.getToUser());
        tvPhone.setText(data.getToPhone());
        // The address parts are concatenated without any separator.
        tvAddrDetail.setText(data.getProvince() + data.getCity() + data.getDistrict() + data.getDetail());
    }

    @OnClick({R.id.bt_pay, R.id.bt_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_pay:
                pay();
                break;
            case R.id.bt_cancel:
                showCancleReasonDialog();
                break;
        }
    }

    /**
     * Builds a new dialog on every tap and shows it before the reasons request returns. The list
     * stays empty until a 200 response with at least one reason arrives, and it also stays empty
     * on failure.
     */
    private void showCancleReasonDialog() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_reason, null);
        rlRoot = (RelativeLayout) contentView.findViewById(R.id.rl_root);
        ivClose = contentView.findViewById(R.id.iv_close);
        lvReason = contentView.findViewById(R.id.lv_resason);
        btConfirm = contentView.findViewById(R.id.bt_confirm);
        // This rebinds the btCancle field from the page's button to the dialog's bt_cancel button.
        // In the dialog, that button is the one that submits the cancellation.
        btCancle = contentView.findViewById(R.id.bt_cancel);
        dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        //将布局设置给Dialog
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
        RetrofitClient.getService(ApiType.API).getCancelReasons(SpUtils.getValue(mContext, "token", "")).enqueue(new Callback<ReasonBean>() {
            @Override
            public void onResponse(Call<ReasonBean> call, Response<ReasonBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        dataBeans = response.body().getData();
                        if (dataBeans != null && dataBeans.size() > 0) {
                            reasonAdapter = new ReasonAdapter(mContext, dataBeans);
                            lvReason.setAdapter(reasonAdapter);
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().toLogin(mContext);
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

        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the reasons have loaded and the adapter exists, tapping does nothing and
                // the dialog stays open.
                if (reasonAdapter == null) {
                    return;
                }
                // The reason value and the remark come from the adapter's current selection and
                // are stored in fields, because cancelOrder reads them from there.
                reason = reasonAdapter.getDictValue2();
                remark = reasonAdapter.getRemark2();
                cancleOrder();
                dialog.dismiss();

            }
        });
        // In this dialog, bt_confirm only closes it without cancelling the order.
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the community and order ids and branches on the returned pay type. Only a 200 response
     * with data starts a payment, while a null body or a network failure shows the network error
     * toast.
     */
    private void pay() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("communityId", communityId);
        jsonObject.put("orderId", orderId);
        RetrofitClient.getService(ApiType.API).payOrder(SpUtils.getValue(mContext, "token", ""), jsonObject).enqueue(new Callback<PayResultBean>() {
            private PayResultBean.DataBean payData;

            @Override
            public void onResponse(Call<PayResultBean> call, Response<PayResultBean> response) {
                if (response.body() == null) {
                    ToastUtil.showMessage(R.string.net_error);
                    return;
                }
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        payData = response.body().getData();
                        // On the WeChat branch, extraData is cleared and the whole response data
                        // is serialised to JSON for the mini program launch. prepayId is not set
                        // here, so onResume does not query the status for this branch.
                        if (TextUtils.equals(payData.getPayType(), "wx_pay")) {
                            payData.setExtraData("");

                            new WxShareHelper(mContext, new ShareConfigBean()).launchPayMiniProgram(JsonUtils.toJson(payData));

                        } else {
                            // prepayId is saved before leaving the app so that onResume can check
                            // the result when the user returns.
                            prepayId = payData.getPrepayId();
                            alipayCommon(response.body().getData().getPayBody());
                        }
                    }
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().toLogin(mContext);
                }
            }

            @Override
            public void onFailure(Call<PayResultBean> call, Throwable t) {
                ToastUtil.showMessage(R.string.net_error);
            }
        });
    }

    /**
     * Handles three cases. An empty body shows an error toast. A body containing the alipays
     * scheme URL is opened as an external intent, but only if some app can resolve it. Anything
     * else is handed to the SDK controller.
     */
    private void alipayCommon(String payBody) {
        if (TextUtils.isEmpty(payBody)) {
            ToastUtil.showToast("支付信息请求错误");
        } else if (payBody.contains("alipays://platformapi/startapp")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payBody));
            // FLAG_ACTIVITY_NEW_TASK starts the Alipay app in its own task, so returning brings
            // this activity back through onResume.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (FormatUtils.isIntentResolvable(intent)) {
                startActivity(intent);
            } else {
                ToastUtil.showMessage("请下载需跳转的App");
            }
        } else {
            aliPayController.pay(payBody);
        }
    }

    /**
     * On success the detail is reloaded so the view reflects the paid state. A user close shows a
     * toast, and any other result type is ignored.
     */
    private AliPayController aliPayController = new AliPayController(ActivityStackManager.getInstance().getTopActivity()) {
        @Override
        protected void onPayResult(PayResultType type, String msg) {
            if (type == PayResultType.PAY_SUCCESS) {
                initData();
            } else if (type == PayResultType.PAY_USER_CLOSE) {
                ToastUtil.showToast("取消支付");
            }
        }
    };

    private void payWithWx(PayResultBean.DataBean payResultBean) {
        PayReq req = new PayReq();
        req.appId = payResultBean.getAppId();
        req.partnerId = payResultBean.getPartnerId();
        req.prepayId = payResultBean.getPrepayId();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = payResultBean.getNoncestr();
        req.timeStamp = payResultBean.getOrderTime();
        req.sign = payResultBean.getResign();
        BaseApplication.mWxApi.sendReq(req);
    }

    /**
     * Builds the body {"orders":[{communityId, orderId, reason, remark}]}, using a one-element
     * array for this single order. On 200 it shows a toast, sends the "fresh_order" local
     * broadcast so listeners can refresh their order lists, and finishes this screen.
     */
    private void cancleOrder() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("communityId", communityId);
        object.put("orderId", orderId);
        object.put("reason", reason);
        object.put("remark", remark);
        jsonArray.add(object);
        jsonObject.put("orders", jsonArray);
        RetrofitClient.getService(ApiType.API).cancelOrders(SpUtils.getValue(mContext, "token", ""), jsonObject).enqueue(new Callback<BaseBean2>() {
            @Override
            public void onResponse(Call<BaseBean2> call, Response<BaseBean2> response) {
                if (response.body() == null) {
                    ToastUtil.showMessage(R.string.net_error);
                    return;
                }
                if (response.body().getCode() == 200) {
                    ToastUtil.showMessage("取消成功");
                    LocalBroadcastUtils.sendLocalBroadcast(mContext,
                            new Intent("fresh_order"));
                    finish();

                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().toLogin(mContext);
                }
            }

            @Override
            public void onFailure(Call<BaseBean2> call, Throwable t) {
                ToastUtil.showMessage(R.string.net_error);
            }
        });

    }

    /**
     * Asks the server whether the payment for the saved prepayId succeeded. The token here comes
     * from AppPrefs rather than SpUtils. If the order is paid the detail reloads; otherwise a
     * cancel toast appears. A network failure shows the exception message.
     */
    private void requestCommonOrderPayStatus() {
        RetrofitClient.getService(ApiType.API).queryOrderPayStatus(AppPrefs.companion.getToken(mContext), prepayId).enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    if (response.body().getData().isPaySuccess()) {
                        initData();
                    } else {
                        ToastUtil.showToast("取消支付");
                    }

                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                ToastUtil.showToast(t.getMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the external pay app: check the result of the pending payment once
        if (!TextUtils.isEmpty(prepayId)) {
            requestCommonOrderPayStatus();
            // Clearing comes after the request is built, because requestCommonOrderPayStatus reads
            // prepayId when it is called. Clearing it first would send an empty id, while not
            // clearing it would repeat the query on every resume.
            prepayId = "";
        }
    }
}
