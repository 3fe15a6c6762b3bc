/*
 * Builds one tab of a recharge order screen. init maps the tab position to a label and an order
 * type, wires the order list, and fills the recommendation grid from the goods given at
 * construction. It then requests page one of that type's orders and keeps at most three of them.
 * The order adapter is created in initAdapter before the request goes out, because the response
 * callback only refreshes that adapter. On each resume, a stored payment reference, if present, is
 * checked with the server, and a successful payment is announced by local broadcast.
 */
package com.tellenix.app.fragment.order;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.activity.RechargeRecordActivity;
import com.tellenix.app.activity.local.UpdateLocalDetailsActivity;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.adapter.order.RechargeOrderListAdapter;
import com.tellenix.app.adapter.shop.ClassiListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.bean.OrderRecordBean;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.view.Divider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows up to three recent recharge orders for the tab at `position`, above a two-column
 * recommendation grid. The two constructor arguments are its only inputs, kept in its arguments.
 */
public class RechargeOrderFragment  extends BaseLazyLoadFragment  {

    @BindView(R.id.local_order_list_rv)
    RecyclerView localOrderListRv;

    @BindView(R.id.order_list_rv)
    RecyclerView orderListRv;

    @BindView(R.id.look_more_order_tv)
    TextView lookMoreOrderTv;


    /**
     * Tab index from the constructor or the restored arguments; 0 selects gas card orders and 1
     * phone orders, and onViewClicked also forwards it to RechargeRecordActivity.
     */
    private int position;

    private RechargeOrderListAdapter rechargeRecordAdapter;

    /**
     * Page requested by initRechargeList; nothing in this class changes it from 1.
     */
    private int telPageNum = 1;
    /**
     * Backing list of the order adapter, filled in place by initRechargeList and capped there at
     * three entries per response.
     */
    private List<OrderRecordBean.DataBean.ListBean > telList = new ArrayList<>();

    private int pageSize = 10;

    /**
     * Goods shown in the recommendation grid; item clicks index into this same list.
     */
    private ArrayList<GoodsListBean.DataBean.ListBean> listBeans;
    /**
     * Label prefix handed to RechargeOrderListAdapter; init sets it before initAdapter reads it.
     */
    private String type;

    private ClassiListAdapter forYouRecommendAdapter;

    /**
     * Last segment of the order request path, "gas" or "tel".
     */
    private String chargeType;


    /**
     * Used when the system re-creates the fragment: onCreate then reads the position and the goods
     * back from the arguments. Otherwise the goods stay the list the caller passed in.
     */
    public RechargeOrderFragment() {
    }

    /**
     * Keeps position and goods in fields for immediate use, and also in the arguments, with the
     * goods as JSON, so onCreate can rebuild them after re-creation.
     */
    public RechargeOrderFragment(int position,ArrayList<GoodsListBean.DataBean.ListBean> listBeans) {
        this.position = position;
        this.listBeans = listBeans;
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("listBeans", JsonUtils.toJson(listBeans));
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is non-null only when the system re-creates the fragment, which is
        // when the fields are empty and must come from the arguments.
        if (savedInstanceState != null) {
            position = getArguments().getInt("position");
            listBeans = new ArrayList<>(JsonUtils.parseList(getArguments().getString("listBeans"), GoodsListBean.DataBean.ListBean.class));
        }
    }

    @Override
    protected void initLazyLoadData() {

    }

    @Override
    protected void init(View view) {
        // Only positions 0 and 1 set type and chargeType, and both must be set before initAdapter
        // and initRechargeList read them.
        if(position == 0){
            type = "油卡：";
            chargeType = "gas";
        }else if(position==1){
            type = "手机号码：";
            chargeType = "tel";
        }


        // initAdapter has to run before initRechargeList, because the response callback calls
        // notifyDataSetChanged on rechargeRecordAdapter.
        initAdapter();
        initRecommendList();
        initRechargeList();
    }


