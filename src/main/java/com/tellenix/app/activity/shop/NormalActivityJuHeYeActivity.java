/*
 * Shows two pages in a ViewPager, a goods fragment and a local-life fragment, under a pill-shaped
 * MagicIndicator tab bar. startAction passes the activity id, title and template as extras. init
 * reads them, puts the title in the title bar and then builds the pages. The indicator takes its
 * count and titles from items, and a tap on title i opens page i, while ViewPagerHelper moves the
 * indicator as pages are swiped, so items must follow the order of fragments.
 */
package com.tellenix.app.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.adapter.home.HomePageAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.tellenix.app.fragment.NormalActivityJuHeYeFragment;
import com.tellenix.app.fragment.local.LocalLifeGoodsActivityFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.TitleBarBuilder;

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

public class NormalActivityJuHeYeActivity extends BaseActivity {

    private String title;
    private String uiTemplate;
    private int activityId;
    @BindView(R.id.spell_group_record_indicator)
    MagicIndicator spellGroupRecordIndicator;
    @BindView(R.id.spell_group_record_vp)
    ViewPager spellGroupRecordVp;

    /**
     * The extra keys here must match those read in init.
     */
    public static void startAction(BaseActivity activity, int activityId, String title, String uiTemplate) {
        Intent intent = new Intent(activity, NormalActivityJuHeYeActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("title", title);
        intent.putExtra("uiTemplate", uiTemplate);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        // Dark status-bar text on a white bar, with fitsSystemWindows keeping the content below
        // it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_white)
                .fitsSystemWindows(true)
                .init();
        // 0 when the extra is absent; the two strings are then null.
        activityId = getIntent().getIntExtra("activityId", 0);
        title = getIntent().getStringExtra("title");
        uiTemplate = getIntent().getStringExtra("uiTemplate");
        new TitleBarBuilder(this)
                .setTitle(title)
                .setLeftIcon(R.mipmap.icon_back)
                .setLeftClickListener(view -> ActivityStackManager.getInstance().finishTopActivity());

        initMagicIndicator();
    }

    private void initMagicIndicator() {
        List<HomeResourceChildItem> items = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        HomeResourceChildItem item1 = new HomeResourceChildItem();
        item1.setTitle("好物商城");
        NormalActivityJuHeYeFragment normalActivityJuHeYeFragment = new NormalActivityJuHeYeFragment();
        // Each fragment gets the result of its own getBundle call as arguments.
        normalActivityJuHeYeFragment.setArguments(getBundle());

        fragments.add(normalActivityJuHeYeFragment);

        HomeResourceChildItem item2 = new HomeResourceChildItem();
        item2.setTitle("本地生活");
        LocalLifeGoodsActivityFragment localLifeGoodsActivityFragment = new LocalLifeGoodsActivityFragment();
        localLifeGoodsActivityFragment.setArguments(getBundle());
        fragments.add(localLifeGoodsActivityFragment);

        // Added in the same order as the fragments, item1 then item2, so title i matches page i.
        items.add(item1);
        items.add(item2);

        // Pages are managed through this activity's support FragmentManager.
        HomePageAdapter spellGroupRecordAdapter = new HomePageAdapter(getSupportFragmentManager(), fragments, items);

        spellGroupRecordVp.setAdapter(spellGroupRecordAdapter);
        spellGroupRecordIndicator.setBackgroundResource(R.drawable.round_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The badge view wraps the clipped title, which is drawn in the normal color and,
                // where the sliding indicator covers it, in the clip color.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(items.get(index).getTitle());
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.color_666));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.color_333));
                clipPagerTitleView.setPadding(DensityUtil.dp2px(20.0F), DensityUtil.dp2px(8.0F), DensityUtil.dp2px(20.0F), DensityUtil.dp2px(8.0F));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each listener opens the page of its own title.
                        spellGroupRecordVp.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(clipPagerTitleView);

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Example: if dp2px(46) gives 138 and dip2px(2) gives 6, the line is 138 - 12 =
                // 126 px tall and offset by 6 px, so in a bar 46 dp tall it leaves 2 dp above and
                // below.
                indicator.setLineHeight(DensityUtil.dp2px(46.0F) - 2 * UIUtil.dip2px(context, 2.0));
                // Half the height, so the ends are fully round: 63 px for the 126 px example.
                indicator.setRoundRadius((DensityUtil.dp2px(46.0F) - 2 * UIUtil.dip2px(context, 2.0)) / 2.0F);
                indicator.setYOffset(UIUtil.dip2px(context, 2.0));
                indicator.setColors(getResources().getColor(R.color.color_white));
                return indicator;
            }
        });
        spellGroupRecordIndicator.setNavigator(commonNavigator);

        // Forwards page scrolling and selection from the pager to the indicator.
        ViewPagerHelper.bind(spellGroupRecordIndicator, spellGroupRecordVp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.normal_activity_ju_activity_layout;
    }
}
