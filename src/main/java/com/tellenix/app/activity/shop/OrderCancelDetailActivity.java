/*
 * Shows one order's detail page. startAction passes a community id, an order id and a status text
 * as Intent extras. init reads them, shows the status text right away, and requests the order
 * detail with the stored token. When the reply has code 200 and data, setData fills the goods list
 * and the price summary, reusing the two ids from init for the list adapter. A 403 reply goes to
 * LoginHelper, and every other outcome only dismisses the progress dialog.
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

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.shop.MyOrderDetailAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.Go2PayDetailBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.TitleBarBuilder;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderCancelDetailActivity extends BaseActivity {


    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    @BindView(R.id.rl_goods_count)
    RelativeLayout rlGoodsCount;
    @BindView(R.id.rl_cash_num)
    RelativeLayout rlCashNum;
    @BindView(R.id.rl_freight)
    RelativeLayout rlFreight;
    @BindView(R.id.rl_pay_count)
    RelativeLayout rlPayCount;
    @BindView(R.id.rl_order_num)
    RelativeLayout rlOrderNum;
    @BindView(R.id.rv_my_order_detail)
    RecyclerView rvMyOrderDetail;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_pay_count)
    TextView tvPayCount;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    private LinearLayoutManager linearLayoutManager;
    private MyOrderDetailAdapter myOrderDetailAdapter;
    /**
     * Kept from init; communityId and orderId below are read from it once and reused by setData
     * when it builds the adapter.
     */
    private Intent intent;
    private Divider divider;
    private int communityId;
    private int orderId;
    private String orderStatus;
    /**
     * Set only when the coupon amount is positive, so after a zero-coupon order it keeps its
     * initial 0.
     */
    private long cashNum;
    private int iconId;
    /**
     * Created in init before the request is sent, so it already exists when setData runs from the
     * network callback.
     */
    private DecimalFormat decimalFormat;
    @BindView(R.id.tv_cash_num)
    TextView tvCashNum;
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;


    /**
     * The three extra keys must match the ones init reads back. The status string is displayed as
     * given, not looked up.
     */
    public static void startAction(BaseActivity activity, int communityId, int orderId, String orderStatus) {
        Intent intent = new Intent(activity, OrderCancelDetailActivity.class);
        intent.putExtra("communityId", communityId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderStatus", orderStatus);
        activity.startActivityByLeft(intent);
    }


    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        // The "0.00" pattern always gives two decimals and at least one integer digit, e.g. 12.5
        // becomes "12.50" and 0.3 becomes "0.30".
        decimalFormat = new DecimalFormat("0.00");
        new TitleBarBuilder(this)

                .setTitle(R.string.order_detail)
                .setLeftIcon(R.mipmap.icon_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back icon closes the screen through ActivityStackManager's
                        // top-of-stack call, not finish() on this instance.
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                });
        intent = getIntent();
        // Missing extras default to 0 for the ids and null for the status; TextView shows null
        // text as empty.
        communityId = intent.getIntExtra("communityId", 0);
        orderId = intent.getIntExtra("orderId", 0);
        orderStatus = intent.getStringExtra("orderStatus");

        tvOrderStatus.setText(orderStatus);

        // Dismissed in both onResponse and onFailure, so the dialog never stays up after the call
        // ends.
        startProgressDialog();
        RetrofitClient.getService(ApiType.API)
                .getOrderDetail(SpUtils.getValue(mContext, "token", ""), communityId, orderId).enqueue(new Callback<Go2PayDetailBean>() {
            @Override
            public void onResponse(Call<Go2PayDetailBean> call, Response<Go2PayDetailBean> response) {
                stopProgressDialog();
                // Retrofit gives a null body for non-2xx replies; the screen then keeps only the
                // status text from the Intent.
                if (response.body() == null) {
                    return;
                }
                // Only code 200 with non-null data fills the page. Other codes besides 403 are
                // dropped without a message.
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

    /**
     * Runs on the callback thread Retrofit uses for enqueue, and fills every price row from one
     * DataBean.
     */
    private void setData(Go2PayDetailBean.DataBean dataBean) {


        linearLayoutManager = new LinearLayoutManager(this);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMyOrderDetail.setLayoutManager(linearLayoutManager);
        divider = Divider.builder()
                .setOrientation(RecyclerView.HORIZONTAL)
                .setLeftMargin(DensityUtil.dpToPx(0.0F))
                .setRightMargin(DensityUtil.dpToPx(10.0F))
                .build();
        // The adapter receives the goods list plus the order's status, number and type fields, and
        // renders the item rows from them.
        myOrderDetailAdapter = new MyOrderDetailAdapter(mContext, dataBean.getCommunity().getCommunityName(), communityId, orderId,
                dataBean.getGoods(), dataBean.getStatusCn(), dataBean.getStatusEn(), dataBean.getOrderSn(), dataBean.getPintuanStatus(),dataBean.getOrderTypeEn());
        rvMyOrderDetail.addItemDecoration(divider);
        rvMyOrderDetail.setAdapter(myOrderDetailAdapter);

        // Only "wx_pay" replaces the label; any other pay type leaves the layout's text unchanged.
        if ("wx_pay".equals(dataBean.getPayType())) {
            tvPayType.setText("微信");
        }
        tvGoodsCount.setText("¥" + decimalFormat.format(PriceUtil.centsToYuan(dataBean.getTotalGoodsAmount())));

        // Zero or negative coupon amounts hide the row, but the amount is still used in payAmount
        // below.
        if (dataBean.getCashCouponAmount() > 0) {
            rlCashNum.setVisibility(View.VISIBLE);
            cashNum = dataBean.getCashCouponAmount();
            tvCashNum.setText("-¥" + decimalFormat.format(PriceUtil.centsToYuan(cashNum)));
        } else {
            rlCashNum.setVisibility(View.GONE);
        }
        tvFreight.setText("¥" + decimalFormat.format(PriceUtil.centsToYuan(dataBean.getDeliveryAmount())));

        // Computed in long before conversion, e.g. goods 5000 − coupon 1000 + delivery 600 = 4600.
        // The result is then formatted like the other rows.
        long payAmount = dataBean.getTotalGoodsAmount() -  dataBean.getCashCouponAmount()+dataBean.getDeliveryAmount();

        tvPayCount.setText("¥" + decimalFormat.format(PriceUtil.centsToYuan(payAmount)));

        tvOrderNum.setText(dataBean.getOrderSn());
        // getOrderTime must hold only a decimal long; Long.parseLong throws NumberFormatException
        // otherwise, and that would be raised inside onResponse.
        String time = Long.parseLong(dataBean.getOrderTime()) + "";
        String DateString = DateUtil.formatDate(Long.parseLong(time), new String[]{DateUtil.datePattern});
        tvBuyTime.setText(DateString);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_order_cancle;
    }


}
