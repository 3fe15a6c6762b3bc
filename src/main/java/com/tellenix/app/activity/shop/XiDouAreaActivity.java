/*
 * Builds the 喜豆 exchange screen: a header bar that becomes opaque as the page scrolls, the user's
 * balance, a vertical banner of exchange records, and a paged list of goods with pull-to-refresh
 * and load-more. init sets up the status bar, the balance text and the listeners, then requests
 * the records, creates the list adapter and requests the first page. getXiDouList shares pageNum,
 * pages and isRefresh with the refresh and load-more listeners: after a refresh it clears the
 * backing list before adding, otherwise it appends. Header links and banner taps open other
 * screens, and onDestroy stops the banner and drops it.
 */
package com.tellenix.app.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.activity.CommonH5Activity;
import com.tellenix.app.activity.mine.OrmosiaConversionAreaActivity;
import com.tellenix.app.activity.red.RedBalanceActivity;
import com.tellenix.app.activity.spellGroup.SpellGroupRecordListActivity;
import com.tellenix.app.adapter.spellGroup.SpellAreaUserGetBeanInfoAdapter;
import com.tellenix.app.adapter.spellGroup.XiDouGoodsListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.spellGroup.SpellUseGetBeanBean;
import com.tellenix.app.bean.spellGroup.SpellUseGetBeanItem;
import com.tellenix.app.bean.spellGroup.XiDouAreaListBean;
import com.tellenix.app.bean.spellGroup.XiDouAreaListItem;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * describe: 喜豆兑换专区页面
 */
