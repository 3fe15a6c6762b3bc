/*
 * Binds the close icon and category RecyclerView of LocalLifeChildCategoryDialogFragment and
 * forwards close clicks to its onViewClicked(). The constructor sets both target fields but keeps
 * its own reference only to the close icon, so unbind can remove that listener after nulling the
 * fields. A second unbind call throws IllegalStateException because target is already null.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class LocalLifeChildCategoryDialogFragment_ViewBinding implements Unbinder {
    private LocalLifeChildCategoryDialogFragment target;

    private View closeDialogView;

    public LocalLifeChildCategoryDialogFragment_ViewBinding(final LocalLifeChildCategoryDialogFragment target, View source) {
        this.target = target;
        View view;
        // Throws during binding if the layout lacks this id, naming the field and the method in
        // the message.
        view = Utils.findRequiredView(source, R.id.close_dialog_iv, "field 'closeDialogIv' and method 'onViewClicked'");
        target.closeDialogIv = Utils.castView(view, R.id.close_dialog_iv, "field 'closeDialogIv'", ImageView.class);
        closeDialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.localAllCategoryLitRv = Utils.findRequiredViewAsType(source, R.id.local_all_category_list_rv, "field 'localAllCategoryLitRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LocalLifeChildCategoryDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.closeDialogIv = null;
        target.localAllCategoryLitRv = null;

        closeDialogView.setOnClickListener(null);
        closeDialogView = null;
    }
}
