/*
 * Looks up each view the fragment needs by id, casts it to the field's type and stores it on the
 * target. The two sort buttons also get a debouncing click listener that forwards to
 * onViewClicked. unbind nulls every bound field and removes those listeners, and it may be called
 * only once.
 */
package com.tellenix.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class MerchandiseHomeCategoryFragment_ViewBinding implements Unbinder {
  private MerchandiseHomeCategoryFragment target;

  /**
   * Kept so unbind can remove the click listeners.
   */
  private View updateTimeSaleView;

  private View allSaleView;

  public MerchandiseHomeCategoryFragment_ViewBinding(
      MerchandiseHomeCategoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has a different type.
    target.merchandiseTopRv = Utils.findRequiredViewAsType(source, R.id.merchandise_top_rv, "field 'merchandiseTopRv'", RecyclerView.class);
    target.merchandiseBanner = Utils.findRequiredViewAsType(source, R.id.merchandise_banner, "field 'merchandiseBanner'", Banner.class);
    target.bestRecommendFontTv = Utils.findRequiredViewAsType(source, R.id.best_recommend_font_tv, "field 'bestRecommendFontTv'", TextView.class);
    target.merchandiseBestRecommendRv = Utils.findRequiredViewAsType(source, R.id.merchandise_best_recommend_rv, "field 'merchandiseBestRecommendRv'", RecyclerView.class);
    // Looked up as a plain View first, so the same reference serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.update_time_sale_tv, "field 'updateTimeSaleTv' and method 'onViewClicked'");
    target.updateTimeSaleTv = Utils.castView(view, R.id.update_time_sale_tv, "field 'updateTimeSaleTv'", TextView.class);
    updateTimeSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_sale_tv, "field 'allSaleTv' and method 'onViewClicked'");
    target.allSaleTv = Utils.castView(view, R.id.all_sale_tv, "field 'allSaleTv'", TextView.class);
    allSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.merchandiseBestRecommendSrl  = Utils.findRequiredViewAsType(source, R.id.merchandise_best_recommend_srl, "field 'merchandiseBestRecommendSrl'", SmartRefreshLayout.class);
  }

  /**
   * Clearing target first makes a second call throw IllegalStateException. Afterwards the
   * fragment's view fields are null, which several of its callbacks check before touching views.
   */
  @Override
  public void unbind() {
    MerchandiseHomeCategoryFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.merchandiseTopRv = null;
    target.merchandiseBanner = null;
    target.bestRecommendFontTv = null;
    target.merchandiseBestRecommendRv = null;
    target.updateTimeSaleTv = null;
    target.allSaleTv = null;
    target.merchandiseBestRecommendSrl = null;

    updateTimeSaleView.setOnClickListener(null);
    updateTimeSaleView = null;
    allSaleView.setOnClickListener(null);
    allSaleView = null;
  }
}
