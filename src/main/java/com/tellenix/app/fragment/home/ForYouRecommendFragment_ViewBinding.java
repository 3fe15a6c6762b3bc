/*
 * Assigns the grid and the refresh layout of the recommend fragment's layout to its fields, and
 * clears them on unbind. A missing id or a view of the wrong type makes the constructor throw.
 * unbind may run once; a second call throws because target is null by then.
 */
package com.tellenix.app.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ForYouRecommendFragment_ViewBinding implements Unbinder {
  private ForYouRecommendFragment target;

  public ForYouRecommendFragment_ViewBinding(ForYouRecommendFragment target, View source) {
    this.target = target;

    target.forYouRecommendRv = Utils.findRequiredViewAsType(source, R.id.for_you_recommend_rv, "field 'forYouRecommendRv'", RecyclerView.class);
    target.forYouRecommendSrl = Utils.findRequiredViewAsType(source, R.id.for_you_recommend_srl, "field 'forYouRecommendSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ForYouRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forYouRecommendRv = null;
    target.forYouRecommendSrl = null;
  }
}
