/*
 * Binds the views of a RightsInterestsFragment's layout to the fragment's fields and wires three
 * clickable text views to its onViewClicked method. The constructor looks up each view by id under
 * the given root and assigns it to the matching field. For the clickable views it also keeps the
 * view in this class and attaches a debouncing click listener. unbind must follow the constructor
 * and may run once: it nulls every bound field on the fragment, then detaches the three listeners
 * so the views and the fragment no longer reach each other.
 */
package com.tellenix.app.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RightsInterestsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; it becomes null once unbind has run, which is how a second
     * unbind is detected.
     */
    private RightsInterestsFragment target;
    /**
     * Kept only so unbind can remove the click listener; by then the fragment's own field has been
     * nulled and cannot be used for that.
     */
    private View openVipTvView;
    private View usuallyQuestionTvView;
    private View bottomOpenVipTvView;

    public RightsInterestsFragment_ViewBinding(final RightsInterestsFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent under source or the view is not of the given
        // class, and the message names the field. A layout missing any of these views therefore
        // fails at bind time instead of leaving a null field for later.
        target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.headPortraitIv = Utils.findRequiredViewAsType(source, R.id.head_portrait_iv, "field 'headPortraitIv'", CircleImageView.class);
        target.vipNameTv = Utils.findRequiredViewAsType(source, R.id.vip_name_tv, "field 'vipNameTv'", TextView.class);
        target.onOpenVipFontTv = Utils.findRequiredViewAsType(source, R.id.on_open_vip_font_tv, "field 'onOpenVipFontTv'", TextView.class);
        target.redDiscountFontTv = Utils.findRequiredViewAsType(source, R.id.red_discount_font_tv, "field 'redDiscountFontTv'", TextView.class);
        target.telleNixVipFontTv = Utils.findRequiredViewAsType(source, R.id.san_ren_vip_font_tv, "field 'telleNixVipFontTv'", TextView.class);
        target.telleNixDiscountFontTv = Utils.findRequiredViewAsType(source, R.id.san_ren_discount_font_tv, "field 'telleNixDiscountFontTv'", TextView.class);
        target.telleNixVipPriceTv = Utils.findRequiredViewAsType(source, R.id.san_ren_vip_price_tv, "field 'telleNixVipPriceTv'", TextView.class);
        // Clickable views are looked up and cast in two steps because the same view is used three
        // times: as the fragment field, as the copy kept for unbind, and as the listener holder.
        // That is why the message names both the field and the method.
        view = Utils.findRequiredView(source, R.id.open_vip_tv, "field 'openVipTv' and method 'onViewClicked'");
        target.openVipTv = Utils.castView(view, R.id.open_vip_tv, "field 'openVipTv'", TextView.class);
        openVipTvView = view;
        // The debouncing listener drops a click that arrives before the previous click's reset has
        // run on the main thread, so a fast double tap enters onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three views call the same method and pass only the clicked view, so the
                // fragment has to tell them apart from that argument.
                target.onViewClicked(v);
            }
        });
        target.vipRightsNumTv = Utils.findRequiredViewAsType(source, R.id.vip_rights_num_tv, "field 'vipRightsNumTv'", TextView.class);
        target.rightsListGv = Utils.findRequiredViewAsType(source, R.id.rights_list_gv, "field 'rightsListGv'", GridView.class);
        target.everyMonthCouponTv = Utils.findRequiredViewAsType(source, R.id.every_month_coupon_tv, "field 'everyMonthCouponTv'", TextView.class);
        target.everyMonthCouponRv = Utils.findRequiredViewAsType(source, R.id.every_month_coupon_rv, "field 'everyMonthCouponRv'", RecyclerView.class);
        target.rightsDetailsListRv = Utils.findRequiredViewAsType(source, R.id.rights_details_list_rv, "field 'rightsDetailsListRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.usually_question_tv, "field 'usuallyQuestionTv' and method 'onViewClicked'");
        target.usuallyQuestionTv = Utils.castView(view, R.id.usually_question_tv, "field 'usuallyQuestionTv'", TextView.class);
        usuallyQuestionTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.freshRightsSrl = Utils.findRequiredViewAsType(source, R.id.fresh_rights_srl, "field 'freshRightsSrl'", NestedScrollView.class);
        target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
        target.bottomOpenVipPriceTv = Utils.findRequiredViewAsType(source, R.id.bottom_open_vip_price_tv, "field 'bottomOpenVipPriceTv'", TextView.class);
        target.limitDiscountFontTv = Utils.findRequiredViewAsType(source, R.id.limit_discount_font_tv, "field 'limitDiscountFontTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bottom_open_vip_tv, "field 'bottomOpenVipTv' and method 'onViewClicked'");
        target.bottomOpenVipTv = Utils.castView(view, R.id.bottom_open_vip_tv, "field 'bottomOpenVipTv'", TextView.class);
        bottomOpenVipTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RightsInterestsFragment target = this.target;
        // A second call finds target already null and throws instead of touching the fragment
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared so the fragment holds no views once its view hierarchy is gone.
        target.titleLeftIco = null;
        target.titleText = null;
        target.titleBar = null;
        target.headPortraitIv = null;
        target.vipNameTv = null;
        target.onOpenVipFontTv = null;
        target.redDiscountFontTv = null;
        target.telleNixVipFontTv = null;
        target.telleNixDiscountFontTv = null;
        target.telleNixVipPriceTv = null;
        target.openVipTv = null;
        target.vipRightsNumTv = null;
        target.rightsListGv = null;
        target.everyMonthCouponTv = null;
        target.everyMonthCouponRv = null;
        target.rightsDetailsListRv = null;
        target.usuallyQuestionTv = null;
        target.freshRightsSrl = null;
        target.refreshSrl = null;
        target.bottomOpenVipPriceTv = null;
        target.limitDiscountFontTv = null;
        target.bottomOpenVipTv = null;

        // Removing each listener drops the anonymous class's reference to the fragment; without
        // this the views would keep the fragment reachable.
        openVipTvView.setOnClickListener(null);
        openVipTvView = null;
        usuallyQuestionTvView.setOnClickListener(null);
        usuallyQuestionTvView = null;
        bottomOpenVipTvView.setOnClickListener(null);
        bottomOpenVipTvView = null;
    }
}
