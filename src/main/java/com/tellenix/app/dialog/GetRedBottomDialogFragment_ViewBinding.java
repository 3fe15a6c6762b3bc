/*
 * Connects GetRedBottomDialogFragment to its layout when ButterKnife.bind runs in onCreateView. It
 * assigns the code image and tip text fields and sends clicks on the copy button and close icon to
 * onViewClicked. unbind clears the fields and the listeners.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class GetRedBottomDialogFragment_ViewBinding implements Unbinder {
  private GetRedBottomDialogFragment target;

  /**
   * The two clickable views are kept only so that unbind can remove their listeners; the fragment
   * has no fields for them.
   */
  private View viewBtnCopy;

  private View viewIvDialogClose;

  @UiThread
  public GetRedBottomDialogFragment_ViewBinding(final GetRedBottomDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.tvTipsContent = Utils.findRequiredViewAsType(source, R.id.tv_tips_content, "field 'tvTipsContent'", TextView.class);
    // The copy button is looked up just to attach the click handler. The lookup throws if the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onViewClicked'");
    viewBtnCopy = view;
    // Debouncing drops a repeated tap that arrives while the first is still being handled, so one
    // quick double tap copies once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "method 'onViewClicked'");
    viewIvDialogClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetRedBottomDialogFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCode = null;
    target.tvTipsContent = null;

    // Removing the listeners drops their references to the fragment.
    viewBtnCopy.setOnClickListener(null);
    viewBtnCopy = null;
    viewIvDialogClose.setOnClickListener(null);
    viewIvDialogClose = null;
  }
}
