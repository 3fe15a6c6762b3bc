/*
 * Looks up GetCodeActivity's views by id, stores them in its fields, and routes taps on the close
 * icon and the send-code label to onViewClicked. unbind undoes all of this. The one-argument
 * constructor searches the window's decor view, so the content view must already be set.
 */
package com.tellenix.app.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.EditTextWithClear;

public class GetCodeActivity_ViewBinding implements Unbinder {
  private GetCodeActivity target;

  private View ivCloseView;

  private View tvSendCodeView;

  public GetCodeActivity_ViewBinding(GetCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetCodeActivity_ViewBinding(final GetCodeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditTextWithClear.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCodeError = Utils.findRequiredViewAsType(source, R.id.tv_code_error, "field 'tvCodeError'", TextView.class);
  }

  /**
   * Works once: a second call finds target null and throws.
   */
  @Override
  public void unbind() {
    GetCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvPhone = null;
    target.etInputCode = null;
    target.tvSendCode = null;
    target.tvCodeError = null;

    // Detaches the click listeners so these views no longer hold a reference to the activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
  }
}
