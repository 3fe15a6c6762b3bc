/*
 * Shows the screen that follows payment for a local-goods order. It reads the order summary passed
 * as JSON in the launching intent, fills in the order number and price, and changes the wording
 * and the view-order destination according to the order type. Init then asks for location
 * permission, and whichever way that ends, it builds the two-column recommendation grid and
 * requests related goods, sending coordinates only when a location was obtained. When the order
 * carries the activity flag, it separately fetches group-buy share info and shows an invite
 * dialog. Every later step and click reads the order bean parsed in init.
 */
package com.tellenix.app.activity.local;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.activity.mine.ConversionAndGroupActivity;
import com.tellenix.app.activity.order.LocalOrderListActivity;
import com.tellenix.app.activity.spellGroup.SpellGroupRecordListActivity;
import com.tellenix.app.adapter.home.SearchLocalGoodsListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.order.LocalGoodsRecommendListBean;
import com.tellenix.app.bean.order.SearchLocalGoodsItemBean;
import com.tellenix.app.bean.spellGroup.SpellGroupShareInfoBean;
import com.tellenix.app.dialog.SpellGroupInviteGoodsDialogFragment;
import com.tellenix.app.enums.OrderTypeEnum;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PermissionRequester;
import com.tellenix.app.util.StatusBarUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商圈支付成功页面
 */
public class LocalLifeGoodsPaySuccessActivity extends BaseActivity {

    @BindView(R.id.pay_price_tv)
    TextView payPriceTv;// 支付价格
    @BindView(R.id.pay_order_num_tv)
    TextView payOrderNumTv;// 支付成功的订单号
    @BindView(R.id.look_local_order_tv)
    TextView lookLocalOrderTv;// 查看商圈订单
    @BindView(R.id.return_home_tv)
    TextView returnHomeTv;// 返回首页
    @BindView(R.id.other_recommend_rv)
    RecyclerView otherRecommendRv;// 其他类似商品推荐商品列表
    /**
     * Its default text comes from the layout; init overwrites it only for exchange (xiDouToPay)
     * orders.
     */
    @BindView(R.id.pay_type_font_tv)
    TextView payTypeFontTv;
    /**
     * Parsed once in init from the intent extra. The later network calls and the click handler
     * read the order number, id and type from it.
     */
    private CommonBean confirmGoodsOrderBean;
    private SearchLocalGoodsListAdapter mAdapter;
    /**
     * Backing list for the recommendation grid. It is handed to the adapter in
     * initLocalGoodsRecommendListView and grows when items are appended in the relation response.
     */
    private List<SearchLocalGoodsItemBean>mList = new ArrayList<>();

