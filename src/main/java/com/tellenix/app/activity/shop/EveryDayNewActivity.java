/*
 * Shows a paged list of goods for one activity or aggregate id, with an optional auto-rotating
 * image banner on top. startAction puts the id, the banner JSON and the activity flag into the
 * intent. init reads them, picks the banner layout or the plain header, wires pull-to-refresh and
 * load-more, sets up the shared adapter and requests page 1. initData fills mList, the one list
 * behind both RecyclerViews and the item click handler, and tracks pageNum and pages for paging.
 * When a banner exists, a background thread moves the ViewPager on every three seconds until
 * onDestroy clears isRunning.
 */
package com.tellenix.app.activity.shop;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.tellenix.app.R;
import com.tellenix.app.adapter.MyVpAdapter;
import com.tellenix.app.adapter.shop.BestChoiceAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.bean.IndicatiorBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.TitleBarBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EveryDayNewActivity extends BaseActivity {
    @BindView(R.id.vp_banner)
    ViewPager vpBanner;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_tittle2)
    TextView tvTittle2;
    @BindView(R.id.ll_dot)
    LinearLayout llDot;
    @BindView(R.id.rl_goods)
    RecyclerView rlGoods;
    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    @BindView(R.id.rl_has_banner)
    RelativeLayout rlHasBanner;
    @BindView(R.id.rl_goods2)
    RecyclerView rlGoods2;
    @BindView(R.id.ll_no_banner)
    LinearLayout llNoBanner;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fresh)
    SmartRefreshLayout fresh;
    /**
     * Index the banner pager is first shown at; nothing in this class assigns it, so it stays at
     * its default of 0.
     */
    private int currentPosition;//当前轮播图的位置
    private List<String> imgUrl;//轮播图路径列表
    /**
     * Volatile so the rotation thread sees the false that onDestroy writes on the main thread, and
     * leaves its loop.
     */
    private volatile boolean isRunning;//是否开启轮播图的标志位
    /**
     * Dot index that is currently lit, so onPageSelected can switch it off before lighting the new
     * one.
     */
    private int previousSelectedPosition;//上一次切换的位置
    public IndicatiorBean.DataBean data;
    private LinearLayoutManager linearLayoutManager, linearLayoutManager2;
    private Divider divider;
    private BestChoiceAdapter adapter;
    private List<GoodsListBean.DataBean.ListBean> mList;
    private int activityId;
    /**
     * 1-based page requested next; pageSize is the item count per request.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    public String banner;
    /**
     * Total page count from the last successful response; load-more stops once pageNum reaches it.
     */
    private int pages;
    /**
     * Picks the activity endpoint over the aggregate one in initData, and is also passed to
     * BestChoiceAdapter.
     */
    private boolean isActivity;//是否是活动

    /**
     * The extra keys set here must match those read in init. banner is parsed as a JSON array of
     * objects with a url field; null or an empty string means no banner.
     */
    public static void startAction(BaseActivity activity, int activityId, String banner,boolean bl) {
        Intent intent = new Intent(activity, EveryDayNewActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("banner", banner);
        intent.putExtra("isActivity",bl);
        activity.startActivityByLeft(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_every_day_new;
    }

    @Override
    protected void init() {
        mList = new ArrayList<>();
        fresh.setEnableRefresh(true);
        fresh.setEnableLoadMore(true);
        activityId = getIntent().getIntExtra("activityId", 0);
        banner = getIntent().getStringExtra("banner");
        isActivity=getIntent().getBooleanExtra("isActivity",false);
        // A non-empty banner string selects the banner layout, with a white title bar drawn over
        // the images. Otherwise the plain header with its own back button is shown. Both back
        // actions finish the top activity through ActivityStackManager.
        if (banner != null && banner.length() > 0) {
            rlHasBanner.setVisibility(View.VISIBLE);
            llNoBanner.setVisibility(View.GONE);
            setStatusBar();
            llTittle.setBackgroundColor(getResources().getColor(R.color.color_00fff));
            new TitleBarBuilder(this)
                    .setTitle("每日上新")
                    .setLeftIcon(R.mipmap.icon_back_white)
                    .setTitleColor(getResources().getColor(R.color.color_fff))
                    .setLeftClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityStackManager.getInstance().finishTopActivity();
                        }
                    });
            initLoopView();
        } else {
            rlHasBanner.setVisibility(View.GONE);
            llNoBanner.setVisibility(View.VISIBLE);
            ivBack.setOnClickListener(view -> ActivityStackManager.getInstance().finishTopActivity());
        }
        // Listeners and the adapter are set up before the first request, so the response callback
        // has an adapter to hand data to.
        initListener();
        initRv();
        // Status 0 replaces the list contents; status 1 appends a further page.
        initData(0);
    }

    private void initListener() {
        // Refresh restarts from page 1 and replaces the list. The spinner is closed as soon as the
        // request is queued, not when the response arrives.
        fresh.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            initData(0);
            fresh.finishRefresh();
        });
        fresh.setOnLoadMoreListener(refreshLayout -> {
            // Example: with pages = 3 and pageNum = 2, load-more asks for page 3; at pageNum = 3
            // it only shows the no-more-data toast.
            if (pageNum < pages) {
                pageNum++;
                initData(1);
            }else {
                ToastUtil.showToast("没有更多数据了...");
            }
            fresh.finishLoadMore();
        });
    }

    private void initRv() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager2 = new LinearLayoutManager(this);

        rlGoods.setLayoutManager(linearLayoutManager);
        rlGoods2.setLayoutManager(linearLayoutManager2);
        // A transparent 10 dp gap between items, shared by both lists.
        divider = Divider.builder().color(0).width(0).height(DensityUtil.dp2px(10.0F)).build();
        adapter = new BestChoiceAdapter(mContext,isActivity);
        adapter.openLoadAnimation();
        rlGoods.addItemDecoration(divider);
        rlGoods2.addItemDecoration(divider);

        // One adapter serves both RecyclerViews, and only the one inside the visible container is
        // shown. Click positions index straight into mList, which is the list the adapter was
        // given.
        rlGoods.setAdapter(adapter);
        rlGoods2.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Goods tied to an activity open the detail page with the activity id and sku id;
            // other goods open it with only the merchandise id.
            if (mList.get(position).getActivityId() != null) {
                GoodsDetailActivity.startAction(((BaseActivity) mContext),
                        mList.get(position).getMerchandiseId(),
                        mList.get(position).getActivityId().intValue(), mList.get(position).getSkuId(),
                        getResources().getString(R.string.every_new_goods));
            } else {
                GoodsDetailActivity.startAction(((BaseActivity) mContext),
                        mList.get(position).getMerchandiseId(),
                        getResources().getString(R.string.every_new_goods));
            }
        });
    }

    private void initData(int status) {
        // The path is the chosen prefix followed by activityId; e.g. activityId 12 with isActivity
        // false requests v1_1_4/merchandiseAggregate/merchandise/12. The stored token, pageNum,
        // pageSize and a fixed 0 go as further arguments.
        String str=isActivity?"v1_1_4/activity/merchandise/":"v1_1_4/merchandiseAggregate/merchandise/";
        RetrofitClient.getService(ApiType.API).getGoodsList(str + activityId, SpUtils.getValue(mContext, "token", ""), pageNum, pageSize, 0).enqueue(new Callback<GoodsListBean>() {
            private GoodsListBean.DataBean dataBean;

            @Override
            public void onResponse(Call<GoodsListBean> call, Response<GoodsListBean> response) {
                // A failed append rolls pageNum back, so the next load-more asks for the same page
                // again; e.g. 3 returns to 2.
                if (status == 1 && (response.body() == null || response.body().getCode() != 200)) {
                    pageNum--;
                }
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        // Data is applied only when the body has code 200 and a non-null data
                        // object, and pages is refreshed on each such response.
                        if ((dataBean = response.body().getData()) != null) {
                            if (status == 0) {
                                mList.clear();
                            }
                            mList.addAll(dataBean.getList());
                            pages = dataBean.getPages();
                            adapter.setNewData(mList);
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().toLogin(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<GoodsListBean> call, Throwable throwable) {
                // A network failure during an append also undoes the page increment.
                if (status == 1) {
                    pageNum--;
                }
            }
        });
    }

    /**
     * Builds one indicator dot per banner entry, fills the pager with the entries' url values and
     * starts the timed rotation.
     */
    private void initLoopView() {
        // Clears earlier dots, so a repeat call does not add a second set.
        llDot.removeAllViews();

        JSONArray jsonArray = JSON.parseArray(banner);
        imgUrl = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            imgUrl.add(jsonArray.getJSONObject(i).getString("url"));
            View view = new View(mContext);
            view.setBackgroundResource(R.drawable.sel_banner_dot_bg);
            // Each dot is 8 by 3 dp, with a 6 dp gap before every dot except the first; all dots
            // start disabled.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(8.0F), DensityUtil.dp2px(3.0F));
            if (i != 0) {
                params.leftMargin = DensityUtil.dp2px(6.0F);
            }
            view.setEnabled(false);
            llDot.addView(view, params);
        }
        // An empty array stops here, so no pager adapter, page listener or rotation thread is
        // created.
        if (imgUrl.isEmpty()) {
            return;
        }

        // The enabled state lights a dot through its selector background; the first dot matches
        // page 0.
        llDot.getChildAt(0).setEnabled(true);
        previousSelectedPosition = 0;
        vpBanner.setAdapter(new MyVpAdapter(mContext, imgUrl));
        vpBanner.setCurrentItem(currentPosition);

        vpBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The modulo maps a pager index back to a dot index; e.g. with 3 images, page 4
                // lights dot 1.
                position = position % imgUrl.size();
                llDot.getChildAt(previousSelectedPosition).setEnabled(false);
                llDot.getChildAt(position).setEnabled(true);
                previousSelectedPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //每3秒自动切换到下一张轮播图
        isRunning = true;
        // The loop sleeps three seconds, then posts the advance to the UI thread, since the
        // ViewPager may only be changed there. The pager field can be null once the views are
        // unbound.
        new Thread() {
            @Override
            public void run() {
                // isRunning is checked once per cycle, so after onDestroy at most one more advance
                // is posted.
                while (isRunning) {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (vpBanner != null) {
                                vpBanner.setCurrentItem(vpBanner.getCurrentItem() + 1);
                            }
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag ends the rotation thread at its next check.
        isRunning = false;
        super.onDestroy();
    }
}
