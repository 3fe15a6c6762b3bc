/*
 * Connects ConversionCouponDialogFragment to its layout when ButterKnife.bind runs in
 * onCreateView. It assigns the five view fields and sends clicks on the confirm button and close
 * icon to onViewClicked. unbind undoes all of this.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class ConversionCouponDialogFragment_ViewBinding implements Unbinder {
  private ConversionCouponDialogFragment target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View viewIvDialogClose;

  private View viewGoOpenVipBt;

  @UiThread
  public ConversionCouponDialogFragment_ViewBinding(final ConversionCouponDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in the message, if the layout lacks the id or
    // the view has a different type.
    target.useXidouNumTv = Utils.findRequiredViewAsType(source, R.id.use_xidou_num_tv, "field 'useXidouNumTv'", TextView.class);
    target.xidouNumTv = Utils.findRequiredViewAsType(source, R.id.xidou_num_tv, "field 'xidouNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_open_vip_bt, "field 'goOpenVipBt' and method 'onViewClicked'");
    target.goOpenVipBt = Utils.castView(view, R.id.go_open_vip_bt, "field 'goOpenVipBt'", Button.class);
    viewGoOpenVipBt = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled. A rapid double tap therefore sends one exchange request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'ivDialogClose' and method 'onViewClicked'");
    target.ivDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'ivDialogClose'", ImageView.class);
    viewIvDialogClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.integralCouponImgIv = Utils.findRequiredViewAsType(source, R.id.integral_coupon_img_iv, "field 'integralCouponImgIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversionCouponDialogFragment target = this.target;
    // Calling unbind a second time is treated as an error, not silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means that later code in the fragment that touches the views will fail
    // rather than use a detached view.
    target.useXidouNumTv = null;
    target.xidouNumTv = null;
    target.goOpenVipBt = null;
    target.ivDialogClose = null;
    target.integralCouponImgIv = null;

    // Removing the listeners drops their references to the fragment.
    viewGoOpenVipBt.setOnClickListener(null);
    viewGoOpenVipBt = null;
    viewIvDialogClose.setOnClickListener(null);
    viewIvDialogClose = null;
  }
}