    /**
     * The extra key must match the one init reads, and localGoodsInfo must be JSON that JsonUtils
     * can map onto CommonBean.
     */
    public static void startAction(BaseActivity activity, String localGoodsInfo) {
        Intent intent = new Intent(activity, LocalLifeGoodsPaySuccessActivity.class);
        intent.putExtra("localGoodsInfo", localGoodsInfo);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        new TitleBarBuilder(this).setTitle("支付成功").setLeftIcon(R.mipmap.icon_back).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });
        String localGoodsInfo = getIntent().getStringExtra("localGoodsInfo");
        confirmGoodsOrderBean = JsonUtils.parseObject(localGoodsInfo, CommonBean.class);
        // The order number line keeps its layout text when orderSn is null or empty, because
        // TextUtils.isEmpty treats both the same way.
        if (!TextUtils.isEmpty(confirmGoodsOrderBean.getOrderSn())) {
            payOrderNumTv.setText(String.format("订单号：%s", confirmGoodsOrderBean.getOrderSn()));
        }
        // The price goes through formatYenPlain and then buildPriceSpan with 12f as the size
        // argument, so the amount is shown as styled text rather than plain text.
        payPriceTv.setText(TextViewUtils.buildPriceSpan(mContext, FormatUtils.formatYenPlain(confirmGoodsOrderBean.getPrice()), 12f));
      // Starts the permission flow that also drives the recommendation list. Neither the grid nor
      // its adapter exists until a callback from this request arrives.
      getLocationPermissions();
        // 积分兑换订单显示兑换完成
        if (TextUtils.equals(confirmGoodsOrderBean.getOrderType(), OrderTypeEnum.xiDouToPay.getValue())){
            payTypeFontTv.setText("您已兑换完成");
        }

        // 邀请好友拼团
        if (confirmGoodsOrderBean.isActivityFlag()) {
            // Runs independently of the recommendation request, so the invite dialog can appear
            // before or after the list fills.
            getSpellGroupShareInfo();
        }
    }

    /**
     * 获取拼团分享信息
     */
    private void getSpellGroupShareInfo() {
        // Sends the saved login token and orderSn. The dialog is shown only when the body and its
        // data are present and the code is 200; any other code is dropped without feedback, while
        // a transport failure shows the network error toast.
        RetrofitClient.getService(ApiType.API).getSpellGroupShareInfo(StatusBarUtils.AppPrefs.INSTANCE.getToken(mContext), confirmGoodsOrderBean.getOrderSn()).enqueue(new Callback<SpellGroupShareInfoBean>() {
            @Override
            public void onResponse(Call<SpellGroupShareInfoBean> call, Response<SpellGroupShareInfoBean> response) {
                if (response.body() != null && response.body().getData() != null) {
                    if (response.body().getCode() == 200) {
                        // 显示拼团邀请弹窗
                        SpellGroupShareInfoBean spellGroupShareInfoBean = response.body().getData();
                        SpellGroupInviteGoodsDialogFragment fragment = new SpellGroupInviteGoodsDialogFragment(mContext, spellGroupShareInfoBean);
                        fragment.show(getSupportFragmentManager(), "spellGroupInviteGoodsDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<SpellGroupShareInfoBean> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_local_life_goods_pay_success;
    }

    /**
     * Must run before initLocalGoodsRecommendListData, because the relation callback calls
     * mAdapter.notifyDataSetChanged. It sets up a vertical staggered grid with two columns and a
     * 10dp divider in both directions.
     */
    private void initLocalGoodsRecommendListView() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        otherRecommendRv.setLayoutManager(staggeredGridLayoutManager);
        mAdapter = new SearchLocalGoodsListAdapter();
        otherRecommendRv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dpToPx(10f)).width(DensityUtil.dpToPx(10f)).build());
        //开启条目动画
        mAdapter.openLoadAnimation();
        mAdapter.setNewData(mList);
        otherRecommendRv.setAdapter(mAdapter);
        // A click uses the position to look up the item in mList. For example, position 3 opens
        // details for String.valueOf(mList.get(3).getId()).
        mAdapter.setOnItemClickListener((adapter, view, position) -> UpdateLocalDetailsActivity.startAction(LocalLifeGoodsPaySuccessActivity.this, String.valueOf(mList.get(position).getId())));
        // Shown while mList has no items, which includes the case where the relation request fails
        // or returns nothing.
        mAdapter.setEmptyView(getEmptyView());
    }

    private View getEmptyView() {
        return getLayoutInflater().inflate(R.layout.tabs_empty_view, otherRecommendRv, false);
    }


    /**
     * 获取相关的推荐商品列表
     */
    private void initLocalGoodsRecommendListData(AMapLocation aMapLocation) {
        // With an orderId of 57, the path becomes v1_1_4/local/goods/id/57/relation. The order id
        // is inserted here, not a goods id.
        String url = String.format("%s%s%s", "v1_1_4/local/goods/id/", confirmGoodsOrderBean.getOrderId(), "/relation");
        // Latitude and longitude are both sent as null when the permission flow ended without a
        // location.
        RetrofitClient.getService(ApiType.API).getLocalGoodsRelation(url, "330100", aMapLocation == null ? null : aMapLocation.getLatitude(), aMapLocation == null ? null : aMapLocation.getLongitude()).enqueue(new Callback<LocalGoodsRecommendListBean>() {
            @Override
            public void onResponse(Call<LocalGoodsRecommendListBean> call, Response<LocalGoodsRecommendListBean> response) {
                // A null body or null data skips both branches, so even a 403 is handled only when
                // data is present.
                if (response.body() != null && response.body().getData() != null) {
                    switch (response.body().getCode()) {
                        case 200: {
                            List<SearchLocalGoodsItemBean> data = response.body().getData();
                            // 显示相关的推荐商品列表
                            if (!CheckUtils.isEmpty(data)) {
                                // Appends to mList, which was passed to setNewData, then asks the
                                // adapter to redraw. An empty or null list leaves the empty view
                                // showing.
                                mList.addAll(data);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                        case 403: {
                            // Codes other than 200 and 403 are ignored without any message.
                            LoginHelper.getInstance().handleTokenExpired(mContext);
                        }
                        break;
                    }
                }
            }

            @Override
            public void onFailure(Call<LocalGoodsRecommendListBean> call, Throwable t) {

            }
        });
    }

/**
 * Both outcomes build the list and fetch recommendations, so the grid appears whether or not
 * location is granted; only the coordinates differ.
 */
private void getLocationPermissions() {
    PermissionRequester permissionRequester = new PermissionRequester();
    permissionRequester.requestLocationPermission(mContext, getSupportFragmentManager(), "为了方便展示您附近的商品信息，需获取您定位权限", new PermissionRequester.LocationResultListener() {
        @Override
        public void onLocated(AMapLocation location) {
            initLocalGoodsRecommendListView();
            initLocalGoodsRecommendListData(location);
        }

        @Override
        public void onFailure() {
            initLocalGoodsRecommendListView();
            initLocalGoodsRecommendListData(null);
        }
    });
}

    @OnClick({R.id.look_local_order_tv, R.id.return_home_tv})
    public void onViewClicked(View view) {
        // The view-order button routes by order type. Group-buy orders open the group record list
        // and exchange orders open the exchange list, both with argument 1, and any other type,
        // including a null type, opens the local order list.
        switch (view.getId()) {
            case R.id.look_local_order_tv:// 查看订单
                // 拼团订单跳转至拼团记录列表
                if ( TextUtils.equals(confirmGoodsOrderBean.getOrderType(), OrderTypeEnum.pintuan.getValue())) {
                    SpellGroupRecordListActivity.startAction(LocalLifeGoodsPaySuccessActivity.this, 1);

                } else if (TextUtils.equals(confirmGoodsOrderBean.getOrderType(), OrderTypeEnum.xiDouToPay.getValue())){// 积分申请兑换
                    ConversionAndGroupActivity.startAction(((BaseActivity) mContext), 1);
                }else  {
                    LocalOrderListActivity.Companion.startAction((BaseActivity) mContext);
                }
                break;
            case R.id.return_home_tv:// 返回首页
                MainActivity.startAction((BaseActivity) mContext);
                break;
        }
    }
}
