/*
 * Shows a short preview of the user's "normal" local orders above a two-column grid of recommended
 * goods. init sets up the order list and requests one page of orders. It fills the grid from the
 * goods list passed to the constructor, with no request of its own. At most three orders are kept;
 * when more arrive, a "look more" label appears that opens the full order list screen. With no
 * orders, an empty view offers a button that sends a "changepos" local broadcast.
 */
package com.tellenix.app.fragment.order;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.activity.local.UpdateLocalDetailsActivity;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.order.LocalOrderDetailsActivity;
import com.tellenix.app.activity.order.LocalOrderListActivity;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.adapter.order.LocalOrderListAdapter;
import com.tellenix.app.adapter.shop.ClassiListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.bean.order.LocalOrderItemBean;
import com.tellenix.app.bean.order.LocalOrderListBean;
import com.tellenix.app.bean.order.OrderReturnItemBean;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocalOrderListFragment extends BaseLazyLoadFragment {

    @BindView(R.id.local_order_list_rv)
    RecyclerView localOrderListRv;
    @BindView(R.id.order_list_rv)
    RecyclerView orderListRv;
    @BindView(R.id.look_more_order_tv)
    TextView lookMoreOrderTv;
    private LocalOrderListAdapter localOrderListAdapter;
    private ClassiListAdapter forYouRecommendAdapter;
    private boolean isRefresh;
    private int pageNum = 1;
    /**
     * Caps the request at 10 orders, of which at most three are kept.
     */
    private int pageSize = 10;
    private List<OrderReturnItemBean> orderReturnItemBeans = new ArrayList<>();
    private List<LocalOrderItemBean> localOrderItemBeans = new ArrayList<>();
    private int pages;
    private int position;
    private AMapLocation aMapLocation;
    /**
     * Goods for the recommendation grid. The grid adapter is given this list and item clicks index
     * into it, so it stays null when the no-arg constructor is used.
     */
    private ArrayList<GoodsListBean.DataBean.ListBean> listBeans;


    /**
     * Only this constructor sets the location and goods list; the no-arg constructor leaves both
     * null.
     */
    public LocalOrderListFragment(int position, AMapLocation aMapLocation, ArrayList<GoodsListBean.DataBean.ListBean> listBeans) {
        this.position = position;
        this.aMapLocation = aMapLocation;
        this.listBeans = listBeans;
    }

    public LocalOrderListFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_order_list_layout;
    }

    @Override
    protected void init(View view) {
        initLocalOrderView();
        // The orders load asynchronously, while the grid is filled at once from listBeans.
        initLocalOrderList();
        initRecommendList();
    }

    private void initLocalOrderView() {
        if (localOrderListAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            localOrderListRv.setLayoutManager(linearLayoutManager);
            // Unlike the full order list, this adapter's flag is always false.
            localOrderListAdapter = new LocalOrderListAdapter(false, aMapLocation);
            localOrderListRv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(10.0F)).build());
            localOrderListAdapter.setNewData(localOrderItemBeans);
            localOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    LocalOrderDetailsActivity.startAction((BaseActivity) mContext, String.valueOf(localOrderItemBeans.get(position).getOrderId()));
                }
            });
            localOrderListRv.setAdapter(localOrderListAdapter);
        } else {
            localOrderListAdapter.notifyDataSetChanged();
        }
        localOrderListAdapter.setEmptyView(getEmptyView());
    }

    private View getEmptyView() {
        // Inflated with the list as parent but not attached, so the adapter decides where it is
        // placed.
        View view = getLayoutInflater().inflate(R.layout.home_order_empty_layout, localOrderListRv, false);
        TextView tv = view.findViewById(R.id.order_go_home_tv);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only posts a local "changepos" broadcast carrying skipPosition 0; it
                // does not navigate by itself.
                Intent intent = new Intent("changepos");
                intent.putExtra("skipPosition", 0);
                LocalBroadcastUtils.sendLocalBroadcast(mContext, intent);
            }
        });
        return view;
    }

    private void initLocalOrderList() {
        // pageNum is never advanced in this class, so the first page is always requested, with a
        // page size of pageSize and an empty status.
        RetrofitClient.getService(ApiType.API).getLocalOrderList(AppPrefs.Companion.getToken(mContext), "normal", "", pageNum, pageSize).enqueue(new Callback<LocalOrderListBean>() {
            @Override
            public void onResponse(Call<LocalOrderListBean> call, Response<LocalOrderListBean> response) {
                if (response.body() != null && response.body().getData() != null) {
                    // Codes other than 200, and a missing body or data, are ignored with no
                    // message; only a request failure shows a toast.
                    if (response.body().getCode() == 200) {
                        List<LocalOrderItemBean> listBeans = response.body().getData().getList();
                        if (isRefresh) {
                            localOrderItemBeans.clear();
                        }
                        // Only the first three orders are shown here.
                        if (!CheckUtils.isEmpty(listBeans)) {
                            // Example: with 5 orders, the first 3 are kept and the "look more"
                            // label is shown. With 2 orders, both are kept and the label's
                            // visibility is not changed.
                            if (listBeans.size() > 3) {
                                localOrderItemBeans.addAll(listBeans.subList(0, 3));
                                lookMoreOrderTv.setVisibility(View.VISIBLE);
                            } else {
                                localOrderItemBeans.addAll(listBeans);
                            }
                        }
                        localOrderListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<LocalOrderListBean> call, Throwable t) {
                ToastUtil.showErrorToast(t.getMessage());
            }
        });
    }

    /**
     * Left empty: loading happens in init.
     */
    @Override
    protected void initLazyLoadData() {

    }

    private void initRecommendList() {
        if (forYouRecommendAdapter == null) {
            // Both scroll directions and nested scrolling are turned off, so the grid never
            // scrolls on its own and scrolling is left to its container.
            StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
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
            forYouRecommendAdapter = new ClassiListAdapter();
            orderListRv.setLayoutManager(gridLayoutManager);
            // Unlike the order list, this divider also sets a width, giving 10dp gaps between
            // columns as well as rows.
            orderListRv.addItemDecoration(Divider.builder().color(0).width(DensityUtil.dp2px(10.0F)).height(DensityUtil.dp2px(10.0F)).build());
            forYouRecommendAdapter.setNewData(listBeans);
            orderListRv.setAdapter(forYouRecommendAdapter);
            forYouRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    GoodsListBean.DataBean.ListBean listBean = listBeans.get(position);
                    // Items of type "local" open their details screen by id as a string, with no
                    // login check. Other goods need API 23 or higher and a logged-in user;
                    // otherwise the login screen opens. Below API 23, a click on them does
                    // nothing.
                    if (TextUtils.equals(listBean.getType(), "local")) {
                        UpdateLocalDetailsActivity.startAction((BaseActivity) mContext, String.valueOf(listBean.getId()));
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (UserManager.getInstance().isLogin(mContext)) {
                                GoodsDetailActivity.startAction((BaseActivity) mContext, listBeans.get(position).getId());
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

    /**
     * Bound to the "look more" label, which becomes visible only after more than three orders came
     * back; opens the full local order list.
     */
    @OnClick(R.id.look_more_order_tv)
    public void onViewClicked() {
        LocalOrderListActivity.Companion.startAction((BaseActivity) mContext);
    }
}
