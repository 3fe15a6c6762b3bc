/*
 * Shows the goods of a merchandise aggregate, either as tabbed pages or as a single page. The
 * caller passes JSON describing the tabs along with an aggregate id. init parses the JSON, titles
 * the screen from it and chooses a layout. With a non-empty tab list, setIndicatiorData builds one
 * BrandHotBuyFragment per tab inside a ViewPager linked to the TabLayout, and opens the tab whose
 * id matches. Otherwise initTabView places a single fragment for the id in the frame layout.
 * onPageSelected keeps currentPosition in step with the visible page.
 */
package com.tellenix.app.activity.shop;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.red.MyFragmentAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.home.NewPeopleBean;
import com.tellenix.app.bean.home.NewPeopleItemBean;
import com.tellenix.app.fragment.BrandHotBuyFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.view.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

public class AggregationGoodsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.vp_brand_hot_buy)
    ViewPager vpBrandHotBuy;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    /**
     * Pages and tab titles are appended in the same loop, so index i in each list refers to the
     * same tab.
     */
    private List<Fragment> mList = new ArrayList<>();
    private List<String> brandList = new ArrayList<>();
    /**
     * Aggregate to open first; -1 when the caller supplied no extra.
     */
    private int merchandiseAggregateId;
    /**
     * Tab to show; it starts at 0, so the first tab opens when no tab id matches.
     */
    private int currentPosition = 0;


    public static void startAction(BaseActivity context, String indicationJson, int merchandiseAggregateId) {
        Intent intent = new Intent(context, AggregationGoodsActivity.class);
        intent.putExtra("indicationJson", indicationJson);
        intent.putExtra("merchandiseAggregateId", merchandiseAggregateId);
        context.startActivityByLeft(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_aggregation_goods;
    }

    @Override
    protected void init() {
        String indicationJosn = getIntent().getStringExtra("indicationJson");
        merchandiseAggregateId = getIntent().getIntExtra("merchandiseAggregateId", -1);
        NewPeopleBean newPeopleBean = JsonUtils.parseObject(indicationJosn, NewPeopleBean.class);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        new TitleBarBuilder(this).setTitle(newPeopleBean.getTitle()).setLeftIcon(R.mipmap.icon_back).setLeftClickListener(v -> {
            ActivityStackManager.getInstance().finishTopActivity();
        });
        // Exactly one layout is visible: tabs and pager when the list has entries, the frame
        // layout when it is empty.
        if (!CheckUtils.isEmpty(newPeopleBean.getList())) {
            tablayout.setVisibility(View.VISIBLE);
            vpBrandHotBuy.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
            setIndicatiorData(newPeopleBean.getList());
        } else {
            tablayout.setVisibility(View.GONE);
            vpBrandHotBuy.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            initTabView();
        }


    }

    private void setIndicatiorData(List<NewPeopleItemBean> list) {
        for (int i = 0; i < list.size(); i++) {
            brandList.add(list.get(i).getTitle());
            // Example: tab ids 5, 8 and 12 with merchandiseAggregateId 8 give currentPosition 1. A
            // non-positive id never matches, and with duplicate ids the last match wins.
            if (merchandiseAggregateId > 0 && list.get(i).getId() == merchandiseAggregateId)
                currentPosition = i;
            mList.add(BrandHotBuyFragment.getnewInstance(list.get(i).getId()));
        }
        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), mList, brandList);
        vpBrandHotBuy.setAdapter(adapter);
        // Keeps one page on each side of the current page alive.
        vpBrandHotBuy.setOffscreenPageLimit(1);
        vpBrandHotBuy.setOnPageChangeListener(this);
        tablayout.setupWithViewPager(vpBrandHotBuy);
        // Jumps without animation once the tabs are linked, so the matching tab opens straight
        // away.
        vpBrandHotBuy.setCurrentItem(currentPosition, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void initTabView() {

        // Reads the same extra as merchandiseAggregateId, so it also falls back to -1 when absent.
        BrandHotBuyFragment notifyFragment = new BrandHotBuyFragment(getIntent().getIntExtra("merchandiseAggregateId", -1));
        // The "merchandiseAggregate" tag lets the fragment manager find this fragment by tag
        // later.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, notifyFragment, "merchandiseAggregate").commit();
    }
}
