/*
 * Butter Knife binding for the search result page. It finds the back icon, the term view, the list
 * and the progress layout by id in the source view and stores them in the activity's fields.
 * Clicks on the back icon and the term view are forwarded to onViewClicked through debouncing
 * listeners. unbind reverses this, nulling the fields and detaching both click listeners, and
 * throws if called twice.
 */
package com.tellenix.app.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.progress.ProgressLinearLayout;

public class CommissionOrderSearchResultActivity_ViewBinding implements Unbinder {
  private CommissionOrderSearchResultActivity target;

  private View returnIvView;

  private View etSearchContentView;

  public CommissionOrderSearchResultActivity_ViewBinding(CommissionOrderSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommissionOrderSearchResultActivity_ViewBinding(CommissionOrderSearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_iv, "field 'returnIv' and method 'onViewClicked'");
    target.returnIv = Utils.castView(view, R.id.return_iv, "field 'returnIv'", ImageView.class);
    returnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The term view is bound as a TextView and given a click listener, matching its use as a tap
    // target in onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_search_content, "field 'etSearchContent' and method 'onViewClicked'");
    target.etSearchContent = Utils.castView(view, R.id.et_search_content, "field 'etSearchContent'", TextView.class);
    etSearchContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commissionDetailsFragmentRv = Utils.findRequiredViewAsType(source, R.id.commissionDetailsFragmentRv, "field 'commissionDetailsFragmentRv'", RecyclerView.class);
    target.commissionSearchPll = Utils.findRequiredViewAsType(source, R.id.commission_search_pll, "field 'commissionSearchPll'", ProgressLinearLayout.class);
  }

  @Override
  public void unbind() {
    CommissionOrderSearchResultActivity target = this.target;
    // A null target marks bindings already cleared and guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnIv = null;
    target.etSearchContent = null;
    target.commissionDetailsFragmentRv = null;
    target.commissionSearchPll = null;

    // Detaching listeners drops the views' references to this binding and, through it, to the
    // activity.
    returnIvView.setOnClickListener(null);
    returnIvView = null;
    etSearchContentView.setOnClickListener(null);
    etSearchContentView = null;
  }
}
