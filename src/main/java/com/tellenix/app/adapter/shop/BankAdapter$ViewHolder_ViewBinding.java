/*
 * ButterKnife binding for BankAdapter.ViewHolder. The constructor looks up the icon and name views
 * in the inflated row and assigns them to the holder's fields, and unbind sets them back to null.
 */
package com.tellenix.app.adapter.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class BankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BankAdapter.ViewHolder holder;

  public BankAdapter$ViewHolder_ViewBinding(BankAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // error message names the field.
    holder.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'ivBankIcon'", ImageView.class);
    holder.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
  }

  @Override
  public void unbind() {
    BankAdapter.ViewHolder holder = this.holder;
    // A second unbind call throws, because the first call already cleared the holder reference.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivBankIcon = null;
    holder.tvBankName = null;
  }
}
