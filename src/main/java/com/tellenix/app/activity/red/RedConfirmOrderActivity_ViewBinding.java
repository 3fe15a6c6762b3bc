/*
 * Wires a confirm-order screen's widgets and click handling into its activity: the constructor
 * looks up each required view by id, casts it to the expected widget type, stores it in the
 * activity's field, and attaches click listeners to the add-address button, the address row and
 * the confirm button. All three listeners forward to the activity's single onViewClicked(View),
 * which has to tell them apart by the view's id. unbind() reverses the work by clearing the
 * activity's fields and detaching the listeners. It may be called only once per binding.
 */
package com.tellenix.app.activity.red;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class RedConfirmOrderActivity_ViewBinding implements Unbinder {

  /**
   * Held until unbind(); a null value marks the binding as already cleared.
   */
  private RedConfirmOrderActivity target;

  /**
   * These keep the clickable views so unbind() can remove their listeners after the activity's
   * fields have been nulled.
   */
  private View viewBtAddAddr;
  private View viewRlAddr;
  private View viewBtnConfirm;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise every required lookup fails.
   */
  public RedConfirmOrderActivity_ViewBinding(RedConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedConfirmOrderActivity_ViewBinding(final RedConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, the lookup throws, and the quoted description ends up
    // in the exception message; castView then throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.bt_add_addr, "field 'btAddAddr' and method 'onViewClicked'");
    target.btAddAddr = Utils.castView(view, R.id.bt_add_addr, "field 'btAddAddr'", Button.class);
    viewBtAddAddr = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap on confirm reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddrType = Utils.findRequiredViewAsType(source, R.id.tv_addr_type, "field 'tvAddrType'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_addr, "field 'rlAddr' and method 'onViewClicked'");
    target.rlAddr = Utils.castView(view, R.id.rl_addr, "field 'rlAddr'", RelativeLayout.class);
    viewRlAddr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlAddAddr = Utils.findRequiredViewAsType(source, R.id.rl_add_addr, "field 'rlAddAddr'", RelativeLayout.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    // The layout id and the field name differ here (iv_image feeds ivHead), so renaming either
    // side means editing this line too.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivHead'", ImageView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    // Likewise tv_price, not a red-price id, supplies tvRedPrice.
    target.tvRedPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvRedPrice'", TextView.class);
    target.tvSelectSku = Utils.findRequiredViewAsType(source, R.id.tv_select_sku, "field 'tvSelectSku'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'payTypeTv'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
  }

  @Override
  public void unbind() {
    RedConfirmOrderActivity target = this.target;
    // A second unbind() call fails fast instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached first, so even if a later step throws, this binding no longer
    // references the activity.
    this.target = null;

    target.btAddAddr = null;
    target.tvAddr = null;
    target.tvName = null;
    target.tvAddrType = null;
    target.tvPhone = null;
    target.rlAddr = null;
    target.rlAddAddr = null;
    target.tvGoodsName = null;
    target.ivHead = null;
    target.tvGoodsPrice = null;
    target.tvRedPrice = null;
    target.tvSelectSku = null;
    target.btnConfirm = null;
    target.checkbox = null;
    target.tvCount = null;
    target.payTypeTv = null;
    target.tvFreight = null;

    // Removing the listeners stops the views from holding anonymous classes that capture the
    // activity after it is gone.
    viewBtAddAddr.setOnClickListener(null);
    viewBtAddAddr = null;
    viewRlAddr.setOnClickListener(null);
    viewRlAddr = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
