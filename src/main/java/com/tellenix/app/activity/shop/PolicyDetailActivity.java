/*
 * Shows two pages of PolicyDetailFragment, for indexes 0 and 1, in a ViewPager with two text
 * headers. Each header has an underline view beneath it. Tapping a header (onClick) or swiping to
 * a page (onPageSelected) applies the same styling: both headers turn grey with hidden underlines,
 * then the selected one is highlighted. The pager adapter is a field created with the activity,
 * but it reads fragmentList, which init fills just before attaching it.
 */
package com.tellenix.app.activity.shop;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.fragment.PolicyDetailFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.view.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

public class PolicyDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.vp_my_order)
    ViewPager vpMyOrder;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    /**
     * Null until init runs; filled there with one fragment per page index. The adapter reads it by
     * position.
     */
    private List<PolicyDetailFragment> fragmentList;


    public static void startAction(BaseActivity activity) {
        activity.startActivityByLeft(new Intent(activity, PolicyDetailActivity.class));
    }

    @Override
    protected void init() {
        new TitleBarBuilder(this).setLeftIcon(R.mipmap.icon_back).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });
        fragmentList = new ArrayList<>();
        StatusBarUtil.setColor(this,getResources().getColor(R.color.color_fff),0);
        // The page count of 2 matches the two headers and the two switch cases below; adding a
        // page needs another header, underline and case.
        for (int i = 0; i < 2; i++) {
            fragmentList.add(PolicyDetailFragment.getNewInstance(i));
        }
        // This is the first point where the adapter reads fragmentList, which has just been filled
        // above.
        vpMyOrder.setAdapter(adapter);
        vpMyOrder.setCurrentItem(0);
        // A limit of 1 keeps the neighbouring page alive; with only two pages, both stay created.
        vpMyOrder.setOffscreenPageLimit(1);
        // The listener is registered after the initial setCurrentItem(0), so no onPageSelected
        // call styles the first tab; its initial look comes from the layout.
        vpMyOrder.addOnPageChangeListener(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_policy_detail;
    }

    @OnClick({R.id.tv1, R.id.tv2})
    public void onClick(View view) {
        // Both headers are reset first, so only the tapped one ends up highlighted.
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        tv1.setTextColor(getResources().getColor(R.color.color_999999));
        tv2.setTextColor(getResources().getColor(R.color.color_999999));
        switch (view.getId()) {

            case R.id.tv1:
                // Changing the page also fires onPageSelected, which repeats the same styling.
                vpMyOrder.setCurrentItem(0);
                line1.setVisibility(View.VISIBLE);
                tv1.setTextColor(getResources().getColor(R.color.color_333));
                break;

            case R.id.tv2:
                vpMyOrder.setCurrentItem(1);
                line2.setVisibility(View.VISIBLE);
                tv2.setTextColor(getResources().getColor(R.color.color_333));
                break;

        }
    }

    /**
     * getItem and getCount dereference fragmentList, which stays null until init fills it.
     */
    private FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int arg0) {
            return getFragment(arg0);
        }

        public BaseLazyLoadFragment getFragment(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        // Pages are kept alive; nothing is destroyed when they leave the screen.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The position passed in is already the current page, so this call changes nothing. A
        // position other than 0 or 1 leaves both headers grey.
        vpMyOrder.setCurrentItem(position);
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        tv1.setTextColor(getResources().getColor(R.color.color_999999));
        tv2.setTextColor(getResources().getColor(R.color.color_999999));
        switch (position) {

            case 0:
                line1.setVisibility(View.VISIBLE);
                tv1.setTextColor(getResources().getColor(R.color.color_333));
                break;

            case 1:
                line2.setVisibility(View.VISIBLE);
                tv2.setTextColor(getResources().getColor(R.color.color_333));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
