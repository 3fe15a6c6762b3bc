/*
 * Binds the four views of a cart shop row to a GroupViewHolder: the shop checkbox, avatar, name
 * and container. It nulls them again on unbind. Each lookup throws if its id is absent from the
 * row or the view has a different type.
 */
package com.tellenix.app.adapter.shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class ShoppingCarAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private ShoppingCarAdapter.GroupViewHolder target;

  public ShoppingCarAdapter$GroupViewHolder_ViewBinding(ShoppingCarAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // Lookups run against source, the inflated group row, so the group layout must define all four
    // ids.
    target.cbItemChooseGroup = Utils.findRequiredViewAsType(source, R.id.cb_item_choose_group, "field 'cbItemChooseGroup'", CheckBox.class);
    target.ivItemGroupPic = Utils.findRequiredViewAsType(source, R.id.iv_item_group_pic, "field 'ivItemGroupPic'", ImageView.class);
    target.tvItemGroupName = Utils.findRequiredViewAsType(source, R.id.tv_item_group_name, "field 'tvItemGroupName'", TextView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingCarAdapter.GroupViewHolder target = this.target;
    // The first unbind nulls this.target, so a repeated call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbItemChooseGroup = null;
    target.ivItemGroupPic = null;
    target.tvItemGroupName = null;
    target.llGroup = null;
  }
}
