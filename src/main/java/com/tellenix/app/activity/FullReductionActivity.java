/*
 * Shows one promotion, chosen by the "activityId" extra, in two parts. A header request fills the
 * banner image and a status line, and for a running promotion with an end time it starts an
 * hour/minute/second countdown. A second request fills a two-column goods grid one page at a time.
 * Pull-to-refresh and the price and sales sort buttons reset pageNum to 1 and set isRefresh, so
 * the next response replaces the list; load-more leaves isRefresh false, so its response is
 * appended. The sort fields isSelectPrice, sortFlag and numCheck decide which boolean initData
 * sends, and the countdown timer is stopped in onDestroy.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.activity.shop.SearchActivity;
import com.tellenix.app.adapter.shop.ClassiListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.bean.home.ReductionActivityTopBean;
import com.tellenix.app.enums.ActivityStatus;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.CountdownTimer;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FullReductionActivity extends BaseActivity {
    @BindView(R.id.returnIv)
    ImageView returnIv;
    @BindView(R.id.startSearchIv)
    ImageView startSearchIv;
    @BindView(R.id.inputSearchEt)
    TextView inputSearchEt;
    @BindView(R.id.fullReductionSearchLl)
    LinearLayout fullReductionSearchLl;
    @BindView(R.id.fullSearchLL)
    LinearLayout fullSearchLL;
    @BindView(R.id.home_recommend_header)
    ClassicsHeader homeRecommendHeader;
    @BindView(R.id.fullReductionRv)
    RecyclerView fullReductionRv;
    @BindView(R.id.secondKillStatusTv)
    TextView secondKillStatusTv;
    @BindView(R.id.fullReductionPriceRb)
    RadioButton fullReductionPriceRb;
    @BindView(R.id.fullReductionSalesNumRb)
    RadioButton fullReductionSalesNumRb;
    @BindView(R.id.fullReductionRg)
    RadioGroup fullReductionRg;
    @BindView(R.id.home_recommend_srl)
    SmartRefreshLayout homeRecommendSrl;
    @BindView(R.id.fullReductionTopIv)
    ImageView fullReductionTopIv;
    @BindView(R.id.count_down_hour_tv)
    TextView countDownHourTv;
    @BindView(R.id.count_down_minute_tv)
    TextView countDownMinuteTv;
    @BindView(R.id.count_down_second_tv)
    TextView countDownSecondTv;
    @BindView(R.id.count_down_ll)
    LinearLayout countDownLl;
    @BindView(R.id.activityInfoLL)
    LinearLayout activityInfoLL;
    @BindView(R.id.activityRightIv)
    ImageView activityRightIv;
    /**
     * Sort key sent with every goods request: empty until a sort button is clicked, then "price"
     * or "sales".
     */
    private String sortType ="";
    private int pageNum = 1;
    private int flag = -1;
    /**
     * Chooses the arrow icon for the next price click and flips together with sortFlag on each
     * price click.
     */
    private boolean isUp;
    /**
     * Holds the page count derived from data.getTotal() and pageSize in the last goods response.
     * Load-more keeps paging while pageNum is below it.
     */
    private int pages;
    /**
     * Page size sent to the server and also the divisor used to compute pages.
     */
    private int pageSize = 10;
    private List<GoodsListBean.DataBean.ListBean> goodsList = new ArrayList<>();
    /**
     * True when the next goods response must replace goodsList instead of being appended to it.
     */
    private boolean isRefresh;
    /**
     * Boolean sent while isSelectPrice is true; numCheck is sent in its place otherwise.
     */
    private boolean sortFlag;
    private boolean isSelectPrice;
    /**
     * Boolean sent for sales ordering; it flips on each sales click and is reset to true whenever
     * the price button becomes checked.
     */
    private boolean numCheck = true;

    /**
     * The promotion id travels under "activityId"; each request reads it back with -1 as the
     * default.
     */
    public static void startAction(BaseActivity context, int activityId) {
        Intent intent = new Intent(context, FullReductionActivity.class);
        intent.putExtra("activityId", activityId);
        context.startActivityByLeft(intent);
    }

    private ClassiListAdapter adapter;

    /**
     * initRV must run before the first initData call so that adapter is set before any goods
     * response arrives.
     */
    @Override
    protected void init() {
        StatusBarUtil.setColor(FullReductionActivity.this, getResources().getColor(R.color.color_fff), 0);
        initRV();
        homeRecommendSrl.setEnableRefresh(true);
        homeRecommendSrl.setEnableLoadMore(true);
        homeRecommendSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts at page 1 and marks the response as a replacement; the refresh spinner
                // is closed right away, not when the response arrives.
                pageNum = 1;
                isRefresh = true;
                initData();
                homeRecommendSrl.finishRefresh();
            }
        });
        homeRecommendSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // Only requests while pageNum is below pages, e.g. with pages = 3 it fetches pages
                // 2 and 3 and then shows a toast on the next attempt.
                homeRecommendSrl.finishLoadMore();
                if (pageNum < pages) {
                    pageNum++;
                    initData();
                } else {
                    ToastUtil.showToast("没有更多数据了...");
                }
            }
        });
        fullReductionRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checking price resets numCheck to true; checking sales sets the sales button to
                // numCheck and unchecks price, so both buttons are not shown checked together.
                if (R.id.fullReductionPriceRb == checkedId) {
                    fullReductionPriceRb.setChecked(true);
                    numCheck = true;
                } else if (R.id.fullReductionSalesNumRb == checkedId) {
                    fullReductionSalesNumRb.setChecked(numCheck);
                    if (fullReductionPriceRb.isChecked()) {
                        fullReductionPriceRb.setChecked(false);
                    }

                }
            }
        });
        fullReductionPriceRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Worked case: on the first click isUp is false, so the down arrow shows, then
                // sortFlag and isUp both become true and true is sent; a second click shows the up
                // arrow and sends false.
                sortType = "price";
                if (isUp) {
                    setDrawableRight(fullReductionPriceRb, R.mipmap.price_up);
                } else {
                    setDrawableRight(fullReductionPriceRb, R.mipmap.price_down);
                }
                sortFlag = !sortFlag;
                isUp = !isUp;
                isSelectPrice = true;
                pageNum = 1;
                isRefresh = true;
                initData();
            }
        });
        fullReductionSalesNumRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipping numCheck changes the boolean that is sent, because isSelectPrice is now
                // false; the price icon goes back to its neutral image.
                numCheck = !numCheck;
                sortType = "sales";
                isSelectPrice = false;
                setDrawableRight(fullReductionPriceRb, R.mipmap.price_def);
                pageNum = 1;
                isRefresh = true;
                initData();
            }
        });
        initTopData();
        initData();
    }

    private void setDrawableRight(RadioButton group, int drawableId) {
        // setCompoundDrawables needs bounds already set on the drawable, so they are taken from
        // its minimum width and height.
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        group.setCompoundDrawables(null, null, drawable, null);
    }

    private void initRV() {
        // Two-column vertical staggered grid with a color-0 divider that has 10dp start and end
        // padding.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        fullReductionRv.setLayoutManager(manager);
        Divider red = Divider.builder().setColor(0).setStartPadding(DensityUtil.dpToPx(10.0F)).setEndPadding(DensityUtil.dpToPx(10.0F)).build();
        fullReductionRv.addItemDecoration(red);
        adapter = new ClassiListAdapter();
        adapter.setNewData(goodsList);
        adapter.openLoadAnimation();
        fullReductionRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used as an index into goodsList, and the item's id and secTagName
                // are passed to the detail screen.
                GoodsDetailActivity.startAction((BaseActivity) mContext, goodsList.get(position).getId(),goodsList.get(position).getSecTagName());
            }
        });
    }

    private void initTopData() {
        // The token is read from SpUtils under "token" (empty if absent), and the path ends with
        // the activity id, which is -1 when the extra is missing.
        Call<ReductionActivityTopBean> call = RetrofitClient.getService(ApiType.API).getReductionActivityTopByUrl(SpUtils.getValue(mContext, "token", ""), "v1_1_4/activity/detail/" + getIntent().getIntExtra("activityId", -1));
        call.enqueue(new Callback<ReductionActivityTopBean>() {
            @Override
            public void onResponse(Call<ReductionActivityTopBean> call, Response<ReductionActivityTopBean> response) {
                // Handled only when the body and its data are non-null: code 200 loads the banner
                // with 8dp rounded corners and sets the status, and 403 opens login; other codes
                // do nothing.
                if (response.body() != null && response.body().getData() != null) {
                    if (response.body().getCode() == 200) {
                        ReductionActivityTopBean bean = response.body().getData();
                        ImageLoader.loadRoundedImage(mContext, fullReductionTopIv, bean.getPromotionImg(), DensityUtils.dp2px(mContext, 8f));
                        handleActivityInfo(bean);
                    } else {
                        if (response.body().getCode() == 403) {
                            LoginActivity.startAction((BaseActivity) mContext);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ReductionActivityTopBean> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    private void handleActivityInfo(ReductionActivityTopBean bean) {
        String status;
        // End time is in milliseconds and is compared with currentTimeMillis, so an end time
        // 5,400,000 ms ahead starts the countdown at 5400 seconds; a zero end time hides the
        // countdown and shows the arrow icon.
        if (TextUtils.equals(bean.getStatus(), ActivityStatus.Starting.getValue())) {
            status = "以下商品正在参加满减活动";
            if (bean.getEndTime() != 0l) {
                countDownLl.setVisibility(View.VISIBLE);
                activityRightIv.setVisibility(View.GONE);
                countdownExecutor.setCount((bean.getEndTime() - System.currentTimeMillis()) / 1000);
                countdownExecutor.start();
            } else {
                countDownLl.setVisibility(View.GONE);
                activityRightIv.setVisibility(View.VISIBLE);
            }
        } else {
            // Any status other than Starting shows this text with the arrow icon and no countdown.
            status = "满减活动已结束，前往首页查看更多商品";
            countDownLl.setVisibility(View.GONE);
            activityRightIv.setVisibility(View.VISIBLE);
        }
        secondKillStatusTv.setText(status);
    }

    private void initData() {
        // Both branches call the same endpoint and differ only in the boolean: sortFlag after a
        // price click, numCheck otherwise, including the first load, where sortType is empty and
        // numCheck is true.
        Call<GoodsListBean> call = isSelectPrice ? RetrofitClient.getService(ApiType.API).getPreferentialGoods(SpUtils.getValue(mContext, "token", ""), "v1_1_4/activity/preferential/" + getIntent().getIntExtra("activityId", -1), sortFlag, sortType, pageNum, pageSize) : RetrofitClient.getService(ApiType.API).getPreferentialGoods(SpUtils.getValue(mContext, "token", ""), "v1_1_4/activity/preferential/" + getIntent().getIntExtra("activityId", -1), numCheck, sortType, pageNum, pageSize);
        call.enqueue(new Callback<GoodsListBean>() {
            @Override
            public void onResponse(Call<GoodsListBean> call, Response<GoodsListBean> response) {
                if (response.body() != null && response.body().getData() != null) {
                    if (response.body().getCode() == 200) {
                        GoodsListBean.DataBean data = response.body().getData();
                        // Ceiling division: a total of 23 with pageSize 10 gives (23 + 9) / 10 = 3
                        // pages; a total of 0 gives 0 pages, so load-more stops at once.
                        pages = (response.body().getData().getTotal() + pageSize - 1) / pageSize;
                        List<GoodsListBean.DataBean.ListBean> list = data.getList();
                        // An empty page returns before the clear, so goodsList keeps its old items
                        // even when isRefresh is set.
                        if (CheckUtils.isEmpty(list)) {
                            return;
                        }
                        if (isRefresh) {
                            goodsList.clear();
                        }
                        goodsList.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Non-200 codes show the server's message; a transport failure shows the
                        // generic network error in onFailure.
                        ToastUtil.showMessage(response.body().getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Call<GoodsListBean> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_full_reduction;
    }

    @OnClick({R.id.returnIv, R.id.fullReductionSearchLl, R.id.activityInfoLL})
    public void onViewClicked(View view) {
        // Back finishes the top activity on the stack; the info row opens MainActivity and then
        // finishes the top activity.
        switch (view.getId()) {
            case R.id.returnIv:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.fullReductionSearchLl:
                SearchActivity.startAction((BaseActivity) mContext);
                break;
            case R.id.activityInfoLL:
                MainActivity.startAction((BaseActivity) mContext);
                ActivityStackManager.getInstance().finishTopActivity();
                break;
        }
    }

    /**
     * Each tick delivers the seconds left, and the view update is handed to FormatUtils.post
     * rather than run in onTick; onFinish only stops the timer.
     */
    private CountdownTimer countdownExecutor = new CountdownTimer() {
        @Override
        protected void onTick(long leftSeconds, Object tag) {
            FormatUtils.post(new Runnable() {
                @Override
                public void run() {
                    toSurplusTime(leftSeconds);
                }
            });
        }

        @Override
        protected void onFinish(Object tag) {
            countdownExecutor.stop();
        }
    };

    // time is in seconds; the hour field shows the total hours left
    private void toSurplusTime(long time) {
        // The null checks cover a tick that runs after unbind has set the views to null; a count
        // of zero or less leaves the last shown values in place.
        if (time > 0 && countDownHourTv != null && countDownMinuteTv != null && countDownSecondTv != null) {
            // Worked case: for time = 90061, dayRest = 90061 - 86400 = 3661, hourRest = 3661 -
            // 3600 = 61 and m = 1, so hour gets 90061 / 3600 = 25, minute gets 1 and second gets
            // 61 - 60 = 1.
            long dayRest = time - (int) time / 86400 * 86400;
            long hourRest = dayRest - (int) dayRest / 3600 * 3600;
            int m = (int) hourRest / 60;
            countDownHourTv.setText(FormatUtils.padTwoDigits(time / 3600));
            countDownMinuteTv.setText(FormatUtils.padTwoDigits(m));
            countDownSecondTv.setText(FormatUtils.padTwoDigits((int) (hourRest - m * 60)));
        }
    }

    /**
     * Stops the countdown started by handleActivityInfo; stop may also have been called already
     * from onFinish.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdownExecutor.stop();
    }
}
