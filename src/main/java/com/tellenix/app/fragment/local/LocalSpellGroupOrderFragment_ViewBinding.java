/*
 * Connects LocalSpellGroupOrderFragment to its views: the constructor finds the order RecyclerView
 * and SmartRefreshLayout by id inside source and stores them in the target's fields, failing if
 * either is missing or has the wrong type. unbind sets both fields back to null.
 */
package com.tellenix.app.fragment.local;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalSpellGroupOrderFragment_ViewBinding implements Unbinder{

  private LocalSpellGroupOrderFragment target;

  public LocalSpellGroupOrderFragment_ViewBinding(LocalSpellGroupOrderFragment target,
      View source) {
    this.target = target;

    target.localOrderAllListRv = Utils.findRequiredViewAsType(source, R.id.local_order_all_list_rv, "field \'localOrderAllListRv\'", RecyclerView.class);
    target.localOrderAllListSrl = Utils.findRequiredViewAsType(source, R.id.local_order_all_list_srl, "field \'localOrderAllListSrl\'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LocalSpellGroupOrderFragment target = this.target;
    // target is set to null on the first unbind, so calling unbind again throws instead of
    // clearing fields twice.
    if(target == null)throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localOrderAllListRv = null;
    target.localOrderAllListSrl = null;
  }
}
