/*
 * Shows connection statistics as two ConnectionsFragment pages in a ViewPager, with one tab label
 * that is highlighted while the first page is shown. startAction passes the page to open. init
 * sets the red status bar and title bar, builds the fragment list, attaches the adapter and
 * selects that page. The label is styled at start, on click and on page change, each time using
 * one of two looks: 16sp bold dark when selected, 12sp regular grey otherwise.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.graphics.Typeface;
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
import com.tellenix.app.fragment.ConnectionsFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.view.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

public class ConnectionsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tv_child_vip)
    TextView tvChildVip;

    @BindView(R.id.vp_connections)
    ViewPager vpConnections;


    /**
     * Filled once in init with pages 0 and 1 and read by the adapter, so it must be filled before
     * the adapter is attached.
     */
    private List<ConnectionsFragment> fragmentList;
    /**
     * The page requested through the intent, or 0 when the extra is absent.
     */
    private int position;

    public static void startAction(BaseActivity baseActivity, int position){
        Intent intent = new Intent(baseActivity, ConnectionsActivity.class);
        intent.putExtra("position",position);
        baseActivity.startActivityByLeft(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_connections;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_c83023), 0);
        new TitleBarBuilder(this).setBackgroundColor(mContext.getResources().getColor(R.color.color_c83023)).setTitle("人脉统计").setTitleColor(mContext.getResources().getColor(R.color.color_fff)).setLeftIcon(R.mipmap.icon_back_white).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });

        position = getIntent().getIntExtra("position", 0);
        fragmentList=new ArrayList<ConnectionsFragment>();
        for (int i=0;i<2;i++){
            // Each page gets its own index, so the two pages are built with 0 and 1.
            fragmentList.add(ConnectionsFragment.getnewInstance(i));
        }

        initViewpager();
        // Selecting a page needs the adapter, so this call follows initViewpager.
        vpConnections.setCurrentItem(position);

        // Only page 0 has a label, so only that case restyles it as selected.
        if(position==0){
            tvChildVip.setTextColor(getResources().getColor(R.color.color_333));
            tvChildVip.setTextSize(16f);
            tvChildVip.setTypeface(Typeface.DEFAULT_BOLD);
            vpConnections.setCurrentItem(0);

        }
    }

    private void initViewpager() {

        tvChildVip.setTextColor(getResources().getColor(R.color.color_333));
        tvChildVip.setTextSize(16f);
        vpConnections.setAdapter(adapter);
        // Keeps one page on each side alive; with two pages, both stay created.
        vpConnections.setOffscreenPageLimit(1);
        vpConnections.setOnPageChangeListener(this);

    }


    @OnClick({R.id.tv_child_vip})
    public void onClick(View view){
        // The label is first reset to the unselected look and then restyled as selected if the
        // click came from it, so it always ends in one of the two looks.
        tvChildVip.setTextColor(getResources().getColor(R.color.color_999999));
        tvChildVip.setTextSize(12f);
        tvChildVip.setTypeface(Typeface.DEFAULT);

        if(view.getId()==R.id.tv_child_vip){
            vpConnections.setCurrentItem(0);
            tvChildVip.setTextColor(getResources().getColor(R.color.color_333));
            tvChildVip.setTypeface(Typeface.DEFAULT_BOLD);
            tvChildVip.setTextSize(16f);
        }
    }

    /**
     * The adapter is created when the activity object is constructed, before init runs, but it
     * reads fragmentList only when the pager asks for a page or the count.
     */
    private FragmentPagerAdapter adapter=new FragmentPagerAdapter(getSupportFragmentManager()) {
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

        // Left empty so fragments are not detached when they leave the offscreen range; both pages
        // stay attached.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Same reset-then-highlight as onClick: any page other than 0 leaves the label grey and
        // regular.
        tvChildVip.setTextColor(getResources().getColor(R.color.color_999999));
        tvChildVip.setTextSize(12f);
        tvChildVip.setTypeface(Typeface.DEFAULT);

        if(position==0){
            tvChildVip.setTextColor(getResources().getColor(R.color.color_333));
            tvChildVip.setTextSize(16f);
            tvChildVip.setTypeface(Typeface.DEFAULT_BOLD);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
