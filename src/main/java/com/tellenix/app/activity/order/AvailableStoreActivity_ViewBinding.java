/*
 * Connects the single RecyclerView field of AvailableStoreActivity to a view in a source view,
 * which defaults to the window's decor view. There are no click bindings, so unbind only clears
 * the target and that field, and it throws if called a second time.
 */
package com.tellenix.app.activity.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class AvailableStoreActivity_ViewBinding implements Unbinder {
    private AvailableStoreActivity target;

    public AvailableStoreActivity_ViewBinding(AvailableStoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AvailableStoreActivity_ViewBinding(AvailableStoreActivity target, View source) {
        this.target = target;

        // Fails if the id is missing, and casts the found view to RecyclerView.
        target.availableStoreListRv = Utils.findRequiredViewAsType(source, R.id.available_store_list_rv, "field 'availableStoreListRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AvailableStoreActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.availableStoreListRv = null;
        }
    }
}
