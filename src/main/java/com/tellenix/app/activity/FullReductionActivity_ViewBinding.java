/*
 * Binds the activity's layout views into its fields by id and routes clicks on the back icon, the
 * search row and the info row to onViewClicked through debouncing listeners. Each lookup searches
 * within source and throws when an id is missing or its view has the wrong type, so the layout
 * must already be set when the constructor runs. unbind reverses the work: it clears every bound
 * field and the three click listeners, and a second call throws.
 */
package com.tellenix.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class FullReductionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings are already cleared.
   */
  private FullReductionActivity target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View returnIvClickView;
  private View fullReductionSearchLlClickView;
  private View activityInfoLLClickView;

  public FullReductionActivity_ViewBinding(FullReductionActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content view
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public FullReductionActivity_ViewBinding(final FullReductionActivity target, View source) {
    this.target = target;

    View view;
    // Clickable fields use findRequiredView and then castView, so the same View is both assigned
    // to the field and given a listener; the description string names the field and method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.returnIv, "field 'returnIv' and method 'onViewClicked'");
    target.returnIv = Utils.castView(view, R.id.returnIv, "field 'returnIv'", ImageView.class);
    returnIvClickView = view;
    // DebouncingOnClickListener ignores further clicks that come in quick succession, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Fields without a click handler are found and cast in a single call.
    target.startSearchIv = Utils.findRequiredViewAsType(source, R.id.startSearchIv, "field 'startSearchIv'", ImageView.class);
    target.inputSearchEt = Utils.findRequiredViewAsType(source, R.id.inputSearchEt, "field 'inputSearchEt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fullReductionSearchLl, "field 'fullReductionSearchLl' and method 'onViewClicked'");
    target.fullReductionSearchLl = Utils.castView(view, R.id.fullReductionSearchLl, "field 'fullReductionSearchLl'", LinearLayout.class);
    fullReductionSearchLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.fullSearchLL = Utils.findRequiredViewAsType(source, R.id.fullSearchLL, "field 'fullSearchLL'", LinearLayout.class);
    target.homeRecommendHeader = Utils.findRequiredViewAsType(source, R.id.home_recommend_header, "field 'homeRecommendHeader'", ClassicsHeader.class);
    target.fullReductionRv = Utils.findRequiredViewAsType(source, R.id.fullReductionRv, "field 'fullReductionRv'", RecyclerView.class);
    target.secondKillStatusTv = Utils.findRequiredViewAsType(source, R.id.secondKillStatusTv, "field 'secondKillStatusTv'", TextView.class);
    target.fullReductionPriceRb = Utils.findRequiredViewAsType(source, R.id.fullReductionPriceRb, "field 'fullReductionPriceRb'", RadioButton.class);
    target.fullReductionSalesNumRb = Utils.findRequiredViewAsType(source, R.id.fullReductionSalesNumRb, "field 'fullReductionSalesNumRb'", RadioButton.class);
    target.fullReductionRg = Utils.findRequiredViewAsType(source, R.id.fullReductionRg, "field 'fullReductionRg'", RadioGroup.class);
    target.homeRecommendSrl = Utils.findRequiredViewAsType(source, R.id.home_recommend_srl, "field 'homeRecommendSrl'", SmartRefreshLayout.class);
    target.fullReductionTopIv = Utils.findRequiredViewAsType(source, R.id.fullReductionTopIv, "field 'fullReductionTopIv'", ImageView.class);
    target.countDownHourTv = Utils.findRequiredViewAsType(source, R.id.count_down_hour_tv, "field 'countDownHourTv'", TextView.class);
    target.countDownMinuteTv = Utils.findRequiredViewAsType(source, R.id.count_down_minute_tv, "field 'countDownMinuteTv'", TextView.class);
    target.countDownSecondTv = Utils.findRequiredViewAsType(source, R.id.count_down_second_tv, "field 'countDownSecondTv'", TextView.class);
    target.countDownLl = Utils.findRequiredViewAsType(source, R.id.count_down_ll, "field 'countDownLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activityInfoLL, "field 'activityInfoLL' and method 'onViewClicked'");
    target.activityInfoLL = Utils.castView(view, R.id.activityInfoLL, "field 'activityInfoLL'", LinearLayout.class);
    activityInfoLLClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.activityRightIv = Utils.findRequiredViewAsType(source, R.id.activityRightIv, "field 'activityRightIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    FullReductionActivity target = this.target;
    // A second call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind call fails at the check
    // above.
    this.target = null;

    target.returnIv = null;
    target.startSearchIv = null;
    target.inputSearchEt = null;
    target.fullReductionSearchLl = null;
    target.fullSearchLL = null;
    target.homeRecommendHeader = null;
    target.fullReductionRv = null;
    target.secondKillStatusTv = null;
    target.fullReductionPriceRb = null;
    target.fullReductionSalesNumRb = null;
    target.fullReductionRg = null;
    target.homeRecommendSrl = null;
    target.fullReductionTopIv = null;
    target.countDownHourTv = null;
    target.countDownMinuteTv = null;
    target.countDownSecondTv = null;
    target.countDownLl = null;
    target.activityInfoLL = null;
    target.activityRightIv = null;

    // Listeners are removed through the stored views because the target's fields have already been
    // set to null above.
    returnIvClickView.setOnClickListener(null);
    returnIvClickView = null;
    fullReductionSearchLlClickView.setOnClickListener(null);
    fullReductionSearchLlClickView = null;
    activityInfoLLClickView.setOnClickListener(null);
    activityInfoLLClickView = null;
  }
}
