/*
 * Injects lvDynamic into a GroupActivity from a view tree and clears it again on unbind; the
 * one-argument constructor searches the window's decor view.
 */
package com.tellenix.app.activity.group;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.MyListView;

public class GroupActivity_ViewBinding implements Unbinder {
    private GroupActivity target;

    public GroupActivity_ViewBinding(GroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupActivity_ViewBinding(GroupActivity target, View source) {
        this.target = target;

        // Throws if no view has this id or the view is not a MyListView; the quoted text names the
        // field in that error.
        target.lvDynamic = Utils.findRequiredViewAsType(source, R.id.lv_dynamic, "field 'lvDynamic'", MyListView.class);
    }

    @Override
    public void unbind() {
        GroupActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvDynamic = null;
    }
}
