/*
 * Binds the group header holder's single price-type text view by id and clears it on unbind.
 * findRequiredViewAsType fails if the id is missing or the view is not a TextView, and a second
 * unbind throws.
 */
package com.tellenix.app.adapter.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class NinePointNineAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private NinePointNineAdapter.GroupViewHolder target;

  public NinePointNineAdapter$GroupViewHolder_ViewBinding(NinePointNineAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);
  }

  @Override
  public void unbind() {
    NinePointNineAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPriceType = null;
  }
}
