/*
 * Connects OpenVipActivity's annotated fields and click method to a view tree, and undoes that on
 * unbind. Each lookup is a required one, so a missing view or a view of the wrong type fails at
 * bind time, with a message naming the field. Three views send clicks to onViewClicked through
 * debouncing listeners. unbind clears every field and listener, and works once per binding.
 */
package com.tellenix.app.activity.rights;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CircleImageView;

/**
 * Holds the activity until unbind. A null target marks the binding as already cleared.
 */
public class OpenVipActivity_ViewBinding implements Unbinder {
    private OpenVipActivity target;

    /**
     * Kept only so that unbind can detach the click listeners after the activity's fields are
     * nulled.
     */
    private View viewVipNameTv;
    private View viewSkipPayOrSelectTv;
    private View viewSkipVipRuleTv;

    /**
     * Binds against the window's decor view, so any id in the activity's layout can be found.
     */
    public OpenVipActivity_ViewBinding(OpenVipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OpenVipActivity_ViewBinding(final OpenVipActivity target, View source) {
        this.target = target;

        View view;
        target.headPortraitIv = Utils.findRequiredViewAsType(source, R.id.head_portrait_iv, "field 'headPortraitIv'", CircleImageView.class);
        // The description names both the field and the handler, so a failed lookup reports
        // everything that depends on this id.
        view = Utils.findRequiredView(source, R.id.vip_name_tv, "field 'vipNameTv' and method 'onViewClicked'");
        target.vipNameTv = Utils.castView(view, R.id.vip_name_tv, "field 'vipNameTv'", TextView.class);
        viewVipNameTv = view;
        // DebouncingOnClickListener filters rapid repeated clicks before they are passed to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tipBubbleFontTv = Utils.findRequiredViewAsType(source, R.id.tip_bubble_font_tv, "field 'tipBubbleFontTv'", TextView.class);
        target.onOpenVipFontTv = Utils.findRequiredViewAsType(source, R.id.on_open_vip_font_tv, "field 'onOpenVipFontTv'", TextView.class);
        target.vipRightsNumTv = Utils.findRequiredViewAsType(source, R.id.vip_rights_num_tv, "field 'vipRightsNumTv'", TextView.class);
        target.vipRightsFontTv = Utils.findRequiredViewAsType(source, R.id.vip_rights_font_tv, "field 'vipRightsFontTv'", TextView.class);
        target.vipGradeGv = Utils.findRequiredViewAsType(source, R.id.vip_grade_gv, "field 'vipGradeGv'", GridView.class);
        // The pay button is wired the same way as the name text: one shared handler that switches
        // on the view id.
        view = Utils.findRequiredView(source, R.id.skip_pay_or_select_tv, "field 'skipPayOrSelectTv' and method 'onViewClicked'");
        target.skipPayOrSelectTv = Utils.castView(view, R.id.skip_pay_or_select_tv, "field 'skipPayOrSelectTv'", TextView.class);
        viewSkipPayOrSelectTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rightsExplainTv = Utils.findRequiredViewAsType(source, R.id.rights_explain_tv, "field 'rightsExplainTv'", TextView.class);
        // Also routed to onViewClicked, which has no branch for this id.
        view = Utils.findRequiredView(source, R.id.skip_vip_rule_tv, "field 'skipVipRuleTv' and method 'onViewClicked'");
        target.skipVipRuleTv = Utils.castView(view, R.id.skip_vip_rule_tv, "field 'skipVipRuleTv'", TextView.class);
        viewSkipVipRuleTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The title views are only looked up here. The activity's init attaches the back-icon
        // listener itself.
        target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.sVipInfoLl = Utils.findRequiredViewAsType(source, R.id.s_vip_info_ll, "field 'sVipInfoLl'", LinearLayout.class);
        target.vipRightsRv = Utils.findRequiredViewAsType(source, R.id.vip_rights_rv, "field 'vipRightsRv'", RecyclerView.class);
        target.vipPriceListRv = Utils.findRequiredViewAsType(source, R.id.vip_price_list_rv, "field 'vipPriceListRv'", RecyclerView.class);
        target.sVipTitleTv = Utils.findRequiredViewAsType(source, R.id.s_vip_title_tv, "field 'sVipTitleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        OpenVipActivity target = this.target;
        // A second unbind throws instead of silently running the cleanup twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding no longer holds the activity.
        this.target = null;

        target.headPortraitIv = null;
        target.vipNameTv = null;
        target.tipBubbleFontTv = null;
        target.onOpenVipFontTv = null;
        target.vipRightsNumTv = null;
        target.vipRightsFontTv = null;
        target.vipGradeGv = null;
        target.skipPayOrSelectTv = null;
        target.rightsExplainTv = null;
        target.skipVipRuleTv = null;
        target.titleLeftIco = null;
        target.titleText = null;
        target.titleBar = null;
        target.sVipInfoLl = null;
        target.vipRightsRv = null;
        target.vipPriceListRv = null;
        target.sVipTitleTv = null;

        // The listeners are detached because they hold the target, and the views would otherwise
        // keep the activity reachable.
        viewVipNameTv.setOnClickListener(null);
        viewVipNameTv = null;
        viewSkipPayOrSelectTv.setOnClickListener(null);
        viewSkipPayOrSelectTv = null;
        viewSkipVipRuleTv.setOnClickListener(null);
        viewSkipVipRuleTv = null;
    }
}
