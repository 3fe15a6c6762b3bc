/*
 * Renders equity recharge order rows and lets unpaid orders be cancelled or paid. convert picks a
 * badge background from the platform string given at construction. It shows the action bar only
 * for status "unpaid" and wires its two buttons to closeOrder and pay. pay asks the server to
 * create a system order, and the returned payType chooses the route. "wx_pay" launches a WeChat
 * mini program; anything else goes through alipayCommon, which opens an alipays deep link or hands
 * the body to the aliPayController field. A successful cancel or Alipay payment sends the local
 * "otherOrderFresh" broadcast.
 */
package com.tellenix.app.adapter.rights;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.CreateSysOrderBean;
import com.tellenix.app.bean.rights.EquityRechargeRecordListItem;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.enums.DateFormatEnum;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.rxpays.ali.AliPayController;
import com.tellenix.app.rxpays.ali.PayResultType;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EquityRechargeRecordAdapter extends BaseQuickAdapter<EquityRechargeRecordListItem, BaseViewHolder> {

    private TextView tvMoney, tvTime;
    private Dialog dialog;
    private Timer timer;
    private TimerTask timerTask;
    private CheckBox cbPayTypeWx, cbPayTypeZfb;
    /**
     * Fixed for the whole adapter, so every row gets the same badge background.
     */
    private String supportPlatform;

    public EquityRechargeRecordAdapter(String supportPlatform) {
        super(R.layout.other_order_item_layout);
        this.supportPlatform = supportPlatform;
    }

    @Override
    protected void convert(BaseViewHolder helper, EquityRechargeRecordListItem item) {
        TextView videoTypeTv = helper.getView(R.id.video_type_tv);
        TextView orderStatusTv = helper.getView(R.id.order_status_tv);
        TextView videoPayTimeTv = helper.getView(R.id.video_pay_time_tv);
        LinearLayout llBottomBar = helper.getView(R.id.video_bottom_ll);
        videoTypeTv.setText(item.getName());
        // Exact string matches only. An unknown value or null falls to the last branch and gets
        // the same shape as "tencent".
        if (TextUtils.equals(supportPlatform, "iqiyi")) {
            videoTypeTv.setBackgroundResource(R.drawable.iqiyi_bg_shape);
        } else if (TextUtils.equals(supportPlatform, "tencent")) {
            videoTypeTv.setBackgroundResource(R.drawable.tenxun_bg_shape);
        } else if (TextUtils.equals(supportPlatform, "yidong")) {
            videoTypeTv.setBackgroundResource(R.drawable.yidong_bg_shape);
        } else if (TextUtils.equals(supportPlatform, "zgsy")) {
            videoTypeTv.setBackgroundResource(R.drawable.shihua_bg_shape);
        } else if (TextUtils.equals(supportPlatform, "zgsh")) {
            videoTypeTv.setBackgroundResource(R.drawable.shiyou_bg_shape);
        } else if (TextUtils.equals(supportPlatform, "mgtv")) {
            videoTypeTv.setBackgroundResource(R.drawable.mangguo_bg_shape);
        } else if (TextUtils.equals(supportPlatform, "zhlt")) {
            videoTypeTv.setBackgroundResource(R.drawable.zglt_bg_shape);
        } else {
            videoTypeTv.setBackgroundResource(R.drawable.tenxun_bg_shape);
        }
        // Any status other than exactly "unpaid", including null, hides the bar. Both branches set
        // visibility and colour, so recycled rows are reset.
        if (TextUtils.equals(item.getStatus(), "unpaid")) {
            orderStatusTv.setTextColor(mContext.getResources().getColor(R.color.color_e02020));
            llBottomBar.setVisibility(View.VISIBLE);
        } else {
            llBottomBar.setVisibility(View.GONE);
            orderStatusTv.setTextColor(mContext.getResources().getColor(R.color.color_333));
        }
        orderStatusTv.setText(item.getStatusStr());
        ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.video_img_iv), item.getLogo(), null, DensityUtils.dpToPx(mContext, 80), DensityUtils.dpToPx(mContext, 80), DensityUtils.dpToPx(mContext, 4));
        helper.setText(R.id.video_name_tv, item.getName());
        helper.setText(R.id.video_price_tv,  FormatUtils.formatYenPlain(item.getPayPrice()));
        helper.setText(R.id.video_order_num_tv, item.getOrderSn());
        helper.setText(R.id.video_recharge_num_tv, item.getRechargeAccount());
        helper.setText(R.id.video_buy_time_tv, DateUtil.format(DateFormatEnum.YYYYMMDDHHMMSS.getValue(), item.getCreateTime()));
        // The pay-time row is shown or hidden on every bind, so a recycled row never keeps an
        // earlier order's time.
        if (item.getPayTime() != null) {
            videoPayTimeTv.setVisibility(View.VISIBLE);
            helper.setText(R.id.video_pay_time_tv, DateUtil.format(DateFormatEnum.YYYYMMDDHHMMSS.getValue(), item.getPayTime()));
        } else {
            videoPayTimeTv.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, so each click acts on the item currently bound to
        // the row.
        helper.getView(R.id.video_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeOrder(item.getOrderSn());
            }
        });
        helper.getView(R.id.video_pay_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay(item);
            }
        });
    }

    /**
     * The order code is appended to the request path, and the token falls back to "" when none is
     * stored. A null body is ignored silently. Code 200 broadcasts the refresh and toasts
     * "cancelled successfully"; any other code toasts the server's message.
     */
    private void closeOrder(String orderCode) {
        RetrofitClient.getService(ApiType.API).closeEquityOrder(SpUtils.getValue(mContext, "token", ""), "v1_1_4/equity/closeOrder/" + orderCode).enqueue(new Callback<BaseDataBean>() {
            @Override
            public void onResponse(Call<BaseDataBean> call, Response<BaseDataBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("otherOrderFresh"));
                    ToastUtil.showToast("取消成功");
                } else {
                    ToastUtil.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseDataBean> call, Throwable t) {
                ToastUtil.showToastRes(R.string.net_error);
            }
        });
    }

    /**
     * The request body carries only orderSn. Nothing happens unless the body has code 200 and
     * non-null data; other codes toast the server message, and network failure toasts net_error.
     */
    private void pay(EquityRechargeRecordListItem item) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderSn", item.getOrderSn());
        LogUtil.d(jsonObject.toString());
        RetrofitClient.getService(ApiType.API).createSysOrder(SpUtils.getValue(mContext,"token", ""), jsonObject).enqueue(new Callback<CreateSysOrderBean>() {
            private CreateSysOrderBean.DataBean dataBean;

            @Override
            public void onResponse(Call<CreateSysOrderBean> call, Response<CreateSysOrderBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        dataBean = response.body().getData();
                        if (dataBean != null) {
                            // For WeChat, extraData is set to "videoPay" before the whole dataBean
                            // is serialized to JSON and handed to the mini-program launcher.
                            if (TextUtils.equals(dataBean.getPayType(), "wx_pay")) {
                                dataBean.setExtraData("videoPay");
                                new WxShareHelper(mContext, new ShareConfigBean()).launchPayMiniProgram(JsonUtils.toJson(dataBean));
                            } else {
                                // Before Alipay starts, the prepayId is stored under the key
                                // "refreshEquityPayResult".
                                SPUtils.getInstance().put("refreshEquityPayResult", dataBean.getPrepayId());
                                //支付宝支付
                                alipayCommon(dataBean.getPayBody());
                            }
                        }
                    }
                } else {
                    ToastUtil.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<CreateSysOrderBean> call, Throwable t) {
                ToastUtil.showToastRes(R.string.net_error);
            }
        });
    }



    /**
     * A null or empty body toasts "payment info request error" and stops. A body containing the
     * alipays startapp prefix is opened as a URI. Anything else is passed to the Alipay SDK
     * controller.
     */
    private void alipayCommon(String payBody) {
        if (TextUtils.isEmpty(payBody)) {
            ToastUtil.showToast("支付信息请求错误");
            return;
        }
        if (payBody.contains("alipays://platformapi/startapp")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payBody));
            // NEW_TASK lets startActivity succeed even when mContext is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When no installed app can handle the link, the user gets a long toast asking them to
            // download the app instead.
            if (FormatUtils.isIntentResolvable(intent)) {
                mContext.startActivity(intent);
            } else {
                ToastUtil.showLongToast("请下载需跳转的App");
            }
        } else {
            aliPayController.pay(payBody);
        }
    }

    /**
     * Builds a WeChat PayReq from the order data, with the fixed package value "Sign=WXPay", the
     * timestamp taken from orderTime and the same "videoPay" tag, and sends it through
     * BaseApplication.mWxApi.
     */
    private void payWithWx(CreateSysOrderBean.DataBean dataBean) {
        PayReq request = new PayReq();
        request.appId = dataBean.getAppId();
        request.partnerId = dataBean.getPartnerId();
        request.prepayId = dataBean.getPrepayId();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = dataBean.getNoncestr();
        request.timeStamp = String.valueOf(dataBean.getOrderTime());
        request.sign = dataBean.getResign();
        request.extData = "videoPay";
        BaseApplication.mWxApi.sendReq(request);
    }

    /**
     * The initializer runs while the adapter is constructed, so the top Activity at that moment is
     * captured once. Success broadcasts the refresh, a user close toasts "payment cancelled", and
     * other results do nothing.
     */
    private AliPayController aliPayController = new AliPayController(ActivityStackManager.getInstance().getTopActivity()) {
        @Override
        protected void onPayResult(PayResultType result, String payResult) {
            if (result == PayResultType.PAY_SUCCESS) {
                LocalBroadcastUtils.sendLocalBroadcast(EquityRechargeRecordAdapter.this.mContext, new Intent("otherOrderFresh"));
            } else if (result == PayResultType.PAY_USER_CLOSE) {
                ToastUtil.showToast("取消支付");
            }
        }
    };


}
