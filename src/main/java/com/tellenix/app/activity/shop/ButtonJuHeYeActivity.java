/*
 * Lists an aggregate's child categories as tabs over a pager of category pages. init reads the
 * aggregate id and an optional level-2 category id from the intent, then requests the category
 * list. setIndicatiorData turns each category into a tab title and a ButtonJuHeYeFragment,
 * remembers the index whose id matches the level-2 id, links the TabLayout to the pager and opens
 * that index. The header handles back and search taps.
 */
package com.tellenix.app.activity.shop;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.red.MyFragmentAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.ChildClassBean;
import com.tellenix.app.fragment.ButtonJuHeYeFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ButtonJuHeYeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_brand_hot_buy)
    ViewPager viewPager;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    private int merchandiseAggregateId;
    /**
     * 0 means no tab is preselected; this id is only compared against category ids and is never
     * sent.
     */
    private int merchandiseCategoryLv2Id;
    private List<String> brandList;

    private List<Fragment> fragmentList;
    /**
     * Index to open once loading finishes; onPageSelected overwrites it afterwards.
     */
    private int currentPosition;
    private String title;

    /**
     * Without a level-2 id, init reads 0 and the first tab opens.
     */
    public static void startAction(BaseActivity context, int merchandiseAggregateId) {
        Intent intent = new Intent(context, ButtonJuHeYeActivity.class);
        intent.putExtra("merchandiseAggregateId", merchandiseAggregateId);
        context.startActivityByLeft(intent);
    }

    public static void startAction(BaseActivity context, int merchandiseAggregateId, int merchandiseCategoryLv2Id) {
        Intent intent = new Intent(context, ButtonJuHeYeActivity.class);
        intent.putExtra("merchandiseAggregateId", merchandiseAggregateId);
        intent.putExtra("merchandiseCategoryLv2Id", merchandiseCategoryLv2Id);
        context.startActivityByLeft(intent);

    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        merchandiseAggregateId = getIntent().getIntExtra("merchandiseAggregateId", 0);
        merchandiseCategoryLv2Id = getIntent().getIntExtra("merchandiseCategoryLv2Id", 0);

        brandList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        initIndicatior();
    }

    private void initIndicatior() {
        String token = SpUtils.getValue(mContext, "token", "");
        // For example, aggregate 5 requests "v1_1_4/merchandise/category/list/5"; only code 200
        // with non-null data builds tabs, and an empty list yields an adapter with no pages.
        RetrofitClient.getService(ApiType.API)
                .getCategoryList(token, "v1_1_4/merchandise/category/list/" + merchandiseAggregateId)
                .enqueue(new Callback<ChildClassBean>() {
                    @Override
                    public void onResponse(Call<ChildClassBean> call, Response<ChildClassBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                List<ChildClassBean.DataBean> data = response.body().getData();
                                if (data != null) {
                                    setIndicatiorData(data);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ChildClassBean> call, Throwable t) {

                    }
                });
    }

    /**
     * With a level-2 id of 42 and category ids 10, 42 and 57, currentPosition becomes 1 and the
     * second tab opens; if nothing matches it keeps its value, and if several entries match, the
     * last one wins.
     */
    private void setIndicatiorData(List<ChildClassBean.DataBean> datas) {
        for (int i = 0; i < datas.size(); i++) {
            brandList.add(datas.get(i).getName());
            if (merchandiseCategoryLv2Id > 0 && datas.get(i).getId() == merchandiseCategoryLv2Id) {
                currentPosition = i;
            }
            fragmentList.add(ButtonJuHeYeFragment.getnewInstance(datas.get(i).getId()));
        }

        // Fragments and titles are passed as parallel lists in the same order.
        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragmentList, brandList);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(this);
        // setupWithViewPager builds the tabs from the pager's adapter, so it must come after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        // Done last so the already linked tabs follow the jump; false skips the scroll animation.
        viewPager.setCurrentItem(currentPosition,false);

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

    @OnClick({R.id.iv_back, R.id.rl_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.rl_search:
                // The cast needs mContext to be a BaseActivity, which is the type
                // SearchActivity.startAction takes.
                SearchActivity.startAction(((BaseActivity) mContext));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_normal_juheye;
    }
}
