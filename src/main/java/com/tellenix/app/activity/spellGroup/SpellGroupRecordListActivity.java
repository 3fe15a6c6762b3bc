/*
 * Shows two order lists as swipeable pages under a pill-style tab bar, and reacts to a pending
 * coupon payment when the screen resumes. startAction passes the starting tab index in the
 * "position" extra. init() reads it and builds the pager and indicator. onResume() checks a stored
 * payment id, asks the server for that payment's status, and on success sends a local broadcast
 * with the action "fresh_spell_group_order". Tapping the back button finishes the top activity
 * through ActivityStackManager.
 */
package com.tellenix.app.activity.spellGroup;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.adapter.home.HomePageAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.tellenix.app.fragment.local.LocalSpellOrderListFragment;
import com.tellenix.app.fragment.local.SpellGroupGoodsOrderListFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpellGroupRecordListActivity extends BaseActivity {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.spell_group_record_indicator)
    MagicIndicator spellGroupRecordIndicator;
    @BindView(R.id.spell_group_record_vp)
    ViewPager spellGroupRecordVp;


    /**
     * Index of the tab shown first: 0 is the goods order list, 1 is the
     * LocalSpellOrderListFragment page.
     */
    private int position;

    public static void startAction(BaseActivity activity, int position) {
        Intent intent = new Intent(activity, SpellGroupRecordListActivity.class);
        intent.putExtra("position", position);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {

        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init();
        // A missing extra gives 0, the first tab; ViewPager clamps an out-of-range index when it
        // is applied below.
        position = getIntent().getIntExtra("position", 0);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        // Titles and fragments are parallel lists: the title at index i labels the fragment at
        // index i, so a new tab must be added to both in the same order.
        List<HomeResourceChildItem> childItems = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        HomeResourceChildItem item0 = new HomeResourceChildItem();
        item0.setTitle("商品");
        childItems.add(item0);
        fragments.add(new SpellGroupGoodsOrderListFragment());
        HomeResourceChildItem item1 = new HomeResourceChildItem();
        item1.setTitle("团券");
        childItems.add(item1);
        fragments.add(new LocalSpellOrderListFragment());
        HomePageAdapter adapter = new HomePageAdapter(getSupportFragmentManager(), fragments, childItems);
        spellGroupRecordVp.setAdapter(adapter);
        spellGroupRecordIndicator.setBackgroundResource(R.drawable.round_indicator_bg);
        spellGroupRecordVp.setCurrentItem(position);
        spellGroupRecordIndicator.onPageSelected(position);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return childItems.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                // The clip title view shades its text between the normal and clip colours as the
                // selection moves, giving the current tab the darker colour.
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(childItems.get(index).getTitle());
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.color_666));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.color_333));
                clipPagerTitleView.setPadding(DensityUtil.dp2px(36), DensityUtil.dp2px(8), DensityUtil.dp2px(36), DensityUtil.dp2px(8));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the pager is changed here; the binding made below carries the
                        // change back to the indicator.
                        spellGroupRecordVp.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(clipPagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // Sizes the pill so it is inset by the border on top and bottom: in dp, 46 − 2 × 2
                // = 42 high, with a radius of 21 so the ends are fully rounded, shifted down by 2.
                float navigatorHeight = DensityUtil.dp2px(46);
                float borderWidth = UIUtil.dip2px(context, 2);
                float lineHeight = navigatorHeight - 2 * borderWidth;
                linePagerIndicator.setLineHeight(lineHeight);
                linePagerIndicator.setRoundRadius(lineHeight / 2);
                linePagerIndicator.setYOffset(borderWidth);
                // A white pill drawn over the round_indicator_bg background highlights the
                // selected tab.
                linePagerIndicator.setColors(getResources().getColor(R.color.color_white));
                return linePagerIndicator;
            }
        };

        commonNavigator.setAdapter(navigatorAdapter);
        spellGroupRecordIndicator.setNavigator(commonNavigator);
        // bind forwards only later page events from the pager to the indicator.
        ViewPagerHelper.bind(spellGroupRecordIndicator, spellGroupRecordVp);
        // Re-sends the starting page now that the navigator exists, so the highlighted title
        // matches the page chosen by setCurrentItem.
        spellGroupRecordIndicator.onPageSelected(position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isEmpty covers both a missing key and an empty stored value, so the status request is
        // made only for a real stored payment id.
        String refreshCouponPayResult = SPUtils.getInstance().getString("refreshCouponPayResult");
        if (!TextUtils.isEmpty(refreshCouponPayResult)) {
            requestCommonOrderPayStatus(refreshCouponPayResult);
            // The key is removed as soon as the request is queued, not when it completes, so each
            // stored id is checked at most once, even if the request fails.
            SPUtils.getInstance().remove("refreshCouponPayResult");
        }
    }

    private void requestCommonOrderPayStatus(String payId) {
        // The login token from AppPrefs goes with the payment id; the reply comes back
        // asynchronously through the callback.
        RetrofitClient.getService(ApiType.API).queryCommonOrderPayStatus(AppPrefs.Companion.getToken(mContext), payId).enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                // A missing body or a code other than 200 is ignored with no message to the user.
                if (response.body() != null && response.body().getCode() == 200) {
                    if (response.body().getData().isPaySuccess()) {
                        // Broadcasts the refresh action locally, inside this app only, so any
                        // registered receiver can reload its order list.
                        LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_spell_group_order"));
                    } else {
                        ToastUtil.show("取消支付");
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                // A network or parsing failure shows the throwable's message as a toast.
                ToastUtil.show(t.getMessage());

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spell_group_record_list;
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        // Closes whatever activity is on top of the app's stack, which is expected to be this
        // screen.
        ActivityStackManager.getInstance().finishTopActivity();
    }
}
