/*
 * Connects LocalLifeGroupActivity's view fields to the views of a layout, routes four of them to
 * onViewClicked, and undoes both in unbind. Each clickable view is also kept in a private field so
 * unbind can remove its listener after clearing the activity's references. A second unbind is
 * rejected, not ignored.
 */
package com.tellenix.app.activity.local;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;

/**
 * 本地生活拼返专区
 */

public class LocalLifeGroupActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; null later marks the binding as
   * already undone.
   */
  private LocalLifeGroupActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewLocalLifeRule;

  private View viewLookXiDouDetails;

  private View viewSpellRecord;

  private View viewPriceSort;

  /**
   * Binds against the activity's window decor view, which holds the whole content layout.
   */
  public LocalLifeGroupActivity_ViewBinding(LocalLifeGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing view throws at once from findRequiredView, and a view of the wrong class throws
   * from castView, so a layout change surfaces here, not at the first tap.
   */
  public LocalLifeGroupActivity_ViewBinding(final LocalLifeGroupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.local_life_rule_rv, "field 'localLifeRuleRv' and method 'onViewClicked'");
    target.localLifeRuleRv = Utils.castView(view, R.id.local_life_rule_rv, "field 'localLifeRuleRv'", TextView.class);
    viewLocalLifeRule = view;
    // A debounced listener ignores a second tap that comes straight after the first; all four
    // clickable views forward to onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xiDouNumTv = Utils.findRequiredViewAsType(source, R.id.xi_dou_num_tv, "field 'xiDouNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.look_xi_dou_details_tv, "field 'lookXiDouDetailsTv' and method 'onViewClicked'");
    target.lookXiDouDetailsTv = Utils.castView(view, R.id.look_xi_dou_details_tv, "field 'lookXiDouDetailsTv'", TextView.class);
    viewLookXiDouDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.local_life_goods_spell_record_tv, "field 'localLifeGoodsSpellRecordTv' and method 'onViewClicked'");
    target.localLifeGoodsSpellRecordTv = Utils.castView(view, R.id.local_life_goods_spell_record_tv, "field 'localLifeGoodsSpellRecordTv'", TextView.class);
    viewSpellRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.localLifeGroupListBanner = Utils.findRequiredViewAsType(source, R.id.local_life_group_list_banner, "field 'localLifeGroupListBanner'", Banner.class);
    target.localLifeGroupListIndicator = Utils.findRequiredViewAsType(source, R.id.local_life_group_list_indicator, "field 'localLifeGroupListIndicator'", RoundLinesIndicator.class);
    view = Utils.findRequiredView(source, R.id.local_life_goods_price_sort_tv, "field 'localLifeGoodsPriceSortTv' and method 'onViewClicked'");
    target.localLifeGoodsPriceSortTv = Utils.castView(view, R.id.local_life_goods_price_sort_tv, "field 'localLifeGoodsPriceSortTv'", TextView.class);
    viewPriceSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.localLifeGoodsConversionListEv = Utils.findRequiredViewAsType(source, R.id.local_life_goods_conversion_list_ev, "field 'localLifeGoodsConversionListEv'", RecyclerView.class);
    target.noGroupListTv = Utils.findRequiredViewAsType(source, R.id.no_group_list_tv, "field 'noGroupListTv'", TextView.class);
    target.localLifeGroupSrl = Utils.findRequiredViewAsType(source, R.id.local_life_group_srl, "field 'localLifeGroupSrl'", SmartRefreshLayout.class);
  }

  /**
   * Nulls every view field on the activity, then detaches and drops the four listeners, in that
   * order.
   */
  @Override
  public void unbind() {
    LocalLifeGroupActivity target = this.target;
    // Calling unbind twice throws IllegalStateException instead of doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.localLifeRuleRv = null;
    target.xiDouNumTv = null;
    target.lookXiDouDetailsTv = null;
    target.localLifeGoodsSpellRecordTv = null;
    target.localLifeGroupListBanner = null;
    target.localLifeGroupListIndicator = null;
    target.localLifeGoodsPriceSortTv = null;
    target.localLifeGoodsConversionListEv = null;
    target.noGroupListTv = null;
    target.localLifeGroupSrl = null;

    viewLocalLifeRule.setOnClickListener(null);
    viewLocalLifeRule = null;
    viewLookXiDouDetails.setOnClickListener(null);
    viewLookXiDouDetails = null;
    viewSpellRecord.setOnClickListener(null);
    viewSpellRecord = null;
    viewPriceSort.setOnClickListener(null);
    viewPriceSort = null;
  }
}
