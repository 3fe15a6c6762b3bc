/*
 * Displays a fixed list of commission detail rows handed in at construction, with no network call
 * of its own. init builds the RecyclerView and its adapter through initCPSList and feeds it the
 * constructor's list. Because initLazyLoadData is empty, this class never loads rows itself.
 */
package com.tellenix.app.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.adapter.mine.CommissionDetailsListAdapter;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.mine.CommissionDetailsItemBean;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;

import java.util.List;

public class CommissionDetailsChildFragment extends BaseLazyLoadFragment {
    @BindView(R.id.cps_order_rv)
    RecyclerView cpsOrderRv;

    private CommissionDetailsListAdapter cpsOrderAdapter;
    /**
     * Only the one-argument constructor, used by getNewInstance, fills this. The list is not saved
     * to arguments, so an instance made by the no-argument constructor starts with null here.
     */
    private List<CommissionDetailsItemBean> commissionDetailsItemBeans = null;

    public static CommissionDetailsChildFragment getNewInstance(List<CommissionDetailsItemBean> commissionDetailsItemBeans) {
        return new CommissionDetailsChildFragment(commissionDetailsItemBeans);
    }

    public CommissionDetailsChildFragment() {
    }

    public CommissionDetailsChildFragment(List<CommissionDetailsItemBean> commissionDetailsItemBeans) {
        this.commissionDetailsItemBeans = commissionDetailsItemBeans;
    }

    @Override
    protected void init(View rootView) {
        initCPSList();
    }

    @Override
    protected void initLazyLoadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commission_details_child_layout;
    }

    private void initCPSList() {
        // The adapter is built once. On a later init with the adapter already present, only
        // notifyDataSetChanged runs; the layout manager, divider and data are not set again.
        if (cpsOrderAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            cpsOrderRv.setLayoutManager(linearLayoutManager);
            cpsOrderAdapter = new CommissionDetailsListAdapter();
            cpsOrderAdapter.openLoadAnimation();
            // Color 0 is fully transparent, so the divider is a blank 10dp gap between rows.
            cpsOrderRv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(10f)).build());
            cpsOrderAdapter.setNewData(commissionDetailsItemBeans);
            cpsOrderRv.setAdapter(cpsOrderAdapter);
            cpsOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        } else {
            cpsOrderAdapter.notifyDataSetChanged();
        }
    }
}
