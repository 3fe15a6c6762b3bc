/*
 * Shows a tabbed list of orders for one category. `init` reads `categoryId` from the intent and
 * requests that category's equity items. Only a 200 reply with a non-empty list builds the tabs:
 * one `OtherOrderListFragment` per item, plus a leading unfiltered one, wired into the `ViewPager`
 * and `TabLayout`. The title is then replaced using the first item's category name, and the
 * `platform` extra passed through `startAction` picks the tab that opens first. An empty list or a
 * network failure reveals the progress layout's empty state, and a 403 code sends the user to
 * login.
 */
package com.tellenix.app.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.adapter.red.MyFragmentAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.rights.EquityListBean;
import com.tellenix.app.bean.rights.EquityListItem;
import com.tellenix.app.fragment.OtherOrderListFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.TitleBarBuilder;
import com.tellenix.app.view.progress.ProgressLinearLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherOrderListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.close_h5_iv)
    ImageView closeH5Iv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_rightIco2)
    ImageView titleRightIco2;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    @BindView(R.id.other_tab_layout)
    TabLayout otherTabLayout;
    @BindView(R.id.other_order_vp)
    ViewPager otherOrderVp;
    @BindView(R.id.other_order_pll)
    ProgressLinearLayout otherOrderPll;
    /**
     * Kept as a field so the response callback can overwrite the title text that `init` set.
     */
    private TitleBarBuilder titleBuilder;
    /**
     * Holds -1 when the launching intent carries no `categoryId` extra. The same value goes to the
     * list request and to every fragment.
     */
    private int categoryId;
    /**
     * Index of the tab opened first. 0 is the unfiltered tab, so item i of the response maps to
     * tab i+1.
     */
    private int currentPosition = 0;

    /**
     * Launch entry point. A null or empty `platform` opens the first, unfiltered tab.
     */
    public static void startAction(BaseActivity baseActivity,int categoryId,String platform ){
        Intent intent = new Intent(baseActivity, OtherOrderListActivity.class);
        intent.putExtra("categoryId",categoryId);
        intent.putExtra("platform",platform);
        baseActivity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_white)
                .fitsSystemWindows(true)
                .init();
        titleBuilder = new TitleBarBuilder(this)
                .setTitleText("订单列表")
                .setLeftIco(R.mipmap.icon_back)
                .setLeftIcoListener((view) -> ActivityStackManager.getInstance().finishTopActivity());
        // A missing extra yields -1, which is passed on to the request unchanged.
        categoryId = getIntent().getIntExtra("categoryId", -1);
        initTitleData(categoryId);


    }

    /**
     * The request is asynchronous, so this returns at once and the tabs appear only when
     * `onResponse` runs on a later callback.
     */
    private void initTitleData(int categoryId) {
        // Tabs are built only after this response arrives. Non-200/403 codes leave the screen
        // without tabs or an empty view; network failures show the empty view.
        RetrofitClient.getService(ApiType.API).getEquityList(categoryId, true, 1, 100).enqueue(new Callback<EquityListBean>() {
            @Override
            public void onResponse(Call<EquityListBean> call, Response<EquityListBean> response) {
                // A null body, as Retrofit gives for an unsuccessful HTTP status, is skipped
                // entirely: no tabs and no empty view.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        List<EquityListItem> data = response.body().getData().getList();
                        if (!CheckUtils.isEmpty(data)) {
                            // Only item 0's category name is used. For example, a name "X" yields
                            // "X" followed by the order suffix in the title.
                            titleBuilder.setTitleText(String.format("%s订单", data.get(0).getCategoryName()));
                            setIndicationData(data);
                        } else {
                            // The progress layout is made visible first so that the empty message
                            // drawn into it can be seen.
                            otherOrderPll.setVisibility(View.VISIBLE);
                            showEmpty(otherOrderPll, "空空如也");
                        }

                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().toLogin(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<EquityListBean> call, Throwable throwable) {
                otherOrderPll.setVisibility(View.VISIBLE);
                showEmpty(otherOrderPll, "空空如也");
            }
        });
    }

    /**
     * Builds two parallel lists, fragments and tab titles, whose entries must stay index-aligned,
     * so both get the unfiltered entry first. Example: items A and B with `platform` equal to B's
     * relation type give tabs [all, A, B] and `currentPosition` = 2.
     */
    private void setIndicationData(List<EquityListItem> data) {
        String platform = getIntent().getStringExtra("platform");
        List<Fragment> fragments = new ArrayList<>(data.size());
        List<String> tabs = new ArrayList<>();
        // An empty relation type makes this fragment the unfiltered one, covering every type.
        fragments.add(new OtherOrderListFragment(categoryId, ""));
        tabs.add("全部");
        for (int i = 0; i < data.size(); i++) {
            EquityListItem equityListItem = data.get(i);
            fragments.add(new OtherOrderListFragment(categoryId, equityListItem.getEquityRelationType()));
            tabs.add(equityListItem.getName());

            // If several items match, the last one wins because each match overwrites
            // `currentPosition`. If none match, the field keeps its earlier value, which is 0 on
            // the first build.
            if (!TextUtils.isEmpty(platform) && TextUtils.equals(platform,equityListItem.getEquityRelationType())){
                currentPosition = i+1;
            }
        }

        MyFragmentAdapter myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments, tabs);
        otherOrderVp.setAdapter(myFragmentAdapter);
        // Keeps only the pages next to the current one alive, so distant fragments can be torn
        // down and recreated.
        otherOrderVp.setOffscreenPageLimit(1);
        otherOrderVp.setOnPageChangeListener(this);
        // `setupWithViewPager` reads tab titles from the adapter, so it has to follow
        // `setAdapter`.
        otherTabLayout.setupWithViewPager(otherOrderVp);
        // Passing false skips the scroll animation, so the preselected tab shows directly instead
        // of sliding over from tab 0.
        otherOrderVp.setCurrentItem(currentPosition,false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_order_list;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
