/*
 * Binds VipSiftActivity's refresh layout and goods RecyclerView fields by id, searching either the
 * window's decor view or a given root. The lookup fails if either view is missing or has another
 * type. unbind nulls both fields once.
 */
package com.tellenix.app.activity.rights;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VipSiftActivity_ViewBinding implements Unbinder {
  private VipSiftActivity target;

  public VipSiftActivity_ViewBinding(VipSiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipSiftActivity_ViewBinding(VipSiftActivity target, View source) {
    this.target = target;

    target.vipSiftSrv = Utils.findRequiredViewAsType(source, R.id.vip_sift_srv, "field 'vipSiftSrv'", SmartRefreshLayout.class);
    target.vipSiftGoodsListRv = Utils.findRequiredViewAsType(source, R.id.vip_sift_goods_list_rv, "field 'vipSiftGoodsListRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VipSiftActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipSiftSrv = null;
    target.vipSiftGoodsListRv = null;
  }
}
