/*
 * Connects LocalLifeGoodsActivityFragment to its views: the constructor finds the RecyclerView and
 * SmartRefreshLayout by id inside source and stores them in the target's fields, failing if either
 * view is missing or has the wrong type. unbind sets both fields back to null.
 */
package com.tellenix.app.fragment.local;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalLifeGoodsActivityFragment_ViewBinding implements Unbinder{

  private LocalLifeGoodsActivityFragment target;

  public LocalLifeGoodsActivityFragment_ViewBinding(LocalLifeGoodsActivityFragment target, View source) {
    this.target = target;

    target.otherRecommendRv = Utils.findRequiredViewAsType(source, R.id.other_recommend_rv, "field \'otherRecommendRv\'", RecyclerView.class);
    target.otherRecommendSrl = Utils.findRequiredViewAsType(source, R.id.other_recommend_srl, "field \'otherRecommendSrl\'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LocalLifeGoodsActivityFragment target = this.target;
    // target is set to null on the first unbind, so a second call finds null and throws.
    if(target == null)throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otherRecommendRv = null;
    target.otherRecommendSrl = null;
  }
}
