/*
 * Shows the details of a completed shop order. It reads the community id, order id, status text
 * and icon from the launching intent, fetches the order from the API and fills the layout's views
 * with the result. startAction builds that intent and opens the screen, and init sets up the
 * status bar and title bar and then starts the request. The Retrofit callback passes a successful
 * body to setData, which builds the goods list and computes the amounts shown, including the
 * amount paid, derived from the goods total, the cash coupon and the delivery fee.
 */
package com.tellenix.app.activity.shop;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.adapter.shop.MyOrderDetailAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.Go2PayDetailBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.TitleBarBuilder;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderCompleteDetailActivity extends BaseActivity {
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_addr_type)
    TextView tvAddrType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_addr_detail)
    TextView tvAddrDetail;
    @BindView(R.id.tv3)
    TextView tv3;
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
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv_cash_num)
    TextView tvCashNum;
    @BindView(R.id.rl_cash_num)
    RelativeLayout rlCashNum;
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
    private MyOrderDetailAdapter myOrderDetailAdapter;
    /**
     * Drawable resource id supplied by the launcher and shown in ivIcon; it is 0 when the extra is
     * absent.
     */
    private int iconId;
    private LinearLayoutManager linearLayoutManager;
    private DecimalFormat decimalFormat;
    /**
     * Cash-coupon amount of the loaded order, set only when that amount is above zero.
     */
    private long cashNum;
    private int addressId;
    private Divider divider;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_order_complete;
    }
    private Intent intent;
    private String orderStatus;
    private int communityId;
    private int orderId;
    /**
     * Stores the four values under the same keys that init reads back, so a key renamed here must
     * also be renamed there; the screen opens through BaseActivity's startActivityByLeft.
     */
    public static void startAction(BaseActivity baseActivity, int communityId, int orderId, String orderStatus, int iconId) {
        Intent intent = new Intent(baseActivity, OrderCompleteDetailActivity.class);
        intent.putExtra("communityId", communityId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderStatus", orderStatus);
        intent.putExtra("iconId", iconId);
        baseActivity.startActivityByLeft(intent);
    }
    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init();
        decimalFormat = new DecimalFormat("0.00");
        new TitleBarBuilder(this)
                .setTitleText(R.string.order_detail)
                .setLeftIcon(R.mipmap.icon_back)
                .setLeftIconListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The back icon closes the screen through ActivityStackManager rather than
                        // calling finish directly.
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                });
        intent = getIntent();
        // Missing int extras fall back to 0, and a missing orderStatus comes back as null, which
        // setText displays as empty text.
        communityId = intent.getIntExtra("communityId", 0);
        orderId = intent.getIntExtra("orderId", 0);
        iconId = intent.getIntExtra("iconId", 0);
        orderStatus = intent.getStringExtra("orderStatus");
        // The status text and icon come from the caller rather than the response, so they appear
        // at once while the request is still running.
        tvOrderStatus.setText(orderStatus);
        ivIcon.setImageResource(iconId);
        //请求数据
        startProgressDialog();
        // Sends the saved token, or an empty string if none is stored, together with the community
        // and order ids; enqueue runs the call in the background.
        Call<Go2PayDetailBean> call = RetrofitClient.getService(ApiType.API)
                .getOrderDetail(SpUtils.getValue(mContext, "token", ""), communityId, orderId);
        call.enqueue(new Callback<Go2PayDetailBean>() {
            @Override
            public void onResponse(Call<Go2PayDetailBean> call, Response<Go2PayDetailBean> response) {
                // The progress dialog is closed first in both callbacks, so every outcome
                // dismisses it.
                stopProgressDialog();
                // A null body, which Retrofit returns for a non-2xx HTTP status, leaves only the
                // status and icon filled in.
                if (response.body() == null) {
                    return;
                }
                // The server's own code in the body decides the path: 200 with data fills the
                // screen, 403 sends the user to log in, and any other code is ignored.
                if(response.body().getCode() == 200){
                    if (response.body().getData() != null) {
                        Go2PayDetailBean.DataBean data = response.body().getData();
                        if (data != null) {
                            setData(data);
                        }
                    }
                }
                else if(response.body().getCode() == 403){
                    LoginHelper.getInstance().toLogin(mContext);
                }
            }

            @Override
            public void onFailure(Call<Go2PayDetailBean> call, Throwable t) {
                // On a network or parsing failure the dialog is closed and nothing else changes.
                stopProgressDialog();
            }
        });
    }

    private void setData(Go2PayDetailBean.DataBean data) {
        // The goods list is vertical, and a divider in colour 0 (transparent), with zero width and
        // 10dp height, spaces the items apart.
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMyOrderDetail.setLayoutManager(linearLayoutManager);
        divider = Divider.builder()
                .color(0)
                .width(DensityUtil.dp2px(0.0F))
                .height(DensityUtil.dp2px(10.0F))
                .build();
        // The adapter receives the goods list along with order-level values (community name,
        // status texts, order number, pintuan status, order type) and the ids this screen was
        // opened with.
        myOrderDetailAdapter = new MyOrderDetailAdapter(mContext,
                data.getCommunity().getCommunityName(), communityId, orderId,
                data.getGoods(),
                data.getStatusCn(),
                data.getStatusEn(),
                data.getOrderSn(),
                data.getPintuanStatus(),
                data.getOrderTypeEn());
        rvMyOrderDetail.addItemDecoration(divider);
        rvMyOrderDetail.setAdapter(myOrderDetailAdapter);
        // 我的支付方式
        if("wx_pay".equals(data.getPayType())){
            tvPayType.setText("微信");
        }
        // 商品总金额
        tvGoodsCount.setText("¥" + PriceUtil.formatAmount(PriceUtil.convertAmount(data.getTotalGoodsAmount())));

        // 我的现金券
        if(data.getCashCouponAmount() > 0){
            rlCashNum.setVisibility(View.VISIBLE);
            cashNum = data.getCashCouponAmount();
            tvCashNum.setText("-¥" + PriceUtil.formatAmount(PriceUtil.convertAmount(cashNum)));
        }
        else {
            rlCashNum.setVisibility(View.GONE);
        }
        // 运费
        tvFreight.setText("¥" + PriceUtil.formatAmount(PriceUtil.convertAmount(data.getDeliveryAmount())));
        // 实付款
        long payCount = data.getTotalGoodsAmount() - data.getCashCouponAmount() + data.getDeliveryAmount();
        tvPayCount.setText("¥" + PriceUtil.formatAmount(PriceUtil.convertAmount(payCount)));
        // 订单编号
        tvOrderNum.setText(data.getOrderSn());
        // 购买日期
        String orderTime = DateUtil.formatTime(Long.parseLong(data.getOrderTime()), new String[]{DateUtil.DEFAULT_PATTERN});
        tvBuyTime.setText(orderTime);
        // 收货地址
        tvName.setText(data.getToUser());
        tvPhone.setText(data.getToPhone());
        // The address line joins province, city, district and detail with no separator between
        // them.
        tvAddrDetail.setText(data.getProvince()+data.getCity()+data.getDistrict()+data.getDetail());

    }
}
