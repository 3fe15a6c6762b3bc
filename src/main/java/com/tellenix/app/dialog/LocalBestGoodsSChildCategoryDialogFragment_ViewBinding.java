/*
 * Binds the close icon and category RecyclerView of LocalBestGoodsSChildCategoryDialogFragment and
 * routes close clicks to its no-argument onViewClicked(). Only the close icon gets a click
 * listener and a kept reference, so unbind nulls both target fields but detaches one listener. A
 * second unbind call throws IllegalStateException.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class LocalBestGoodsSChildCategoryDialogFragment_ViewBinding implements Unbinder {
    private LocalBestGoodsSChildCategoryDialogFragment target;

    private View closeDialogView;

    public LocalBestGoodsSChildCategoryDialogFragment_ViewBinding(final LocalBestGoodsSChildCategoryDialogFragment target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.close_dialog_iv, "field 'closeDialogIv' and method 'onViewClicked'");
        target.closeDialogIv = Utils.castView(view, R.id.close_dialog_iv, "field 'closeDialogIv'", ImageView.class);
        closeDialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // The RecyclerView is looked up and cast in one call, since it has no click handler to
        // attach.
        target.localAllCategoryLitRv = Utils.findRequiredViewAsType(source, R.id.local_all_category_list_rv, "field 'localAllCategoryLitRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LocalBestGoodsSChildCategoryDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.closeDialogIv = null;
        target.localAllCategoryLitRv = null;

        closeDialogView.setOnClickListener(null);
        closeDialogView = null;
    }
}
