/*
 * Shows shipment tracking for the goods of one order as one or more ExpressDetailFragment pages in
 * a ViewPager. The three startAction overloads cover a single good, a single good with a red type,
 * and a whole goods list. init reads the extras, and the flag value "single" or "more" decides
 * which builder fills fragmentList. The FragmentPagerAdapter serves pages straight from
 * fragmentList. In the multi-good case a row of dots tracks the selected page through
 * onPageSelected.
 */
package com.tellenix.app.activity.shop;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.QueryOrderBean;
import com.tellenix.app.fragment.ExpressDetailFragment;
import com.tellenix.app.util.CheckUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 物流详情
 */
public class ExpressDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.ll_dots_loop)
    LinearLayout llDotsLoop;
    @BindView(R.id.tv_show_all)
    TextView tvShowAll;
    @BindView(R.id.vp_banner)
    ViewPager vpBanner;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Last dot view created by initVp; each new dot replaces it.
     */
    View dotView;
    /**
     * redType is -1 when the intent carries none; currentPosition and previousSelectedPosition
     * start at 0.
     */
    private int communityId, goodId, skuId, currentPosition, previousSelectedPosition, redType;
    private String orderSn, goodsName, imgUrl, flag, orderType;
    private ArrayList<ExpressDetailFragment> fragmentList;
    private List<QueryOrderBean.DataBean.ListBean.GoodsBean> goodsList;
    LinearLayout.LayoutParams layoutParams;
    private Intent mIntent;

    /**
     * Single-good entry for use with flag "single". It sends no redType, so init takes the plain
     * single path.
     */
    public static void startAction(BaseActivity activity, String orderSn, int communityId, int skuId, String goodsName, String imgUrl, String flag, int goodId, String orderType) {
        Intent intent = new Intent(activity, ExpressDetailActivity.class);
        intent.putExtra("communityId", communityId);
        intent.putExtra("orderSn", orderSn);
        intent.putExtra("goodsName", goodsName);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("goodId", goodId);
        intent.putExtra("skuId", skuId);
        intent.putExtra("flag", flag);
        intent.putExtra("orderType", orderType);
        activity.startActivityByLeft(intent);
    }

    /**
     * Same extras plus redType; a value above 0 switches init to the red variant.
     */
    public static void startAction(BaseActivity activity, String orderSn, int communityId, int skuId, String goodsName, String imgUrl, String flag, int goodId, String orderType, int redType) {
        Intent intent = new Intent(activity, ExpressDetailActivity.class);
        intent.putExtra("communityId", communityId);
        intent.putExtra("orderSn", orderSn);
        intent.putExtra("goodsName", goodsName);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("goodId", goodId);
        intent.putExtra("skuId", skuId);
        intent.putExtra("flag", flag);
        intent.putExtra("orderType", orderType);
        intent.putExtra("redType", redType);
        activity.startActivityByLeft(intent);
    }

    /**
     * Multi-good entry. The list travels as a Serializable intent extra, and flag "more" builds
     * one page per entry.
     */
    public static void startAction(BaseActivity activity, String orderSn, int communityId, List<QueryOrderBean.DataBean.ListBean.GoodsBean> goodsList, String flag, String orderType) {
        Intent intent = new Intent(activity, ExpressDetailActivity.class);
        intent.putExtra("communityId", communityId);
        intent.putExtra("orderSn", orderSn);
        intent.putExtra("flag", flag);
        intent.putExtra("goodsList", (Serializable) goodsList);
        intent.putExtra("orderType", orderType);
        activity.startActivityByLeft(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_express_detail;
    }

    @Override
    protected void init() {
        fragmentList = new ArrayList<>();
        mIntent = getIntent();
        flag = mIntent.getStringExtra("flag");
        orderType = mIntent.getStringExtra("orderType");
        goodsName = mIntent.getStringExtra("goodsName");
        imgUrl = mIntent.getStringExtra("imgUrl");
        communityId = mIntent.getIntExtra("communityId", 0);
        goodId = mIntent.getIntExtra("goodId", 0);
        skuId = mIntent.getIntExtra("skuId", 0);
        orderSn = mIntent.getStringExtra("orderSn");
        redType = mIntent.getIntExtra("redType", -1);
        goodsList = (List<QueryOrderBean.DataBean.ListBean.GoodsBean>) mIntent.getSerializableExtra("goodsList");
        // A flag other than "single" or "more" leaves fragmentList empty and the pager without an
        // adapter.
        if ("single".equals(flag)) {
            if (redType>0) {
                initRedSingle();
            } else {
                initSingle();
            }
        } else if ("more".equals(flag)) {
            initVp();
            // This runs after initVp, so the fragments built there got the orderType from the
            // intent; only later reads of the field see "normal".
            orderType = "normal";
        }
    }

    private void initSingle() {
        // The activity sku comes from the first goodsList entry when a list was passed and that
        // entry has one; otherwise null is passed on. The page index is 0.
        Integer activitySkuId = null;
        if (!CheckUtils.isEmpty(goodsList) && goodsList.get(0).getActivitySkuId() != null) {
            activitySkuId = goodsList.get(0).getActivitySkuId();
        }
        fragmentList.add(ExpressDetailFragment.getnewInstance(goodId, activitySkuId, skuId, 0, communityId, orderSn, goodsName, imgUrl, orderType));
        vpBanner.setAdapter(adapter);
    }

    private void initRedSingle() {
        Integer activitySkuId = null;
        if (!CheckUtils.isEmpty(goodsList) && goodsList.get(0).getActivitySkuId() != null) {
            activitySkuId = goodsList.get(0).getActivitySkuId();
        }
        // Same as initSingle, but also forwards redType to the fragment.
        fragmentList.add(ExpressDetailFragment.getnewInstance(goodId, activitySkuId, skuId, 0, communityId, orderSn, goodsName, imgUrl, orderType, redType));
        vpBanner.setAdapter(adapter);
    }

    private void initVp() {
        // Each good gets a fragment with its own ids, title, avatar and index i, plus one dot;
        // goodsList must be non-null here.
        for (int i = 0; i < goodsList.size(); i++) {
            dotView = new View(this);
            fragmentList.add(ExpressDetailFragment.getnewInstance(goodsList.get(i).getGoodId(), goodsList.get(i).getActivitySkuId(), goodsList.get(i).getSkuId(), i, communityId, orderSn, goodsList.get(i).getTitle(), goodsList.get(i).getAvatar(), orderType));
            dotView.setBackgroundResource(R.drawable.shape_express_detail_pic);
            // Dots are 16 by 16 raw pixels, with a 16-pixel gap before every dot except the first,
            // and they start disabled.
            layoutParams = new LinearLayout.LayoutParams(16, 16);
            if (i != 0) {
                layoutParams.leftMargin = 16;
            }
            dotView.setEnabled(false);
            llDotsLoop.addView(dotView, layoutParams);
        }
        // Lights the dot of the starting page, which is 0 by default.
        llDotsLoop.getChildAt(currentPosition).setEnabled(true);
        vpBanner.setAdapter(adapter);
        vpBanner.setCurrentItem(currentPosition);
        // Keeps one page alive on each side of the current one.
        vpBanner.setOffscreenPageLimit(1);
        vpBanner.setOnPageChangeListener(this);
    }

    /**
     * Created along with the field declarations, so it exists before init adds fragments;
     * setAdapter is only called after fragmentList is filled.
     */
    private FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        // Returns the prebuilt fragment for the position; positions run from 0 to
        // fragmentList.size() - 1.
        public BaseLazyLoadFragment getFragment(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        // The empty override skips the base class's detach, so pages moved off screen keep their
        // fragment attached.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    };

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Moves the lit dot from the previous page to the new one. This listener is registered
        // only in the multi-good path, where every page has a dot.
        llDotsLoop.getChildAt(previousSelectedPosition).setEnabled(false);
        llDotsLoop.getChildAt(position).setEnabled(true);
        previousSelectedPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Closes the screen from the close icon.
     */
    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        finish();
    }
}
