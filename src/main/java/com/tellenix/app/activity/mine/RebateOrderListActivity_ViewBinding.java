/*
 * Binds views from RebateOrderListActivity's layout into the activity's fields by id, and sends
 * clicks on three of them to the activity's onViewClicked. The constructor looks up each required
 * view under a root view, casts it to the field's declared type and assigns it to the target. It
 * also keeps the three clickable views so that unbind can detach their listeners. The layout must
 * already be in place when the binding is built, because any id missing from the hierarchy makes
 * the lookup throw. unbind can succeed only once per instance.
 */
package com.tellenix.app.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RebateOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. It also serves as the marker that bindings were already released.
   */
  private RebateOrderListActivity target;

  /**
   * The three clickable views (this one plus the two below) are held only so unbind can remove
   * their listeners without another lookup.
   */
  private View backIvView;

  private View getAccountRuleRlView;

  private View selectOrderStatusRlView;

  public RebateOrderListActivity_ViewBinding(RebateOrderListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public RebateOrderListActivity_ViewBinding(final RebateOrderListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that quotes this description when the id is
    // absent. Here the description names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before a task posted after
    // the previous accepted click has run. A quick double tap therefore reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. A view of the wrong class
    // throws instead of being assigned.
    target.myOrderRb = Utils.findRequiredViewAsType(source, R.id.my_order_rb, "field 'myOrderRb'", RadioButton.class);
    target.myTeamOrderRb = Utils.findRequiredViewAsType(source, R.id.my_team_order_rb, "field 'myTeamOrderRb'", RadioButton.class);
    target.recommendMaterialRg = Utils.findRequiredViewAsType(source, R.id.recommend_material_rg, "field 'recommendMaterialRg'", RadioGroup.class);
    target.getAccountNumTv = Utils.findRequiredViewAsType(source, R.id.get_account_num_tv, "field 'getAccountNumTv'", TextView.class);
    target.waitAccountNumTv = Utils.findRequiredViewAsType(source, R.id.wait_account_num_tv, "field 'waitAccountNumTv'", TextView.class);
    target.getAccountMoneyTv = Utils.findRequiredViewAsType(source, R.id.get_account_money_tv, "field 'getAccountMoneyTv'", TextView.class);
    target.cpsOrderListRv = Utils.findRequiredViewAsType(source, R.id.cps_order_list_rv, "field 'cpsOrderListRv'", RecyclerView.class);
    target.cpsOrderListSrl = Utils.findRequiredViewAsType(source, R.id.cps_order_list_srl, "field 'cpsOrderListSrl'", SmartRefreshLayout.class);
    target.cpsOrderListLl = Utils.findRequiredViewAsType(source, R.id.cps_order_list_ll, "field 'cpsOrderListLl'", ProgressLinearLayout.class);
    target.myTeamOrderTopInfoRl = Utils.findRequiredViewAsType(source, R.id.my_team_order_top_info_rl, "field 'myTeamOrderTopInfoRl'", RelativeLayout.class);
    target.allOrderAmountTv = Utils.findRequiredViewAsType(source, R.id.all_order_amount_tv, "field 'allOrderAmountTv'", TextView.class);
    // All three click bindings call the same onViewClicked, so the activity has to tell them apart
    // by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.get_account_rule_rl, "field 'getAccountRuleRl' and method 'onViewClicked'");
    target.getAccountRuleRl = Utils.castView(view, R.id.get_account_rule_rl, "field 'getAccountRuleRl'", RelativeLayout.class);
    getAccountRuleRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_order_status_rl, "field 'selectOrderStatusRl' and method 'onViewClicked'");
    target.selectOrderStatusRl = Utils.castView(view, R.id.select_order_status_rl, "field 'selectOrderStatusRl'", RelativeLayout.class);
    selectOrderStatusRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusNameTv = Utils.findRequiredViewAsType(source, R.id.status_name_tv, "field 'statusNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RebateOrderListActivity target = this.target;
    // A second unbind finds target already null and throws here before touching any fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.myOrderRb = null;
    target.myTeamOrderRb = null;
    target.recommendMaterialRg = null;
    target.getAccountNumTv = null;
    target.waitAccountNumTv = null;
    target.getAccountMoneyTv = null;
    target.cpsOrderListRv = null;
    target.cpsOrderListSrl = null;
    target.cpsOrderListLl = null;
    target.myTeamOrderTopInfoRl = null;
    target.allOrderAmountTv = null;
    target.getAccountRuleRl = null;
    target.selectOrderStatusRl = null;
    target.statusNameTv = null;

    // Detaching the listeners drops the anonymous listeners, which capture target, from views that
    // may outlive the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    getAccountRuleRlView.setOnClickListener(null);
    getAccountRuleRlView = null;
    selectOrderStatusRlView.setOnClickListener(null);
    selectOrderStatusRlView = null;
  }
}
