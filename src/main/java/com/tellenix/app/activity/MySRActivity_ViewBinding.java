/*
 * Binds the views of a MySRActivity layout into the activity's fields and routes clicks on four
 * rows to the activity's single onClick handler. The constructor looks up each view by resource
 * id, and fails if a required view is absent or has the wrong type. It keeps the four clickable
 * views so that unbind can detach their listeners later. unbind clears the target fields and those
 * listeners, and a second call throws, so it can run only once per binding.
 */
package com.tellenix.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class MySRActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private MySRActivity target;

  /**
   * Held only so unbind can remove the listener set on the terrace row; the other three View
   * fields play the same role for their own rows.
   */
  private View terraceView;

  private View fenhongView;

  private View shopView;

  private View shopFenhongView;

  public MySRActivity_ViewBinding(MySRActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public MySRActivity_ViewBinding(final MySRActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the description string names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.rl_terrace, "field 'rlTerrace' and method 'onClick'");
    target.rlTerrace = Utils.castView(view, R.id.rl_terrace, "field 'rlTerrace'", RelativeLayout.class);
    terraceView = view;
    // The debouncing listener filters rapid repeated clicks, so a quick double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one step because no listener needs their raw View
    // reference.
    target.tvTerraceNum = Utils.findRequiredViewAsType(source, R.id.tv_terrace_num, "field 'tvTerraceNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fenhong, "field 'rlFenhong' and method 'onClick'");
    target.rlFenhong = Utils.castView(view, R.id.rl_fenhong, "field 'rlFenhong'", RelativeLayout.class);
    fenhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRateMoney = Utils.findRequiredViewAsType(source, R.id.tv_rate_money, "field 'tvRateMoney'", TextView.class);
    target.rlRate = Utils.findRequiredViewAsType(source, R.id.rl_rate, "field 'rlRate'", RelativeLayout.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shop, "field 'rlShop' and method 'onClick'");
    target.rlShop = Utils.castView(view, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShopNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tvShopNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shop_fenhong, "field 'rlShopFenhong' and method 'onClick'");
    target.rlShopFenhong = Utils.castView(view, R.id.rl_shop_fenhong, "field 'rlShopFenhong'", RelativeLayout.class);
    shopFenhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShopMoney = Utils.findRequiredViewAsType(source, R.id.tv_shop_money, "field 'tvShopMoney'", TextView.class);
    target.rlShopRate = Utils.findRequiredViewAsType(source, R.id.rl_shop_rate, "field 'rlShopRate'", RelativeLayout.class);
    target.tvShopRate = Utils.findRequiredViewAsType(source, R.id.tv_shop_rate, "field 'tvShopRate'", TextView.class);
    target.llTittle = Utils.findRequiredViewAsType(source, R.id.ll_tittle, "field 'llTittle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MySRActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on view fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references once unbinding is done.
    target.rlTerrace = null;
    target.tvTerraceNum = null;
    target.rlFenhong = null;
    target.tvRateMoney = null;
    target.rlRate = null;
    target.tvRate = null;
    target.rlShop = null;
    target.tvShopNum = null;
    target.rlShopFenhong = null;
    target.tvShopMoney = null;
    target.rlShopRate = null;
    target.tvShopRate = null;
    target.llTittle = null;

    // Each anonymous listener captures target, so removing it keeps the view tree from holding the
    // activity.
    terraceView.setOnClickListener(null);
    terraceView = null;
    fenhongView.setOnClickListener(null);
    fenhongView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    shopFenhongView.setOnClickListener(null);
    shopFenhongView = null;
  }
}
