/*
 * Connects RechargeCenterActivity's fields to the views in its layout and forwards taps to its
 * onClick; unbind reverses both. The constructor looks up each id in the source view and casts it
 * to the field's type. Clickable views are also kept in this object's own fields and given a
 * debouncing listener. unbind nulls the target's fields and removes those listeners. It may run
 * only once after construction, and a second call throws.
 */
package com.tellenix.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class RechargeCenterActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which sets it to null first so that a repeated unbind can be detected.
   */
  private RechargeCenterActivity target;

  /**
   * Each clickable view is also held here because unbind nulls the target's fields before it
   * removes the listeners, and it still needs a reference to each view at that point.
   */
  private View viewIvIcon;

  private View viewRlOilRecharge;

  private View viewRlTelRecharge;

  private View viewRlIqyRecharge;

  private View viewRlTencentRecharge;

  private View viewRlYoukuRecharge;

  private View viewRlMangouRecharge;

  /**
   * Searches from the window's decor view, so the activity's content layout must already be set;
   * otherwise the required lookups throw.
   */
  public RechargeCenterActivity_ViewBinding(RechargeCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeCenterActivity_ViewBinding(final RechargeCenterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an ImageView. The quoted text only names the
    // field in that error.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.llTittle = Utils.findRequiredViewAsType(source, R.id.ll_tittle, "field 'llTittle'", LinearLayout.class);
    // The lookup and the cast are separate steps here so that the uncast View can be kept for
    // removing its listener later. The description names both the field and the method because a
    // missing view breaks both.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onClick'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    viewIvIcon = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable runs on the
    // main thread, so a quick double tap on the icon or a tile calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Every remaining tile repeats the same steps: find, cast, store the view and attach a
    // listener. All the listeners call the same onClick, which tells the tiles apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_oil_recharge, "field 'rlOilRecharge' and method 'onClick'");
    target.rlOilRecharge = Utils.castView(view, R.id.rl_oil_recharge, "field 'rlOilRecharge'", RelativeLayout.class);
    viewRlOilRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tel_recharge, "field 'rlTelRecharge' and method 'onClick'");
    target.rlTelRecharge = Utils.castView(view, R.id.rl_tel_recharge, "field 'rlTelRecharge'", RelativeLayout.class);
    viewRlTelRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_iqy_recharge, "field 'rlIqyRecharge' and method 'onClick'");
    target.rlIqyRecharge = Utils.castView(view, R.id.rl_iqy_recharge, "field 'rlIqyRecharge'", RelativeLayout.class);
    viewRlIqyRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tencent_recharge, "field 'rlTencentRecharge' and method 'onClick'");
    target.rlTencentRecharge = Utils.castView(view, R.id.rl_tencent_recharge, "field 'rlTencentRecharge'", RelativeLayout.class);
    viewRlTencentRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_youku_recharge, "field 'rlYoukuRecharge' and method 'onClick'");
    target.rlYoukuRecharge = Utils.castView(view, R.id.rl_youku_recharge, "field 'rlYoukuRecharge'", RelativeLayout.class);
    viewRlYoukuRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mangou_recharge, "field 'rlMangouRecharge' and method 'onClick'");
    target.rlMangouRecharge = Utils.castView(view, R.id.rl_mangou_recharge, "field 'rlMangouRecharge'", RelativeLayout.class);
    viewRlMangouRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeCenterActivity target = this.target;
    // A second unbind throws IllegalStateException instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no views. Any call into init or onClick after
    // unbinding would read null fields.
    target.ivBg = null;
    target.llTittle = null;
    target.ivIcon = null;
    target.rlOilRecharge = null;
    target.rlTelRecharge = null;
    target.rlIqyRecharge = null;
    target.rlTencentRecharge = null;
    target.rlYoukuRecharge = null;
    target.rlMangouRecharge = null;

    // Listeners are removed through the stored views, since the target's fields were cleared just
    // above.
    viewIvIcon.setOnClickListener(null);
    viewIvIcon = null;
    viewRlOilRecharge.setOnClickListener(null);
    viewRlOilRecharge = null;
    viewRlTelRecharge.setOnClickListener(null);
    viewRlTelRecharge = null;
    viewRlIqyRecharge.setOnClickListener(null);
    viewRlIqyRecharge = null;
    viewRlTencentRecharge.setOnClickListener(null);
    viewRlTencentRecharge = null;
    viewRlYoukuRecharge.setOnClickListener(null);
    viewRlYoukuRecharge = null;
    viewRlMangouRecharge.setOnClickListener(null);
    viewRlMangouRecharge = null;
  }
}
