/*
 * Shows help records in four swipeable tabs: the first is titled with its own fixed text and
 * carries an empty type, and the other three are built from three HelpOrderStatusEnum constants.
 * initTabs builds one list of tab items, creates one LocalHelpRecordListFragment per item with
 * that item's type, and hands both lists to a pager adapter. A MagicIndicator title strip is then
 * built from the same tab list and tied to the ViewPager. Swiping moves the indicator, and tapping
 * a title switches the page. Tab, fragment and title positions all come from the order of that one
 * list.
 */
package com.tellenix.app.activity.local;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.adapter.home.HelpFragmentPagerAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.tellenix.app.enums.HelpOrderStatusEnum;
import com.tellenix.app.fragment.local.LocalHelpRecordListFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.view.ScaleTransitionPagerTitleView;
import com.tellenix.app.view.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class LocalHelpRecordListActivity extends BaseActivity {

    @BindView(R.id.help_record_indicator)
    MagicIndicator helpRecordIndicator;


    @BindView(R.id.help_record_vp)
    ViewPager helpRecordVp;
    /**
     * Holds the pager adapter, which receives both the fragments and the tab items.
     */
    private HelpFragmentPagerAdapter homePageAdapter;


    /**
     * The screen takes no extras; each tab's fragment gets its filter type in initTabs.
     */
    public static void startAction(BaseActivity baseActivity) {
        baseActivity.startActivityByLeft(new Intent(baseActivity, LocalHelpRecordListActivity.class));
    }

    @Override
    protected void init() {
        // The status bar and the title bar both use the f5f5f5 color, so the top of the screen
        // looks like one surface.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_f5f5f5).fitsSystemWindows(true).init();
        new TitleBarBuilder(this).setTitle("助力记录").setLeftIcon(R.mipmap.icon_back).setBackgroundColor(getResources().getColor(R.color.color_f5f5f5)).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });
        initTabs();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_help_record_list;
    }
    private void initTabs() {
        final List<HomeResourceChildItem> tabItems = new ArrayList<>();
        HomeResourceChildItem allItem = new HomeResourceChildItem();
        allItem.setTitle("全部");
        // The first tab's type is an empty string rather than a HelpOrderStatusEnum value, and it
        // is passed to its fragment like the others.
        allItem.setType("");

        HomeResourceChildItem boostingItem = new HomeResourceChildItem();
        boostingItem.setTitle(HelpOrderStatusEnum.BOOSTING.getValueCn());
        boostingItem.setType(HelpOrderStatusEnum.BOOSTING.getValue());

        HomeResourceChildItem successItem = new HomeResourceChildItem();
        successItem.setTitle(HelpOrderStatusEnum.SUCCESS.getValueCn());
        successItem.setType(HelpOrderStatusEnum.SUCCESS.getValue());

        HomeResourceChildItem failItem = new HomeResourceChildItem();
        failItem.setTitle(HelpOrderStatusEnum.FAIL.getValueCn());
        failItem.setType(HelpOrderStatusEnum.FAIL.getValue());

        // The order of these adds sets the tab order; index 0 is the first page, index 3 the last.
        tabItems.add(allItem);
        tabItems.add(boostingItem);
        tabItems.add(successItem);
        tabItems.add(failItem);

        ArrayList<Fragment> fragments = new ArrayList<>();
        // One fragment per tab item, at the same index, so page i always shows the records for
        // tabItems.get(i).getType().
        for (int i = 0; i < tabItems.size(); i++) {
            fragments.add(new LocalHelpRecordListFragment(tabItems.get(i).getType()));
        }
        homePageAdapter = new HelpFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabItems);
        helpRecordVp.setAdapter(homePageAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(mContext);

        // Adjust mode spreads the titles across the strip's width instead of scrolling them. Each
        // title gets weight 1.1 in getTitleWeight, so the four titles get equal widths.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count comes from the same list the pager was built from, so the number
                // of titles matches the number of pages.
                return tabItems.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabItems.get(index).getTitle());
                simplePagerTitleView.setTextSize(17);
                // Titles scale between 85% and full size as pages change, with the selected one
                // darker (333) and the others lighter (666).
                simplePagerTitleView.setMinScale(.85f);
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_666));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping title index switches the pager to the page at the same index.
                        helpRecordVp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY uses the fixed 21 dp line width set below instead of the title's
                // width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(1.2f));
                // A 4 dp high line with a 2 dp corner radius, half its height, gets fully rounded
                // ends.
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 21));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setColors(getResources().getColor(R.color.color_ff000b));
                return linePagerIndicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Every title returns the same weight, so only the ratio between titles matters
                // and the widths stay equal.
                return 1.1f;
            }
        });
        // The navigator must be set before bind, so that ViewPagerHelper passes page scroll and
        // selection events to it.
        helpRecordIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(helpRecordIndicator, helpRecordVp);
    }
}
