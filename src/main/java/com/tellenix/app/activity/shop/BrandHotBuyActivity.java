/*
 * Shows a merchandise aggregate as swipeable pages under a horizontal tab strip. init registers a
 * local broadcast receiver and requests the aggregate. The reply's list becomes tab titles in
 * brandList and pages in fragmentList: the first entry gets a FirstFragment and each later entry a
 * BrandHotBuyFragment. Tab taps move the pager, and page changes re-highlight the tab and switch
 * the header between a white-icon look over the background image on page 0 and a plain look
 * elsewhere. A broadcast on "currentPosition" jumps the pager to page 1, and onDestroy unregisters
 * the receiver.
 */
package com.tellenix.app.activity.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.adapter.shop.BrandHotBuyIndicatorAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.home.NewPeopleBean;
import com.tellenix.app.bean.home.NewPeopleItemBean;
import com.tellenix.app.fragment.BrandHotBuyFragment;
import com.tellenix.app.fragment.FirstFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LocalBroadcastUtils;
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

public class BrandHotBuyActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.iv_brand_logo)
    ImageView ivBrandLogo;
    @BindView(R.id.rl_tittle_bar)
    RelativeLayout rlTittleBar;
    @BindView(R.id.rl_tab)
    RecyclerView rlTab;
    @BindView(R.id.vp_brand_hot_buy)
    ViewPager vpBrandHotBuy;
    /**
     * Comes from the launch intent and is used only to build the request path.
     */
    private int merchandiseAggregateId;
    private List<String> brandList;

    private List<BaseLazyLoadFragment> fragmentList;
    /**
     * Index of the last selected page, shared by onPageSelected, the receiver and the initial
     * setup.
     */
    private int currentPosition;

    public static void startAction(BaseActivity context, int merchandiseAggregateId) {
        Intent intent = new Intent(context, BrandHotBuyActivity.class);
        intent.putExtra("merchandiseAggregateId", merchandiseAggregateId);
        context.startActivityByLeft(intent);

    }

    @Override
    protected void init() {
        // Defaults to 0 when the activity is started without the extra.
        merchandiseAggregateId = getIntent().getIntExtra("merchandiseAggregateId", 0);
        setStatusBar();
        // Register the broadcast receiver
        LocalBroadcastUtils.registerLocalReceiver(mContext, "currentPosition", receiver);

        // The receiver registered above never reads these lists; it only moves the pager.
        brandList = new ArrayList<>();
        fragmentList = new ArrayList<>();

        initIndicatior();
    }

    private LinearLayoutManager linearLayoutManager;
    private BrandHotBuyIndicatorAdapter brandHotBuyIndicatorAdapter;

    private NewPeopleBean data;

    private List<NewPeopleItemBean> categories;

    private void initIndicatior() {
        String token = SpUtils.getValue(mContext, "token", "");
        // For example, id 12 gives "v1_1_4/merchandiseAggregate/12"; only code 200 with a
        // non-empty list builds pages, and any other result leaves the pager with no adapter.
        RetrofitClient.getService(ApiType.API).getMerchandiseAggregate(token, "v1_1_4/merchandiseAggregate/" + merchandiseAggregateId).enqueue(new Callback<NewPeopleBean>() {
            @Override
            public void onResponse(Call<NewPeopleBean> call, Response<NewPeopleBean> response) {
                if (response != null && response.body() != null) {

                    if (response.body().getCode() == 200) {
                        data = response.body().getData();
                        if (data != null) {
                            categories = data.getList();
                            if (categories != null && categories.size() > 0) {
                                setIndicatiorData(categories);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NewPeopleBean> call, Throwable t) {

            }
        });
    }

    /**
     * Titles and pages are appended together, so brandList[i] labels fragmentList[i]; for entries
     * a, b and c, a gets a FirstFragment and b and c get BrandHotBuyFragments, each built from its
     * entry's id.
     */
    private void setIndicatiorData(List<NewPeopleItemBean> datas) {
        for (int i = 0; i < datas.size(); i++) {
            brandList.add(datas.get(i).getTitle());
            if (i == 0) {
                fragmentList.add(FirstFragment.getnewInstance(datas.get(i).getId()));
            } else {
                fragmentList.add(BrandHotBuyFragment.getnewInstance(datas.get(i).getId()));
            }

        }
        // Attached only after the loop, since the adapter reads fragmentList on demand; the
        // opening page is 1 if a broadcast arrived before the reply, otherwise 0.
        vpBrandHotBuy.setAdapter(adapter);
        vpBrandHotBuy.setCurrentItem(currentPosition);
        vpBrandHotBuy.setOffscreenPageLimit(1);
        vpBrandHotBuy.setOnPageChangeListener(this);

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rlTab.setLayoutManager(linearLayoutManager);

        // A transparent 33 dp gap between tab titles.
        Divider divider = Divider.builder()
                .setOrientation(RecyclerView.HORIZONTAL)
                .setSize(DensityUtil.dp(33.0F))
                .setColor(Color.TRANSPARENT)
                .build();


        brandHotBuyIndicatorAdapter = new BrandHotBuyIndicatorAdapter(brandList);
        brandHotBuyIndicatorAdapter.setClickPos(currentPosition);
        brandHotBuyIndicatorAdapter.notifyDataSetChanged();
        brandHotBuyIndicatorAdapter.openLoadAnimation();
        rlTab.addItemDecoration(divider);
        brandHotBuyIndicatorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is the tapped title from brandList; moving the pager then fires
                // onPageSelected, which also switches the header look.
                String item = (String) adapter.getItem(position);
                ToastUtil.showToast(item);
                vpBrandHotBuy.setCurrentItem(position);
                brandHotBuyIndicatorAdapter.setClickPos(position);
                brandHotBuyIndicatorAdapter.notifyDataSetChanged();
            }
        });
        rlTab.setAdapter(brandHotBuyIndicatorAdapter);
    }
//Broadcast Receiver

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // Any non-null intent on this action selects page 1, whatever extras it carries.
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (intent != null) {
                // Stored so that setIndicatiorData opens on page 1 if the pages are built after
                // this broadcast.
                currentPosition = 1;
                // Moving the pager is skipped while the bound field is null.
                if (vpBrandHotBuy != null) {
                    vpBrandHotBuy.setCurrentItem(currentPosition);

                }
            }
        }
    };

    /**
     * Reads fragmentList live, so getCount always equals the current list size.
     */
    private FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {

            return getFragment(position);
        }

        public BaseLazyLoadFragment getFragment(int position) {


            return fragmentList.get(position);
        }

        // Because super is not called, pages past the offscreen limit are never detached and keep
        // their views and state.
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
        // Closes whichever activity is on top of the shared stack.
        ActivityStackManager.getInstance().finishTopActivity();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in init, so the receiver stops getting "currentPosition"
        // broadcasts once this screen is destroyed.
        LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Kept current so a later broadcast or setup step starts from the page the user is on.
        currentPosition = position;
        brandHotBuyIndicatorAdapter.setClickPos(position);
        brandHotBuyIndicatorAdapter.notifyDataSetChanged();
        // Page 0 is the FirstFragment page; it shows the background image with white back and logo
        // icons, while every other page hides the image and uses the non-white icons.
        if (position == 0) {
            bg.setVisibility(View.VISIBLE);
            ivBack.setImageResource(R.mipmap.icon_back_white);
            ivBrandLogo.setImageResource(R.mipmap.icon_brand_hot_buy_white);
        } else {
            bg.setVisibility(View.GONE);
            ivBack.setImageResource(R.mipmap.icon_back);
            ivBrandLogo.setImageResource(R.mipmap.icon_brand_hot_buy);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_hot_buy;
    }
}
