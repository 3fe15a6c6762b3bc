/*
 * Shows wallet earnings detail as a two-page ViewPager under a tab header, with a year-month date
 * picker. init sets the status bar and title, creates one MyWalletDetailFragment per entry of
 * tabTxt, then installs the adapter. The adapter reads fragmentList on demand, so the list must be
 * filled before setAdapter. onPageSelected and onClick keep the header styling in step with the
 * current page. Page 0 colors tvIncomeTittle and shows line1; any other page colors tvOutTittle
 * and shows line2.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.fragment.MyWalletDetailFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.view.TitleBarBuilder;
import com.tellenix.app.view.timeselectview.TimePickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyWalletDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_wallet_detail)
    ViewPager vpWalletDetail;
    @BindView(R.id.rl_date)
    RelativeLayout rlDate;
    @BindView(R.id.tv_income_tittle)
    TextView tvIncomeTittle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * Its length sets how many fragments init creates: two, with indices 0 and 1.
     */
    private String[] tabTxt = {"收入", "支出"};
    private List<MyWalletDetailFragment> fragmentList;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.rl_income)
    RelativeLayout rlIncome;
    @BindView(R.id.tv_out_tittle)
    TextView tvOutTittle;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.rl_out)
    RelativeLayout rlOut;
    /**
     * Read but never assigned, so the pager always opens on page 0.
     */
    private int currentPosition;
    /**
     * A new picker replaces this one on every date-row click.
     */
    private TimePickerView mPickerView;

    public static void startAction(BaseActivity activity) {
        activity.startActivityByLeft(new Intent(activity, MyWalletDetailActivity.class));
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init();
        fragmentList = new ArrayList<>();

        /*标题*/
        new TitleBarBuilder(MyWalletDetailActivity.this).setTitleText("收益明细").setLeftIcon(R.mipmap.icon_back).setLeftIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });

        for (int i = 0; i < tabTxt.length; i++) {
            // Each fragment gets its tab index and the fixed text "money". Index 0 becomes the
            // first page and index 1 the second.
            fragmentList.add(MyWalletDetailFragment.getnewInstance(i, "money"));
        }
        // Must come after the loop. getCount reads fragmentList.size(), so an empty list would
        // give no pages.
        initViewpager();

    }

    private void initViewpager() {
        vpWalletDetail.setAdapter(adapter);
        vpWalletDetail.setCurrentItem(currentPosition);
        // With only two pages, a limit of 1 keeps both fragments alive at all times.
        vpWalletDetail.setOffscreenPageLimit(1);
        vpWalletDetail.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Applies the same styling as the tab clicks in onClick. It runs when a swipe, or a
        // setCurrentItem call that changes the page, selects a new page.
        if (position == 0) {
            tvIncomeTittle.setTextColor(getResources().getColor(R.color.color_c83023));
            line1.setVisibility(View.VISIBLE);
            tvOutTittle.setTextColor(getResources().getColor(R.color.color_333));
            line2.setVisibility(View.INVISIBLE);
        } else {
            tvIncomeTittle.setTextColor(getResources().getColor(R.color.color_333));
            line1.setVisibility(View.INVISIBLE);
            tvOutTittle.setTextColor(getResources().getColor(R.color.color_c83023));
            line2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.rl_income, R.id.rl_out, R.id.rl_choose_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_income:
                // The styling is also set here because setCurrentItem on the page already shown
                // does not fire onPageSelected.
                vpWalletDetail.setCurrentItem(0);
                tvIncomeTittle.setTextColor(getResources().getColor(R.color.color_c83023));
                line1.setVisibility(View.VISIBLE);
                tvOutTittle.setTextColor(getResources().getColor(R.color.color_333));
                line2.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_out:
                vpWalletDetail.setCurrentItem(1);
                tvIncomeTittle.setTextColor(getResources().getColor(R.color.color_333));
                line1.setVisibility(View.INVISIBLE);
                tvOutTittle.setTextColor(getResources().getColor(R.color.color_c83023));
                line2.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_choose_date:
                // The picker shows year and month, starts at today, does not wrap around and can
                // be dismissed. A selection only writes DateUtil.formatDate's text into tvDate.
                mPickerView = new TimePickerView(MyWalletDetailActivity.this, TimePickerView.Type.YEAR_MONTH, "person", "jinrong");
                mPickerView.setTime(new Date());
                mPickerView.setCyclic(false);
                mPickerView.setCancelable(true);
                mPickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        String day = DateUtil.formatDate(date);
                        tvDate.setText(day);
                    }
                });
                mPickerView.show();
                break;
        }
    }

    /**
     * Built in a field initializer, so getSupportFragmentManager runs while the activity is
     * constructed. getItem and getCount read fragmentList only when called, which is why init must
     * fill the list first.
     */
    private FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        public BaseLazyLoadFragment getFragment(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        // The empty body skips FragmentPagerAdapter's detach step, so a page leaving the offscreen
        // range keeps its fragment attached.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet_detail;
    }
}
