/*
 * Wires the views of the epidemic assistant fragment's layout into that fragment's fields, and
 * undoes the wiring later. The constructor runs once against the inflated root view. It looks up
 * each id, checks the view's type and assigns it to the target's field. One label also gets a
 * click listener that calls the fragment's onViewClicked. unbind must run at most once: it clears
 * the target reference, nulls every field it set and removes that listener, so the fragment holds
 * no views after its layout is gone.
 */
package com.tellenix.app.fragment.home;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EpidemicAssistantFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null and uses that null to detect a
   * second call.
   */
  private EpidemicAssistantFragment target;

  /**
   * Keeps the clickable address-change view so unbind can still detach its listener after the
   * target's own field has been cleared.
   */
  private View viewChangeEpidemicAddress;

  /**
   * source must be a root that contains every id below. A missing id or a view of the wrong type
   * makes the lookup throw, so the layout and these fields must change together.
   */
  public EpidemicAssistantFragment_ViewBinding(final EpidemicAssistantFragment target, View source) {
    this.target = target;

    View view;
    target.epidemicAssistantContainerVp = Utils.findRequiredViewAsType(source, R.id.epidemic_assistant_container_vp, "field 'epidemicAssistantContainerVp'", ViewPager.class);
    target.epidemicDataTimeTv = Utils.findRequiredViewAsType(source, R.id.epidemic_data_time_tv, "field 'epidemicDataTimeTv'", TextView.class);
    target.allAddHaveNumTv = Utils.findRequiredViewAsType(source, R.id.all_add_have_num_tv, "field 'allAddHaveNumTv'", TextView.class);
    target.allHaveNumTv = Utils.findRequiredViewAsType(source, R.id.all_have_num_tv, "field 'allHaveNumTv'", TextView.class);
    target.yesterdayAddHaveNumTv = Utils.findRequiredViewAsType(source, R.id.yesterday_add_have_num_tv, "field 'yesterdayAddHaveNumTv'", TextView.class);
    target.exitNumTv = Utils.findRequiredViewAsType(source, R.id.exit_num_tv, "field 'exitNumTv'", TextView.class);
    target.yesterdayAddDeadNumTv = Utils.findRequiredViewAsType(source, R.id.yesterday_add_dead_num_tv, "field 'yesterdayAddDeadNumTv'", TextView.class);
    target.deadNumTv = Utils.findRequiredViewAsType(source, R.id.dead_num_tv, "field 'deadNumTv'", TextView.class);
    target.yesterdayAddCureNumTv = Utils.findRequiredViewAsType(source, R.id.yesterday_add_cure_num_tv, "field 'yesterdayAddCureNumTv'", TextView.class);
    target.cureNumTv = Utils.findRequiredViewAsType(source, R.id.cure_num_tv, "field 'cureNumTv'", TextView.class);
    target.epidemicAddressTv = Utils.findRequiredViewAsType(source, R.id.epidemic_address_tv, "field 'epidemicAddressTv'", TextView.class);
    // Looked up as a plain View first because the same view is both cast into the field and given
    // the click listener. The description text names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.change_epidemic_address_tv, "field 'changeEpidemicAddressTv' and method 'onViewClicked'");
    target.changeEpidemicAddressTv = Utils.castView(view, R.id.change_epidemic_address_tv, "field 'changeEpidemicAddressTv'", TextView.class);
    viewChangeEpidemicAddress = view;
    // The debouncing listener ignores further taps until the main loop re-enables it after a
    // handled tap, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.showProvinceTv = Utils.findRequiredViewAsType(source, R.id.show_province_tv, "field 'showProvinceTv'", TextView.class);
    target.showCityTv = Utils.findRequiredViewAsType(source, R.id.show_city_tv, "field 'showCityTv'", TextView.class);
    target.provinceExitNumTv = Utils.findRequiredViewAsType(source, R.id.province_exit_num_tv, "field 'provinceExitNumTv'", TextView.class);
    target.cityExitNumTv = Utils.findRequiredViewAsType(source, R.id.city_exit_num_tv, "field 'cityExitNumTv'", TextView.class);
    target.provinceAddNumTv = Utils.findRequiredViewAsType(source, R.id.province_add_num_tv, "field 'provinceAddNumTv'", TextView.class);
    target.cityAddNumTv = Utils.findRequiredViewAsType(source, R.id.city_add_num_tv, "field 'cityAddNumTv'", TextView.class);
    target.provinceDeadNumTv = Utils.findRequiredViewAsType(source, R.id.province_dead_num_tv, "field 'provinceDeadNumTv'", TextView.class);
    target.cityDeadNumTv = Utils.findRequiredViewAsType(source, R.id.city_dead_num_tv, "field 'cityDeadNumTv'", TextView.class);
    target.provinceCureNumTv = Utils.findRequiredViewAsType(source, R.id.province_cure_num_tv, "field 'provinceCureNumTv'", TextView.class);
    target.cityCureNumTv = Utils.findRequiredViewAsType(source, R.id.city_cure_num_tv, "field 'cityCureNumTv'", TextView.class);
    target.epidemicAssistantIndicator = Utils.findRequiredViewAsType(source, R.id.epidemic_assistant_indicator, "field 'epidemicAssistantIndicator'", MagicIndicator.class);
    target.epidemicAssistantSrl = Utils.findRequiredViewAsType(source, R.id.epidemic_assistant_srl, "field 'epidemicAssistantSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the fragment's fields can still be
    // nulled. A second unbind finds null here and throws.
    EpidemicAssistantFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.epidemicAssistantContainerVp = null;
    target.epidemicDataTimeTv = null;
    target.allAddHaveNumTv = null;
    target.allHaveNumTv = null;
    target.yesterdayAddHaveNumTv = null;
    target.exitNumTv = null;
    target.yesterdayAddDeadNumTv = null;
    target.deadNumTv = null;
    target.yesterdayAddCureNumTv = null;
    target.cureNumTv = null;
    target.epidemicAddressTv = null;
    target.changeEpidemicAddressTv = null;
    target.showProvinceTv = null;
    target.showCityTv = null;
    target.provinceExitNumTv = null;
    target.cityExitNumTv = null;
    target.provinceAddNumTv = null;
    target.cityAddNumTv = null;
    target.provinceDeadNumTv = null;
    target.cityDeadNumTv = null;
    target.provinceCureNumTv = null;
    target.cityCureNumTv = null;
    target.epidemicAssistantIndicator = null;
    target.epidemicAssistantSrl = null;

    // The listener captured the fragment, so detaching it stops the view from keeping the fragment
    // reachable.
    viewChangeEpidemicAddress.setOnClickListener(null);
    viewChangeEpidemicAddress = null;
  }
}
