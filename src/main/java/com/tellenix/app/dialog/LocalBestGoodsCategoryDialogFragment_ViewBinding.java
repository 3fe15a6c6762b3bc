/*
 * Connects the four views of LocalBestGoodsCategoryDialogFragment to its fields and routes their
 * clicks to onViewClicked(View). The constructor looks up each view by id in the inflated layout,
 * casts it into the matching field, keeps a private reference to it and attaches a
 * DebouncingOnClickListener. unbind reverses all of that. The private view fields let unbind
 * detach the listeners after the target's own fields have been nulled.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class LocalBestGoodsCategoryDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which nulls it first so a second call can be
     * detected.
     */
    private LocalBestGoodsCategoryDialogFragment target;

    private View closeDialogView;
    private View allTypeView;
    private View priceFirstView;
    private View overtimeFirstView;

    public LocalBestGoodsCategoryDialogFragment_ViewBinding(final LocalBestGoodsCategoryDialogFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws with this description if the layout lacks the id, so a renamed
        // id fails at bind time instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.close_dialog_iv, "field 'closeDialogIv' and method 'onViewClicked'");
        target.closeDialogIv = Utils.castView(view, R.id.close_dialog_iv, "field 'closeDialogIv'", ImageView.class);
        closeDialogView = view;
        // The listener passes the clicked view on, so onViewClicked can switch on its id; the
        // debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.local_goods_all_type_tv, "field 'localGoodsAllTypeTv' and method 'onViewClicked'");
        target.localGoodsAllTypeTv = Utils.castView(view, R.id.local_goods_all_type_tv, "field 'localGoodsAllTypeTv'", RadioButton.class);
        allTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.local_goods_price_first_tv, "field 'localGoodsPriceFirstTv' and method 'onViewClicked'");
        target.localGoodsPriceFirstTv = Utils.castView(view, R.id.local_goods_price_first_tv, "field 'localGoodsPriceFirstTv'", RadioButton.class);
        priceFirstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.local_goods_overtime_first_tv, "field 'localGoodsOvertimeFirstTv' and method 'onViewClicked'");
        target.localGoodsOvertimeFirstTv = Utils.castView(view, R.id.local_goods_overtime_first_tv, "field 'localGoodsOvertimeFirstTv'", RadioButton.class);
        overtimeFirstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LocalBestGoodsCategoryDialogFragment target = this.target;
        // A second unbind call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.closeDialogIv = null;
        target.localGoodsAllTypeTv = null;
        target.localGoodsPriceFirstTv = null;
        target.localGoodsOvertimeFirstTv = null;

        // Clearing the listeners from the kept views drops the anonymous listeners, which hold a
        // reference to the fragment.
        closeDialogView.setOnClickListener(null);
        closeDialogView = null;
        allTypeView.setOnClickListener(null);
        allTypeView = null;
        priceFirstView.setOnClickListener(null);
        priceFirstView = null;
        overtimeFirstView.setOnClickListener(null);
        overtimeFirstView = null;
    }
}
