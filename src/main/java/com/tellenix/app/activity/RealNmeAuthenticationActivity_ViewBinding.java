/*
 * Binds the single bt_bound_card button of RealNmeAuthenticationActivity to its field and to the
 * no-argument onClick(). unbind undoes both and may run only once.
 */
package com.tellenix.app.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class RealNmeAuthenticationActivity_ViewBinding implements Unbinder {
  private RealNmeAuthenticationActivity target;

  private View viewBtBoundCard;

  public RealNmeAuthenticationActivity_ViewBinding(RealNmeAuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealNmeAuthenticationActivity_ViewBinding(final RealNmeAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_bound_card, "field 'btBoundCard' and method 'onClick'");
    target.btBoundCard = Utils.castView(view, R.id.bt_bound_card, "field 'btBoundCard'", Button.class);
    viewBtBoundCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped because the handler takes no arguments. Debouncing ignores a
        // repeat tap that arrives before the listener re-enables itself.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    RealNmeAuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btBoundCard = null;

    // Removing the listener drops the button's path back to the activity through target.
    viewBtBoundCard.setOnClickListener(null);
    viewBtBoundCard = null;
  }
}
