/*
 * Shows the user's latest orders above a two-column grid of recommended goods, and sends taps to
 * the detail, login, order-list and home screens. init sets up the order list adapter over the
 * members list, then fetches orders in the background and appends up to three of them to that same
 * list. After that it fills the grid from the goods given at construction. onResume checks for a
 * stored pay-order code, queries its status once and broadcasts an order refresh when payment
 * succeeded. Button clicks reach onViewClicked(View) through the view binding class.
 */
package com.tellenix.app.fragment.order;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.activity.local.UpdateLocalDetailsActivity;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.activity.shop.MyOrderActivity;
import com.tellenix.app.adapter.order.BestGoodsRecommendListAdapter;
import com.tellenix.app.adapter.shop.MyOrderAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.bean.QueryOrderBean;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BestGoodsOrderFragment extends BaseLazyLoadFragment {

    @BindView(R.id.best_goods_list_rv)
    RecyclerView bestGoodsListRv;
    @BindView(R.id.order_list_rv)
    RecyclerView orderListRv;
    @BindView(R.id.look_more_order_tv)
    TextView lookMoreOrderTv;
    @BindView(R.id.order_go_home_tv)
    TextView orderGoHomeTv;
    @BindView(R.id.empty_best_goods_ll)
    LinearLayout emptyBestGoodsLl;

    /**
     * Passed to MyOrderAdapter when that adapter is created. initData only appends to this same
     * list object and then notifies the adapter. The list is never cleared here, so a second
     * initData call would add rows after the earlier ones.
     */
    private List<QueryOrderBean.DataBean.ListBean> members = new ArrayList<>();
    private MyOrderAdapter myOrderAdapter;
    private BestGoodsRecommendListAdapter forYouRecommendAdapter;
    /**
     * Goods for the recommendation grid, supplied through the one-argument constructor. It stays
     * null when the no-arg constructor is used, and item clicks index into it by adapter position.
     */
    private ArrayList<GoodsListBean.DataBean.ListBean> listBeans;

    public BestGoodsOrderFragment() {
    }

    public BestGoodsOrderFragment(ArrayList<GoodsListBean.DataBean.ListBean> listBeans) {
        this.listBeans = listBeans;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_best_goods_order_layout;
    }

    /**
     * Left empty; all loading happens in init.
     */
    @Override
    protected void initLazyLoadData() {

    }

    @Override
    protected void init(View view) {
        // The order adapter is built over members before the request that fills members is sent.
        initOrderView();
        initData();
        initRecommendList();
    }

    /**
     * Requests page 1 with pageSize 4 and a null status filter. Results append into members, the
     * list the order adapter already holds.
     */
    private void initData() {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("status", null);
        jsonObject.put("order", jsonObject1);
        jsonObject.put("pageNum", 1);
        jsonObject.put("pageSize", 4);

        Call<QueryOrderBean> call = RetrofitClient.getService(ApiType.API).queryOrderList(SpUtils.getValue(mContext, "token", ""),
                jsonObject);
        call.enqueue(new Callback<QueryOrderBean>() {
            @Override
            public void onResponse(Call<QueryOrderBean> call, Response<QueryOrderBean> response) {
                // Only a non-null body with code 200 is processed. Code 403 triggers a re-login,
                // and any other code or a network failure leaves the list as it is.
                if (response.body() != null && response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        dataBean = response.body().getData();
                        if (dataBean != null) {
                            List<QueryOrderBean.DataBean.ListBean> list = dataBean.getList();
                            if (!CheckUtils.isEmpty(list)) {
                                // pageSize 4 asks for one more row than is shown. For example, 4
                                // returned orders put the first 3 into members and reveal the
                                // look-more link. With 3 or fewer, all are shown and the link
                                // keeps its layout visibility.
                                if (list.size() > 3) {
                                    members.addAll(list.subList(0, 3));
                                    lookMoreOrderTv.setVisibility(View.VISIBLE);
                                } else {
                                    members.addAll(list);
                                }
                            } else {
                                // An empty or missing page hides the order list and shows the
                                // empty-state layout instead.
                                bestGoodsListRv.setVisibility(View.GONE);
                                emptyBestGoodsLl.setVisibility(View.VISIBLE);
                            }

                            myOrderAdapter.notifyDataSetChanged();

                        }
                    }
                } else {
                    if (response.body() != null && response.body().getCode() == 403) {
                        LoginHelper.getInstance().reLogin(mContext);
                    }
                }
            }

            // Holds the last parsed data. It is a field of this callback object, so it is not
            // shared with other requests.
            private QueryOrderBean.DataBean dataBean;

            @Override
            public void onFailure(Call<QueryOrderBean> call, Throwable t) {
            }
        });
    }

    private void initOrderView() {
        // Builds the vertical list with a 10dp divider only the first time. On a later call, when
        // the adapter already exists, it just refreshes.
        if (myOrderAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            bestGoodsListRv.setLayoutManager(linearLayoutManager);
            bestGoodsListRv.addItemDecoration(Divider.builder()
                    .color(mContext.getResources().getColor(R.color.color_f6f6f6))
                    .width(DensityUtil.dp2px(0F))
                    .height(DensityUtil.dp2px(10F))
                    .build());
            myOrderAdapter = new MyOrderAdapter(mContext, members);
            myOrderAdapter.setHasStableIds(true);
            bestGoodsListRv.setAdapter(myOrderAdapter);
        } else {
            myOrderAdapter.notifyDataSetChanged();
        }
    }

    private void initRecommendList() {
        if (forYouRecommendAdapter == null) {
            // Two columns, with both scroll directions disabled and nested scrolling turned off,
            // so the grid does not scroll on its own.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                    StaggeredGridLayoutManager.VERTICAL
            ) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            orderListRv.setNestedScrollingEnabled(false);
            forYouRecommendAdapter = new BestGoodsRecommendListAdapter();
            orderListRv.setLayoutManager(staggeredGridLayoutManager);
            // Divider color 0 is a fully transparent ARGB value, so the divider only adds 10dp
            // gaps.
            orderListRv.addItemDecoration(Divider.builder()
                    .color(0)
                    .width(DensityUtil.dp2px(10F))
                    .height(DensityUtil.dp2px(10F))
                    .build());
            forYouRecommendAdapter.setNewData(listBeans);
            orderListRv.setAdapter(forYouRecommendAdapter);
            forYouRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position comes from the adapter but is looked up in listBeans, the list
                    // given to setNewData, so both must index the same items.
                    GoodsListBean.DataBean.ListBean listBean = listBeans.get(position);
                    if (TextUtils.equals(listBean.getType(), "local")) {
                        //跳转本地商品详情
                        UpdateLocalDetailsActivity.startAction((BaseActivity) mContext,String.valueOf(listBean.getId()));
                    } else {
                        // Non-local goods are handled only on API level 23 (M) and above. There,
                        // the detail screen opens for a logged-in user and the login screen opens
                        // otherwise.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (UserManager.getInstance().isLogin(mContext)) {
                                GoodsDetailActivity.startAction((BaseActivity) mContext, listBean.getId());
                            } else {
                                LoginActivity.startAction((BaseActivity) mContext);
                            }
                        }
                    }

                }
            });
        } else {
            forYouRecommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored pay-order code is removed right after the status request is sent, so each
        // code is queried once even if the fragment resumes again.
        String payOrderGroupCode = SPUtils.getInstance().getString("rechargePayResult");
        if (!TextUtils.isEmpty(payOrderGroupCode)) {
            requestCommonOrderPayStatus(payOrderGroupCode);
            SPUtils.getInstance().remove("rechargePayResult");
        }
    }

    private void requestCommonOrderPayStatus(String payOrderGroupCode) {
        Call<CommonBean> call;
        // The token here comes from AppPrefs, while initData reads it from SpUtils under the key
        // token.
        call = RetrofitClient.getService(ApiType.API)
                .queryCommonOrderPayStatus(AppPrefs.companion.getToken(mContext),
                        payOrderGroupCode);
        call.enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                // A successful payment sends a local fresh_order broadcast, and an unpaid result
                // shows a toast. A non-200 or empty response is ignored, and a network failure
                // toasts the exception message.
                if (response.body() != null && response.body().getCode() == 200) {
                    if (response.body().getData().isPaySuccess()) {
                        LocalBroadcastUtils.sendLocalBroadcast(mContext,new Intent("fresh_order"));
                    } else {
                        ToastUtil.show("取消支付");
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                ToastUtil.show(t.getMessage());
            }
        });
    }

    @OnClick({R.id.look_more_order_tv, R.id.order_go_home_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.look_more_order_tv:
                // Opens the order list with argument 1; the no-arg onViewClicked below does the
                // same.
                MyOrderActivity.startAction((BaseActivity) mContext, 1);
                break;
            case R.id.order_go_home_tv:
                // Home is requested by broadcast: a local changepos intent with skipPosition 0,
                // for whichever receiver handles it.
                Intent intent = new Intent("changepos");
                intent.putExtra("skipPosition", 0);
                LocalBroadcastUtils.sendLocalBroadcast(mContext,intent);
                break;
        }
    }

    public void onViewClicked() {
        MyOrderActivity.startAction((BaseActivity) mContext, 1);
    }
}
