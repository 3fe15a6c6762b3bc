/*
 * Shows the detail screen for a single order, using a status label passed in by the caller, and
 * can delete that order. startAction puts communityId, orderId and orderStatus into the Intent.
 * init reads them back, sets the title and status text, and starts initData. initData fetches the
 * order with the stored token; on code 200 it hands the data to setData, which fills the goods
 * list, the price rows, the order number, the time and the address. The two ids also go into the
 * delete request. A scroll listener shows the title bar text once the page has scrolled far
 * enough.
 */
package com.tellenix.app.activity.shop;

import android.content.Intent;
import android.graphics.Color;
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
import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.HuaweiUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefundingDetailActivity extends BaseActivity implements View.OnScrollChangeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rl_order_status)
    RelativeLayout rlOrderStatus;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_addr_detail)
    TextView tvAddrDetail;
    @BindView(R.id.rv_my_order_detail)
    RecyclerView rvMyOrderDetail;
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
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.rl_freight)
    RelativeLayout rlFreight;
    @BindView(R.id.tv_pay_count)
    TextView tvPayCount;
    @BindView(R.id.rl_pay_count)
    RelativeLayout rlPayCount;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.rl_order_num)
    RelativeLayout rlOrderNum;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.bt_delete)
    Button btDelete;
    @BindView(R.id.coupon_save_money_tv)
    TextView couponSaveMoneyTv;
    @BindView(R.id.coupon_save_money_rl)
    RelativeLayout couponSaveMoneyRl;

    private int iconId;
    private int communityId;
    /**
     * Together with communityId, identifies the order in both the detail request and the delete
     * request. A missing extra leaves it at 0.
     */
    private int orderId;
    private String orderStatus;
    private Intent intent;
    private LinearLayoutManager linearLayoutManager;
    private Divider divider;
    private MyOrderDetailAdapter myOrderDetailAdapter;


    /**
     * The extra keys written here must match the ones init reads. The caller's orderStatus string
     * is shown as-is in both the title and the status line.
     */
    public static void startAction(BaseActivity activity, int communityId, int orderId, String orderStatus) {
        Intent intent = new Intent(activity, RefundingDetailActivity.class);
        intent.putExtra("communityId", communityId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderStatus", orderStatus);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        // Sets the status bar colour with alpha 0, so the bar shows the colour exactly as given.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_c83023), 0);
        intent = getIntent();
        // Missing extras become 0 for the ids and null for orderStatus. setText(null) then leaves
        // both text views empty.
        communityId = intent.getIntExtra("communityId", 0);
        orderId = intent.getIntExtra("orderId", 0);
        orderStatus = intent.getStringExtra("orderStatus");
        tvTittle.setText(orderStatus);
        tvStatus.setText(orderStatus);
        scrollView.setOnScrollChangeListener(this);
        // The customer-service icon is made visible only when isHuaweiNotch returns false.
        // Otherwise it keeps the visibility set in the layout.
        if (!HuaweiUtils.isHuaweiNotch(mContext)) {
            ivKefu.setVisibility(View.VISIBLE);
        }
        initData();
    }

    private void initData() {
        // Both callbacks dismiss the dialog first, so every outcome closes it, including a null
        // body.
        startProgressDialog();
        RetrofitClient.getService(ApiType.API).getOrderDetail(SpUtils.getValue(mContext, "token", ""), communityId, orderId).enqueue(new Callback<Go2PayDetailBean>() {
            @Override
            public void onResponse(Call<Go2PayDetailBean> call, Response<Go2PayDetailBean> response) {
                stopProgressDialog();
                // Retrofit returns a null body for unsuccessful HTTP responses, so those end here
                // without any UI change.
                if (response.body() == null) {
                    return;
                }
                // Only code 200 fills the screen and 403 goes to the token-invalid handler. Any
                // other code leaves the views as laid out.
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        Go2PayDetailBean.DataBean dataBean = response.body().getData();
                        if (dataBean != null)
                            setData(dataBean);
                    }
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().onTokenInvalid(mContext);
                }
            }

            @Override
            public void onFailure(Call<Go2PayDetailBean> call, Throwable t) {
                stopProgressDialog();
            }
        });
    }


    private void setData(Go2PayDetailBean.DataBean dataBean) {
        // A new layout manager, divider and adapter are built on each call. init triggers one
        // load, so the divider decoration is added once.
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvMyOrderDetail.setLayoutManager(linearLayoutManager);
        // The decoration gives a transparent 10dp gap between goods items, with no left inset.
        divider = Divider.builder().setColor(Color.TRANSPARENT).setLeftOffset(DensityUtil.dpToPx(0.0F)).setHeight(DensityUtil.dpToPx(10.0F)).build();
        myOrderDetailAdapter = new MyOrderDetailAdapter(mContext, dataBean.getCommunity().getCommunityName(), communityId, orderId, dataBean.getGoods(), dataBean.getStatusCn(), dataBean.getStatusEn(), dataBean.getOrderSn(), dataBean.getPintuanStatus(), dataBean.getOrderTypeEn());
        rvMyOrderDetail.addItemDecoration(divider);
        rvMyOrderDetail.setAdapter(myOrderDetailAdapter);
        // Only the value "wx_pay" replaces the pay-type text. Any other value keeps the layout's
        // default.
        if ("wx_pay".equals(dataBean.getPayType())) {
            tvPayType.setText("微信");
        }
        // 订单为0
        long mOrderSumPrice = 0;
        // 优惠券减免
        long mCouponsReductionFee;

        // 会员折扣
        if (FormatUtils.hasMembership(mContext)) {
            for (Go2PayDetailBean.DataBean.GoodsBean goodsBean : dataBean.getGoods()) {
                goodsBean.getPrice();
                goodsBean.getVipPrice();
            }
        }

        // The row is shown only for a positive discount. Its text is set even while the row is
        // hidden, so the two always stay in step.
        discountSaveMoneyRl.setVisibility(dataBean.getDiscountAmount() > 0 ? View.VISIBLE : View.GONE);
        discountSaveMoneyTv.setText(String.format("-%s", FormatUtils.formatYenFromCentsPlain(dataBean.getDiscountAmount())));

        // 优惠券减免
        mCouponsReductionFee = dataBean.getCouponsReductionAmount();
        couponSaveMoneyRl.setVisibility(mCouponsReductionFee > 0 ? View.VISIBLE : View.GONE);
        couponSaveMoneyTv.setText(String.format("-%s", FormatUtils.formatYenFromCentsPlain(dataBean.getCouponsReductionAmount())));

        // 运费
        tvFreight.setText("¥" + PriceUtil.formatPrice(PriceUtil.toYuan(dataBean.getDeliveryAmount())));

        // Sums buyPrice times purchases over all goods in integer minor units. For example, items
        // of 1500×2 and 800×1 give 3800.
        for (Go2PayDetailBean.DataBean.GoodsBean goodsBean : dataBean.getGoods()) {
            mOrderSumPrice += goodsBean.getBuyPrice() * goodsBean.getPurchases();
        }
        // Subtracts the discount and coupon and adds delivery. For example, 3800 − 300 − 500 + 600
        // = 3600, which toYuan converts to yuan before formatting. All values are longs, so
        // nothing is rounded until toYuan.
        long toPayPrice = mOrderSumPrice - dataBean.getDiscountAmount() - dataBean.getCouponsReductionAmount() + dataBean.getDeliveryAmount();

        // The same payable amount fills both the summary row and the bottom bar.
        tvPayCount.setText(TextViewUtils.formatPriceText(PriceUtil.formatPrice(PriceUtil.toYuan(toPayPrice))));
        tvPay.setText(TextViewUtils.formatPriceText(PriceUtil.formatPrice(PriceUtil.toYuan(toPayPrice))));
        tvOrderNum.setText(dataBean.getOrderSn());
        String[] keyString = new String[]{DateUtil.DEFAULT_PATTERN};
        // orderTime must be a numeric timestamp string. A null or non-numeric value makes
        // Long.parseLong throw NumberFormatException on the main thread.
        String orderTime = DateUtil.formatTimestamp(Long.parseLong(dataBean.getOrderTime()), keyString);
        tvBuyTime.setText(orderTime);
        tvName.setText(dataBean.getToUser());
        tvPhone.setText(dataBean.getToPhone());
        // The four address parts are joined with no separator. String.format renders a null part
        // as the text "null".
        tvAddrDetail.setText(String.format("%s%s%s%s", dataBean.getProvince(), dataBean.getCity(), dataBean.getDistrict(), dataBean.getDetail()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_order_refunding;
    }

    /**
     * All three ids route here through the binding class, which wraps them in a debouncing
     * listener.
     */
    @OnClick({R.id.iv_back, R.id.bt_delete, R.id.iv_kefu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back button and a successful delete both close the screen through
                // ActivityStackManager rather than calling finish() directly.
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.bt_delete:
                deleteOrder();
                break;

            case R.id.iv_kefu:
                consultService(mContext, "https://mall.example/#/index", "订单详情", null);
                break;

            default:
                break;
        }
    }

    /**
     * Builds a body of the form {"orders":[{communityId, orderId, reason, remark}]}, holding
     * exactly one entry for this screen's order, with reason and remark left null.
     */
    private void deleteOrder() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("communityId", communityId);
        jsonObject1.put("orderId", orderId);
        jsonObject1.put("reason", null);
        jsonObject1.put("remark", null);
        jsonArray.add(jsonObject1);
        jsonObject.put("orders", jsonArray);
        LogUtil.logJson(jsonObject.toString());
        RetrofitClient.getService(ApiType.API).deleteOrders(SpUtils.getValue(mContext, "token", ""), jsonObject).enqueue(new Callback<BaseBean2>() {
            @Override
            public void onResponse(Call<BaseBean2> call, Response<BaseBean2> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    // Sends the two refresh actions before closing, so any receivers registered
                    // for "fresh_order" or "fresh_spell_group_order" can reload their lists.
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_order"));
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_spell_group_order"));
                    ActivityStackManager.getInstance().finishTopActivity();
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().onTokenInvalid(mContext);
                }

            }

            @Override
            public void onFailure(Call<BaseBean2> call, Throwable t) {

            }
        });
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // scrollY is in pixels. At 150 or more the title shows; below that it becomes INVISIBLE,
        // keeping its layout space so the header does not shift.
        if (scrollY >= 150) {
            tvTittle.setVisibility(View.VISIBLE);
        } else {
            tvTittle.setVisibility(View.INVISIBLE);
        }
    }

}
