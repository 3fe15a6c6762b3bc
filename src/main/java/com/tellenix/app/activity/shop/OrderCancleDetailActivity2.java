/*
 * Shows a cancelled order on a scrolling page with its own header, and lets the user delete it.
 * startAction passes community id, order id and status text as extras. init shows the status,
 * hooks the scroll listener and then calls initData, which fetches the detail. setData recomputes
 * the goods total from the items, subtracts discount and coupon, adds delivery, and fills the
 * address. Clicks go through onClick to close, open customer service, or call deleteOrder, which
 * posts the cancel request and on success broadcasts "fresh_order" and closes the page.
 */
package com.tellenix.app.activity.shop;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BaseBean2;
import com.tellenix.app.bean.Go2PayDetailBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.HuaweiUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * View.setOnScrollChangeListener and this interface need API level 23 or higher.
 */
public class OrderCancleDetailActivity2 extends BaseActivity implements View.OnScrollChangeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv_addr_detail)
    TextView tvAddrDetail;
    @BindView(R.id.rv_my_order_detail)
    RecyclerView rvMyOrderDetail;
    @BindView(R.id.bt_delete)
    Button btDelete;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rl_order_status)
    RelativeLayout rlOrderStatus;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.rl_goods_count)
    RelativeLayout rlGoodsCount;
    @BindView(R.id.discount_save_money_tv)
    TextView discountSaveMoneyTv;
    @BindView(R.id.discount_save_money_rl)
    RelativeLayout discountSaveMoneyRl;
    @BindView(R.id.coupon_save_money_tv)
    TextView couponSaveMoneyTv;
    @BindView(R.id.coupon_save_money_rl)
    RelativeLayout couponSaveMoneyRl;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.rl_freight)
    RelativeLayout rlFreight;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv_pay_count)
    TextView tvPayCount;
    @BindView(R.id.rl_pay_count)
    RelativeLayout rlPayCount;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.rl_order_num)
    RelativeLayout rlOrderNum;
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    private Intent intent;
    /**
     * Read once in init. They feed the detail request, the list adapter and deleteOrder's payload,
     * so all three refer to the same order.
     */
    private int communityId;
    private int orderId;
    private String orderStatus;
    private LinearLayoutManager linearLayoutManager;
    private Divider divider;
    private MyOrderDetailAdapter myOrderDetailAdapter;
    private long cashNum;
    private int iconId;

    /**
     * The extra keys must match the ones init reads; the status text is shown as given.
     */
    public static void startAction(BaseActivity activity, int communityId, int orderId, String orderStatus) {
        Intent intent = new Intent(activity, OrderCancleDetailActivity2.class);
        intent.putExtra("communityId", communityId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderStatus", orderStatus);
        activity.startActivityByLeft(intent);
    }


    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_c83023), 0);

        intent = getIntent();

        communityId = intent.getIntExtra("communityId", 0);
        orderId = intent.getIntExtra("orderId", 0);
        orderStatus = intent.getStringExtra("orderStatus");
        // The same text goes to the header title, which onScrollChange shows or hides, and to the
        // status line in the page body.
        tvTittle.setText(orderStatus);
        tvStatus.setText(orderStatus);
        // Registered before any data loads, so the header title toggles even on a page that is
        // still empty.
        scrollView.setOnScrollChangeListener(this);

        // The service icon is made visible only when isHuaweiNotch returns false; otherwise it
        // keeps whatever visibility the layout gives it.
        if (!HuaweiUtils.isHuaweiNotch(mContext)) {
            ivKefu.setVisibility(View.VISIBLE);
        }

        initData();

    }

    /**
     * Shows the progress dialog, which both callbacks dismiss. It sends the stored token, or ""
     * when none is stored.
     */
    private void initData() {
        startProgressDialog();

        RetrofitClient.getService(ApiType.API)
                .getOrderDetail(SpUtils.getValue(mContext, "token", ""), communityId, orderId).enqueue(new Callback<Go2PayDetailBean>() {
            @Override
            public void onResponse(Call<Go2PayDetailBean> call, Response<Go2PayDetailBean> response) {
                stopProgressDialog();
                // Retrofit returns a null body for non-2xx replies, and this leaves the page
                // showing only the Intent's status text.
                if (response.body() == null) {
                    return;
                }
                // Only code 200 with data fills the page; 403 is handed to LoginHelper and other
                // codes are ignored.
                if (response.body().getCode() == 200) {

                    if (response.body().getData() != null) {
                        Go2PayDetailBean.DataBean dataBean = response.body().getData();
                        if (dataBean != null) {
                            setData(dataBean);
                        }
                    }
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().handleForbidden(mContext);
                }

            }

            @Override
            public void onFailure(Call<Go2PayDetailBean> call, Throwable t) {
                stopProgressDialog();
            }
        });

    }


    private void setData(Go2PayDetailBean.DataBean dataBean) {
        linearLayoutManager = new LinearLayoutManager(this);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMyOrderDetail.setLayoutManager(linearLayoutManager);
        divider = Divider.builder()
                .setOrientation(RecyclerView.HORIZONTAL)
                .setLeftMargin(DensityUtil.dpToPx(0.0F))
                .setRightMargin(DensityUtil.dpToPx(10.0F))
                .build();
        myOrderDetailAdapter = new MyOrderDetailAdapter(mContext, dataBean.getCommunity().getCommunityName(), communityId, orderId,
                dataBean.getGoods(), dataBean.getStatusCn(), dataBean.getStatusEn(), dataBean.getOrderSn(), dataBean.getPintuanStatus(), dataBean.getOrderTypeEn());
        rvMyOrderDetail.addItemDecoration(divider);
        rvMyOrderDetail.setAdapter(myOrderDetailAdapter);

        if ("wx_pay".equals(dataBean.getPayType())) {
            tvPayType.setText("微信");
        }
        // The goods total is summed from the items, not taken from a server total, e.g. 1999×2 +
        // 500×1 = 4498. An empty goods list gives 0.
        long goodsAmount = 0;
        for (Go2PayDetailBean.DataBean.GoodsBean goodsBean : dataBean.getGoods()) {
            goodsAmount += goodsBean.getBuyPrice() * goodsBean.getPurchases();
        }
        tvGoodsCount.setText("¥" + PriceUtil.formatPriceText(PriceUtil.centsToYuan(goodsAmount)));

        if (FormatUtils.hasMembership(mContext)) {
            for (Go2PayDetailBean.DataBean.GoodsBean goods : dataBean.getGoods()) {
                goods.getPrice();
                goods.getVipPrice();
            }
        }
        // Rows with amounts of zero or below are hidden, but their text is still set, and the
        // amount still enters payAmount.
        discountSaveMoneyRl.setVisibility(dataBean.getDiscountAmount() > 0 ? View.VISIBLE : View.GONE);
        discountSaveMoneyTv.setText(String.format("-%s", FormatUtils.formatYenFromCentsPlain(dataBean.getDiscountAmount())));

        couponSaveMoneyRl.setVisibility(dataBean.getCouponsReductionAmount() > 0 ? View.VISIBLE : View.GONE);
        couponSaveMoneyTv.setText(String.format("-%s", FormatUtils.formatYenFromCentsPlain(dataBean.getCouponsReductionAmount())));

        tvFreight.setText("¥" + PriceUtil.formatPriceText(PriceUtil.centsToYuan(dataBean.getDeliveryAmount())));

        // For example, 4498 − 500 − 300 + 600 = 4298, computed in long before conversion.
        long payAmount = goodsAmount - dataBean.getDiscountAmount() - dataBean.getCouponsReductionAmount() + dataBean.getDeliveryAmount();

        // The summary row and the bottom bar show the same amount through the same formatting
        // chain.
        tvPayCount.setText(TextViewUtils.formatAmount(PriceUtil.formatPriceText(PriceUtil.centsToYuan(payAmount))));
        tvPay.setText(TextViewUtils.formatAmount(PriceUtil.formatPriceText(PriceUtil.centsToYuan(payAmount))));

        tvOrderNum.setText(dataBean.getOrderSn());
        // getOrderTime must be a decimal long, or Long.parseLong throws inside onResponse.
        String time = Long.parseLong(dataBean.getOrderTime()) + "";
        String DateString = DateUtil.formatDate(Long.parseLong(time), new String[]{DateUtil.datePattern});
        tvBuyTime.setText(DateString);

        tvName.setText(dataBean.getToUser());
        tvPhone.setText(dataBean.getToPhone());
        // The four address parts are joined with no separator between them.
        tvAddrDetail.setText(String.format("%s%s%s%s", dataBean.getProvince(), dataBean.getCity(), dataBean.getDistrict(), dataBean.getDetail()));

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_order_cancle2;
    }


    /**
     * ButterKnife wires these three ids to this method, which then dispatches on the clicked
     * view's id.
     */
    @OnClick({R.id.iv_back, R.id.iv_kefu, R.id.bt_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.iv_kefu:
                // A fixed address is opened through consultService, with the order-detail title
                // string.
                String url = "https://mall.storefront.example/#/index";

                consultService(mContext, url, "订单详情", null);
                break;
            case R.id.bt_delete:
                deleteOrder();
                break;
        }

    }

    /**
     * Builds {"orders":[{communityId, orderId, reason, remark}]} for this single order, with
     * reason and remark put as null.
     */
    private void deleteOrder() {

        JSONObject jsonObject = new JSONObject();

        JSONArray orders = new JSONArray();

        JSONObject order = new JSONObject();

        order.put("communityId", communityId);

        order.put("orderId", orderId);

        order.put("reason", null);

        order.put("remark", null);

        orders.add(order);

        jsonObject.put("orders", orders);

        LogUtil.logDebug(jsonObject.toString());

        // No progress dialog is shown here, so the page stays interactive while the request runs.
        RetrofitClient.getService(ApiType.API).cancelOrders(SpUtils.getValue(mContext, "token", ""), jsonObject).enqueue(new Callback<BaseBean2>() {
            @Override
            public void onResponse(Call<BaseBean2> call, Response<BaseBean2> response) {

                if (response.body() == null) {
                    return;
                }
                // The "fresh_order" broadcast goes out before the page closes, so listening
                // screens can reload without this order.
                if (response.body().getCode() == 200) {
                    Intent intent = new Intent("fresh_order");
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, intent);
                    ActivityStackManager.getInstance().finishTopActivity();
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().handleForbidden(mContext);
                } else {
                    // Error codes other than 200 and 403 show the server's message as a toast.
                    ToastUtil.showToast(response.body().getMessage());
                }


            }

            @Override
            public void onFailure(Call<BaseBean2> call, Throwable t) {

            }
        });
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // scrollY is in pixels: 149 keeps the title hidden and 150 shows it. INVISIBLE keeps the
        // title's space, so the header does not shift.
        if (scrollY >= 150) {
            tvTittle.setVisibility(View.VISIBLE);
        } else {
            tvTittle.setVisibility(View.INVISIBLE);
        }
    }
}
