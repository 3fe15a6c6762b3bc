/*
 * Finds the title strip, pager and back arrow by id, stores them in the activity's fields, and
 * sends back-arrow clicks to its onClick; unbind reverses all of this. Each lookup throws, naming
 * the field, if the id is missing or the view has the wrong type.
 */
package com.tellenix.app.activity.shop;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class BestChoiceActivity_ViewBinding implements Unbinder {
  private BestChoiceActivity target;

  private View ivBackView;

  public BestChoiceActivity_ViewBinding(BestChoiceActivity target) {
    // With no source view given, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BestChoiceActivity_ViewBinding(final BestChoiceActivity target, View source) {
    this.target = target;

    target.rlTittle = Utils.findRequiredViewAsType(source, R.id.rl_tittle, "field 'rlTittle'", RecyclerView.class);
    target.vpGoods = Utils.findRequiredViewAsType(source, R.id.vp_goods, "field 'vpGoods'", ViewPager.class);
    View ivBackView = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(ivBackView, R.id.iv_back, "field 'ivBack'", ImageView.class);
    this.ivBackView = ivBackView;
    // The debounced listener drops a repeat tap that arrives before the previous one has been
    // handled.
    ivBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BestChoiceActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTittle = null;
    target.vpGoods = null;
    target.ivBack = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
