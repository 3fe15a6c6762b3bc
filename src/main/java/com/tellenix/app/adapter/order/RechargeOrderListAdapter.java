/*
 * Binds recharge order rows for one recharge category and lets the user pay for or cancel unpaid
 * orders from the row. The type string given to the constructor picks the fallback icon, which
 * account field is shown, and the tel, gas or etb path segment used by the cancel and late-pay
 * requests. Paying goes through secondPay, which asks the server for payment data and then hands
 * it either to a WeChat mini program or to alipayCommon and the shared AliPayController.
 * Successful cancels and Alipay payments send the local broadcast "freshRechargeRecord" so
 * whatever listens can reload the list.
 */
package com.tellenix.app.adapter.order;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.OrderRecordBean;
import com.tellenix.app.bean.PayResultBean;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.enums.DateFormatEnum;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.rxpays.ali.AliPayController;
import com.tellenix.app.rxpays.ali.PayResultType;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.DialogBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechargeOrderListAdapter extends BaseQuickAdapter<OrderRecordBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Category label compared against "电费", "手机号码：" and "油卡："; any other value is treated as the
     * gas-card case for the account field and as etb in request paths.
     */
    String type;

    public RechargeOrderListAdapter(String type) {
        super(R.layout.recharge_order_item_layout);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRecordBean.DataBean.ListBean item) {
        // Orders with no image JSON skip the image load and show the fallback drawable. The fallback drawable is the
        // electricity icon only for "电费"; every other type gets the oil icon.
        List<VipEquityBean> vipEquityBeanList = TextUtils.isEmpty(item.getImgJson()) ? null : JsonUtils.parseList(item.getImgJson(), VipEquityBean.class);
        if (vipEquityBeanList == null || vipEquityBeanList.isEmpty()) {
            helper.setImageResource(R.id.recharge_order_img_iv, TextUtils.equals(type, "电费") ? R.mipmap.electric_recharge_order_icon : R.mipmap.oil_recharge_order_icon);
        } else {
            ImageLoader.load(mContext, (ImageView) helper.getView(R.id.recharge_order_img_iv),
                    vipEquityBeanList.get(0).getUrl(),
                    mContext.getResources().getDrawable(TextUtils.equals(type, "电费") ? R.mipmap.electric_recharge_order_icon : R.mipmap.oil_recharge_order_icon));
        }
        // Example: with type "电费" the row shows getUserRechargeNum() under the 充值账号 label; only
        // the "手机号码：" type shows the mobile number, and only it uses the 充值号码 label.
        String rechargeCode = TextUtils.equals(type, "手机号码：") ? item.getTelMobile() :
                TextUtils.equals(type, "电费") ? item.getUserRechargeNum() :
                        item.getGasCardNum();
        helper.setText(R.id.recharge_order_sn_tv, String.format(TextUtils.equals(type, "手机号码：") ? "充值号码：%s" : "充值账号：%s", rechargeCode));
        helper.setText(R.id.recharge_order_get_amount_tv, String.format("实充金额：%s", FormatUtils.formatPlainPrice(item.getRechargePrice())));
        TextView payBtn = helper.getView(R.id.recharge_order_pay_btn_tv);
        helper.setText(R.id.recharge_order_sn_num_tv, item.getOrderSn());
        helper.setText(R.id.recharge_order_status_tv, getStatusStr(item));
        helper.setText(R.id.recharge_order_name_tv, item.getName());
        helper.setText(R.id.recharge_order_pay_tv, TextViewUtils.buildPriceSpan(mContext,
                FormatUtils.formatPlainPrice(item.getPayPrice()), 12, 12));
        // A timestamp of 0 means the event has not happened, so its row is hidden; the text below
        // is still formatted for hidden rows.
        helper.setGone(R.id.recharge_order_time_tv, item.getCreateTime() != 0);
        helper.setGone(R.id.recharge_order_pay_time_tv, item.getPayTime() != 0);
        helper.setGone(R.id.recharge_order_finish_time_tv, item.getRechargeTime() != 0);
        helper.setGone(R.id.recharge_order_close_time_tv, item.getCloseTime() != 0);
        helper.setText(R.id.recharge_order_time_tv, String.format("下单时间：%s", DateUtil.formatDate(DateFormatEnum.YYYYMMDDHHMMSS.getValue(), item.getCreateTime())));
        helper.setText(R.id.recharge_order_pay_time_tv, String.format("支付时间：%s", DateUtil.formatDate(DateFormatEnum.YYYYMMDDHHMMSS.getValue(), item.getPayTime())));
        helper.setText(R.id.recharge_order_finish_time_tv, String.format("完成时间：%s", DateUtil.formatDate(DateFormatEnum.YYYYMMDDHHMMSS.getValue(), item.getRechargeTime())));
        helper.setText(R.id.recharge_order_close_time_tv, String.format("关闭时间：%s", DateUtil.formatDate(DateFormatEnum.YYYYMMDDHHMMSS.getValue(), item.getCloseTime())));
        // Pay and cancel buttons appear only for unpaid orders, and the refund tip only for
        // refunded or refunding ones.
        helper.setGone(R.id.recharge_order_pay_btn_tv, TextUtils.equals(item.getStatus(), "unpaid"));
        helper.setGone(R.id.tv_cancel_order, TextUtils.equals(item.getStatus(), "unpaid"));
        helper.setGone(R.id.recharge_refund_tip_btn_tv, TextUtils.equals(item.getStatus(), "refunded") || TextUtils.equals(item.getStatus(), "refunding"));
        // Click listeners are attached only in this branch; for every other status both buttons
        // are gone, so they cannot be tapped.
        if (TextUtils.equals(item.getStatus(), "unpaid")) {
            helper.setText(R.id.recharge_order_pay_btn_tv, String.format("支付%s", FormatUtils.formatYenRounded(item.getPayPrice())));
            payBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    secondPay(item.getOrderSn());
                }
            });
            TextView tvCancelOrder = helper.getView(R.id.tv_cancel_order);
            tvCancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel handler is empty, so only the confirm button sends the close
                    // request.
                    new DialogBuilder(mContext).buildUnSendDialog().setTitle("您确定要取消充值吗？")
                            .setCancelButtonStyled("取消", 0, "", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setConfirmButtonStyled("确认", 0, "", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancelGasAndTelOrder(item.getOrderSn());
                                }
                            })
                            .showOnly();
                }
            });
        }

    }

    /**
     * Closes an unpaid order on the category-specific path, sent with the stored login token; for
     * example, type "油卡：" and order sn A1 give v1_1_4/popularize/recharge/gas/A1/close.
     */
    private void cancelGasAndTelOrder(String orderSn) {
        String url = TextUtils.equals("手机号码：", type) ? String.format("%s%s/close", "v1_1_4/popularize/recharge/tel/", orderSn) :
                TextUtils.equals("油卡：", type) ? String.format("%s%s/close", "v1_1_4/popularize/recharge/gas/", orderSn) :
                        String.format("%s%s/close", "v1_1_4/popularize/recharge/etb/", orderSn);
        Call<BaseDataBean> call = RetrofitClient.getService(ApiType.API).cancelOrder(AppPrefs.Companion.getToken(mContext), url);
        call.enqueue(new Callback<BaseDataBean>() {
            @Override
            public void onResponse(Call<BaseDataBean> call, Response<BaseDataBean> response) {
                // An empty body is reported as a network error; codes other than 200 and 403 get
                // no feedback at all.
                if (response.body() == null) {
                    ToastUtil.showLongToast(R.string.net_error);
                    return;
                }
                if (response.body().getCode() == 200) {
                    ToastUtil.showLongToast("取消成功");
                    // The row itself is not changed here; the broadcast is the only way the new
                    // status reaches the screen.
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("freshRechargeRecord"));
                } else if (response.body().getCode() == 403) {
                   // A 403 code sends the user to the login flow instead of showing a message.
                   LoginHelper.getInstance().goToLogin(mContext);
                }
            }

            @Override
            public void onFailure(Call<BaseDataBean> call, Throwable t) {
                ToastUtil.showLongToast(R.string.net_error);

            }
        });
    }

    /**
     * Requests payment data for an existing unpaid order by posting {"orderSn": sn} to the
     * category's latePay path; for example, type "手机号码：" gives
     * v1_1_4/popularize/recharge/tel/latePay.
     */
    private void secondPay(String orderSn) {
        String payType = TextUtils.equals("手机号码：", type) ? "tel" : TextUtils.equals("油卡：", type) ? "gas" : "etb";
        JSONObject params = new JSONObject();
        params.put("orderSn", orderSn);
        Call<PayResultBean> call = RetrofitClient.getService(ApiType.API).latePay(AppPrefs.Companion.getToken(mContext),
                String.format("%s%s/latePay", "v1_1_4/popularize/recharge/", payType), params);
        call.enqueue(new Callback<PayResultBean>() {
            @Override
            public void onResponse(Call<PayResultBean> call, Response<PayResultBean> response) {
                if (response.body() == null) {
                    ToastUtil.showLongToast(R.string.net_error);
                    return;
                }
                if (response.body().getCode() == 200) {
                    // A 200 response with null data does nothing.
                    if (response.body().getData() != null) {
                        PayResultBean.DataBean result = response.body().getData();
                        // A wx_pay result is tagged with the same gasTelPayType marker that
                        // payWithWx uses, serialized to JSON and passed to a WeChat mini program
                        // launch with an empty share config; any other pay type goes down the
                        // Alipay path.
                        if (TextUtils.equals(result.getPayType(), "wx_pay")) {
                            result.setExtraData("gasTelPayType");
                            ShareConfigBean shareConfigBean = new ShareConfigBean();
                            new WxShareHelper(mContext,shareConfigBean).launchPayMiniProgram(JsonUtils.toJson(result));
                        } else {
                            // The prepay id is stored under the rechargePayResult preference key
                            // before Alipay starts; nothing in this adapter reads it back.
                            SPUtils.getInstance().put("rechargePayResult", result.getPrepayId());
                            alipayCommon(result.getPayBody());
                        }
                    }
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().goToLogin(mContext);
                }
            }

            @Override
            public void onFailure(Call<PayResultBean> call, Throwable t) {
                ToastUtil.showLongToast(R.string.net_error);
            }
        });
    }

    /**
     * Builds a direct WeChat app payment request from the server's fields, with the fixed package
     * value Sign=WXPay and the gasTelPayType marker as extra data. It sends the request through
     * the application-wide WeChat API instance.
     */
    private void payWithWx(PayResultBean.DataBean result) {
        PayReq request = new PayReq();
        request.appId = result.getAppId();
        request.partnerId = result.getPartnerId();
        request.prepayId = result.getPrepayId();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = result.getNoncestr();
        request.timeStamp = result.getOrderTime();
        request.sign = result.getResign();
        request.extData = "gasTelPayType";
        BaseApplication.mWxApi.sendReq(request);
    }

    /**
     * Created when the adapter is constructed and bound to whichever activity is on top of
     * ActivityStackManager's stack at that moment. Only success (refresh broadcast) and user close
     * (toast) produce a reaction; other results are ignored.
     */
    private AliPayController aliPayController = new AliPayController(ActivityStackManager.getInstance().getTopActivity()) {
        @Override
        protected void onPayResult(PayResultType resultType, String extra) {
            if (resultType == PayResultType.PAY_SUCCESS) {
                LocalBroadcastUtils.sendLocalBroadcast(RechargeOrderListAdapter.this.mContext, new Intent("freshRechargeRecord"));
            } else if (resultType == PayResultType.PAY_USER_CLOSE){
                ToastUtil.showToast("取消支付");
            }
        }
    };

    /**
     * Routes server pay bodies. An empty body shows an error toast, and a body containing the
     * alipays startapp scheme is opened as a URI in an external app. Anything else is treated as
     * an order string for aliPayController.
     */
    private void alipayCommon(String payBody) {
        if (TextUtils.isEmpty(payBody)) {
            ToastUtil.showToast("支付信息请求错误");
            return;
        }
        if (payBody.contains("alipays://platformapi/startapp")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payBody));
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When FormatUtils reports no handler, the user is asked to install the target app and
            // no activity is started.
            if (FormatUtils.isIntentResolvable(intent)) {
                mContext.startActivity(intent);
            } else {
                ToastUtil.showLongToast("请下载需跳转的App");
            }
        } else {
            aliPayController.payByAlipay(payBody);
        }
    }

    /**
     * Maps server status codes to display labels. The three in-progress codes share one label, and
     * any unlisted status falls through to the completed label. The status must be non-null, since
     * switching on a null String throws NullPointerException.
     */
    private String getStatusStr(OrderRecordBean.DataBean.ListBean item) {
        switch (item.getStatus()) {
            case "unpaid":
                return "未支付";
            case "ol_recharging":
            case "recharging":
            case "confirming":
                return "充值中";
            case "refunded":
                return "退款成功";
            case "refunding":
                return "退款中";
            case "closed":
                return "订单关闭";
            default:
                return "订单完成";
        }
    }
}
