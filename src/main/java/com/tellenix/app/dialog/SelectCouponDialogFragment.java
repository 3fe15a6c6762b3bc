/*
 * Shows two pages of coupons in a centred dialog: a tab bar above a ViewPager, with waitUseList on
 * the first page and waitReceiveList on the second. Both lists come from a constructor and are
 * also stored as JSON in the arguments, which onCreate reads back when the system re-creates the
 * fragment. initView builds one SelectCouponListFragment per list, the page adapter and the tab
 * navigator. initData then registers a local broadcast receiver that appends a coupon to
 * waitUseList and rebuilds the pages, and onDestroy unregisters it. The close icon dismisses the
 * dialog.
 */
package com.tellenix.app.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellenix.app.R;
import com.tellenix.app.adapter.home.HomePageAdapter;
import com.tellenix.app.bean.WaitReceiveListBean;
import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.tellenix.app.callback.WaitReceiveListCallback;
import com.tellenix.app.fragment.SelectCouponListFragment;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.view.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class SelectCouponDialogFragment extends DialogFragment {

    @BindView(R.id.select_coupon_indicator)
    MagicIndicator selectCouponIndicator;
    @BindView(R.id.close_dialog_iv)
    ImageView closeDialogIv;
    @BindView(R.id.select_coupon_container_vp)
    ViewPager selectCouponContainerVp;
    private Context mContext;
    /**
     * Backs the first page. The receiver appends to this list.
     */
    private List<WaitReceiveListBean> waitUseList;
    private List<WaitReceiveListBean> waitReceiveList;
    /**
     * Passed to both page fragments. Only the four-argument constructor sets it, so it is false
     * otherwise, including after re-creation when the argument is missing.
     */
    private boolean isFromLocal;
    private Dialog dialog;
    private WaitReceiveListCallback onSelectItemListener;

    public void setOnSelectItemListener(WaitReceiveListCallback onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    /**
     * The page selected when initView builds the pager: 0 at first, and 1 after a rebuild
     * triggered by a broadcast.
     */
    private int currentPosition = 0;
    private HomePageAdapter homePageAdapter;
    /**
     * Holds the two page fragments in order. initView appends to it, so it has to be emptied
     * before initView runs again, or the adapter would get four pages.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * A null intent, another action, or an empty couponItem extra is ignored. The JSON becomes a
     * WaitReceiveListBean appended to waitUseList, the same list object the caller passed in, so
     * the caller sees the addition too (a re-created dialog appends to the list read back from its
     * arguments).
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (TextUtils.equals(intent.getAction(), "removeCouponItem")) {
                if (TextUtils.isEmpty(intent.getStringExtra("couponItem"))) {
                    return;
                }
                WaitReceiveListBean waitReceiveListBean = JsonUtils.fromJson(intent.getStringExtra("couponItem"), WaitReceiveListBean.class);
                waitUseList.add(waitReceiveListBean);
                // Clearing comes first because initView appends. Setting currentPosition to 1
                // makes the rebuilt pager open on the second page.
                fragmentList.clear();
                currentPosition = 1;
                // initView makes a new adapter and navigator, so the tab counts are recomputed:
                // with 2 coupons in waitUseList before the broadcast, the first tab shows 3.
                initView();
            }
        }
    };

    public SelectCouponDialogFragment(Context mContext, List<WaitReceiveListBean> waitUseList, List<WaitReceiveListBean> waitReceiveList) {
        this.mContext = mContext;
        this.waitUseList = waitUseList;
        this.waitReceiveList = waitReceiveList;
        Bundle bundle = new Bundle();
        // Both lists go into the arguments as JSON so that a re-created dialog can rebuild them.
        bundle.putString("waitUseList", JsonUtils.toJson(waitUseList));
        bundle.putString("waitReceiveList", JsonUtils.toJson(waitReceiveList));
        setArguments(bundle);
    }

    public SelectCouponDialogFragment(Context mContext, boolean isFromLocal, List<WaitReceiveListBean> waitUseList, List<WaitReceiveListBean> waitReceiveList) {
        this.mContext = mContext;
        this.isFromLocal = isFromLocal;
        this.waitUseList = waitUseList;
        this.waitReceiveList = waitReceiveList;
        Bundle bundle = new Bundle();
        // Only this constructor puts isFromLocal into the arguments.
        bundle.putBoolean("isFromLocal", isFromLocal);
        bundle.putString("waitUseList", JsonUtils.toJson(waitUseList));
        bundle.putString("waitReceiveList", JsonUtils.toJson(waitReceiveList));
        setArguments(bundle);
    }

    /**
     * Used when the system re-creates the dialog: onCreate then reads isFromLocal and both lists
     * back from the arguments. The listener is not restored.
     */
    public SelectCouponDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields are empty only after re-creation. mContext then becomes the host activity,
        // and the lists are parsed back from their JSON.
        if (savedInstanceState != null) {
            mContext = getActivity();
            isFromLocal = getArguments().getBoolean("isFromLocal");
            waitUseList = JsonUtils.parseList(getArguments().getString("waitUseList"), WaitReceiveListBean.class);
            waitReceiveList = JsonUtils.parseList(getArguments().getString("waitReceiveList"), WaitReceiveListBean.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        // The no-title feature has to be requested before the content is shown, so it comes ahead
        // of inflating.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = inflater.inflate(R.layout.fragment_select_coupon_dialog_layout, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        initView();
        // Registration comes after initView, so a broadcast cannot rebuild the pages before the
        // first ones exist. onDestroy undoes it with the same mContext.
        LocalBroadcastUtils.registerLocalReceiver(mContext, "removeCouponItem", receiver);
    }

    private void initView() {
        final List<HomeResourceChildItem> titleItems = new ArrayList<>();
        HomeResourceChildItem homeResourceChildItem = new HomeResourceChildItem();
        titleItems.add(homeResourceChildItem);
        // The tab title carries the list size, and a null or empty list counts as 0 through
        // CheckUtils.isEmpty.
        homeResourceChildItem.setTitle(String.format("可用券（%d）", CheckUtils.isEmpty(waitUseList) ? 0 : waitUseList.size()));
        // The second argument is false for waitUseList's page and true for waitReceiveList's page.
        SelectCouponListFragment selectCouponListFragment = new SelectCouponListFragment(isFromLocal, false, waitUseList);
        fragmentList.add(selectCouponListFragment);

        HomeResourceChildItem waitGetItem = new HomeResourceChildItem();
        waitGetItem.setTitle(String.format("可领券（%d）", CheckUtils.isEmpty(waitReceiveList) ? 0 : waitReceiveList.size()));
        titleItems.add(waitGetItem);
        SelectCouponListFragment waitGetListFragment = new SelectCouponListFragment(isFromLocal, true, waitReceiveList);
        fragmentList.add(waitGetListFragment);
        // getChildFragmentManager ties the page fragments to this dialog rather than to the host
        // activity.
        homePageAdapter = new HomePageAdapter(getChildFragmentManager(), fragmentList, titleItems);
        selectCouponContainerVp.setAdapter(homePageAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Sets where across the bar the selected tab is scrolled to, as a fraction of the width.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setRightPadding(DensityUtils.dp2px(mContext, 20.0f));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleItems.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context);
                // index is final so that the click listener below can switch the pager to this
                // tab's page.
                pagerTitleView.setText(titleItems.get(index).getTitle());
                pagerTitleView.setTextSize(16);
                pagerTitleView.setMinScale(0.85f);
                pagerTitleView.setNormalColor(getResources().getColor(R.color.color_999999));
                pagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCouponContainerVp.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 18 dp set by setLineWidth instead of
                // matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.2f));
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                indicator.setRoundRadius(UIUtil.dip2px(context, 8));
                indicator.setColors(getResources().getColor(R.color.color_333));
                return indicator;
            }

            @Override
            public float getTitleWeight(final Context context, int index) {
                return 1.1f;
            }
        });
        selectCouponIndicator.setNavigator(commonNavigator);
        // The pager and the navigator are both set to currentPosition here, so tab and page match
        // before ViewPagerHelper.bind starts forwarding later page changes.
        selectCouponContainerVp.setCurrentItem(currentPosition);
        commonNavigator.onPageSelected(currentPosition);
        ViewPagerHelper.bind(selectCouponIndicator, selectCouponContainerVp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Full width, content height, centred, with no window background drawable.
        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(layoutParams);
        // A touch outside the dialog does not close it. The close icon does.
        dialog.setCanceledOnTouchOutside(false);
    }

    @OnClick(R.id.close_dialog_iv)
    public void onViewClicked() {
        dialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same mContext the receiver was registered with. After re-creation both calls
        // use the host activity.
        LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
    }
}
