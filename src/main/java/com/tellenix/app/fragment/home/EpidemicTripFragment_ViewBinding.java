/*
 * Assigns the two list views of the trip fragment's layout to its fields, and clears them again.
 * The constructor throws if either id is missing or is not a RecyclerView. unbind may run once; a
 * second call throws because target is already null.
 */
package com.tellenix.app.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class EpidemicTripFragment_ViewBinding implements Unbinder {
  private EpidemicTripFragment target;

  public EpidemicTripFragment_ViewBinding(EpidemicTripFragment target, View source) {
    this.target = target;

    target.epidemicTopGirdRv = Utils.findRequiredViewAsType(source, R.id.epidemic_top_gird_rv, "field 'epidemicTopGirdRv'", RecyclerView.class);
    target.epidemicTripListRv = Utils.findRequiredViewAsType(source, R.id.epidemic_trip_list_rv, "field 'epidemicTripListRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EpidemicTripFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.epidemicTopGirdRv = null;
    target.epidemicTripListRv = null;
  }
}
