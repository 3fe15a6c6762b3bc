/*
 * Binds LocalRuleStateDialogFragment to its layout. The close icon and the rule list are looked up
 * as required views and set on the fragment, and a click on the icon calls the fragment's
 * onViewClicked with that view. unbind clears both fields and the listener, and a second call
 * throws IllegalStateException.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.tellenix.app.R;

public class LocalRuleStateDialogFragment_ViewBinding implements Unbinder {
  private LocalRuleStateDialogFragment target;

  /**
   * Kept so unbind can remove the close icon's click listener.
   */
  private View closeView;

  public LocalRuleStateDialogFragment_ViewBinding(final LocalRuleStateDialogFragment target,
                                                  View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout, and the message names the field and method.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.close_free_iv, "field 'closeFreeIv' and method 'onViewClicked'");
    target.closeFreeIv = butterknife.internal.Utils.castView(view, R.id.close_free_iv, "field 'closeFreeIv'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.localRuleListRv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.local_rule_list_rv, "field 'localRuleListRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocalRuleStateDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeFreeIv = null;
    target.localRuleListRv = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
