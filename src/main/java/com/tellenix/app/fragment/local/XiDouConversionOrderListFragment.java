/*
 * Builds a two-page ViewPager of order lists, titled 本地团券 and 电商商品, with a MagicIndicator title
 * strip bound to it and a status label that opens a picker. init runs initTabs once the views are
 * bound. The strip and the pager stay in step both ways: taps go through the title listeners and
 * swipes go through ViewPagerHelper. A chosen status is written to the label and sent out as a
 * local broadcast rather than passed to the pages directly. Nothing is fetched here, because
 * initLazyLoadData is empty.
 */
package com.tellenix.app.fragment.local;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.tellenix.app.R;
import com.tellenix.app.adapter.home.HomePageAdapter;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.tellenix.app.dialog.CPSOrderStatusDialogFragment;
import com.tellenix.app.dialog.LocalOrderStatusDialogFragment;
import com.tellenix.app.fragment.MyRedPackageOrderFragment;
import com.tellenix.app.fragment.order.LocalOrderAllListFragment;
import com.tellenix.app.util.LocalBroadcastUtils;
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

public class XiDouConversionOrderListFragment extends BaseLazyLoadFragment {
    @BindView(R.id.localOrderIndicator)
    MagicIndicator localOrderIndicator;
    @BindView(R.id.select_order_status_tv)
    TextView selectOrderStatusTv;
    @BindView(R.id.localOrderVp)
    ViewPager localOrderVp;

    /**
     * Position of the tab shown, handed to LocalOrderStatusDialogFragment. Title taps update it,
     * and it is read again from the pager when the status picker opens.
     */
    private int index = 0;
    /**
     * Only the one-argument constructor sets this. After the no-argument constructor it stays
     * null, and that null is what the first page receives in initTabs.
     */
    private AMapLocation aMapLocation;

    public XiDouConversionOrderListFragment(){}

    public XiDouConversionOrderListFragment(AMapLocation aMapLocation){
        this.aMapLocation=aMapLocation;
    }

    @Override
    protected void init(View rootView) {
        initTabs();
    }

    @Override
    protected void initLazyLoadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xi_dou_conversion_order_list_layout;
    }

    private void initTabs() {
        // Titles and pages sit in two parallel lists matched by position, so the Nth title must be
        // added in the same order as the Nth fragment. Here title 0 pairs with
        // LocalOrderAllListFragment and title 1 with MyRedPackageOrderFragment.
        final List<HomeResourceChildItem> childItems = new ArrayList<>();
        final List<Fragment> fragments = new ArrayList<>();
        HomeResourceChildItem homeResourceChildItem = new HomeResourceChildItem();
        homeResourceChildItem.setTitle("本地团券");
        fragments.add(new LocalOrderAllListFragment("integral","",aMapLocation));
        HomeResourceChildItem homeResourceChildItem2 = new HomeResourceChildItem();
        homeResourceChildItem2.setTitle("电商商品");
        fragments.add(new MyRedPackageOrderFragment(0,false));
        childItems.add(homeResourceChildItem);
        childItems.add(homeResourceChildItem2);
        // The child fragment manager ties both pages to this fragment's lifecycle rather than to
        // the activity's.
        HomePageAdapter pageAdapter = new HomePageAdapter(getChildFragmentManager(), fragments, childItems);
        localOrderVp.setAdapter(pageAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the titles over the strip's full width instead of letting it scroll.
        // Because getTitleWeight returns 1.1 for both titles, each title gets half the width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return childItems.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(childItems.get(i).getTitle());
                scaleTransitionPagerTitleView.setTextSize(18f);
                scaleTransitionPagerTitleView.setMinScale(0.85f);
                scaleTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_666));
                scaleTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333));
                // A tap records the position in index and moves the pager. Swipes never touch
                // index, which is why onViewClicked reads the pager again.
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        index = i;
                        localOrderVp.setCurrentItem(i);
                    }
                });
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 21dp width set below rather than at the
                // title's width. The 8dp radius, more than half the 4dp height, gives it round
                // ends.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                // The accelerating start edge and decelerating end edge move at different speeds
                // during a swipe, so the line stretches and then shrinks as it travels.
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(1.2f));
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 21));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 8));
                linePagerIndicator.setColors(getResources().getColor(R.color.color_ff000b));
                return linePagerIndicator;
            }

            @Override
            public float getTitleWeight(Context context, int i) {
                return 1.1f;
            }
        });
        localOrderIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and page events to the strip, so a swipe moves the
        // line and rescales the titles just as a tap does.
        ViewPagerHelper.bind(localOrderIndicator, localOrderVp);
    }

    @OnClick(R.id.select_order_status_tv)
    public void onViewClicked() {
        // The index is read again here because a swipe changes the page without updating index,
        // and the dialog must be built for the page showing now.
        index = localOrderVp.getCurrentItem();
        LocalOrderStatusDialogFragment localOrderStatusDialogFragment = new LocalOrderStatusDialogFragment(mContext, index);
        localOrderStatusDialogFragment.setStatusOnListener(new CPSOrderStatusDialogFragment.StatusSelectListener() {
            @Override
            public void onStatusSelected(String status, String statusName) {
                selectOrderStatusTv.setText(statusName);
                Intent data = new Intent("local_order_bean");
                data.putExtra("localStatus", status);
                LocalBroadcastUtils.sendLocalBroadcast(mContext,data);
            }
        });
        // The dialog is shown through the child fragment manager under a fixed tag, and each click
        // creates a new dialog instance.
        localOrderStatusDialogFragment.show(getChildFragmentManager(), "localOrderStatusDialogFragment");
    }

}
