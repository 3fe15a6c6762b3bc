/*
 * Butter Knife binding for the commission search page. The constructor looks up each required view
 * in the source view (by default the window's decor view) and casts it into the activity's field.
 * Clicks on the back arrow, search text and delete icon are routed to onViewClicked through
 * debouncing listeners. The clickable views are also kept here, so unbind can detach their
 * listeners after nulling the activity's fields; a second unbind throws because target is already
 * null.
 */
package com.tellenix.app.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.tellenix.app.R;

public class CommissionOrderSearchActivity_ViewBinding implements Unbinder {
  private CommissionOrderSearchActivity target;

  private View leftArrowIvView;

  private View homeSearchTvView;

  private View ivDeleteView;

  /**
   * Used when binding an activity directly, so views are searched across its whole window.
   */
  public CommissionOrderSearchActivity_ViewBinding(CommissionOrderSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommissionOrderSearchActivity_ViewBinding(CommissionOrderSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.left_arrow_iv, "field 'leftArrowIv' and method 'onViewClicked'");
    target.leftArrowIv = Utils.castView(view, R.id.left_arrow_iv, "field 'leftArrowIv'", ImageView.class);
    leftArrowIvView = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // pending, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The text field and the history views only need a typed lookup; they get no click binding.
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.home_search_tv, "field 'homeSearchTv' and method 'onViewClicked'");
    target.homeSearchTv = Utils.castView(view, R.id.home_search_tv, "field 'homeSearchTv'", TextView.class);
    homeSearchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.labelHistory = Utils.findRequiredViewAsType(source, R.id.label_history, "field 'labelHistory'", LabelsView.class);
  }

  @Override
  public void unbind() {
    CommissionOrderSearchActivity target = this.target;
    // target doubles as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftArrowIv = null;
    target.etSearchContent = null;
    target.homeSearchTv = null;
    target.ivDelete = null;
    target.rlHistory = null;
    target.labelHistory = null;

    // Listeners are removed as well as fields, so the views no longer hold a reference back to the
    // activity.
    leftArrowIvView.setOnClickListener(null);
    leftArrowIvView = null;
    homeSearchTvView.setOnClickListener(null);
    homeSearchTvView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
