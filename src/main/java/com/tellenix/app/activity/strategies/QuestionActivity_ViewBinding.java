/*
 * Connects QuestionActivity's three view fields to their views by resource id and clears them
 * again on unbind. The one-argument constructor looks them up in the window's decor view. Each
 * lookup is required, so a missing id or a view of the wrong type fails during binding.
 */
package com.tellenix.app.activity.strategies;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  public QuestionActivity_ViewBinding(QuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
    this.target = target;

    target.lvCourseTable = Utils.findRequiredViewAsType(source, R.id.lv_course_table, "field 'lvCourseTable'", ListView.class);
    target.fresh = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'fresh'", SmartRefreshLayout.class);
    target.pbLinearLayout = Utils.findRequiredViewAsType(source, R.id.pb_linearLayout, "field 'pbLinearLayout'", ProgressLinearLayout.class);
  }

  @Override
  public void unbind() {
    QuestionActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCourseTable = null;
    target.fresh = null;
    target.pbLinearLayout = null;
  }
}
