/*
 * Binds local-service order rows for a list: shop and goods images, a status line, the coupon
 * count, amounts formatted from cents, and one action button whose label, visibility and click
 * depend on the order status. Clicking an unpaid, unexpired order asks the server for payment
 * data, then either launches a WeChat pay mini program or goes through Alipay, by URL scheme or by
 * the SDK controller. The order being paid and the server reply are kept in fields so the Alipay
 * result callback can route afterwards. A successful boost payment opens the invite-friend screen.
 * Any other success sends a local broadcast.
 */
package com.tellenix.app.adapter.order;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.tellenix.app.R;
import com.tellenix.app.activity.local.HelpOrderDetailsActivity;
import com.tellenix.app.activity.local.InviteFriendHelpActivity;
import com.tellenix.app.activity.local.UpdateLocalDetailsActivity;
import com.tellenix.app.activity.order.LocalOrderDetailsActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.CreateSysOrderBean;
import com.tellenix.app.bean.order.LocalOrderItemBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.enums.ActivityTypeEnum;
import com.tellenix.app.enums.DateFormatEnum;
import com.tellenix.app.enums.LocalOrderStatusEnum;
import com.tellenix.app.enums.OrderTypeEnum;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.rxpays.ali.AliPayController;
import com.tellenix.app.rxpays.ali.PayResultType;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.StatusBarUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tencent.mm.opensdk.modelpay.PayReq;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocalOrderListAdapter extends BaseQuickAdapter<LocalOrderItemBean, BaseViewHolder> {

    /**
     * Built once per adapter and reused for every Alipay payment started from this list. Its
     * result callback reads orderReturnItemBean.
     */
    private AliPayController aliPayController;
    /**
     * When true, completed orders fall through to the last branch of convert, which hides the
     * action button and store row instead of offering a repeat order.
     */
    private boolean isIntegral;
    /**
     * The order whose payment was last requested. It is set in the server callback before Alipay
     * is started, so the pay-result handler can tell boost orders from others.
     */
    private LocalOrderItemBean orderReturnItemBean;
    /**
     * Payment data from the last successful create-order reply, holding pay type, prepay id and
     * pay body.
     */
    private CreateSysOrderBean.DataBean dataBean;
    private AMapLocation aMapLocation;

    /**
     * The Alipay controller is bound to whichever activity is on top of the stack when the adapter
     * is created.
     */
    public LocalOrderListAdapter(boolean isIntegral, AMapLocation aMapLocation) {
        super(R.layout.local_order_item_layout);
        aliPayController = new AliPayController(ActivityStackManager.getInstance().getTopActivity()) {
            @Override
            protected void onPayResult(PayResultType ret, String errInfo) {
                // Only a successful payment triggers any follow-up. Other results take no action
                // here.
                if (ret == PayResultType.PAY_SUCCESS) {
                    // For boost orders, the order number and logo URL are saved as JSON under
                    // "inviteFriendData" and also passed to the invite screen. mContext must be a
                    // BaseActivity for the cast to succeed.
                    if (TextUtils.equals(orderReturnItemBean.getOrderType(), ActivityTypeEnum.boost.getValue())) {
                        CommonBean commonBean = new CommonBean();
                        commonBean.setOrderSn(orderReturnItemBean.getOrderNo());
                        commonBean.setUrl(orderReturnItemBean.getLogoUrl());
                        SPUtils.getInstance().put("inviteFriendData", JsonUtils.toJson(commonBean));
                        InviteFriendHelpActivity.startAction((BaseActivity) mContext, JsonUtils.toJson(commonBean));
                    } else
                        LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("local_order_bean"));
                } else if (ret == PayResultType.PAY_USER_CLOSE) {

                }
            }
        };
        this.isIntegral = isIntegral;
        this.aMapLocation = aMapLocation;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalOrderItemBean item) {
        // Rows are recycled, so every view that a status branch may show or hide is first reset.
        // This covers button visibility, the extra buttons, the store row and the time text, so a
        // previous order's layout does not leak into this one.
        TextView textView = (TextView) helper.getView(R.id.local_order_pay_btn_tv);
        textView.setVisibility(View.VISIBLE);
        helper.setGone(R.id.skip_order_details_tv, false);
        helper.setGone(R.id.local_help_record_btn_tv, false);
        helper.setGone(R.id.more_common_shop_ll, false);
        helper.setGone(R.id.more_common_shop_view, false);
        helper.setGone(R.id.more_common_shop_font_tv, false);
        helper.setGone(R.id.one_top_view, true);
        helper.setText(R.id.local_order_pay_time_tv, "");
        ImageLoader.loadImage(helper.itemView.getContext(), (ImageView) helper.getView(R.id.local_order_shop_logo_iv), item.getBrandLogoUrl());
        ImageLoader.loadImage(helper.itemView.getContext(), (ImageView) helper.getView(R.id.local_order_img_iv), item.getLogoUrl());
        helper.setText(R.id.local_order_shop_name_tv, item.getBrandName());
        helper.setText(R.id.local_order_name_tv, item.getTitle());
        // Paid orders join both status labels with a dash, e.g. statusCn "A" and codeStatusCn "B"
        // give "A-B". Other statuses show statusCn alone.
        helper.setText(R.id.local_order_status_tv, TextUtils.equals(item.getStatus(), LocalOrderStatusEnum.PAID.getValue()) ? String.format("%s-%s", item.getStatusCn(), item.getCodeStatusCn()) : item.getStatusCn());
        helper.setText(R.id.local_order_goods_num_tv, String.format("共%s张券", item.getQuantity()));
        // Pay amount and price arrive in cents and are passed through
        // FormatUtils.formatCentsPlain, then styled by TextViewUtils with size 10.0F.
        helper.setText(R.id.local_order_pay_amount_tv, TextViewUtils.formatPriceText(mContext, FormatUtils.formatCentsPlain(item.getPayAmount()), 10.0F));
        helper.setText(R.id.local_order_price_tv, TextViewUtils.formatPriceText(mContext, FormatUtils.formatCentsPlain(item.getPrice()), 10.0F));
        // The SKU name view is updated only when the name is non-empty.
        if (!TextUtils.isEmpty(item.getSkuName()))
            helper.setText(R.id.local_set_meal_name_tv, item.getSkuName());
        // The status is checked at click time. TO_USE or PAID opens order details by order id,
        // UNPAID requests payment, and COMPLETED opens goods details by goods id. Any other status
        // does nothing.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(item.getStatus(), LocalOrderStatusEnum.TO_USE.getValue()) || TextUtils.equals(item.getStatus(), LocalOrderStatusEnum.PAID.getValue())) {
                    LocalOrderDetailsActivity.startAction((BaseActivity) mContext, String.valueOf(item.getOrderId()));
                } else if (TextUtils.equals(item.getStatus(), LocalOrderStatusEnum.UNPAID.getValue())) {
                    //去支付
                    getCreateLocalGoodsOrder(item);
                } else if (TextUtils.equals(item.getStatus(), LocalOrderStatusEnum.COMPLETED.getValue())) {
                    UpdateLocalDetailsActivity.startAction((BaseActivity) mContext, String.valueOf(item.getGoodsId()));
                }
            }
        });
        // The expiry time is shown only when it is positive, so an unset value of 0 leaves the
        // cleared time text.
        if (TextUtils.equals(item.getStatus(), LocalOrderStatusEnum.PAID.getValue())) {
            if (item.getExpireTime() > 0L)
                helper.setText(R.id.local_order_pay_time_tv, DateUtil.formatDate(DateFormatEnum.YYMMDDHHMMSS.getValue(), item.getExpireTime()));
            // A code still to be used shows "view coupon code". When more than one store accepts
            // it, the store row also shows the store name and distance.
            if (TextUtils.equals(item.getCodeStatus(), LocalOrderStatusEnum.TO_USE.getValue())) {
                if (item.getStoreNum() > 1) {
                    helper.setGone(R.id.more_common_shop_ll, true);
                    helper.setGone(R.id.more_common_shop_view, true);
                    helper.setGone(R.id.more_common_shop_font_tv, true);
                    helper.setText(R.id.common_shop_name_tv, item.getStoreName());
                    helper.setText(R.id.common_shop_distance_tv, FormatUtils.formatDistance(item.getDistance()));
                } else
                    helper.setGone(R.id.more_common_shop_font_tv, false);
                textView.setText("查看券码");
            } else {
                // Otherwise the paid order gets separate order-detail and help-record buttons, and
                // the main button is hidden.
                helper.setGone(R.id.skip_order_details_tv, true);
                helper.setGone(R.id.local_help_record_btn_tv, true);
                helper.getView(R.id.skip_order_details_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //订单详情
                        LocalOrderDetailsActivity.startAction((BaseActivity) mContext, String.valueOf(item.getOrderId()));
                    }
                });
                helper.getView(R.id.local_help_record_btn_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //助力详情
                        HelpOrderDetailsActivity.startAction((BaseActivity) mContext, item.getBoostId());
                    }
                });
                textView.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(item.getStatus(), LocalOrderStatusEnum.COMPLETED.getValue()) && !isIntegral) {
            helper.setGone(R.id.more_common_shop_ll, true);
            helper.setGone(R.id.more_common_shop_view, true);
            helper.setText(R.id.common_shop_name_tv, String.format("核销门店：%s", item.getStoreName()));
            textView.setText("再来一单");
        } else if (TextUtils.equals(item.getStatus(), LocalOrderStatusEnum.UNPAID.getValue())) {
            // The expiry time is compared with System.currentTimeMillis, so it is epoch
            // milliseconds. An expiry 1000 ms ahead gives 1000 > 0 and shows the pay button. A
            // past or zero expiry hides it.
            if (item.getExpireTime() - System.currentTimeMillis() > 0L) {
                textView.setText("去支付");
                helper.setGone(R.id.more_common_shop_ll, false);
                helper.setGone(R.id.more_common_shop_view, false);
            } else textView.setVisibility(View.GONE);
        } else {
            // Any remaining status, or a completed order in integral mode, hides the store row,
            // the top spacer and the action button.
            helper.setGone(R.id.more_common_shop_ll, false);
            helper.setGone(R.id.more_common_shop_view, false);
            helper.setGone(R.id.one_top_view, false);
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Posts {"orderId": id} with the user token and handles the reply asynchronously through
     * Retrofit's enqueue. Nothing happens when the body or its data is null. A non-200 code with
     * data shows the server message.
     */
    private void getCreateLocalGoodsOrder(LocalOrderItemBean item) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", item.getOrderId());
        RetrofitClient.getService(ApiType.API).createLocalGoodsOrder(StatusBarUtils.AppPrefs.Companion.getToken(mContext), jsonObject).enqueue(new Callback<CreateSysOrderBean>() {
            @Override
            public void onResponse(Call<CreateSysOrderBean> call, Response<CreateSysOrderBean> response) {
                if (response.body() != null) {
                    if (response.body().getData() != null) {
                        if (response.body().getCode() == 200) {
                            // Both fields must be set before payment starts, because the Alipay
                            // callback reads orderReturnItemBean once payment returns.
                            orderReturnItemBean = item;
                            dataBean = response.body().getData();
                            // For WeChat pay, extraData is a type prefix followed by the order
                            // JSON. A boost order gives "localHelpGoods{...}" and any other order
                            // gives "localOrderGoods{...}". The whole data bean is then sent as
                            // JSON to the mini program launcher.
                            if (TextUtils.equals(dataBean.getPayType(), "wx_pay")) {
                                CommonBean commonBean = new CommonBean();
                                commonBean.setOrderSn(item.getOrderNo());
                                commonBean.setUrl(item.getLogoUrl());
                                String type;
                                if (TextUtils.equals(item.getOrderType(), OrderTypeEnum.boost.getValue()))
                                    type = "localHelpGoods";
                                else
                                    type = "localOrderGoods";
                                dataBean.setExtraData(String.format("%s%s", type, JsonUtils.toJson(commonBean)));
                                new WxShareHelper(mContext, new ShareConfigBean()).launchPayMiniProgram(JsonUtils.toJson(dataBean));
                            } else {
                                // Any other pay type saves order number, logo, prepay id and order
                                // type under "inviteFriendData" before handing the pay body to
                                // Alipay.
                                CommonBean commonBean = new CommonBean();
                                commonBean.setOrderSn(item.getOrderNo());
                                commonBean.setUrl(item.getLogoUrl());
                                commonBean.setPrepayId(dataBean.getPrepayId());
                                commonBean.setOrderType(item.getOrderType());
                                SPUtils.getInstance().put("inviteFriendData", JsonUtils.toJson(commonBean));
                                alipayCommon(dataBean.getPayBody());
                            }
                        } else ToastUtil.show(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateSysOrderBean> call, Throwable throwable) {
                // Network or conversion failures only show a generic network error toast.
                ToastUtil.show(R.string.net_error);
            }
        });
    }

    /**
     * An empty pay body shows an error toast. A body containing the Alipay app URL scheme is
     * opened as a view intent, and anything else is passed to the SDK controller as an order
     * string.
     */
    private void alipayCommon(String body) {
        if (TextUtils.isEmpty(body))
            ToastUtil.showText("支付信息请求错误");
        else if (body.contains("alipays://platformapi/startapp")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(body));
            // NEW_TASK lets startActivity work even when mContext is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no installed app can handle the URL, a toast asks the user to install it instead
            // of starting the intent.
            if (FormatUtils.isIntentResolvable(intent))
                mContext.startActivity(intent);
            else
                ToastUtil.show("请下载需跳转的App");
        } else
            aliPayController.pay(body);
    }

    private void payWithWx(CreateSysOrderBean.DataBean data) {
        CommonBean commonBean = new CommonBean();
        commonBean.setOrderSn(orderReturnItemBean.getOrderNo());
        commonBean.setUrl(orderReturnItemBean.getLogoUrl());
        PayReq request = new PayReq();
        request.appId = data.getAppId();
        request.partnerId = data.getPartnerId();
        request.prepayId = data.getPrepayId();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getNoncestr();
        request.timeStamp = String.valueOf(data.getOrderTime());
        request.sign = data.getResign();
        String type = "";
        if (TextUtils.equals(orderReturnItemBean.getOrderType(), OrderTypeEnum.boost.getValue()))
            type = "localHelpGoods";
        else
            type = "localOrderGoods";
        request.extData = String.format("%s%s", type, JsonUtils.toJson(commonBean));
        BaseApplication.mWxApi.sendReq(request);
    }
}
