/*
 * Connects a MyWalletDetailFragment to its layout by finding the wallet record list and the
 * refresh layout in the given root view and storing them in the fragment's fields; unbind sets
 * both back to null. A binding can be unbound only once, as a second call throws
 * IllegalStateException.
 */
package com.tellenix.app.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWalletDetailFragment_ViewBinding implements Unbinder {
  private MyWalletDetailFragment target;

  public MyWalletDetailFragment_ViewBinding(MyWalletDetailFragment target, View source) {
    this.target = target;

    target.rlWalletDetail = Utils.findRequiredViewAsType(source, R.id.rl_wallet_detail, "field 'rlWalletDetail'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyWalletDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlWalletDetail = null;
    target.smartRefreshLayout = null;
  }
}
