/*
 * Shows a vertical list of goods in a fragment that is built lazily, and shows a toast with the
 * goods name when a row is tapped. A factory stores a position that the lazy-load hook only logs.
 * init fills the list with ten locally built beans, then wires the layout manager, the spacing
 * decoration and the adapter to the bound RecyclerView.
 */
package com.tellenix.app.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.adapter.shop.TimeBuyDetailAdapter;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.Bean;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.view.Divider;

import java.util.ArrayList;
import java.util.List;

public class TimeBuyFragment extends BaseLazyLoadFragment {

    @BindView(R.id.rv_time_buy)
    RecyclerView rvTimeBuy;
    /**
     * Set only through getnewInstance. A fragment built with the no-argument constructor keeps 0
     * here.
     */
    private int position;
    private TimeBuyDetailAdapter timeBuyDetailAdapter;
    /**
     * Backing list handed to the adapter. The item-click handler reads from it through
     * adapter.getItem.
     */
    private List<Bean> beans;
    private Divider divider;
    /**
     * Reused both by the loop that builds the list and by the click handler, which overwrites it
     * with the tapped row's bean.
     */
    private Bean bean;

    private TimeBuyFragment(int position) {
        this.position = position;
    }

    public TimeBuyFragment() {
    }

    public static TimeBuyFragment getnewInstance(int type) {
        return new TimeBuyFragment(type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_buy;
    }

    @Override
    protected void init(View view) {
        beans = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            bean = new Bean();
            // Names end in the loop index, so rows read ...0 through ...9.
            bean.setGoodsName("商品商品商品商品商品商品商品商品商品商品" + i);
            beans.add(bean);
        }
        // Vertical scrolling is turned off on the list itself, so the list does not scroll its own
        // rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvTimeBuy.setLayoutManager(linearLayoutManager);
        // Adds a 16dp vertical gap between rows, with color 0 and width 0.
        divider = Divider.builder().color(0).width(0).height(DensityUtil.dp2px(16.0F)).build();
        timeBuyDetailAdapter = new TimeBuyDetailAdapter(beans);
        timeBuyDetailAdapter.openLoadAnimation();
        rvTimeBuy.addItemDecoration(divider);
        timeBuyDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                bean = (Bean) adapter.getItem(position);
                ToastUtil.show(bean.getGoodsName());
            }
        });
        rvTimeBuy.setAdapter(timeBuyDetailAdapter);
    }

    @Override
    protected void initLazyLoadData() {
        // Logs the position passed to getnewInstance, e.g. "加载了 +2" for getnewInstance(2).
        LogUtil.log("加载了 +" + position);
    }
}
