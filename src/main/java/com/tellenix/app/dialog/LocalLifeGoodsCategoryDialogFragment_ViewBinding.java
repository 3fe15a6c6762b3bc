/*
 * Connects the inflated sort panel layout to LocalLifeGoodsCategoryDialogFragment. The constructor
 * looks up five required views by id and stores each in the fragment's matching field. It also
 * gives each one a click listener that calls the fragment's single onViewClicked with the clicked
 * view. The views are kept here as well, so unbind can detach those listeners. ButterKnife.bind in
 * the fragment creates this object, and once unbind has cleared the fragment's fields and these
 * references, the binding cannot be used again.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.tellenix.app.R;

public class LocalLifeGoodsCategoryDialogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private LocalLifeGoodsCategoryDialogFragment target;

  /**
   * Kept only so unbind can remove the listener set on each view.
   */
  private View closeDialogView;
  private View allTypeView;
  private View priceFirstView;
  private View overtimeFirstView;
  private View distanceFirstView;

  public LocalLifeGoodsCategoryDialogFragment_ViewBinding(final LocalLifeGoodsCategoryDialogFragment target,
                                                          View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and its message names the
    // field and method from the given text. castView likewise throws if the view is not of the
    // declared type.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.close_dialog_iv, "field 'closeDialogIv' and method 'onViewClicked'");
    target.closeDialogIv = butterknife.internal.Utils.castView(view, R.id.close_dialog_iv, "field 'closeDialogIv'", ImageView.class);
    closeDialogView = view;
    // Every button gets the same debouncing listener, which passes the clicked view so the
    // fragment can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.local_goods_all_type_tv, "field 'localGoodsAllTypeTv' and method 'onViewClicked'");
    target.localGoodsAllTypeTv = butterknife.internal.Utils.castView(view, R.id.local_goods_all_type_tv, "field 'localGoodsAllTypeTv'", RadioButton.class);
    allTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.local_goods_price_first_tv, "field 'localGoodsPriceFirstTv' and method 'onViewClicked'");
    target.localGoodsPriceFirstTv = butterknife.internal.Utils.castView(view, R.id.local_goods_price_first_tv, "field 'localGoodsPriceFirstTv'", RadioButton.class);
    priceFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.local_goods_overtime_first_tv, "field 'localGoodsOvertimeFirstTv' and method 'onViewClicked'");
    target.localGoodsOvertimeFirstTv = butterknife.internal.Utils.castView(view, R.id.local_goods_overtime_first_tv, "field 'localGoodsOvertimeFirstTv'", RadioButton.class);
    overtimeFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.local_goods_distance_first_tv, "field 'localGoodsDistanceFirstTv' and method 'onViewClicked'");
    target.localGoodsDistanceFirstTv = butterknife.internal.Utils.castView(view, R.id.local_goods_distance_first_tv, "field 'localGoodsDistanceFirstTv'", RadioButton.class);
    distanceFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LocalLifeGoodsCategoryDialogFragment target = this.target;
    // A second call to unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields become null, so fragment code running after unbind must not touch
    // them.
    target.closeDialogIv = null;
    target.localGoodsAllTypeTv = null;
    target.localGoodsPriceFirstTv = null;
    target.localGoodsOvertimeFirstTv = null;
    target.localGoodsDistanceFirstTv = null;

    // Removing the click listeners stops the views from calling back into the fragment after
    // unbind.
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
    allTypeView.setOnClickListener(null);
    allTypeView = null;
    priceFirstView.setOnClickListener(null);
    priceFirstView = null;
    overtimeFirstView.setOnClickListener(null);
    overtimeFirstView = null;
    distanceFirstView.setOnClickListener(null);
    distanceFirstView = null;
  }
}
