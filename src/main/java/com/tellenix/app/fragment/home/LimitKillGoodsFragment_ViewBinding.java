/*
 * Connects the fragment's list and progress layout fields to the views with matching ids in the
 * given root, and clears them on unbind. findRequiredViewAsType throws when either view is absent
 * or has the wrong type.
 */
package com.tellenix.app.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.progress.ProgressLinearLayout;

public class LimitKillGoodsFragment_ViewBinding implements Unbinder {
  private LimitKillGoodsFragment target;

  public LimitKillGoodsFragment_ViewBinding(LimitKillGoodsFragment target, View source) {
    this.target = target;

    target.secondKillGoodsListRv = Utils.findRequiredViewAsType(source, R.id.second_kill_goods_list_rv, "field 'secondKillGoodsListRv'", RecyclerView.class);
    target.secondKillGoodsListPll = Utils.findRequiredViewAsType(source, R.id.second_kill_goods_list_pll, "field 'secondKillGoodsListPll'", ProgressLinearLayout.class);
  }

  @Override
  public void unbind() {
    LimitKillGoodsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing both fields releases the fragment's references to its views.
    target.secondKillGoodsListRv = null;
    target.secondKillGoodsListPll = null;
  }
}
