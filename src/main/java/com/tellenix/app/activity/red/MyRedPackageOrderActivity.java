/*
 * Shows an order list with four status tabs, each backed by its own MyRedPackageOrderFragment, and
 * can open on any tab. startAction puts the starting tab index and a red-package/exchange flag
 * into the Intent. init reads both back, styles the status bar and title bar, then calls
 * initIndicatior, which builds one fragment per tab title and links the ViewPager to the
 * TabLayout. The flag picks the title text and is passed to every fragment.
 */
package com.tellenix.app.activity.red;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.red.MyFragmentAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.fragment.MyRedPackageOrderFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.view.TitleBarBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyRedPackageOrderActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    private List<String> timeList;
    private List<Fragment> fragmentList;
    private int currentPosition;
    private boolean isFromRedPackage;
    /**
     * Tab titles in display order. Each index is also the position argument given to the matching
     * fragment, so reordering this array changes what each tab loads.
     */
    private String[] tittle = {"全部", "待发货", "已发货", "已完成"};


    /**
     * currentPosition should be 0 to 3 to match a tab. isFromRedPackage picks the title and is
     * forwarded to each fragment.
     */
    public static void startAction(BaseActivity activity, int currentPosition, boolean isFromRedPackage) {
        Intent intent = new Intent(activity, MyRedPackageOrderActivity.class);
        intent.putExtra("currentPosition", currentPosition);
        intent.putExtra("isFromRedPackage", isFromRedPackage);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        llTittle.setBackgroundColor(getResources().getColor(R.color.color_f6f6f6));
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
        // A missing extra defaults to true, so a launch without it shows the red-package title.
        isFromRedPackage = getIntent().getBooleanExtra("isFromRedPackage", true);

        StatusBarUtil.setColor(MyRedPackageOrderActivity.this, getResources().getColor(R.color.color_f6f6f6), 0);

        timeList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        TitleBarBuilder titleBar = new TitleBarBuilder(MyRedPackageOrderActivity.this);
        // Back pops the top entry of ActivityStackManager rather than calling finish() on this
        // instance.
        titleBar.setTitleText(isFromRedPackage ? "红包商城订单" : "兑换订单").setLeftIcon(R.mipmap.icon_back).setLeftClickListener(view -> {
            ActivityStackManager.getInstance().finishTopActivity();
        });
        initIndicatior();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_package_order;
    }

    private void initIndicatior() {
        // The lists are created fresh in init, so this fills them once. Calling initIndicatior a
        // second time would duplicate every tab.
        Collections.addAll(timeList, tittle);
        for (int i = 0; i < timeList.size(); i++) {
            MyRedPackageOrderFragment fragment = MyRedPackageOrderFragment.getnewInstance(i, isFromRedPackage);
            fragmentList.add(fragment);
        }
        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragmentList, timeList);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Called after setupWithViewPager so the tab strip follows the selected page. Passing
        // false skips the scroll animation. For example, currentPosition 2 opens straight on the
        // third tab.
        viewPager.setCurrentItem(currentPosition, false);
    }
}
