/*
 * Shows reward details in four categories. A horizontal RecyclerView of titles acts as the tab
 * strip over a ViewPager of MyRewardDetailFragment pages, and the starting page comes from the
 * "currentPosition" extra. Both controls share one selected index. Tapping a title moves the pager
 * and marks that title, and a page change marks the matching title through onPageSelected, so the
 * indicator follows swipes as well as taps.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.shop.MyRewardDetailIndicatorAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.fragment.MyRewardDetailFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

public class MyRewardDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    private MyRewardDetailIndicatorAdapter myRewardDetailIndicatorAdapter;
    /**
     * The order here fixes the page order: entry i becomes both the title at index i and the
     * fragment created with index i.
     */
    private String[] tittle = new String[]{"购物", "话费充值", "油卡充值", "礼包佣金"};
    @BindView(R.id.rl_my_reward_tittle)
    RecyclerView rlMyRewardTittle;
    @BindView(R.id.vp_my_reward_detail)
    ViewPager vpMyRewardDetail;
    private List<MyRewardDetailFragment> fragmentList;
    private ArrayList<String> timeList;
    private LinearLayoutManager linearLayoutManager;
    private Divider divider;
    /**
     * Read from the intent; it selects both a page and an indicator item, so it belongs in the
     * range 0 to 3.
     */
    private int currentPosition;

    /**
     * The position is passed through unchanged as the initial page and highlighted title.
     */
    public static void startAction(BaseActivity context, int position) {
        Intent intent = new Intent(context, MyRewardDetailActivity.class);
        intent.putExtra("currentPosition", position);
        context.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        new TitleBarBuilder(this).setTitle("累计奖励明细").setLeftIcon(R.mipmap.icon_back).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });

        initTittle();
    }

    private void initTittle() {
        timeList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        for (int i = 0; i < tittle.length; i++) {
            // timeList copies the titles into a list for the indicator adapter.
            timeList.add(tittle[i]);
            fragmentList.add(MyRewardDetailFragment.getnewInstance(i));
        }


        // Set only after fragmentList is filled, because the adapter reads that list for its count
        // and its items.
        vpMyRewardDetail.setAdapter(adapter);
        vpMyRewardDetail.setCurrentItem(currentPosition);
        // Keeps one page loaded on each side of the current page; farther pages are created only
        // when the user gets near them.
        vpMyRewardDetail.setOffscreenPageLimit(1);
        vpMyRewardDetail.setOnPageChangeListener(this);

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlMyRewardTittle.setLayoutManager(linearLayoutManager);
        // A Divider 21 dp wide, converted to pixels and added below as an item decoration, spaces
        // the titles apart.
        divider = Divider.builder().color(0).width(DensityUtil.dp2px(21.0F)).height(0).build();
        myRewardDetailIndicatorAdapter = new MyRewardDetailIndicatorAdapter(mContext, timeList);
        // Marks the starting title before the list is attached, so the first draw already matches
        // the initial page.
        myRewardDetailIndicatorAdapter.setClickPos(currentPosition);
        myRewardDetailIndicatorAdapter.notifyDataSetChanged();
        myRewardDetailIndicatorAdapter.openLoadAnimation();
        rlMyRewardTittle.addItemDecoration(divider);
        myRewardDetailIndicatorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position drives both the pager and the indicator highlight.
                vpMyRewardDetail.setCurrentItem(position);
                myRewardDetailIndicatorAdapter.setClickPos(position);
                myRewardDetailIndicatorAdapter.notifyDataSetChanged();

            }
        });

        rlMyRewardTittle.setAdapter(myRewardDetailIndicatorAdapter);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the title strip in step with swipes: the selected page index becomes the
        // highlighted title, and notifyDataSetChanged redraws every title.
        myRewardDetailIndicatorAdapter.setClickPos(position);
        myRewardDetailIndicatorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    private FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int i) {
            return getFragmentAt(i);
        }

        public BaseLazyLoadFragment getFragmentAt(int i) {
            return fragmentList.get(i);
        }


        @Override
        public int getCount() {
            return fragmentList.size();
        }

        // Empty, so a visited page that moves outside the one-page window stays attached.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_reward_detail;
    }
}
