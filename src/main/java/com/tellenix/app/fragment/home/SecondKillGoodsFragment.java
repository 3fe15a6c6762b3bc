/*
 * Shows up to three rush-sale goods for one time slot inside HomeRecommendFragment. The
 * "secondKillJson" argument chooses the source: when it is empty the today-must-buy endpoint is
 * queried and the view registers at position 0; otherwise the parsed slot supplies the merchandise
 * path id and its num as the position. Both request callbacks hand their list to
 * initSecondKillGoods, which builds the RecyclerView and adapter on the first non-empty result and
 * only swaps the data after that. The fragment needs its arguments set and a HomeRecommendFragment
 * as its parent.
 */
package com.tellenix.app.fragment.home;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.adapter.home.SecondKillGoodsAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.home.SecondKillGoodsBean;
import com.tellenix.app.bean.home.SecondKillGoodsItemBean;
import com.tellenix.app.bean.home.SecondKillTimeItemBean;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecondKillGoodsFragment extends BaseLazyLoadFragment {

    @BindView(R.id.second_kill_goods_list_rv)
    RecyclerView secondKillGoodsListRv;

    /**
     * Either parsed from the arguments or a blank bean for the must-buy list; its status is read
     * once, when the adapter is built.
     */
    private SecondKillTimeItemBean secondKillTimeItemBean;
    /**
     * Stays null until the first non-empty result, and initSecondKillGoods uses that to tell the
     * first load from a later one.
     */
    private SecondKillGoodsAdapter secondKillGoodsAdapter;

    public SecondKillGoodsFragment() {
    }

    @Override
    protected void init(View view) {
        initData(view);
    }

    private void initData(View view) {
        String secondKillStr = getArguments().getString("secondKillJson");
        // The cast requires the parent to be a HomeRecommendFragment; the parent is told which
        // position this view fills.
        HomeRecommendFragment parentFragment = (HomeRecommendFragment)getParentFragment();
        if (TextUtils.isEmpty(secondKillStr)){
            parentFragment.setChildObjectForPosition(view,0);
            // An empty bean is kept so initSecondKillGoods still has an object to call getStatus()
            // on.
            secondKillTimeItemBean = new SecondKillTimeItemBean();
            initTodayMustBuyData();
        }else {
            secondKillTimeItemBean = JsonUtils.parseObject(secondKillStr,SecondKillTimeItemBean.class);
            parentFragment.setChildObjectForPosition(view,secondKillTimeItemBean.getNum());
            // Asks for page 1 with 10 items; a slot id of 5 gives the path
            // "v1_1_4/activity/rush/merchandise/5". At most three of the ten are shown.
            Call<SecondKillGoodsBean> call = RetrofitClient.getService(ApiType.API).getSecondKillGoods(
                    "v1_1_4/activity/rush/merchandise/" + secondKillTimeItemBean.getId(), 1, 10);
            call.enqueue(new Callback<SecondKillGoodsBean>() {
                @Override
                public void onResponse(Call<SecondKillGoodsBean> call, Response<SecondKillGoodsBean> response) {
                    // A null body or any code other than 200 drops the response, and the list
                    // keeps whatever it already showed.
                    if (response.body() == null || response.body().getCode() != 200) {
                        return;
                    }
                    List<SecondKillGoodsItemBean> list = response.body().getData().getList();
                    initSecondKillGoods(list);

                }

                @Override
                public void onFailure(Call<SecondKillGoodsBean> call, Throwable t) {
                    // The throwable's message is shown as a toast, and the list is left as it was.
                    ToastUtil.show(t.getMessage());
                }
            });
        }
    }

    private void initTodayMustBuyData() {
        // Takes no paging arguments and is handled exactly like the slot request.
        Call<SecondKillGoodsBean> call = RetrofitClient.getService(ApiType.API).getTodayMustBuyGoods();
        call.enqueue(new Callback<SecondKillGoodsBean>() {
            @Override
            public void onResponse(Call<SecondKillGoodsBean> call, Response<SecondKillGoodsBean> response) {
                if (response.body() == null || response.body().getCode() != 200) {
                    return;
                }
                List<SecondKillGoodsItemBean> list = response.body().getData().getList();
                initSecondKillGoods(list);
            }

            @Override
            public void onFailure(Call<SecondKillGoodsBean> call, Throwable t) {
                ToastUtil.show(t.getMessage());
            }
        });
    }

    private void initSecondKillGoods(List<SecondKillGoodsItemBean> goodsList) {
        // When CheckUtils reports the list empty, nothing on screen changes.
        if (CheckUtils.isEmpty(goodsList))
            return;
        // Only the first three goods are shown
        List<SecondKillGoodsItemBean> secondKillGoodsItemBeans = new ArrayList<>();
        // With 7 goods, elements 0 to 2 are copied into the new list; with 2 goods, both are
        // copied.
        if (goodsList.size() > 3) {
            secondKillGoodsItemBeans.addAll(goodsList.subList(0,3));
        } else {
            secondKillGoodsItemBeans.addAll(goodsList);
        }


        // The list is set up only once, and only while the view is bound (BaseFragment keeps its
        // view, so the RecyclerView keeps the adapter); later calls give the adapter the new
        // goods. With no bound RecyclerView and no adapter the call does nothing.
        if (secondKillGoodsAdapter == null && secondKillGoodsListRv != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // A divider 0.5dp high in color_eee is drawn between rows.
            secondKillGoodsListRv.addItemDecoration(Divider.builder().color(getResources().getColor(R.color.color_eee))
                    .height(DensityUtils.dip2px(mContext, 0.5f)).build());
            secondKillGoodsListRv.setLayoutManager(linearLayoutManager);
            // The slot status is fixed at construction, so later data swaps keep the status from
            // the first load.
            secondKillGoodsAdapter = new SecondKillGoodsAdapter(R.layout.second_kill_goods_item_layout,
                    secondKillTimeItemBean.getStatus());
            secondKillGoodsAdapter.openLoadAnimation();
            secondKillGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Position indexes the three-item list currently held by the adapter.
                    SecondKillGoodsItemBean itemBean = (SecondKillGoodsItemBean) adapter.getItem(position);
                    // Clicks open the detail screen only on API 23 and above; on older versions a
                    // click does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Goods with an activity id open the activity-aware detail screen with
                        // their sku id; the rest open the plain detail screen.
                        if (itemBean.getActivityId() != null){
                            GoodsDetailActivity.startAction((BaseActivity) mContext, itemBean.getId(), itemBean.getActivityId(), itemBean.getSkuId(), "");
                        }else {
                            GoodsDetailActivity.startAction((BaseActivity) mContext, itemBean.getId(), "");
                        }
                    }


                }
            });
            // The data is set before the adapter is attached, so the first layout already has the
            // rows.
            secondKillGoodsAdapter.setNewData(secondKillGoodsItemBeans);
            secondKillGoodsListRv.setAdapter(secondKillGoodsAdapter);
        } else if (secondKillGoodsAdapter != null) {
            secondKillGoodsAdapter.setNewData(secondKillGoodsItemBeans);
            // Repeats the refresh explicitly after the data has been replaced.
            secondKillGoodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_second_kill_goods_layout;
    }

    /**
     * Left empty because all loading starts from init.
     */
    @Override
    protected void initLazyLoadData() {

    }
}
