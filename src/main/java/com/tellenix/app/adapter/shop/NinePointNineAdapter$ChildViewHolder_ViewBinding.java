/*
 * Binds the goods row holder of the price-group list to its image, three text views, the price
 * text and the buy button, all found by id in the child row layout. It clears them again on
 * unbind.
 */
package com.tellenix.app.adapter.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class NinePointNineAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private NinePointNineAdapter.ChildViewHolder target;

  public NinePointNineAdapter$ChildViewHolder_ViewBinding(NinePointNineAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.tvTittle2 = Utils.findRequiredViewAsType(source, R.id.tv_tittle2, "field 'tvTittle2'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The buy button field is looked up under the btn_open_vip id, not under an id matching its
    // field name.
    target.btBuy = Utils.findRequiredViewAsType(source, R.id.btn_open_vip, "field 'btBuy'", Button.class);
  }

  @Override
  public void unbind() {
    NinePointNineAdapter.ChildViewHolder target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsPic = null;
    target.tvVipPrice = null;
    target.tvTittle = null;
    target.tvTittle2 = null;
    target.tvPrice = null;
    target.btBuy = null;
  }
}
