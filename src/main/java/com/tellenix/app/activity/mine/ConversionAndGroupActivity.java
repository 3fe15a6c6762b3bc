/*
 * Hosts two order lists in a swipeable pager with matching tabs and opens on the page the caller
 * asks for. init builds the title bar, the two fragments and their titles, and hands both lists to
 * the pager adapter. It then binds the tabs to the pager and selects the requested page.
 */
package com.tellenix.app.activity.mine;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.red.MyFragmentAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.fragment.local.XiDouConversionOrderListFragment;
import com.tellenix.app.fragment.mine.ConversionOrderListFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.view.TitleBarBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的兑换: tab 0 lists the exchange orders of the goods mall, tab 1 the xi-dou exchanges (local
 * group coupons and goods). The "position" extra picks the opening tab.
 */
public class ConversionAndGroupActivity extends BaseActivity {

    public static void startAction(BaseActivity activity, int position) {
        Intent intent = new Intent(activity, ConversionAndGroupActivity.class);
        intent.putExtra("position", position);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        new TitleBarBuilder(this).setTitleText("我的兑换").setLeftIcon(R.mipmap.icon_back)
                .setLeftClickListener(view -> ActivityStackManager.getInstance().finishTopActivity());
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ConversionOrderListFragment(false));
        fragments.add(new XiDouConversionOrderListFragment());
        // Kept in the same order as the fragments, since the adapter gets both lists side by side.
        List<String> titles = Arrays.asList("兑换订单", "惠圈热购");
        ViewPager viewPager = findViewById(R.id.conversion_and_group_vp);
        TabLayout tabLayout = findViewById(R.id.conversion_and_group_tl);
        viewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // The tabs take their labels from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
        // Jumps without animation; ViewPager clamps the index, so a position of 5 lands on the
        // last tab and a negative one lands on the first.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_conversion_and_group;
    }
}
