/*
 * Shows a category's group-buy zone. It has a two-column grid of nearby group goods, a banner of
 * nearby group records and the user's integral balance. Both network lists need the device
 * location, so neither loads until the permission callback stores a fix and calls both loaders;
 * user info loads earlier without one. The goods grid is paged: pull-to-refresh and the price-sort
 * toggle go back to page 1 and replace the list, while load-more appends the next page until the
 * server's page count is reached. Tapping a banner record fetches share data and hands it to
 * WxShareHelper, and a local broadcast reloads the records.
 */
package com.tellenix.app.activity.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.activity.CommonH5Activity;
import com.tellenix.app.activity.red.RedBalanceActivity;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.activity.spellGroup.SpellGroupRecordListActivity;
import com.tellenix.app.adapter.local.LocalSpellGoodsBeanAdapter;
import com.tellenix.app.adapter.local.LocalSpellRecordAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.UserInfoBean;
import com.tellenix.app.bean.local.LocalSpellGoodsDouItemBean;
import com.tellenix.app.bean.local.LocalSpellGoodsDouListBean;
import com.tellenix.app.bean.local.LocalSpellRecordItemBean;
import com.tellenix.app.bean.local.LocalSpellRecordListBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.bean.spellGroup.SpellGroupShareBean;
import com.tellenix.app.dialog.LimitSpellGroupTipDialogFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.PermissionRequester;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.TitleBarBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 本地拼团
 */
public class LocalLifeGroupActivity extends BaseActivity {

    /**
     * Bound by LocalLifeGroupActivity_ViewBinding; despite the suffix this is a TextView, and
     * tapping it opens the activity rules page.
     */
    @BindView(R.id.local_life_rule_rv)
    TextView localLifeRuleRv;
    @BindView(R.id.xi_dou_num_tv)
    TextView xiDouNumTv;
    @BindView(R.id.look_xi_dou_details_tv)
    TextView lookXiDouDetailsTv;
    @BindView(R.id.local_life_goods_spell_record_tv)
    TextView localLifeGoodsSpellRecordTv;
    @BindView(R.id.local_life_group_list_banner)
    Banner localLifeGroupListBanner;
    @BindView(R.id.local_life_group_list_indicator)
    RoundLinesIndicator localLifeGroupListIndicator;
    @BindView(R.id.local_life_goods_price_sort_tv)
    TextView localLifeGoodsPriceSortTv;
    @BindView(R.id.local_life_goods_conversion_list_ev)
    RecyclerView localLifeGoodsConversionListEv;
    @BindView(R.id.no_group_list_tv)
    TextView noGroupListTv;
    @BindView(R.id.local_life_group_srl)
    SmartRefreshLayout localLifeGroupSrl;

    /**
     * Adapter for the goods grid. Its items are the entries of spellGoodsDouItemBeanList, which
     * the click handler indexes by position.
     */
    private LocalSpellGoodsBeanAdapter vipSiftAdapter;
    /**
     * Sort order sent to the goods API. It always holds the opposite of what isAsc held before the
     * last toggle, so the two change together in onViewClicked.
     */
    private String priceSort = "asc";
    private boolean isAsc = true;
    /**
     * Stays null until the location callback fires; both loaders return at once while it is null.
     */
    private AMapLocation aMapLocation;
    /**
     * Total page count reported by the last goods response; load-more stops once pageNum reaches
     * it.
     */
    private int pages;
    /**
     * One-based page index, reset to 1 whenever the list is rebuilt from the start.
     */
    private int pageNum=1;
    private int pageSize=10;
    /**
     * When true, the next goods response clears the list before appending; when false, it only
     * appends.
     */
    private boolean isRefresh;

