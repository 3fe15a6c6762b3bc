/*
 * Connects AllClassificationsActivity's fields to views in its layout and makes the search bar
 * call onViewClicked; unbind clears the fields and removes the click listener.
 */
package com.tellenix.app.activity.shop;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllClassificationsActivity_ViewBinding implements Unbinder {
  private AllClassificationsActivity target;

  private View rlSearchView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public AllClassificationsActivity_ViewBinding(AllClassificationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllClassificationsActivity_ViewBinding(final AllClassificationsActivity target, View source) {
    this.target = target;

    View view;
    // The search bar serves as both a bound field and the click source; castView checks that it is
    // a RelativeLayout and throws otherwise.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    // Debounced: a second click that arrives before the first has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.lvMenu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lvMenu'", ListView.class);
    target.lvHome = Utils.findRequiredViewAsType(source, R.id.lv_home, "field 'lvHome'", ListView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AllClassificationsActivity target = this.target;
    // Unbinding twice throws; after the first call the fields are null and the search bar no
    // longer calls back into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearch = null;
    target.lvMenu = null;
    target.lvHome = null;
    target.smartRefreshLayout = null;

    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
