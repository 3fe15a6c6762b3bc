/*
 * Ties OrderDataSelectDialogFragment to its layout. The constructor finds eight views by id and
 * stores them in the fragment's fields. Five of them (the close icon, the start and end time
 * fields, reset and confirm) get click listeners, all forwarding to the one onViewClicked method,
 * while the two LabelsViews and the description layout are bound without listeners. unbind nulls
 * the fields and detaches the five listeners, and it can succeed only once.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.tellenix.app.R;

public class OrderDataSelectDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, where a null value marks the bindings as already released.
   */
  private OrderDataSelectDialogFragment target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener after the
   * fragment's fields are nulled.
   */
  private View closeDialogIvView;
  private View selectStartTimeTvView;
  private View selectEndTimeTvView;
  private View resettingTvView;
  private View trueSelectTvView;

  
  public OrderDataSelectDialogFragment_ViewBinding(final OrderDataSelectDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the inflated layout, and the message text
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.close_dialog_iv, "field 'closeDialogIv' and method 'onViewClicked'");
    target.closeDialogIv = Utils.castView(view, R.id.close_dialog_iv, "field 'closeDialogIv'", ImageView.class);
    closeDialogIvView = view;
    // Every listener passes the clicked View on, and onViewClicked switches on its id to choose
    // the action. The debouncing base class ignores a repeat click that arrives before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_start_time_tv, "field 'selectStartTimeTv' and method 'onViewClicked'");
    target.selectStartTimeTv = Utils.castView(view, R.id.select_start_time_tv, "field 'selectStartTimeTv'", TextView.class);
    selectStartTimeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_end_time_tv, "field 'selectEndTimeTv' and method 'onViewClicked'");
    target.selectEndTimeTv = Utils.castView(view, R.id.select_end_time_tv, "field 'selectEndTimeTv'", TextView.class);
    selectEndTimeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views and descriptionRl are only located and type-checked, since they have no
    // click handler here.
    target.dateListLv = Utils.findRequiredViewAsType(source, R.id.date_list_lv, "field 'dateListLv'", LabelsView.class);
    target.commissionTypeListLv = Utils.findRequiredViewAsType(source, R.id.commission_type_list_lv, "field 'commissionTypeListLv'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.resetting_tv, "field 'resettingTv' and method 'onViewClicked'");
    target.resettingTv = Utils.castView(view, R.id.resetting_tv, "field 'resettingTv'", TextView.class);
    resettingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.true_select_tv, "field 'trueSelectTv' and method 'onViewClicked'");
    target.trueSelectTv = Utils.castView(view, R.id.true_select_tv, "field 'trueSelectTv'", TextView.class);
    trueSelectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.descriptionRl = Utils.findRequiredViewAsType(source, R.id.description_rl, "field 'descriptionRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderDataSelectDialogFragment target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeDialogIv = null;
    target.selectStartTimeTv = null;
    target.selectEndTimeTv = null;
    target.dateListLv = null;
    target.commissionTypeListLv = null;
    target.resettingTv = null;
    target.trueSelectTv = null;
    target.descriptionRl = null;

    // Listeners are detached before the references are dropped, so after unbind the views no
    // longer call into the fragment.
    closeDialogIvView.setOnClickListener(null);
    closeDialogIvView = null;
    selectStartTimeTvView.setOnClickListener(null);
    selectStartTimeTvView = null;
    selectEndTimeTvView.setOnClickListener(null);
    selectEndTimeTvView = null;
    resettingTvView.setOnClickListener(null);
    resettingTvView = null;
    trueSelectTvView.setOnClickListener(null);
    trueSelectTvView = null;
  }
}
