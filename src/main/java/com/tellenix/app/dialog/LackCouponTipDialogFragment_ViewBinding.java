/*
 * Wires the lack-of-coupon dialog layout to LackCouponTipDialogFragment through ButterKnife. The
 * constructor finds every required view by id and stores it in the fragment's seven view fields.
 * It attaches debounced listeners to the order button, the membership button and the close icon,
 * all calling onViewClicked, which tells them apart by view id. unbind clears the target once,
 * nulls the seven fields and removes the three listeners; a second call throws.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class LackCouponTipDialogFragment_ViewBinding implements Unbinder {
    private LackCouponTipDialogFragment target;

    /**
     * One reference per clickable view, so unbind can remove each listener after the fragment's
     * fields are cleared.
     */
    private View viewGoOrder;
    private View viewGoOpenVip;
    private View viewDialogClose;

    public LackCouponTipDialogFragment_ViewBinding(final LackCouponTipDialogFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw with the quoted field name if the layout lacks the id or the view
        // has another type, so initData never sees a missing view.
        target.lackCouponAmountTv = Utils.findRequiredViewAsType(source, R.id.lack_coupon_amount_tv, "field 'lackCouponAmountTv'", TextView.class);
        target.couponLeftAmountTv = Utils.findRequiredViewAsType(source, R.id.coupon_left_amount_tv, "field 'couponLeftAmountTv'", TextView.class);
        // Fetched once, then cast for the field and reused for the listener, so both refer to the
        // same view.
        view = Utils.findRequiredView(source, R.id.go_order_bt, "field 'goOrderBt' and method 'onViewClicked'");
        target.goOrderBt = Utils.castView(view, R.id.go_order_bt, "field 'goOrderBt'", Button.class);
        viewGoOrder = view;
        // Debouncing suppresses rapid repeat taps, so the handler runs once before the dialog is
        // dismissed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_open_vip_bt, "field 'goOpenVipBt' and method 'onViewClicked'");
        target.goOpenVipBt = Utils.castView(view, R.id.go_open_vip_bt, "field 'goOpenVipBt'", Button.class);
        viewGoOpenVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lackCouponFl = Utils.findRequiredViewAsType(source, R.id.lack_coupon_fl, "field 'lackCouponFl'", FrameLayout.class);
        // The close icon gets a field and a listener, and onViewClicked handles it only through
        // its default branch.
        view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'ivDialogClose' and method 'onViewClicked'");
        target.ivDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'ivDialogClose'", ImageView.class);
        viewDialogClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.couponOpenVipTv = Utils.findRequiredViewAsType(source, R.id.coupon_open_vip_tv, "field 'couponOpenVipTv'", TextView.class);
    }

    @Override
    public void unbind() {
        LackCouponTipDialogFragment target = this.target;
        // Fails on a repeat call because the target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lackCouponAmountTv = null;
        target.couponLeftAmountTv = null;
        target.goOrderBt = null;
        target.goOpenVipBt = null;
        target.lackCouponFl = null;
        target.ivDialogClose = null;
        target.couponOpenVipTv = null;

        // Listeners are removed so the views stop holding the anonymous listeners, which capture
        // the fragment.
        viewGoOrder.setOnClickListener(null);
        viewGoOrder = null;
        viewGoOpenVip.setOnClickListener(null);
        viewGoOpenVip = null;
        viewDialogClose.setOnClickListener(null);
        viewDialogClose = null;
    }
}
