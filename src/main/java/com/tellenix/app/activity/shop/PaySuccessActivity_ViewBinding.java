/*
 * Connects PaySuccessActivity's annotated view fields to views found by ID under a root view. It
 * also sends clicks from four of those views to onViewClicked, which tells them apart by view ID.
 * unbind undoes all of this: it clears the activity's fields and detaches the click listeners. It
 * may be called only once per binding.
 */
package com.tellenix.app.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

/**
 * The clickable views are held here as well as in the target, so unbind can still remove their
 * listeners after the target's fields are nulled.
 */
public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View backIvView;

  private View btBackToHomeView;

  private View btShowOrderView;

  private View lotteryNumLlView;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the window's decor view as the root, so every ID below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is absent, using the description string in its message,
    // so a layout missing this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its reset runs after a
    // previous click, then forwards the rest to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_back_to_home, "field 'btBackToHome' and method 'onViewClicked'");
    target.btBackToHome = Utils.castView(view, R.id.bt_back_to_home, "field 'btBackToHome'", Button.class);
    btBackToHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_show_order, "field 'btShowOrder' and method 'onViewClicked'");
    target.btShowOrder = Utils.castView(view, R.id.bt_show_order, "field 'btShowOrder'", Button.class);
    btShowOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound with findRequiredViewAsType are looked up and cast in one step; they get no
    // listener and are not kept in this class.
    target.lotteryNumTv = Utils.findRequiredViewAsType(source, R.id.lottery_num_tv, "field 'lotteryNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lottery_num_ll, "field 'lotteryNumLl' and method 'onViewClicked'");
    target.lotteryNumLl = Utils.castView(view, R.id.lottery_num_ll, "field 'lotteryNumLl'", LinearLayout.class);
    lotteryNumLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bestRecommendFontTv = Utils.findRequiredViewAsType(source, R.id.best_recommend_font_tv, "field 'bestRecommendFontTv'", TextView.class);
    target.bestRecommendRv = Utils.findRequiredViewAsType(source, R.id.best_recommend_rv, "field 'bestRecommendRv'", RecyclerView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind throws instead of
    // running again on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.tvPayMoney = null;
    target.btBackToHome = null;
    target.btShowOrder = null;
    target.lotteryNumTv = null;
    target.lotteryNumLl = null;
    target.bestRecommendFontTv = null;
    target.bestRecommendRv = null;
    target.tvNotice = null;

    // Removing the listeners drops each view's reference to the anonymous listener, which in turn
    // references the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    btBackToHomeView.setOnClickListener(null);
    btBackToHomeView = null;
    btShowOrderView.setOnClickListener(null);
    btShowOrderView = null;
    lotteryNumLlView.setOnClickListener(null);
    lotteryNumLlView = null;
  }
}
