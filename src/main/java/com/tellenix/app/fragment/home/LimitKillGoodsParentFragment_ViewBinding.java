/*
 * Binds LimitKillGoodsParentFragment's annotated fields to views in the inflated layout and routes
 * the return icon's clicks to onViewClicked. The constructor looks each view up by id and casts it
 * to the field's type, failing if a view is missing or has another type. unbind clears every field
 * and the click listener, and it can run only once.
 */
package com.tellenix.app.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.tellenix.app.R;
import com.tellenix.app.view.WrapContentHeightViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LimitKillGoodsParentFragment_ViewBinding implements Unbinder {
    private LimitKillGoodsParentFragment target;
    /**
     * Kept so that unbind can detach the return icon's click listener.
     */
    private View view2131364379;

    public LimitKillGoodsParentFragment_ViewBinding(final LimitKillGoodsParentFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error raised when the id is absent from
        // source.
        view = Utils.findRequiredView(source, R.id.limit_return_iv, "field 'limitReturnIv' and method 'onViewClicked'");
        target.limitReturnIv = Utils.castView(view, R.id.limit_return_iv, "field 'limitReturnIv'", ImageView.class);
        view2131364379 = view;
        // DebouncingOnClickListener drops clicks that arrive right after another, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call, for fields without
        // click handlers.
        target.downTimeTipTv = Utils.findRequiredViewAsType(source, R.id.down_time_tip_tv, "field 'downTimeTipTv'", TextView.class);
        target.countDownHourTv = Utils.findRequiredViewAsType(source, R.id.count_down_hour_tv, "field 'countDownHourTv'", TextView.class);
        target.countDownMinuteTv = Utils.findRequiredViewAsType(source, R.id.count_down_minute_tv, "field 'countDownMinuteTv'", TextView.class);
        target.countDownSecondTv = Utils.findRequiredViewAsType(source, R.id.count_down_second_tv, "field 'countDownSecondTv'", TextView.class);
        target.countDownLl = Utils.findRequiredViewAsType(source, R.id.count_down_ll, "field 'countDownLl'", LinearLayout.class);
        target.todayMustBuyRv = Utils.findRequiredViewAsType(source, R.id.today_must_buy_rv, "field 'todayMustBuyRv'", RecyclerView.class);
        target.limitBuyGoodsIndicator = Utils.findRequiredViewAsType(source, R.id.limit_buy_goods_indicator, "field 'limitBuyGoodsIndicator'", MagicIndicator.class);
        target.limitBuyGoodsContainerVp = Utils.findRequiredViewAsType(source, R.id.limit_buy_goods_container_vp, "field 'limitBuyGoodsContainerVp'", WrapContentHeightViewPager.class);
        target.secondKillGoodsCsl = Utils.findRequiredViewAsType(source, R.id.second_kill_goods_csl, "field 'secondKillGoodsCsl'", ConsecutiveScrollerLayout.class);
        target.secondKillGoodsListSrl = Utils.findRequiredViewAsType(source, R.id.second_kill_goods_list_srl, "field 'secondKillGoodsListSrl'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LimitKillGoodsParentFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields is what makes the fragment's null checks, as in toSurplusTime, skip
        // countdown ticks that arrive late.
        target.limitReturnIv = null;
        target.downTimeTipTv = null;
        target.countDownHourTv = null;
        target.countDownMinuteTv = null;
        target.countDownSecondTv = null;
        target.countDownLl = null;
        target.todayMustBuyRv = null;
        target.limitBuyGoodsIndicator = null;
        target.limitBuyGoodsContainerVp = null;
        target.secondKillGoodsCsl = null;
        target.secondKillGoodsListSrl = null;

        // Detaching the listener stops the view from calling back into the fragment after
        // unbinding.
        view2131364379.setOnClickListener(null);
        view2131364379 = null;
    }
}
