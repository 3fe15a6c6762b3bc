/*
 * Shows recharge records split by order status. Five status entries, each with a title and a type
 * value, become five RechargeRecordFragment pages and a matching row of scaling titles over a line
 * indicator. The position given at creation is saved in the arguments, restored in onCreate, and
 * passed unchanged to every page together with that page's status type. init builds everything
 * after view binding. ViewPagerHelper forwards pager movement to the indicator, while clicks on a
 * title move the pager.
 */
package com.tellenix.app.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.tellenix.app.R;
import com.tellenix.app.adapter.home.HomePageAdapter;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.tellenix.app.enums.LocalOrderStatusEnum;
import com.tellenix.app.fragment.RechargeRecordFragment;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.ScaleTransitionPagerTitleView;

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

public class RechargeRecordTabsFragment extends BaseLazyLoadFragment {
    /**
     * Forwarded to every page; it stays 0 when the fragment is re-created without arguments.
     */
    private int position;
    @BindView(R.id.recharge_tab_indicator)
    MagicIndicator rechargeTabIndicator;
    @BindView(R.id.recharge_tab_vp)
    ViewPager rechargeTabVp;

    /**
     * Used when the system re-creates the fragment: onCreate then reads the position back from
     * the arguments. Without arguments, position stays 0.
     */
    public RechargeRecordTabsFragment() {

    }

    @Override
    protected void init(View view) {
        initTabs();
    }

    /**
     * Saving the value in the arguments lets onCreate recover it when the system re-creates the
     * fragment through the no-argument constructor.
     */
    public RechargeRecordTabsFragment(int position) {
        this.position = position;
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
    }

    /**
     * Has the same effect as calling the int constructor directly.
     */
    public static RechargeRecordTabsFragment getNewInstance(int i) {
        RechargeRecordTabsFragment fragment = new RechargeRecordTabsFragment(i);
        return fragment;
    }

    private void initTabs() {
        List<HomeResourceChildItem> items = new ArrayList<>();
        HomeResourceChildItem quanbu = new HomeResourceChildItem();
        quanbu.setTitle("全部");
        // The first entry's type is the empty string rather than an enum value, and its page is
        // created with that empty status.
        quanbu.setType("");
        HomeResourceChildItem daizhifu = new HomeResourceChildItem();
        daizhifu.setTitle("待支付");
        daizhifu.setType(LocalOrderStatusEnum.UNPAID.getValue());
        HomeResourceChildItem chongzhizhong = new HomeResourceChildItem();
        chongzhizhong.setTitle("充值中");
        chongzhizhong.setType(LocalOrderStatusEnum.RECHARGING.getValue());
        HomeResourceChildItem yiwancheng = new HomeResourceChildItem();
        yiwancheng.setTitle("已完成");
        yiwancheng.setType(LocalOrderStatusEnum.COMPLETED.getValue());
        HomeResourceChildItem guanbi = new HomeResourceChildItem();
        guanbi.setTitle("已关闭");
        guanbi.setType(LocalOrderStatusEnum.CLOSED.getValue());

        // The order of these adds sets both the tab order and the page order, so index i in the
        // adapter and in the navigator refers to the same entry.
        items.add(quanbu);
        items.add(daizhifu);
        items.add(chongzhizhong);
        items.add(yiwancheng);
        items.add(guanbi);

        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < items.size(); i ++) {
            // Every page gets the same position but its own status type; for example, page 2 gets
            // the position and RECHARGING's value.
            fragments.add(RechargeRecordFragment.getNewInstance(this.position, items.get(i).getType()));
        }

        // The adapter is given both the pages and the entries, built in the same order, on this
        // fragment's child fragment manager.
        HomePageAdapter adapter = new HomePageAdapter(getChildFragmentManager(), fragments, items);
        rechargeTabVp.setAdapter(adapter);
        CommonNavigator navigator = new CommonNavigator(mContext);
        // The pivot sets where the selected title sits when the navigator scrolls the title row.
        navigator.setScrollPivotX(0.35F);
        // The 10dp right padding is converted to pixels for the current screen density.
        navigator.setRightPadding(DensityUtil.dip2px(mContext, 10f));
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the same items list as the adapter, so the number of titles always matches
                // the number of pages.
                return items.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context);
                pagerTitleView.setText(items.get(index).getTitle());
                pagerTitleView.setTextSize(16);
                pagerTitleView.setMinScale(0.85F);
                pagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333));
                pagerTitleView.setNormalColor(getResources().getColor(R.color.color_666));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener captures its own final index; a click moves the pager to
                        // that page, and the binding at the end then updates the indicator.
                        rechargeTabVp.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // With different interpolators the line's two ends move at different rates, so the
                // line stretches and then shrinks during a swipe.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.2f));
                // The line is 40dp wide and 6dp tall with 3dp rounded corners, offset 3dp, and
                // every size is converted to pixels for the context.
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getResources().getColor(R.color.color_f76f47));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Every title returns the same weight, so no tab gets a larger share of the row
                // than another.
                return 1.1f;
            }
        });
        rechargeTabIndicator.setNavigator(navigator);
        // Binding forwards the pager's scroll and selection events to the indicator, which passes
        // them on to the navigator set above.
        ViewPagerHelper.bind(rechargeTabIndicator, rechargeTabVp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_tabs_layout;
    }

    @Override
    protected void initLazyLoadData() {

    }
}
