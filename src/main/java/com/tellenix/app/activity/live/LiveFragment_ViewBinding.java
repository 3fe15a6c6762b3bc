/*
 * Connects the two bound views of LiveFragment: the constructor looks up the list and refresh
 * views by id in the given root and assigns them to the fragment's fields, and unbind clears both
 * fields and drops the fragment.
 */
package com.tellenix.app.activity.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveFragment_ViewBinding implements Unbinder {
    private LiveFragment target;

    public LiveFragment_ViewBinding(LiveFragment target, View source) {
        this.target = target;

        target.rvGenaral = Utils.findRequiredViewAsType(source, R.id.rv_genaral, "field 'rvGenaral'", RecyclerView.class);
        target.fresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'fresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LiveFragment target = this.target;
        // A second unbind finds the target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvGenaral = null;
        target.fresh = null;
    }
}
