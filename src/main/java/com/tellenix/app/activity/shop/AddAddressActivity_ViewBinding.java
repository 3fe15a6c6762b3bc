/*
 * Connects AddAddressActivity's fields to views found by id under a root view, casting each to its
 * declared type. It sends clicks from the four clickable views to onViewClicked. It keeps those
 * four views so unbind can remove their listeners and clear every field. unbind can run only once.
 */
package com.tellenix.app.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View rlChooseAddrView;
  private View tvAddrCompanyView;
  private View tvAddrHomeView;
  private View btSaveAddrView;

  /**
   * Uses the activity window's decor view as the root for all lookups.
   */
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the text names the field in the
    // error message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    View view;
    // Clickable views are kept in fields of this class because unbind must reach them after the
    // target's fields are cleared.
    view = Utils.findRequiredView(source, R.id.rl_choose_addr, "field 'rlChooseAddr' and method 'onViewClicked'");
    target.rlChooseAddr = Utils.castView(view, R.id.rl_choose_addr, "field 'rlChooseAddr'", RelativeLayout.class);
    rlChooseAddrView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on save sends one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddrDetail = Utils.findRequiredViewAsType(source, R.id.et_add_detail, "field 'etAddrDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_addr_company, "field 'tvAddrCompany' and method 'onViewClicked'");
    target.tvAddrCompany = Utils.castView(view, R.id.tv_addr_company, "field 'tvAddrCompany'", TextView.class);
    tvAddrCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addr_home, "field 'tvAddrHome' and method 'onViewClicked'");
    target.tvAddrHome = Utils.castView(view, R.id.tv_addr_home, "field 'tvAddrHome'", TextView.class);
    tvAddrHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbAddr = Utils.findRequiredViewAsType(source, R.id.cb_addr, "field 'cbAddr'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btSaveAddr' and method 'onViewClicked'");
    target.btSaveAddr = Utils.castView(view, R.id.btn_save, "field 'btSaveAddr'", Button.class);
    btSaveAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null; the fields are cleared before the
   * listeners are removed.
   */
  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.tvAddr = null;
    target.rlChooseAddr = null;
    target.etAddrDetail = null;
    target.tvAddrCompany = null;
    target.tvAddrHome = null;
    target.cbAddr = null;
    target.btSaveAddr = null;

    rlChooseAddrView.setOnClickListener(null);
    rlChooseAddrView = null;
    tvAddrCompanyView.setOnClickListener(null);
    tvAddrCompanyView = null;
    tvAddrHomeView.setOnClickListener(null);
    tvAddrHomeView = null;
    btSaveAddrView.setOnClickListener(null);
    btSaveAddrView = null;
  }
}
