/*
 * Shows a flash-sale screen: a horizontal strip of must-buy goods above a pager of sale sessions,
 * with a tab bar and one shared countdown. init wires pull-to-refresh and load-more to whichever
 * LimitKillGoodsFragment page is current, then fires two Retrofit requests. The must-buy response
 * fills the RecyclerView, and the session response goes to initTabs, which builds one page per
 * session, picks the page to open and starts countdownExecutor. Each tick redraws hours, minutes
 * and seconds; when the countdown finishes, the session list is fetched again and initTabs
 * rebuilds the tabs. fragmentList and the pager position are shared between the refresh listeners,
 * the tabs and that rebuild.
 */
package com.tellenix.app.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.adapter.home.LimitKillGoodsPageAdapter;
import com.tellenix.app.adapter.home.TodayMustBuyAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.home.SecondKillGoodsBean;
import com.tellenix.app.bean.home.SecondKillGoodsItemBean;
import com.tellenix.app.bean.home.SecondKillTimeBean;
import com.tellenix.app.bean.home.SecondKillTimeItemBean;
import com.tellenix.app.enums.SecondKillStatus;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.CountdownTimer;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.WrapContentHeightViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views are injected by LimitKillGoodsParentFragment_ViewBinding, which also nulls them on unbind,
 * so code that can run late, such as toSurplusTime, checks them for null first.
 */