public class XiDouAreaActivity extends BaseActivity {

    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.conversion_area_tv)
    TextView conversionAreaTv;
    @BindView(R.id.my_spell_tv)
    TextView mySpellTv;
    @BindView(R.id.conversion_title_ll)
    LinearLayout conversionTitleLl;
    @BindView(R.id.my_xi_dou_tv)
    TextView myXiDouTv;
    @BindView(R.id.user_get_bean_info_banner)
    Banner userGetBeanInfoBanner;
    @BindView(R.id.xi_dou_conversion_list_rv)
    RecyclerView xiDouConversionListRv;
    @BindView(R.id.xi_dou_conversion_nsv)
    NestedScrollView xiDouConversionNsv;
    @BindView(R.id.xi_dou_conversion_list_srl)
    SmartRefreshLayout xiDouConversionListSrl;

    /**
     * The adapter is created only once, by the first initRV call.
     */
    private XiDouGoodsListAdapter xiDouGoodsListAdapter;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * pages is derived from the reported total by ceiling division. It is 0 until the first
     * successful list response.
     */
    private int pages;
    /**
     * The adapter receives this list in initRV. getXiDouList then clears it or adds to it and
     * calls notifyDataSetChanged, and item clicks read it by position.
     */
    private List<XiDouAreaListItem> xiDouAreaListItems = new ArrayList<>();
    /**
     * isRefresh starts false, so the first page is appended to the empty list. Pull-to-refresh
     * sets it true so the next response clears old rows first, and load-more sets it false.
     */
    private boolean isRefresh;

    public static void startAction(BaseActivity activity) {
        activity.startActivityByLeft(new Intent(activity, XiDouAreaActivity.class));
    }

    @Override
    protected void init() {
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_white)
                .fitsSystemWindows(true)
                .init();
        // The header background starts fully transparent. The scroll listener below later sets its
        // alpha anywhere from 0 to 255.
        conversionTitleLl.getBackground().setAlpha(0);
        // The balance line is set only for a logged-in user; otherwise the layout's own text
        // stays.
        if (UserManager.getInstance().isLogin(mContext)) {
            String myXiDou = "我的喜豆" + FormatUtils.formatRoundedPrice(AppPrefs.companion.getUserInfo(mContext).getIntegralBalance()) + "个";
            // The colour span runs from index 4, just after the four-character prefix, to length -
            // 1. This colours the number but not the final 个. If the number formats as "120", the
            // string has length 8 and the span 4..7 covers exactly "120".
            myXiDouTv.setText(TextViewUtils.getColoredText(mContext, myXiDou, 4, myXiDou.length() - 1, R.color.color_fa0135));
        }
        xiDouConversionListSrl.setEnableRefresh(true);
        xiDouConversionListSrl.setEnableLoadMore(true);
        xiDouConversionListSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                // A refresh restarts at page 1. finishRefresh runs at once, not when the response
                // arrives.
                pageNum = 1;
                getXiDouList();
                xiDouConversionListSrl.finishRefresh();
            }
        });

        xiDouConversionListSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // The footer is closed before the page check, so it closes whether or not a
                // request starts.
                xiDouConversionListSrl.finishLoadMore();
                // With pages = 3, load-more requests pages 2 and 3. After that it only shows the
                // toast.
                if (pageNum < pages) {
                    pageNum++;
                    getXiDouList();
                } else {
                    ToastUtil.showToast("没有更多数据了...");
                }
            }
        });

        xiDouConversionNsv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the top only the alpha is reset. Text colours and the back icon keep whatever
                // the last branch set.
                if (scrollY <= 0) {
                    conversionTitleLl.getBackground().setAlpha(0);
                } else if (scrollY < 300) {
                    // Between 0 and 300 px the alpha grows linearly; scrollY 150 gives (int)(0.5 *
                    // 255) = 127. White text and the white back icon are used here.
                    conversionTitleLl.getBackground().setAlpha((int)(scrollY / 300f * 255));
                    conversionAreaTv.setTextColor(getResources().getColor(R.color.color_white));
                    mySpellTv.setTextColor(getResources().getColor(R.color.color_white));
                    backIv.setImageResource(R.mipmap.icon_back_white);
                } else {
                    // From 300 px on, the header is fully opaque, with color_333 text and the
                    // black back icon.
                    conversionTitleLl.getBackground().setAlpha(255);
                    conversionAreaTv.setTextColor(getResources().getColor(R.color.color_333));
                    mySpellTv.setTextColor(getResources().getColor(R.color.color_333));
                    backIv.setImageResource(R.mipmap.black_back_icon);
                }
            }
        });

        // Both requests are asynchronous. initRV is called before getXiDouList sends its request,
        // so the adapter exists when the list response is handled.
        getConversationList();
        initRV();
        getXiDouList();
    }

    private void initRV() {
        // Because of the null check, a repeated call only redraws the existing adapter.
        if (xiDouGoodsListAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            xiDouConversionListRv.setLayoutManager(layoutManager);
            Divider divider = Divider
                    .builder()
                    .color(Color.TRANSPARENT)
                    .height(DensityUtil.dp2px(10.0F))
                    .build();
            xiDouConversionListRv.addItemDecoration(divider);

            xiDouGoodsListAdapter = new XiDouGoodsListAdapter();
            xiDouGoodsListAdapter.setNewData(xiDouAreaListItems);
            xiDouGoodsListAdapter.openLoadAnimation();
            xiDouConversionListRv.setAdapter(xiDouGoodsListAdapter);
            xiDouGoodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes xiDouAreaListItems, and the detail screen gets that item's
                    // merchandise, activity and sku ids with an empty final argument.
                    XiDouAreaListItem xiDouAreaListItem = xiDouAreaListItems.get(position);

                    GoodsDetailActivity.startAction((BaseActivity) mContext,
                            xiDouAreaListItem.getMerchandiseId(),
                            xiDouAreaListItem.getActivityId(),
                            xiDouAreaListItem.getSkuId(),"");
                }
            });
        } else {
            xiDouGoodsListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取喜豆兑换专区用户自己兑换信息
     */
    private void getConversationList(){
        // Requests the exchange records for type "integral". Code 200 passes the data to the
        // banner, other codes show the server message, a null body does nothing and a transport
        // failure shows the network-error toast.
        RetrofitClient.getService(ApiType.API).getSpellUseGetBeanList(AppPrefs.companion.getToken(mContext), "integral")
                .enqueue(new Callback<SpellUseGetBeanBean>() {
                    @Override
                    public void onResponse(Call<SpellUseGetBeanBean> call, Response<SpellUseGetBeanBean> response) {
                        if (response.body() != null){
                            if (response.body().getCode() == 200){
                                initSpellUseGetBeanBanner(response.body().getData());
                            } else {
                                ToastUtil.showToast(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SpellUseGetBeanBean> call, Throwable throwable) {
                        ToastUtil.showToast(R.string.net_error);
                    }
                });
    }

    /**
     * 喜豆兑换列表
     */
    private void getXiDouList(){
        // Requests page pageNum, then merges the result into xiDouAreaListItems as isRefresh
        // decides.
        RetrofitClient.getService(ApiType.API).getXiDouAreaList(AppPrefs.companion.getToken(mContext), pageNum, pageSize)
                .enqueue(new Callback<XiDouAreaListBean>() {
                    @Override
                    public void onResponse(Call<XiDouAreaListBean> call, Response<XiDouAreaListBean> response) {
                        // data must be non-null before the code is checked, so a non-200 answer
                        // with null data shows no message.
                        if (response.body() != null && response.body().getData() != null){
                            if (response.body().getCode() == 200){
                                XiDouAreaListBean xiDouAreaListBean = response.body().getData();
                                // Ceiling division: a total of 25 with pageSize 10 gives (25 + 9)
                                // / 10 = 3, and a total of 0 gives 0.
                                pages = (response.body().getData().getTotal() + pageSize - 1) / pageSize;
                                List<XiDouAreaListItem> list = xiDouAreaListBean.getList();
                                // An empty page returns before the clear, so a refresh that gets
                                // no rows leaves the old rows on screen.
                                if (CheckUtils.isEmpty(list)){
                                    return;
                                }
                                // Old rows are dropped only when this response answers a
                                // pull-to-refresh.
                                if (isRefresh){
                                    xiDouAreaListItems.clear();
                                }
                                xiDouAreaListItems.addAll(list);
                                xiDouGoodsListAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showMessage(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<XiDouAreaListBean> call, Throwable throwable) {
                        ToastUtil.showToast(R.string.net_error);
                    }
                });
    }

    /**
     * 用户兑换记录包含活动规则
     */
    private void initSpellUseGetBeanBanner(List<SpellUseGetBeanItem> list) {
        // onDestroy nulls the banner, so a records response that arrives after destroy stops here.
        if (userGetBeanInfoBanner == null){
            return;
        }
        // Each call builds a new adapter from the given list and sets up a vertical banner with a
        // zoom-out transition.
        SpellAreaUserGetBeanInfoAdapter spellAreaUserGetBeanInfoAdapter = new SpellAreaUserGetBeanInfoAdapter(list);
        userGetBeanInfoBanner
                .setAdapter(spellAreaUserGetBeanInfoAdapter)
                .setOrientation(Banner.VERTICAL)
                .setPageTransformer(new ZoomOutPageTransformer());
        userGetBeanInfoBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // A tap on any banner item opens the rules page; the tapped item's data and
                // position are not used.
                CommonH5Activity.startAction((BaseActivity) mContext,"活动规则","#activityRules");
            }
        });
    }

    /**
     * ButterKnife routes clicks on these four header views to this handler, which picks a target
     * by view id.
     */
    @OnClick({R.id.back_iv, R.id.conversion_area_tv, R.id.my_spell_tv, R.id.my_xi_dou_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // The back icon closes the top activity on the stack.
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case  R.id.conversion_area_tv:
                OrmosiaConversionAreaActivity.Companion.startAction((BaseActivity)mContext);
                break;
            case R.id.my_spell_tv:
                SpellGroupRecordListActivity.startAction((BaseActivity) mContext, 0);
                break;
            case R.id.my_xi_dou_tv:
                RedBalanceActivity.startAction((BaseActivity) mContext, true);
                break;
            default:
                break;
        }
    }

    //获取状态栏的高度
    public int getStatusBarHeight(Context context){
        int result = 0;
        // Looks up the platform's status_bar_height dimension. If the identifier lookup returns 0,
        // the method returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    //    改变状态栏的颜色
    public void statusBarColor(View view) {
        // statusBarColor gives the passed view the status bar's height and paints it, then on
        // Lollipop and later lets content lay out under a transparent status bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(mContext));
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(getResources().getColor(R.color.color_00d0ad));

        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xi_dou_area;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is stopped and the field nulled, which makes the null check in
        // initSpellUseGetBeanBanner skip late responses.
        if (userGetBeanInfoBanner != null ){
            userGetBeanInfoBanner.stop();
            userGetBeanInfoBanner = null;
        }
    }
}
