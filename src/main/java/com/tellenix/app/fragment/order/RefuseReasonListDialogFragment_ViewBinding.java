/*
 * ButterKnife view binding for RefuseReasonListDialogFragment. The constructor finds the close
 * icon, the reason list and the cancel and confirm labels in the inflated view, then stores them
 * in the fragment's fields. Debounced clicks on both labels go to the single onViewClicked, which
 * tells them apart by view id. unbind clears the fields and listeners and may run only once per
 * binding.
 */
package com.tellenix.app.fragment.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class RefuseReasonListDialogFragment_ViewBinding implements Unbinder {
  private RefuseReasonListDialogFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View cancelRefuseReasonView;

  private View trueRefuseReasonView;

  public RefuseReasonListDialogFragment_ViewBinding(final RefuseReasonListDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.closeRefuseReasonIv = Utils.findRequiredViewAsType(source, R.id.close_refuse_reason_iv, "field 'closeRefuseReasonIv'", ImageView.class);
    target.refuseRuleListRv = Utils.findRequiredViewAsType(source, R.id.refuse_rule_list_rv, "field 'refuseRuleListRv'", RecyclerView.class);
    // The close icon gets no listener here; the fragment sets its own in initData.
    view = Utils.findRequiredView(source, R.id.cancel_refuse_reason_tv, "field 'cancelRefuseReasonTv' and method 'onViewClicked'");
    target.cancelRefuseReasonTv = Utils.castView(view, R.id.cancel_refuse_reason_tv, "field 'cancelRefuseReasonTv'", TextView.class);
    cancelRefuseReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.true_refuse_reason_tv, "field 'trueRefuseReasonTv' and method 'onViewClicked'");
    target.trueRefuseReasonTv = Utils.castView(view, R.id.true_refuse_reason_tv, "field 'trueRefuseReasonTv'", TextView.class);
    trueRefuseReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RefuseReasonListDialogFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeRefuseReasonIv = null;
    target.refuseRuleListRv = null;
    target.cancelRefuseReasonTv = null;
    target.trueRefuseReasonTv = null;

    // Removing the listeners stops the views from holding the fragment, which each listener
    // captures, after unbinding.
    cancelRefuseReasonView.setOnClickListener(null);
    cancelRefuseReasonView = null;
    trueRefuseReasonView.setOnClickListener(null);
    trueRefuseReasonView = null;
  }
}
