/*
 * Shows a user's orders split into five tabs. A horizontal RecyclerView of labels acts as the
 * indicator, and a ViewPager holds one MyOrderFragment per label. The starting tab comes from the
 * currentPosition intent extra. Tapping a label moves the pager, and a pager change moves the
 * indicator highlight through onPageSelected, so both stay on the same index.
 */
package com.tellenix.app.activity.shop;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.adapter.shop.MyOrderIndicatorAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.fragment.MyOrderFragment;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    @BindView(R.id.rv_my_order)
    RecyclerView rvMyOrder;
    @BindView(R.id.vp_my_order)
    ViewPager vpMyOrder;
    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    /**
     * Tab labels; the index of each label is also its pager page and the value passed to
     * MyOrderFragment.getnewInstance.
     */
    private String[] tittle = {"全部","待付款","待发货","待收货","已完成"};
    private List<String> timeList;
    private ArrayList<MyOrderFragment> fragmentList;
    private MyOrderIndicatorAdapter myOrderIndicatorAdapter;
    private LinearLayoutManager linearLayoutManager;
    private Divider divider;
    private int currentPosition;

    public static void startAction(BaseActivity baseActivity,int currentPosition){
        Intent intent = new Intent(baseActivity, MyOrderActivity.class);
        intent.putExtra("currentPosition",currentPosition);
        baseActivity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        llTittle.setBackgroundColor(getResources().getColor(R.color.color_f6f6f6));
        // A missing extra gives 0, the first tab.
        currentPosition = getIntent().getIntExtra("currentPosition",0);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init();
        timeList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        // The back icon opens MainActivity with argument 3 instead of finishing this screen.
        new TitleBarBuilder(this)
                .setTitleRes(R.string.my_order)
                .setBarBackgroundColor(getResources().getColor(R.color.color_white))
                .setLeftIcon(R.mipmap.icon_back)
                .setLeftClickListener(v->MainActivity.startAction((BaseActivity) mContext,3))
                .setRightClickListener(v-> {
                    showShortToast("搜索");
                });
        initIndicatior();
    }

    private void initIndicatior() {
        for (int i = 0; i < tittle.length; i++) {
            timeList.add(tittle[i]);
        }
        // Builds all fragments once, up front; the pager adapter returns these same instances
        // rather than creating new ones.
        for (int i = 0; i < timeList.size(); i++) {
            fragmentList.add(MyOrderFragment.getnewInstance(i));

        }
        // The adapter must be set before setCurrentItem, because ViewPager ignores the item while
        // it has no adapter. An index beyond the last tab is clamped, so 7 selects page 4.
        vpMyOrder.setAdapter(adapter);
        vpMyOrder.setCurrentItem(currentPosition);
        vpMyOrder.setOffscreenPageLimit(1);
        // Registered after the initial setCurrentItem, so that first selection never reaches
        // onPageSelected; the indicator's start position is set with setClickPos below instead.
        vpMyOrder.addOnPageChangeListener(this);
        if (myOrderIndicatorAdapter == null) {
            linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvMyOrder.setLayoutManager(linearLayoutManager);
            // Color 0, a width of 34dp converted to pixels and a height of 0 give spacing between
            // the horizontal labels.
            divider = Divider.builder().color(0).width(DensityUtil.dp2px(34.0F)).height(0).build();
            myOrderIndicatorAdapter = new MyOrderIndicatorAdapter(timeList);
            myOrderIndicatorAdapter.setClickPos(currentPosition);
            myOrderIndicatorAdapter.notifyDataSetChanged();
            myOrderIndicatorAdapter.openLoadAnimation();
            rvMyOrder.addItemDecoration(divider);
            myOrderIndicatorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //设置viewpage切换
                    vpMyOrder.setCurrentItem(position);
                    // Highlights the tapped label right away; when the page actually changes,
                    // onPageSelected sets the same position again.
                    myOrderIndicatorAdapter.setClickPos(position);
                    myOrderIndicatorAdapter.notifyDataSetChanged();

                }
            });
            rvMyOrder.setAdapter(myOrderIndicatorAdapter);
        }else {
            myOrderIndicatorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Built as a field initializer while the activity object is constructed. Each page is the
     * prebuilt fragment at that index, and the count is the list size, five here.
     */
    private FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return getLazyFragment(position);
        }

        public BaseLazyLoadFragment getLazyFragment(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        // Empty body, so pages that leave the offscreen limit are not detached by
        // FragmentPagerAdapter and keep their fragment state and views.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    };

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the indicator in step when the user swipes the pager.
        myOrderIndicatorAdapter.setClickPos(i);
        myOrderIndicatorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }
}
