/*
 * Looks up the activity's pager, tab layout, search text, search icon, back icon and search row by
 * id in the given view tree and stores each in the activity's fields. Taps on the back icon and on
 * the search row both go to the activity's single onClick. Those two views are also kept in this
 * object so that unbind can detach their listeners. unbind then nulls every stored field, and it
 * may run only once.
 */
package com.tellenix.app.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tellenix.app.R;

public class ButtonJuHeYeActivity_ViewBinding implements Unbinder {
  private ButtonJuHeYeActivity target;

  private View ivBackView;
  private View rlSearchView;

  public ButtonJuHeYeActivity_ViewBinding(ButtonJuHeYeActivity target) {
    // The one-argument form searches the whole window decor view, so the activity's content view
    // must already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public ButtonJuHeYeActivity_ViewBinding(final ButtonJuHeYeActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_brand_hot_buy, "field 'viewPager'", ViewPager.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in the error. The view is cast separately because it is needed both as the typed field and
    // as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onClick'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ButtonJuHeYeActivity target = this.target;
    // Copying target into a local and checking it lets a second unbind fail at once with
    // IllegalStateException, instead of a NullPointerException partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvSearch = null;
    target.ivBack = null;
    target.rlSearch = null;
    target.ivSearch = null;
    target.tabLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
