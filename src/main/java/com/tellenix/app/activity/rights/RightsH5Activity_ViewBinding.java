/*
 * Connects RightsH5Activity's view fields and click handler to its layout. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches a given root.
 * Each required view is looked up by id and cast, and a view that is missing or of the wrong type
 * makes the lookup fail. The two title icons get debouncing click listeners that both call
 * onViewClicked, which tells them apart by view id. unbind undoes all of this once by nulling
 * fields and listeners.
 */
package com.tellenix.app.activity.rights;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CustomWebView;

public class RightsH5Activity_ViewBinding implements Unbinder {
  private RightsH5Activity target;

  /**
   * Kept only so that unbind can remove this view's click listener; closeH5IvView serves the same
   * purpose.
   */
  private View titleLeftIcoView;

  private View closeH5IvView;

  public RightsH5Activity_ViewBinding(RightsH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RightsH5Activity_ViewBinding(final RightsH5Activity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CustomWebView.class);
    view = Utils.findRequiredView(source, R.id.title_leftIco, "field 'titleLeftIco' and method 'onViewClicked'");
    target.titleLeftIco = Utils.castView(view, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    titleLeftIcoView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not step back twice
    // or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_h5_iv, "field 'closeH5Iv' and method 'onViewClicked'");
    target.closeH5Iv = Utils.castView(view, R.id.close_h5_iv, "field 'closeH5Iv'", ImageView.class);
    closeH5IvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.llTittle = Utils.findRequiredViewAsType(source, R.id.ll_tittle, "field 'llTittle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RightsH5Activity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.titleLeftIco = null;
    target.closeH5Iv = null;
    target.titleText = null;
    target.titleBar = null;
    target.llTittle = null;

    // Listeners are removed from the stored views because the activity's own fields are already
    // null at this point.
    titleLeftIcoView.setOnClickListener(null);
    titleLeftIcoView = null;
    closeH5IvView.setOnClickListener(null);
    closeH5IvView = null;
  }
}
