/*
 * Connects SelectCouponDialogFragment's indicator, close icon and pager to the inflated layout,
 * and throws when a required id is absent. The close icon gets a debouncing listener that calls
 * onViewClicked. unbind may run only once: it clears the target, nulls the three fields and
 * removes the listener, and a second call throws.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SelectCouponDialogFragment_ViewBinding implements Unbinder {
  private SelectCouponDialogFragment target;

  private View closeDialogIvView;

  @UiThread
  public SelectCouponDialogFragment_ViewBinding(final SelectCouponDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.selectCouponIndicator = Utils.findRequiredViewAsType(source, R.id.select_coupon_indicator, "field 'selectCouponIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.close_dialog_iv, "field 'closeDialogIv' and method 'onViewClicked'");
    target.closeDialogIv = Utils.castView(view, R.id.close_dialog_iv, "field 'closeDialogIv'", ImageView.class);
    closeDialogIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The fragment's handler takes no parameter, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.selectCouponContainerVp = Utils.findRequiredViewAsType(source, R.id.select_coupon_container_vp, "field 'selectCouponContainerVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SelectCouponDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectCouponIndicator = null;
    target.closeDialogIv = null;
    target.selectCouponContainerVp = null;

    // Removing the listener means the icon no longer holds a callback into the fragment.
    closeDialogIvView.setOnClickListener(null);
    closeDialogIvView = null;
  }
}
