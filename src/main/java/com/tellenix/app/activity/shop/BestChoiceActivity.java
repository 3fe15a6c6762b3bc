/*
 * Shows one activity's goods as swipeable pages, with a horizontal strip of tag titles above them.
 * init reads the activity id from the launch intent and requests the activity detail. When the
 * reply carries tags, setIndicatiorData fills the shared priceList and fragmentList in the same
 * order, then wires the pager and the title strip to them. From then on the strip and the pager
 * stay in step both ways: tapping a title moves the pager, and a page change highlights the
 * matching title.
 */
package com.tellenix.app.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.adapter.shop.BestChoiceIndicatorAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.IndicatiorBean;
import com.tellenix.app.fragment.BestChoiceFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BestChoiceActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_tittle)
    RecyclerView rlTittle;
    @BindView(R.id.vp_goods)
    ViewPager vpGoods;
    /**
     * Tag names shown in the title strip; index i names the page at index i of fragmentList.
     */
    private List<String> priceList;

    private ArrayList<BestChoiceFragment> fragmentList;
    /**
     * Index of the page opened and highlighted first; nothing in this class assigns it, so it
     * stays 0.
     */
    private int currentPosition;
    private int activityId;

    /**
     * The id goes under "merchandiseAggregateId", the same key init reads, and init falls back to
     * 0 when the extra is absent.
     */
    public static void startAction(BaseActivity context, int activityId) {
        Intent intent = new Intent(context, BestChoiceActivity.class);
        intent.putExtra("merchandiseAggregateId", activityId);
        context.startActivityByLeft(intent);

    }

    @Override
    protected void init() {
        activityId = getIntent().getIntExtra("merchandiseAggregateId", 0);
        setStatusBar();
        priceList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        // The lists must exist before the request goes out, because the callback appends to them.
        initIndicatior();
    }

    private LinearLayoutManager linearLayoutManager;
    private Divider divider;
    private BestChoiceIndicatorAdapter bestChoiceIndicatorAdapter;
    private List<IndicatiorBean.DataBean.ActivitySecTagAppResListBean> activitySecTagAppResListBeans;
    private IndicatiorBean.DataBean data;

    private void initIndicatior() {
        String token = SpUtils.getValue(mContext, "token", "");
        // The stored token is sent with a path built from the id, e.g. id 7 gives
        // "v1_1_4/activity/detail/7"; the callback runs later, after init has returned.
        RetrofitClient.getService(ApiType.API).getActivityDetail(token, "v1_1_4/activity/detail/" + activityId).enqueue(new Callback<IndicatiorBean>() {
            @Override
            public void onResponse(Call<IndicatiorBean> call, Response<IndicatiorBean> response) {
                if (response != null && response.body() != null) {
                    // Only code 200 with a non-empty tag list builds pages, and 403 sends the user
                    // to login; any other result leaves the pager with no adapter.
                    if (response.body().getCode() == 200) {
                        data = response.body().getData();
                        if (data != null) {
                            activitySecTagAppResListBeans = data.getActivitySecTagAppResList();
                            if (activitySecTagAppResListBeans != null && activitySecTagAppResListBeans.size() > 0) {
                                setIndicatiorData(activitySecTagAppResListBeans);
                            }
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().toLogin(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<IndicatiorBean> call, Throwable t) {

            }
        });
    }

    /**
     * The loop must run before setAdapter because the adapter reads fragmentList on demand; with
     * three tags, priceList gets their three names and fragmentList three fragments, each made
     * from its tag id plus this activity's id.
     */
    private void setIndicatiorData(List<IndicatiorBean.DataBean.ActivitySecTagAppResListBean> datas) {
        for (int i = 0; i < datas.size(); i++) {
            priceList.add(datas.get(i).getName());
            fragmentList.add(BestChoiceFragment.getnewInstance(datas.get(i).getId(), activityId));
        }

        vpGoods.setAdapter(adapter);
        vpGoods.setCurrentItem(currentPosition);
        // Keeps one page on each side of the visible one prepared.
        vpGoods.setOffscreenPageLimit(1);
        vpGoods.setOnPageChangeListener(this);

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rlTittle.setLayoutManager(linearLayoutManager);

        // A transparent 2 dp gap between titles.
        divider = Divider.builder()
                .setOrientation(RecyclerView.HORIZONTAL)
                .setSize(DensityUtil.dp(2.0F))
                .setColor(Color.TRANSPARENT)
                .build();


        bestChoiceIndicatorAdapter = new BestChoiceIndicatorAdapter(priceList);
        // setClickPos marks which title is drawn as selected, and notifyDataSetChanged redraws the
        // strip so the mark shows.
        bestChoiceIndicatorAdapter.setClickPos(currentPosition);
        bestChoiceIndicatorAdapter.notifyDataSetChanged();
        bestChoiceIndicatorAdapter.openLoadAnimation();
        rlTittle.addItemDecoration(divider);
        bestChoiceIndicatorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are the strings from priceList, so the cast holds.
                String item = (String) adapter.getItem(position);
                ToastUtil.showToast(item);
                // Moving the pager also fires onPageSelected, which sets the same highlight again.
                vpGoods.setCurrentItem(position);
                bestChoiceIndicatorAdapter.setClickPos(position);
                bestChoiceIndicatorAdapter.notifyDataSetChanged();
            }
        });
        rlTittle.setAdapter(bestChoiceIndicatorAdapter);
    }

    /**
     * Reads fragmentList live, so getCount follows the list size, and the pager shows no pages
     * while the list is empty.
     */
    private FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {

            return getFragment(position);
        }

        public BaseLazyLoadFragment getFragment(int position) {
            return fragmentList.get(position);
        }

        // Because super is not called, a fragment that scrolls past the offscreen limit is not
        // detached, so its view and state stay in memory.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are kept alive instead of being destroyed
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    };


    @OnClick(R.id.iv_back)
    public void onClick() {
        // Closes whichever activity is on top of the shared stack, which is this one while it is
        // in front.
        ActivityStackManager.getInstance().finishTopActivity();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the strip in step when the user swipes; this listener is only set in
        // setIndicatiorData, after bestChoiceIndicatorAdapter has been built there.
        bestChoiceIndicatorAdapter.setClickPos(position);
        bestChoiceIndicatorAdapter.notifyDataSetChanged();

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_first_choice;
    }
}
