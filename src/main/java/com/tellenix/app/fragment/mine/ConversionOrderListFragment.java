/*
 * Hosts a tab strip over a pager of order list pages, one page for each title in tittle. Each page
 * is created with its index and the isFromRedPackage flag. The constructor copies the flag into
 * the arguments, so onCreate can restore it after the system re-creates the fragment. init builds
 * the pages once the views are bound.
 */
package com.tellenix.app.fragment.mine;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.tellenix.app.R;
import com.tellenix.app.adapter.red.MyFragmentAdapter;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.fragment.MyRedPackageOrderFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversionOrderListFragment extends BaseLazyLoadFragment {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * The array's length fixes the number of tabs and pages, and its index is the i passed to each
     * page.
     */
    private String[] tittle = {"全部", "待发货", "已发货", "已完成"};
    private List<String> timeList;
    private List<Fragment> fragmentList;
    private int currentPosition;

    /**
     * Set by the constructor and again in onCreate from the arguments; it stays false when there
     * are no arguments.
     */
    private boolean isFromRedPackage;

    /**
     * Used when the system re-creates the fragment: onCreate then reads the flag back from the
     * arguments.
     */
    public ConversionOrderListFragment() {
    }

    public ConversionOrderListFragment(boolean isFromRedPackage) {
        this.isFromRedPackage = isFromRedPackage;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromRedPackage", isFromRedPackage);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isFromRedPackage = getArguments().getBoolean("isFromRedPackage");
        }
    }

    @Override
    protected void init(View view) {
        // Both lists are created fresh on each init, so pages are never added on top of an earlier
        // set.
        timeList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        initIndicatior();
    }

    private void initIndicatior() {
        // timeList and fragmentList are filled in the same order, so page i shows title i.
        Collections.addAll(timeList, tittle);
        for (int i = 0; i < timeList.size(); i ++) {
            fragmentList.add(MyRedPackageOrderFragment.getnewInstance(i, isFromRedPackage));
        }
        // The child fragment manager ties the pages to this fragment's lifecycle.
        viewPager.setAdapter(new MyFragmentAdapter(getChildFragmentManager(), fragmentList, timeList));
        // The tabs are built from the pager's adapter, so this call has to come after setAdapter.
        tablayout.setupWithViewPager(viewPager);
        // Jumps to currentPosition without an animation; that field starts at 0, the first tab.
        viewPager.setCurrentItem(currentPosition, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_conversion_order_list_layout;
    }

    @Override
    protected void initLazyLoadData() {

    }
}
