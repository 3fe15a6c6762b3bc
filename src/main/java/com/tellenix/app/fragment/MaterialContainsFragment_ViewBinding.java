/*
 * Assigns the fragment's list, refresh layout and progress container from the given root view by
 * id, requiring each id to resolve to the named type. unbind clears those three fields and the
 * stored target.
 */
package com.tellenix.app.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MaterialContainsFragment_ViewBinding implements Unbinder {
  private MaterialContainsFragment target;

  public MaterialContainsFragment_ViewBinding(MaterialContainsFragment target, View source) {
    this.target = target;

    target.materialListRv = Utils.findRequiredViewAsType(source, R.id.material_list_rv, "field 'materialListRv'", RecyclerView.class);
    target.materialSrl = Utils.findRequiredViewAsType(source, R.id.material_srl, "field 'materialSrl'", SmartRefreshLayout.class);
    target.materialPcl = Utils.findRequiredViewAsType(source, R.id.material_pcl, "field 'materialPcl'", ProgressLinearLayout.class);
  }

  @Override
  public void unbind() {
    MaterialContainsFragment target = this.target;
    // A second unbind throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialListRv = null;
    target.materialSrl = null;
    target.materialPcl = null;
  }
}
