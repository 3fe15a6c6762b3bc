/*
 * Shows coupons the user may pick one of, and reports each pick or un-pick through a local
 * broadcast. The three-argument constructor stores the flags and the list and also writes them
 * into the arguments, the list as a JSON string. onCreate reads them back only on a restore. init
 * and initLazyLoadData both either show an empty state or build the list, and initCouponList turns
 * the second of those calls into a no-op. Selection flags are set on the list's own beans, so the
 * selection lives in that list.
 */
package com.tellenix.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.adapter.SelectCouponListAdapter;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.WaitReceiveListBean;
import com.tellenix.app.callback.WaitReceiveListCallback;
import com.tellenix.app.enums.CouponTypeEnum;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.progress.ProgressLinearLayout;

import java.util.List;

public class SelectCouponListFragment extends BaseLazyLoadFragment {
    @BindView(R.id.selected_coupon_info_tv)
    TextView selectedCouponInfoTv;
    @BindView(R.id.select_coupon_list_rv)
    RecyclerView selectCouponListRv;
    @BindView(R.id.select_coupon_list_pll)
    ProgressLinearLayout selectCouponListPll;
    /**
     * 是否在选择区分是从本地优惠券或者商铺
     */
    private boolean isFromLocal;
    /**
     * 是否是待使用
     */
    private boolean isWaitUse;
    /**
     * 可使用优惠券数据
     */
    private List<WaitReceiveListBean> waitUseList;
    private WaitReceiveListCallback onSelectItemListener;

    public void setOnSelectItemListener(WaitReceiveListCallback onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    /**
     * Used when the system re-creates the fragment: onCreate then reads both flags and the list
     * back from the arguments.
     */
    public SelectCouponListFragment() {
    }

    /**
     * The list is stored as given, not copied. Selection flags are set on its beans, so the
     * caller's list sees them too. It is also kept in the arguments for a re-created fragment.
     */
    public SelectCouponListFragment(boolean isFromLocal, boolean isWaitUse, List<WaitReceiveListBean> waitUseList) {
        this.isFromLocal = isFromLocal;
        this.isWaitUse = isWaitUse;
        this.waitUseList = waitUseList;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromLocal", isFromLocal);
        bundle.putBoolean("isWaitUse", isWaitUse);
        // Serialising the list is what lets onCreate rebuild it; beans parsed back from JSON are
        // new objects, separate from the caller's list.
        bundle.putString("waitUseList", JsonUtils.toJson(waitUseList));
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a first creation the constructor has already set the fields, so the arguments are
        // read back only when restoring from saved state.
        if (savedInstanceState != null) {
            isFromLocal = getArguments().getBoolean("isFromLocal");
            isWaitUse = getArguments().getBoolean("isWaitUse");
            waitUseList = JsonUtils.parseList(getArguments().getString("waitUseList"), WaitReceiveListBean.class);
        }
    }

    @Override
    protected void initLazyLoadData() {
        // An empty list shows the placeholder image and text instead of the list.
        if (CheckUtils.isEmpty(waitUseList)) {
            showEmpty(selectCouponListPll, R.mipmap.no_userful_coupon, "暂无可用优惠券");
        } else {
            initCouponList();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_coupon_list_layout;
    }

    @Override
    protected void init(View contentView) {
        if (CheckUtils.isEmpty(waitUseList)) {
            showEmpty(selectCouponListPll, R.mipmap.no_userful_coupon, "暂无可用优惠券");
        } else {
            initCouponList();
        }
    }

    private void initCouponList() {
        // Both init and initLazyLoadData can reach this method. Returning once an adapter is set
        // keeps the second call from adding a second divider decoration and rebuilding the
        // adapter.
        if (selectCouponListRv.getAdapter() != null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        selectCouponListRv.setLayoutManager(linearLayoutManager);
        SelectCouponListAdapter adapter = new SelectCouponListAdapter(isWaitUse);
        // Colour 0 is fully transparent, so the divider only leaves a 10dp gap between items.
        selectCouponListRv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(10.0F)).build());
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // position indexes waitUseList directly; that is the same list passed to the
                // adapter below.
                WaitReceiveListBean bean = waitUseList.get(position);
                // Both blocked cases return before any flag changes or broadcast, so the tap has
                // no effect at all.
                if (TextUtils.equals(CouponTypeEnum.vip.getValue(), bean.getType()) && !FormatUtils.hasMembership(mContext)) {//如果是会员优惠券且不是会员就不让领取
                    return;
                } else if (!bean.isStarted()) {//如果优惠券未开始了就不让领取
                    return;
                }
                // At most one coupon stays selected. With A selected and B tapped, the loop clears
                // A and B becomes selected; tapping B again leaves none selected.
                if (bean.isSelectCoupon()) {//如果选中就取消
                    bean.setSelectCoupon(false);
                } else {
                    for (WaitReceiveListBean dataBean : waitUseList) {
                        dataBean.setSelectCoupon(false);
                    }
                    bean.setSelectCoupon(true);
                }
                adapter.notifyDataSetChanged();
                // The broadcast is also sent on a deselection, carrying the bean with its flag now
                // false, so a receiver can tell a pick from an un-pick by that flag.
                Intent intent = new Intent();
                intent.putExtra("couponItem", JsonUtils.toJson(bean));
                // The action differs by isFromLocal, so only the receiver for the matching
                // selection flow handles it.
                intent.setAction(isFromLocal ? "localGetCouponInfo" : "getCouponInfo");
                LocalBroadcastUtils.sendLocalBroadcast(mContext, intent);
            }
        });
        adapter.setNewData(waitUseList);
        selectCouponListRv.setAdapter(adapter);
    }
}