public class LimitKillGoodsParentFragment extends BaseLazyLoadFragment {
    @BindView(R.id.limit_return_iv)
    ImageView limitReturnIv;
    @BindView(R.id.down_time_tip_tv)
    TextView downTimeTipTv;
    @BindView(R.id.count_down_hour_tv)
    TextView countDownHourTv;
    @BindView(R.id.count_down_minute_tv)
    TextView countDownMinuteTv;
    @BindView(R.id.count_down_second_tv)
    TextView countDownSecondTv;
    @BindView(R.id.count_down_ll)
    LinearLayout countDownLl;
    @BindView(R.id.today_must_buy_rv)
    RecyclerView todayMustBuyRv;
    @BindView(R.id.limit_buy_goods_indicator)
    MagicIndicator limitBuyGoodsIndicator;
    @BindView(R.id.limit_buy_goods_container_vp)
    WrapContentHeightViewPager limitBuyGoodsContainerVp;
    @BindView(R.id.second_kill_goods_csl)
    ConsecutiveScrollerLayout secondKillGoodsCsl;
    @BindView(R.id.second_kill_goods_list_srl)
    SmartRefreshLayout secondKillGoodsListSrl;
    private LimitKillGoodsPageAdapter viewpagerAdapter;
    private TodayMustBuyAdapter todayMustBuyAdapter;
    /**
     * Holds one page fragment per session, in the server's list order, so an index into it matches
     * the pager position. It stays null until the first session response arrives, which is why the
     * refresh listeners test it before use.
     */
    private List<LimitKillGoodsFragment> fragmentList;
    @Override
    protected void init(View view) {
        secondKillGoodsListSrl.setEnableRefresh(true);
        secondKillGoodsListSrl.setEnableLoadMore(true);
        //下拉刷新
        secondKillGoodsListSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh is delegated to the page shown now; before the sessions load, a pull
                // reaches no page here.
                if (!CheckUtils.isEmpty(fragmentList)){
                    fragmentList.get(limitBuyGoodsContainerVp.getCurrentItem()).onRefreshListener(refreshlayout);
                }
            }
        });
        //上拉加载
        secondKillGoodsListSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (!CheckUtils.isEmpty(fragmentList)){
                    fragmentList.get(limitBuyGoodsContainerVp.getCurrentItem()).onLoadMoreListener(refreshlayout);
                }
            }
        });
        secondKillGoodsListSrl.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Shifts the sticky offset by the header's pull distance, so stuck headers follow
                // the header as it is dragged down.
                secondKillGoodsCsl.setStickyOffset(offset);
            }
        });
        // The two requests run independently and either may finish first.
        initTodayMustBuyData();
        initSecondKillData();
    }


    private void initTodayMustBuyData(){
        RetrofitClient.getService(ApiType.API).getTodayMustBuy().enqueue(new Callback<SecondKillGoodsBean>() {
            @Override
            public void onResponse(Call<SecondKillGoodsBean> call, Response<SecondKillGoodsBean> response) {
                // Only a non-null body with code 200 fills the strip; other responses are dropped
                // silently, while network failures show the throwable's message.
                if (response.body() != null && response.body().getCode() == 200){
                    fillTodayMustBuyData(response.body().getData().getList());
                }
            }

            @Override
            public void onFailure(Call<SecondKillGoodsBean> call, Throwable t) {
                ToastUtil.show(t.getMessage());
            }
        });
    }
    /**
     * The first non-empty list sets up the layout manager, a 7dp transparent gap, the load
     * animation, click handling and the adapter; later calls only swap the data. An empty or null
     * list leaves the strip as it was.
     */
    private void fillTodayMustBuyData(final List<SecondKillGoodsItemBean> list){
        if (CheckUtils.isEmpty(list)){
            return;
        }
        if (todayMustBuyAdapter == null){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            todayMustBuyRv.setLayoutManager(linearLayoutManager);
            todayMustBuyAdapter = new TodayMustBuyAdapter();
            todayMustBuyRv.addItemDecoration(Divider.builder().color(Color.TRANSPARENT).size(DensityUtil.dpToPx(7)).build());
            todayMustBuyAdapter.openLoadAnimation();
            todayMustBuyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    final SecondKillGoodsItemBean goodsItemBean = list.get(position);
                    list.get(position);
                    // Details open only on API 23 and above; an item with an activity id opens the
                    // sale variant with its sku, otherwise the plain goods page opens.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (goodsItemBean.getActivityId() != null){
                            GoodsDetailActivity.startAction((BaseActivity) mContext, goodsItemBean.getId(), goodsItemBean.getActivityId(), goodsItemBean.getSkuId(),"");
                        }else {
                            GoodsDetailActivity.startAction((BaseActivity) mContext, goodsItemBean.getId(),"");
                        }
                    }
                }
            });
            todayMustBuyAdapter.setNewData(list);
            todayMustBuyRv.setAdapter(todayMustBuyAdapter);
        }else{
            todayMustBuyAdapter.setNewData(list);
            todayMustBuyAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Fetches the sale sessions; it is called from init and again from countdownExecutor.onFinish,
     * and each non-empty response rebuilds the tabs through initTabs. An empty list leaves the
     * previous tabs in place.
     */
    private void initSecondKillData(){
        RetrofitClient.getService(ApiType.API).getSecondKillTimes().enqueue(new Callback<SecondKillTimeBean>() {
            @Override
            public void onResponse(Call<SecondKillTimeBean> call, Response<SecondKillTimeBean> response) {
                if (response.body() != null && response.body().getCode() == 200){
                    List<SecondKillTimeItemBean> list = response.body().getData();
                    if (!CheckUtils.isEmpty(list)){
                        initTabs(list);
                    }
                }
            }

            @Override
            public void onFailure(Call<SecondKillTimeBean> call, Throwable t) {
                ToastUtil.show(t.getMessage());
            }
        });
    }
    private void initTabs(final List<SecondKillTimeItemBean> list){
        // Replaces the previous page list, so refresh and load-more reach the new pages after a
        // rebuild.
        fragmentList = new ArrayList<>(list.size());
        long countDownTime = 0;
        int position = 0;
        List<SecondKillTimeItemBean> inGoingList = new ArrayList<>();
        boolean isRemindType = true;
        // Each session gets its index through setNum and is passed to its page as JSON under the
        // key secondKillItem.
        for (int i = 0; i < list.size(); i++) {
            final SecondKillTimeItemBean model = list.get(i);
            model.setNum(i);
            LimitKillGoodsFragment fragment = new LimitKillGoodsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("secondKillItem", JsonUtils.toJson(model));
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
            // Only running sessions that carry a countdown are candidates for the opening page.
            if (TextUtils.equals(model.getStatus(), SecondKillStatus.Starting.getValue()) && model.getCountDownTime() != null){
                inGoingList.add(model);
            }
            // isRemindType stays true only when no session is running or ended.
            if (TextUtils.equals(model.getStatus(),SecondKillStatus.Starting.getValue()) || TextUtils.equals(model.getStatus(),SecondKillStatus.end.getValue())){
                isRemindType = false;
            }
        }
        // When no session is running or ended, the countdown targets the first session's start; a
        // null countdown leaves it at 0.
        if (isRemindType){
            downTimeTipTv.setText("距本场开始");
            if (list.get(0).getCountDownTime() != null){
                countDownTime = list.get(0).getCountDownTime();
            }
        }
        // A running session overrides that case: the last running one in list order wins, and its
        // index becomes the opening page. For example, sessions [end, Starting 1800000, Starting
        // 900000] give position 2 and a 900000 ms countdown.
        if (!CheckUtils.isEmpty(inGoingList)){
            downTimeTipTv.setText("距本场结束");
            SecondKillTimeItemBean modelBean = inGoingList.get(inGoingList.size() - 1);
            if (modelBean.getCountDownTime() != null){
                countDownTime = modelBean.getCountDownTime();
            }
            position = list.indexOf(modelBean);
        }
        // Zero also results when ended sessions exist without a running one, or when every
        // candidate countdown was null, so the ended text is shown.
        if (countDownTime == 0){
            downTimeTipTv.setText("本场抢购已结束");
            countDownLl.setVisibility(View.GONE);
        }else {
            countDownLl.setVisibility(View.VISIBLE);
            //毫秒转秒，不足一秒按一秒计
            countdownExecutor.setCount(countDownTime % 1000 > 0 ? countDownTime / 1000 + 1 : countDownTime / 1000);
            countdownExecutor.start();
        }
        // The adapter receives both the page fragments and the session list.
        viewpagerAdapter = new LimitKillGoodsPageAdapter(getChildFragmentManager(), fragmentList,list);

        limitBuyGoodsContainerVp.setAdapter(viewpagerAdapter);
        // The pager opens on the chosen session and its height is reset for that page;
        // onPageSelected below resets it again on each page change.
        limitBuyGoodsContainerVp.setCurrentItem(position);
        limitBuyGoodsContainerVp.resetHeight(position);
        // Keeps up to three pages on each side alive instead of recreating them while swiping.
        limitBuyGoodsContainerVp.setOffscreenPageLimit(3);
        //重置viewPager高度
        // A rebuild drops the listeners of the previous build, including the indicator's bind below.
        limitBuyGoodsContainerVp.clearOnPageChangeListeners();
        limitBuyGoodsContainerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                limitBuyGoodsContainerVp.resetHeight(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //设置tab导航
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // A pivot of 0.35 keeps the selected tab somewhat left of centre when the tab strip
        // scrolls.
        commonNavigator.setScrollPivotX(0.35f);
        //设置适配器
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No underline indicator is drawn; selection shows only through the title view's
                // colours and background.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View inflate = LayoutInflater.from(context).inflate(R.layout.second_kill_top_layout,null);
                final TextView timeTv = inflate.findViewById(R.id.second_kill_time_tv);
                final TextView titleTv = inflate.findViewById(R.id.second_kill_title_tv);
                final SecondKillTimeItemBean itemBean = list.get(position);
                String title = "";
                // The next-day flag takes precedence over status, and any status other than
                // ToStart or Starting is labelled as ended.
                if (itemBean.isNextDayFlag()){
                    title = "明日预告";
                }else {
                    if (TextUtils.equals(itemBean.getStatus(),SecondKillStatus.ToStart.getValue())){
                        title = SecondKillStatus.ToStart.getText();
                    }else if (TextUtils.equals(itemBean.getStatus(),SecondKillStatus.Starting.getValue())){
                        title = SecondKillStatus.Starting.getText();
                    }else {
                        title = SecondKillStatus.end.getText();
                    }
                }
                timeTv.setText(itemBean.getSubTitle());
                titleTv.setText(title);
                commonPagerTitleView.setContentView(inflate);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    // The selected tab gets red time text and a white title on the title
                    // background shape; onDeselected restores the grey colours and the white
                    // background.
                    @Override
                    public void onSelected(int index, int totalCount) {
                        timeTv.setTextColor(getResources().getColor(R.color.color_e02020));
                        titleTv.setTextColor(Color.WHITE);
                        titleTv.setBackgroundResource(R.drawable.second_kill_title_bg_shape);
                        titleTv.setPadding(DensityUtils.dpToPx(mContext, 5), DensityUtils.dpToPx(mContext, 2), DensityUtils.dpToPx(mContext, 5), DensityUtils.dpToPx(mContext, 2));

                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        timeTv.setTextColor(getResources().getColor(R.color.color_3f3d3d));
                        titleTv.setTextColor(getResources().getColor(R.color.color_999999));
                        titleTv.setBackgroundResource(R.drawable.white_corner_bg_shape);

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                // Tapping a tab both moves the pager and restarts the countdown for that session.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        limitBuyGoodsContainerVp.setCurrentItem(position);
                        final SecondKillTimeItemBean itemBean1 = list.get(position);
                        final Long countDownTime = list.get(position).getCountDownTime();
                        countDownLl.setVisibility(View.VISIBLE);
                        if (TextUtils.equals(itemBean1.getStatus(),SecondKillStatus.ToStart.getValue())){
                            //即将开始
                            downTimeTipTv.setText("距本场开始");
                            if (countDownTime != null){
                                // The division here truncates, so 61500 ms starts the countdown at
                                // 61 seconds.
                                countdownExecutor.setCount(countDownTime / 1000 );
                                countdownExecutor.start();
                            }

                        }else if (TextUtils.equals(itemBean1.getStatus(), SecondKillStatus.Starting.getValue())){
                            //进行中
                            downTimeTipTv.setText("距本场结束");
                            if (countDownTime != null){
                                countdownExecutor.setCount(countDownTime / 1000);
                                countdownExecutor.start();
                            }
                        }else if(TextUtils.equals(itemBean1.getStatus(), SecondKillStatus.end.getValue())){
                            //已结束
                            downTimeTipTv.setText("本场抢购已结束");
                            countDownLl.setVisibility(View.GONE);
                        }else {
                            downTimeTipTv.setText("物超所值不买后悔 下手要快");
                            countDownLl.setVisibility(View.GONE);

                        }
                    }
                });
                return commonPagerTitleView;
            }
        });
        limitBuyGoodsIndicator.setNavigator(commonNavigator);
        // Marks the opening tab selected directly, since the bind below only forwards later pager
        // changes.
        commonNavigator.onPageSelected(position);
        //让indicator和viewPager 进行绑定
        ViewPagerHelper.bind(limitBuyGoodsIndicator, limitBuyGoodsContainerVp);
    }
    /**
     * Lets a page hand its view and its pager index to the pager.
     */
    public void setChildObjectForPosition(View view, int position){
        limitBuyGoodsContainerVp.setObjectForPosition(view,position);
    }
    @Override
    protected void initLazyLoadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_parent_limit_kill_goods_layout;
    }
    /**
     * Created with the fragment, before init runs, and reused across rebuilds: setCount and start
     * are called on it again for each new session countdown.
     */
    private CountdownTimer countdownExecutor = new CountdownTimer() {
        @Override
        protected void onTick(final long incValue, Object tag) {
            // Each tick is routed through FormatUtils.post, and toSurplusTime treats the value as
            // whole seconds, the same unit given to setCount.
            FormatUtils.post(new Runnable() {
                @Override
                public void run() {
                    toSurplusTime(incValue);
                }
            });
        }

        @Override
        protected void onFinish(Object tag) throws InterruptedException {
            // At the end, the timer is stopped and the sessions are fetched again, which rebuilds
            // the tabs and may start a countdown for the next session.
            countdownExecutor.stop();
            initSecondKillData();

        }
    };
    private void toSurplusTime(long time){
        // Negative values are ignored, as are ticks that arrive after unbind has nulled the views.
        if (time >= 0){
            if (countDownHourTv != null && countDownMinuteTv != null && countDownSecondTv != null){
                /**
                 * 剩余时间
                 */
                long surplusSeconds = time;
                // Whole days are dropped, so only the time within one day is shown. For 90061 s:
                // 90061 − 86400 = 3661, hours 1, then 3661 − 3600 = 61, minutes 1, seconds 1,
                // shown as 01:01:01.
                surplusSeconds = surplusSeconds - ((int) surplusSeconds / (60 * 60 * 24)) * (60 * 60 * 24);
                int surplusHour = (int) surplusSeconds / (60 * 60);
                surplusSeconds = surplusSeconds - surplusHour * (60 * 60);
                int surplusMinute = (int) surplusSeconds / 60;
                int surplusSecond = (int) (surplusSeconds - surplusMinute * 60);
                countDownHourTv.setText(FormatUtils.padTwoDigits(surplusHour));
                countDownMinuteTv.setText(FormatUtils.padTwoDigits(surplusMinute));
                countDownSecondTv.setText(FormatUtils.padTwoDigits(surplusSecond));

            }
        }
    }
    @OnClick({R.id.limit_return_iv})
    public void onViewClicked() {
        // Closes the top activity and sends the local broadcast action
        // limit_return_fresh_home_data, so a registered receiver can refresh the home data.
        ActivityStackManager.getInstance().finishTopActivity();
        LocalBroadcastUtils.sendLocalBroadcast(mContext,new Intent("limit_return_fresh_home_data"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps view updates and the re-fetch in onFinish from running
        // after the fragment is destroyed.
        countdownExecutor.stop();
    }
}
