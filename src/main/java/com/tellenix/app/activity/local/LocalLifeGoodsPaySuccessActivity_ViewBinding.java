/*
 * Connects LocalLifeGoodsPaySuccessActivity's annotated fields to views in its layout and routes
 * taps on its two buttons to onViewClicked. The constructor looks up each view by id and fails
 * with the quoted field description if a required view is missing or has the wrong type. It also
 * keeps references to the two clickable views so that unbind can detach their listeners. Unbind
 * nulls every bound field and both listeners, and it works only once: a second call throws because
 * target is already null.
 */
package com.tellenix.app.activity.local;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class LocalLifeGoodsPaySuccessActivity_ViewBinding implements Unbinder {
    private LocalLifeGoodsPaySuccessActivity target;
    private View lookLocalOrderView;
    private View returnHomeView;

    public LocalLifeGoodsPaySuccessActivity_ViewBinding(LocalLifeGoodsPaySuccessActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public LocalLifeGoodsPaySuccessActivity_ViewBinding(LocalLifeGoodsPaySuccessActivity target, View source) {
        this.target = target;

        View view;
        target.payPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_price_tv, "field 'payPriceTv'", TextView.class);
        target.payOrderNumTv = Utils.findRequiredViewAsType(source, R.id.pay_order_num_tv, "field 'payOrderNumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.look_local_order_tv, "field 'lookLocalOrderTv' and method 'onViewClicked'");
        target.lookLocalOrderTv = Utils.castView(view, R.id.look_local_order_tv, "field 'lookLocalOrderTv'", TextView.class);
        lookLocalOrderView = view;
        // Both buttons share one handler, and onViewClicked tells them apart by view id.
        // DebouncingOnClickListener forwards each tap through doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.return_home_tv, "field 'returnHomeTv' and method 'onViewClicked'");
        target.returnHomeTv = Utils.castView(view, R.id.return_home_tv, "field 'returnHomeTv'", TextView.class);
        returnHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.otherRecommendRv = Utils.findRequiredViewAsType(source, R.id.other_recommend_rv, "field 'otherRecommendRv'", RecyclerView.class);
        target.payTypeFontTv = Utils.findRequiredViewAsType(source, R.id.pay_type_font_tv, "field 'payTypeFontTv'", TextView.class);
    }

    @Override
    public void unbind() {
        LocalLifeGoodsPaySuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.payPriceTv = null;
        target.payOrderNumTv = null;
        target.lookLocalOrderTv = null;
        target.returnHomeTv = null;
        target.otherRecommendRv = null;
        target.payTypeFontTv = null;

        // Listeners are detached through the saved view references, because the target's fields
        // were nulled just above.
        lookLocalOrderView.setOnClickListener(null);
        lookLocalOrderView = null;
        returnHomeView.setOnClickListener(null);
        returnHomeView = null;
    }
}