    /**
     * The categoryId extra becomes the last path segment of the goods request.
     */
    public static void startAction(BaseActivity activity,int categoryId) {
        Intent intent = new Intent(activity, LocalLifeGroupActivity.class);
        intent.putExtra("categoryId",categoryId);
        activity.startActivityByLeft(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_life_group;
    }

    /**
     * Registers the record-refresh receiver first, so a broadcast sent while the location is
     * pending only hits the null-location guard. The adapter is set up before the permission
     * request, so a quick location callback has a grid to fill.
     */
    @Override
    protected void init() {
        LocalBroadcastUtils.registerLocalReceiver(mContext, "refreshLocalRecord", receiver);
        ImmersionBar.with(LocalLifeGroupActivity.this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_white)
                .fitsSystemWindows(true)
                .init();
        new TitleBarBuilder(LocalLifeGroupActivity.this)
                .setTitle("拼返专区")
                .setLeftIcon(R.mipmap.icon_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                });

        localLifeGroupSrl.setEnableRefresh(true);
        localLifeGroupSrl.setEnableLoadMore(true);
        localLifeGroupSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Goes back to page 1 and replaces rather than appends; the record banner is
                // reloaded too.
                pageNum = 1;
                isRefresh=true;
                initLocalSpellGoodsBeanList();
                initLocalSpellRecordList();
                // Ends the spinner straight away; the two requests finish later on their own
                // callbacks.
                localLifeGroupSrl.finishRefresh();
            }
        });
        localLifeGroupSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh=false;
                // For example, with pages 3 and pageNum 3 no request is made and a toast is shown;
                // with pageNum 2 it moves to page 3 and appends.
                if (pageNum < pages) {
                    pageNum++;
                    initLocalSpellGoodsBeanList();
                } else {
                    ToastUtil.showToast("没有更多数据了...");
                }
                localLifeGroupSrl.finishLoadMore();

            }
        });
        initUserInfo();
        initLocalSpellGoodsBeanView();
        // Both lists load from inside the location callback, not here.
        getLocationPermissions();
        // The tip dialog appears only when the stored preference asks for it.
        if (AppPrefs.Companion.isShowLimitSpellGroupTip(mContext)) {
            LimitSpellGroupTipDialogFragment limitSpellGroupTipDialogFragment = new LimitSpellGroupTipDialogFragment(mContext);
            limitSpellGroupTipDialogFragment.show(getSupportFragmentManager(), "limitSpellGroupTip");
        }
    }

    /**
     * 拼团商品
     */
    private void initLocalSpellGoodsBeanView() {
        // Two columns that may differ in height, scrolling vertically.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        localLifeGoodsConversionListEv.setLayoutManager(manager);
        vipSiftAdapter = new LocalSpellGoodsBeanAdapter();
        vipSiftAdapter.setNewData(spellGoodsDouItemBeanList);
        // Colour 0 is fully transparent, so the divider only adds 10 dp gaps between cells.
        localLifeGoodsConversionListEv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(10f)).width(DensityUtil.dp2px(10f)).build());
        localLifeGoodsConversionListEv.setAdapter(vipSiftAdapter);
        vipSiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LocalSpellGoodsDouItemBean goodsDouItemBean = spellGoodsDouItemBeanList.get(position);
                // Goods typed "local" open UpdateLocalDetailsActivity with the id as a string; any
                // other type opens GoodsDetailActivity with the numeric id.
                if (TextUtils.equals(goodsDouItemBean.getGoodsType(),"local")){
                    UpdateLocalDetailsActivity.startAction((BaseActivity) mContext,true,String.valueOf(goodsDouItemBean.getGoodsId()));
                }else {
                    GoodsDetailActivity.startAction((BaseActivity) mContext,goodsDouItemBean.getGoodsId(), "");
                }
            }
        });
    }


    /**
     * Loads the nearby group records into the banner. It is called on location, on refresh and on
     * the refreshLocalRecord broadcast.
     */
    private void initLocalSpellRecordList() {
        if (aMapLocation==null)return;
        RetrofitClient.getService(ApiType.API).getLocalSpellRecordList(AppPrefs.Companion.getToken(mContext), aMapLocation.getLatitude(),aMapLocation.getLongitude()).enqueue(new Callback<LocalSpellRecordListBean>() {
            @Override
            public void onResponse(Call<LocalSpellRecordListBean> call, Response<LocalSpellRecordListBean> response) {
                // A missing body or data ends the call without any message or view change.
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    // An empty list shows the placeholder text and hides the banner; a non-empty
                    // one builds a new adapter each time.
                    if (CheckUtils.isEmpty(response.body().getData())) {
                        noGroupListTv.setVisibility(View.VISIBLE);
                        localLifeGroupListBanner.setVisibility(View.GONE);
                    } else {
                        LocalSpellRecordAdapter spellRecordAdapter = new LocalSpellRecordAdapter(mContext, response.body().getData());
                        localLifeGroupListBanner.setAdapter(spellRecordAdapter);
                        localLifeGroupListBanner.setPageTransformer(new ZoomOutPageTransformer());
                        localLifeGroupListBanner.setOnBannerListener(new OnBannerListener<LocalSpellRecordItemBean>() {
                            @Override
                            public void OnBannerClick(LocalSpellRecordItemBean data, int position) {
                                // Looks the record up by banner position in this response's data,
                                // not in the data argument.
                                spellGroupShare(response.body().getData().get(position));
                            }
                        });
                    }
                } else {
                    ToastUtil.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<LocalSpellRecordListBean> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    /**
     * Asks the server for share data for one record. On success it builds the share config and
     * starts the share; the title comes from the response and the cover from the record.
     */
    private void spellGroupShare(LocalSpellRecordItemBean localSRecordItem) {
        RetrofitClient.getService(ApiType.API).getSpellGroupShare(AppPrefs.Companion.getToken(mContext),"v1_1_4/activity/pintuan/share/pintuan", localSRecordItem.getActivityId(), (long) localSRecordItem.getGoodsId(), localSRecordItem.getPid()).enqueue(new Callback<SpellGroupShareBean>() {
            @Override
            public void onResponse(Call<SpellGroupShareBean> call, Response<SpellGroupShareBean> response) {
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    SpellGroupShareBean shareBean = response.body().getData();
                    ShareConfigBean shareConfigBean = new ShareConfigBean();
                    // The path carries the record's order number, the stored invite code and the
                    // user id; %d needs an integral id, or String.format throws.
                    shareConfigBean.setPath(String.format("/pages/groupBuy/groupWorth?orderSn=%s&inviteCode=%s&shareUserId=%d", localSRecordItem.getOrderSn(), AppPrefs.Companion.getInviteCode(mContext), AppPrefs.Companion.getUserInfo(mContext).getId()));
                    shareConfigBean.setTitle(shareBean.getTitle());
                    shareConfigBean.setCoverImg(localSRecordItem.getMerchandiseImg());
                    WxShareHelper wxShareHelper = new WxShareHelper(mContext, shareConfigBean);
                    wxShareHelper.share();
                } else {
                    ToastUtil.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<SpellGroupShareBean> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    /**
     * Backing list for the goods grid, filled in place by initLocalSpellGoodsBeanList.
     */
    List<LocalSpellGoodsDouItemBean> spellGoodsDouItemBeanList = new ArrayList<>();

    /**
     * The rationale text is shown with the permission request. On success the fix is stored and
     * both lists load; on failure nothing happens, so both stay empty.
     */
    private void getLocationPermissions() {
        PermissionRequester permissionRequester = new PermissionRequester();
        permissionRequester.requestLocationPermission(mContext, getSupportFragmentManager(), "为了方便展示您附近的拼团商品信息，需获取您定位权限", new PermissionRequester.LocationResultListener() {

            @Override
            public void onLocated(AMapLocation aMapLocation) {
                LocalLifeGroupActivity.this.aMapLocation = aMapLocation;
                initLocalSpellGoodsBeanList();
                initLocalSpellRecordList();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Fetches one page of group goods sorted by priceSort near the stored location. With
     * categoryId 5 the path is v1_1_4/activity/pintuan/goodsList/5, and -1 is used when the extra
     * is absent.
     */
    private void initLocalSpellGoodsBeanList() {
        if (aMapLocation==null)return;
        RetrofitClient.getService(ApiType.API).getLocalSpellGoodsList(AppPrefs.Companion.getToken(mContext), String.format("%s%s","v1_1_4/activity/pintuan/goodsList/",getIntent().getIntExtra("categoryId",-1)), priceSort, aMapLocation.getLatitude(), aMapLocation.getLongitude(),pageNum,pageSize).enqueue(new Callback<LocalSpellGoodsDouListBean>() {
            @Override
            public void onResponse(Call<LocalSpellGoodsDouListBean> call, Response<LocalSpellGoodsDouListBean> response) {
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }

                if (response.body().getCode()==200){
                    // Updated on every successful page, so load-more always checks against the
                    // latest total.
                    pages = response.body().getData().getPages();
                    // Clearing happens only after a good response arrives, so a failed refresh
                    // keeps the old items on screen.
                    if (isRefresh){
                        spellGoodsDouItemBeanList.clear();
                    }
                    spellGoodsDouItemBeanList.addAll(response.body().getData().getList());
                    vipSiftAdapter.notifyDataSetChanged();
                }else {

                    ToastUtil.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<LocalSpellGoodsDouListBean> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    /**
     * Runs only for a logged-in user. The token is read from SpUtils under "token", not from
     * AppPrefs as the other requests do.
     */
    private void initUserInfo() {
        if (UserManager.getInstance().isLoggedIn(mContext)) {
            RetrofitClient.getService(ApiType.API).getUserInfo((String) SpUtils.get(mContext, "token", "")).enqueue(new Callback<UserInfoBean>() {
                private UserInfoBean.DataBean userData;

                @Override
                public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                    if (response.body() != null && response.body().getCode() == 200) {
                        if (response.body() != null && response.body().getData() != null) {
                            userData = response.body().getData();
                            // A null body, non-200 code or failure leaves the balance text as the
                            // layout set it.
                            xiDouNumTv.setText(FormatUtils.formatPlainPrice(userData.getIntegralBalance()));
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserInfoBean> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Shared handler for the four views that LocalLifeGroupActivity_ViewBinding wires to debounced
     * listeners.
     */
    @OnClick({R.id.local_life_goods_price_sort_tv,
            R.id.local_life_goods_spell_record_tv,
            R.id.local_life_rule_rv,
            R.id.look_xi_dou_details_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.local_life_goods_price_sort_tv: 
                isRefresh=true;
                pageNum = 1;
                // Example: with isAsc true, priceSort becomes "desc", isAsc turns false and the
                // down icon is shown; the next tap reverses all three.
                priceSort = isAsc ? "desc" : "asc";
                isAsc = !isAsc;
                TextViewUtils.setTextDrawable(LocalLifeGroupActivity.this, localLifeGoodsPriceSortTv, isAsc ? R.mipmap.local_price_up_icon : R.mipmap.local_price_down_icon);
                // pageNum was reset and isRefresh set above, so this request replaces the grid
                // from page 1.
                initLocalSpellGoodsBeanList();
                break;
            case R.id.local_life_goods_spell_record_tv:
                SpellGroupRecordListActivity.startAction(this, 1);
                break;
            case R.id.local_life_rule_rv:
                //活动规则
                CommonH5Activity.startAction((BaseActivity) mContext, "活动规则", "#activityRules");
                break;
            case R.id.look_xi_dou_details_tv:
                //查看细豆明细
                RedBalanceActivity.startAction((BaseActivity) mContext, true);
                break;
        }
    }

    // 收到刷新广播时重新加载拼团记录
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && TextUtils.equals(intent.getAction(), "refreshLocalRecord")) {
                initLocalSpellRecordList();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Taking the adapter off the banner recycles its record pages, which stops their countdowns.
        localLifeGroupListBanner.getViewPager2().setAdapter(null);
        // The receiver is unregistered after the superclass teardown; it is built at field
        // initialisation, so the null check never fails in this code.
        super.onDestroy();
        if (receiver != null) {
            LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
        }
    }
}
