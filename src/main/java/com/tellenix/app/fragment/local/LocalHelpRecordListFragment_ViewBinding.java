package com.tellenix.app.fragment.local;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the list and the refresh layout by id. Both are required, so a missing id or a wrong type
 * throws while this is being constructed.
 */
public class LocalHelpRecordListFragment_ViewBinding implements Unbinder {
    private LocalHelpRecordListFragment target;

    public LocalHelpRecordListFragment_ViewBinding(LocalHelpRecordListFragment target, View source) {
        this.target = target;

        target.localHelpRv = Utils.findRequiredViewAsType(source, R.id.local_help_rv, "field 'localHelpRv'", RecyclerView.class);
        target.localHelpSrl = Utils.findRequiredViewAsType(source, R.id.local_help_srl, "field 'localHelpSrl'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LocalHelpRecordListFragment target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.localHelpRv = null;
        target.localHelpSrl = null;
    }
}
