/*
 * Binds NewUserStudyActivity's list, refresh-layout and progress-layout fields to the views with
 * matching ids. When only the activity is given, it searches the window's decor view. A missing or
 * wrongly typed view fails at lookup with a message naming the field. unbind sets the three fields
 * to null and throws on a second call.
 */
package com.tellenix.app.activity.strategies;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewUserStudyActivity_ViewBinding implements Unbinder {
    private NewUserStudyActivity target;

    public NewUserStudyActivity_ViewBinding(NewUserStudyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewUserStudyActivity_ViewBinding(NewUserStudyActivity target, View source) {
        this.target = target;

        // Lookups run at bind time, so a layout that lacks one of these ids fails here rather than
        // at first use.
        target.lvCourseTable = Utils.findRequiredViewAsType(source, R.id.lv_course_table, "field 'lvCourseTable'", ListView.class);
        target.fresh = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'fresh'", SmartRefreshLayout.class);
        target.pbLinearLayout = Utils.findRequiredViewAsType(source, R.id.pb_linearLayout, "field 'pbLinearLayout'", ProgressLinearLayout.class);
    }

    @Override
    public void unbind() {
        NewUserStudyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvCourseTable = null;
        target.fresh = null;
        target.pbLinearLayout = null;
    }
}
