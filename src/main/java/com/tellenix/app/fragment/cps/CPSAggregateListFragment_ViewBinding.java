/*
 * Binds CPSAggregateListFragment's two @BindView fields, the goods RecyclerView and the
 * SmartRefreshLayout, from the given root view; unbind() nulls them again.
 */
package com.tellenix.app.fragment.cps;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CPSAggregateListFragment_ViewBinding implements Unbinder {
  private CPSAggregateListFragment target;

  public CPSAggregateListFragment_ViewBinding(CPSAggregateListFragment target, View source) {
    this.target = target;

    target.recommendGoodsRv = Utils.findRequiredViewAsType(source, R.id.recommend_goods_rv, "field 'recommendGoodsRv'", RecyclerView.class);
    target.jingDongHomeSrl = Utils.findRequiredViewAsType(source, R.id.jing_dong_home_srl, "field 'jingDongHomeSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CPSAggregateListFragment target = this.target;
    // A second unbind() throws here because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendGoodsRv = null;
    target.jingDongHomeSrl = null;
  }
}