    //加载充值订单列表
    private void initRechargeList() {
        // Asks for page telPageNum with pageSize rows under the path ending in chargeType, using
        // the token saved under "token", or an empty string if none is saved.
        RetrofitClient.getService(ApiType.API).getRechargeOrders(SpUtils.getValue(mContext, "token", ""),"v1_1_4/recharge/order/"+chargeType,"",telPageNum,pageSize).enqueue(new Callback<OrderRecordBean>() {
            @Override
            public void onResponse(Call<OrderRecordBean> call, Response<OrderRecordBean> response) {
                // A missing body or missing data changes neither the list nor the look-more link.
                if (response.body() != null) {
                    OrderRecordBean.DataBean data = response.body().getData();
                    if (data != null) {
                        // An empty or null list leaves telList as it is, but the adapter is still
                        // notified so its empty view can show.
                        if (!CheckUtils.isEmpty(data.getList())) {
                            // With 7 orders returned, the first 3 are added and the look-more link
                            // is shown; with 2 orders, both are added and the link is hidden.
                            if (data.getList().size() > 3) {
                                telList.addAll(data.getList().subList(0,3));
                                lookMoreOrderTv.setVisibility(View.VISIBLE);
                            } else {
                                telList.addAll(data.getList());
                                lookMoreOrderTv.setVisibility(View.GONE);
                            }
                        }
                        rechargeRecordAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderRecordBean> call, Throwable t) {
                // Any network or parse failure only shows a toast and leaves the list unchanged.
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }
    private void initAdapter() {
        // Scrolling is turned off in both directions so the list keeps its full height and scrolls
        // with its parent.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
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
        localOrderListRv.setLayoutManager(linearLayoutManager);
        // Colour 0 makes the divider a transparent 10 dp gap between orders.
        localOrderListRv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dpToPx(10.0F)).build());
        rechargeRecordAdapter = new RechargeOrderListAdapter(type);
        rechargeRecordAdapter.openLoadAnimation();
        // telList is handed over here and later filled in place by initRechargeList, which then
        // only calls notifyDataSetChanged.
        rechargeRecordAdapter.setNewData(telList);
        localOrderListRv.setAdapter(rechargeRecordAdapter);

        rechargeRecordAdapter.setEmptyView(getEmptyView());
    }

    private View getEmptyView() {
        // Inflated against localOrderListRv for its layout params but not attached; the adapter
        // places it when there are no orders.
        View emptyView = getLayoutInflater().inflate(R.layout.home_order_empty_layout, localOrderListRv, false);
        TextView orderGoHomeTv = emptyView.findViewById(R.id.order_go_home_tv);

        orderGoHomeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a local "changepos" broadcast carrying skipPosition 0; what happens next
                // is up to its receiver.
                Intent intent = new Intent("changepos");
                intent.putExtra("skipPosition", 0);
                LocalBroadcastUtils.sendLocalBroadcast(mContext, intent);
            }
        });

        return emptyView;
    }

    /**
     * 加载为你推荐列表
     */
    private void initRecommendList() {
        // The grid is set up once; any later call only refreshes the adapter over the current
        // listBeans.
        if (forYouRecommendAdapter == null) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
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
            forYouRecommendAdapter  = new ClassiListAdapter();
            orderListRv.setLayoutManager(staggeredGridLayoutManager);
            // Setting width and height together gives a 10 dp gap both between columns and between
            // rows.
            orderListRv.addItemDecoration(Divider.builder().color(0).width(DensityUtil.dpToPx(10.0F)).height(DensityUtil.dpToPx(10.0F)).build());
            forYouRecommendAdapter.setNewData(listBeans);
            orderListRv.setAdapter(forYouRecommendAdapter);
            forYouRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    GoodsListBean.DataBean.ListBean listBean = listBeans.get(position);
                    // Items of type "local" open UpdateLocalDetailsActivity with the id as text.
                    // Other items open goods detail when logged in, or the login screen when not,
                    // but only on Android 6.0 (API 23) or later; below that the tap does nothing.
                    if (TextUtils.equals(listBean.getType(), "local")) {
                        // mContext is cast to BaseActivity, so the host activity must be one.
                        UpdateLocalDetailsActivity.startAction((BaseActivity) mContext,String.valueOf(listBean.getId()));
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (UserManager.getInstance().isLogin(mContext)) {
                                GoodsDetailActivity.startAction((BaseActivity) mContext,listBean.getId());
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
     * 查看更多
     */
    @OnClick(R.id.look_more_order_tv)
    public void onViewClicked() {
        // Opens the full record screen with this tab's position, not an adapter index.
        RechargeRecordActivity.startAction((BaseActivity) mContext,position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_order_layout;
    }


    @Override
    public void onResume() {
        super.onResume();

        // A non-empty value under "rechargePayResult" triggers one status query. The key is then
        // passed to SPUtils.getInstance().remove.
        String extraData = SPUtils.getInstance().getString("rechargePayResult");
        // The key is removed right after the request is queued, not when it answers, so a failed
        // query is not repeated on the next resume.
        if (!TextUtils.isEmpty(extraData)) {
            requestCommonOrderPayStatus(extraData);
            SPUtils.getInstance().remove("rechargePayResult");
        }
    }


    private void requestCommonOrderPayStatus(String extraData) {
        // Uses the token from AppPrefs, unlike initRechargeList, which reads "token" through
        // SpUtils.
        RetrofitClient.getService(ApiType.API).getCommonOrderPayStatus(AppPrefs.Companion.getToken(mContext), extraData).enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                // Only a 200 reply is acted on: a paid order triggers a "freshRechargeRecord"
                // local broadcast and any other result a payment-cancelled toast; other codes and
                // a missing body are ignored.
                if (response.body() != null && response.body().getCode() == 200) {
                    if (response.body().getData().isPaySuccess()) {
                        LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("freshRechargeRecord"));
                    } else {
                        ToastUtil.showToast("取消支付");
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                // Network or parse failures show the exception message as a toast.
                ToastUtil.showToast(t.getMessage());
            }
        });
    }

}
