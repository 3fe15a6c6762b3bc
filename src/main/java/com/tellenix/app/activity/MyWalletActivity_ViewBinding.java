/*
 * Connects MyWalletActivity's layout to its fields and click handling. The two-argument
 * constructor looks up each view by resource id in the given root and casts it into the matching
 * field on the target. Seven clickable views also get a debounced listener that forwards to
 * target.onClick(View), and those seven are kept in private fields. unbind() reverses this: it
 * nulls every target field, removes the seven listeners and drops the kept views, and it may run
 * only once per binding.
 */
package com.tellenix.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is how a second unbind call is detected.
   */
  private MyWalletActivity target;

  /**
   * Clickable views are kept here, apart from the target's fields, so unbind can still detach
   * their listeners after the target's fields have been nulled.
   */
  private View viewSanXiGetMoneyTv;

  private View viewFreezeAmountTv;

  private View viewHuiFuGetMoneyTv;

  private View viewRlCashNum;

  private View viewRlRechargePhone;

  private View viewRlRechargeCash;

  private View viewRlRefuel;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise every required lookup fails.
   */
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is not found under source or
    // the view is not of the given class. The quoted text names the field in that message.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.closeH5Iv = Utils.findRequiredViewAsType(source, R.id.close_h5_iv, "field 'closeH5Iv'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightIco2 = Utils.findRequiredViewAsType(source, R.id.title_rightIco2, "field 'titleRightIco2'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.llTittle = Utils.findRequiredViewAsType(source, R.id.ll_tittle, "field 'llTittle'", LinearLayout.class);
    target.sanXiAmountTv = Utils.findRequiredViewAsType(source, R.id.san_xi_amount_tv, "field 'sanXiAmountTv'", TextView.class);
    // Clickable views use findRequiredView and castView as separate steps so the same view can
    // both fill the field and receive the listener. The description also names onClick, so a
    // missing id is reported against the method as well as the field.
    view = Utils.findRequiredView(source, R.id.san_xi_get_money_tv, "field 'sanXiGetMoneyTv' and method 'onClick'");
    target.sanXiGetMoneyTv = Utils.castView(view, R.id.san_xi_get_money_tv, "field 'sanXiGetMoneyTv'", TextView.class);
    viewSanXiGetMoneyTv = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself.
    // Every clickable view here forwards to the same target.onClick, which has to tell them apart
    // by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.allRewardAmountTv = Utils.findRequiredViewAsType(source, R.id.all_reward_amount_tv, "field 'allRewardAmountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.freeze_amount_tv, "field 'freezeAmountTv' and method 'onClick'");
    target.freezeAmountTv = Utils.castView(view, R.id.freeze_amount_tv, "field 'freezeAmountTv'", TextView.class);
    viewFreezeAmountTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.huiFuAmountTv = Utils.findRequiredViewAsType(source, R.id.hui_fu_amount_tv, "field 'huiFuAmountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hui_fu_get_money_tv, "field 'huiFuGetMoneyTv' and method 'onClick'");
    target.huiFuGetMoneyTv = Utils.castView(view, R.id.hui_fu_get_money_tv, "field 'huiFuGetMoneyTv'", TextView.class);
    viewHuiFuGetMoneyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.huiFuAllRewardAmountTv = Utils.findRequiredViewAsType(source, R.id.hui_fu_all_reward_amount_tv, "field 'huiFuAllRewardAmountTv'", TextView.class);
    target.huiFuFreezeAmountTv = Utils.findRequiredViewAsType(source, R.id.hui_fu_freeze_amount_tv, "field 'huiFuFreezeAmountTv'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.ivTicket = Utils.findRequiredViewAsType(source, R.id.iv_ticket, "field 'ivTicket'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Layout containers route to onClick as well as text views. The cast here is to
    // RelativeLayout, so a different view type under rl_cash_num would make binding throw.
    view = Utils.findRequiredView(source, R.id.rl_cash_num, "field 'rlCashNum' and method 'onClick'");
    target.rlCashNum = Utils.castView(view, R.id.rl_cash_num, "field 'rlCashNum'", RelativeLayout.class);
    viewRlCashNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The RecyclerView is bound only as a field; no adapter or listener is attached here.
    target.walletChildrenPageRv = Utils.findRequiredViewAsType(source, R.id.wallet_children_page_rv, "field 'walletChildrenPageRv'", RecyclerView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_recharge_phone, "field 'rlRechargePhone' and method 'onClick'");
    target.rlRechargePhone = Utils.castView(view, R.id.rl_recharge_phone, "field 'rlRechargePhone'", RelativeLayout.class);
    viewRlRechargePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_refuel, "field 'rlRefuel' and method 'onClick'");
    target.rlRefuel = Utils.castView(view, R.id.rl_refuel, "field 'rlRefuel'", RelativeLayout.class);
    viewRlRefuel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_recharge_cash, "field 'rlRechargeCash' and method 'onClick'");
    target.rlRechargeCash = Utils.castView(view, R.id.rl_recharge_cash, "field 'rlRechargeCash'", RelativeLayout.class);
    viewRlRechargeCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three wallet containers are plain fields with no listener, so unbind only has to null
    // them.
    target.sanXiWalletLl = Utils.findRequiredViewAsType(source, R.id.san_xi_wallet_ll, "field 'sanXiWalletLl'", LinearLayout.class);
    target.huiFuWalletLl = Utils.findRequiredViewAsType(source, R.id.hui_fu_wallet_ll, "field 'huiFuWalletLl'", LinearLayout.class);
    target.rechargeLl = Utils.findRequiredViewAsType(source, R.id.recharge_ll, "field 'rechargeLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is nulled. The rest of the method can still
    // clear the activity's fields, while any later unbind call fails fast.
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIco = null;
    target.closeH5Iv = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightIco2 = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.llTittle = null;
    target.sanXiAmountTv = null;
    target.sanXiGetMoneyTv = null;
    target.allRewardAmountTv = null;
    target.freezeAmountTv = null;
    target.huiFuAmountTv = null;
    target.huiFuGetMoneyTv = null;
    target.huiFuAllRewardAmountTv = null;
    target.huiFuFreezeAmountTv = null;
    target.iv1 = null;
    target.ivTicket = null;
    target.tvMoney = null;
    target.rlCashNum = null;
    target.walletChildrenPageRv = null;
    target.iv3 = null;
    target.rlRechargePhone = null;
    target.iv4 = null;
    target.rlRefuel = null;
    target.iv5 = null;
    target.rlRechargeCash = null;
    target.sanXiWalletLl = null;
    target.huiFuWalletLl = null;
    target.rechargeLl = null;

    // Removing each listener breaks the reference from the view to the anonymous listener, which
    // holds the activity through target.
    viewSanXiGetMoneyTv.setOnClickListener(null);
    viewSanXiGetMoneyTv = null;
    viewFreezeAmountTv.setOnClickListener(null);
    viewFreezeAmountTv = null;
    viewHuiFuGetMoneyTv.setOnClickListener(null);
    viewHuiFuGetMoneyTv = null;
    viewRlCashNum.setOnClickListener(null);
    viewRlCashNum = null;
    viewRlRechargePhone.setOnClickListener(null);
    viewRlRechargePhone = null;
    viewRlRefuel.setOnClickListener(null);
    viewRlRefuel = null;
    viewRlRechargeCash.setOnClickListener(null);
    viewRlRechargeCash = null;
  }
}
