/*
 * Assigns NinePointNineActivity's tab layout and expandable list fields from views found by id
 * under the given root, or under the window's decor view when none is given, and sets both fields
 * back to null on unbind.
 */
package com.tellenix.app.activity.shop;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tellenix.app.R;

public class NinePointNineActivity_ViewBinding implements Unbinder {
  private NinePointNineActivity target;

  public NinePointNineActivity_ViewBinding(NinePointNineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NinePointNineActivity_ViewBinding(NinePointNineActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.elvList = Utils.findRequiredViewAsType(source, R.id.elv_listview, "field 'elvList'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    NinePointNineActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.elvList = null;
  }
}
