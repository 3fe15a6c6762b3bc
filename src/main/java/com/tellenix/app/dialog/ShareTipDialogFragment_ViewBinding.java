/*
 * Binds the three TextViews of ShareTipDialogFragment by id and routes clicks on the cancel and
 * open labels to onViewClicked through debouncing listeners; share_type_tv only displays text.
 * unbind clears the fragment's fields, detaches both listeners and throws if it is called a second
 * time.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class ShareTipDialogFragment_ViewBinding implements Unbinder {
  private ShareTipDialogFragment target;

  private View viewCancelShare;

  private View viewOpenShare;

  public ShareTipDialogFragment_ViewBinding(final ShareTipDialogFragment target, View source) {
    this.target = target;

    View view;
    target.shareTypeTv = Utils.findRequiredViewAsType(source, R.id.share_type_tv, "field 'shareTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_share_tv, "field 'cancelShareTv' and method 'onViewClicked'");
    target.cancelShareTv = Utils.castView(view, R.id.cancel_share_tv, "field 'cancelShareTv'", TextView.class);
    viewCancelShare = view;
    // The listener captures target, so unbind must detach it for the view to stop holding the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_share_tv, "field 'openShareTv' and method 'onViewClicked'");
    target.openShareTv = Utils.castView(view, R.id.open_share_tv, "field 'openShareTv'", TextView.class);
    viewOpenShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareTipDialogFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareTypeTv = null;
    target.cancelShareTv = null;
    target.openShareTv = null;

    viewCancelShare.setOnClickListener(null);
    viewCancelShare = null;
    viewOpenShare.setOnClickListener(null);
    viewOpenShare = null;
  }
}
