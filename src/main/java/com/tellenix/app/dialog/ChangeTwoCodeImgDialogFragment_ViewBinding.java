/*
 * Finds every bound view of ChangeTwoCodeImgDialogFragment by id in the inflated view. Taps on the
 * close view and the save view both go to one onViewClicked, which tells them apart by view id.
 * unbind sets all twelve view fields to null, removes both click listeners, and may run only once.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class ChangeTwoCodeImgDialogFragment_ViewBinding implements Unbinder {
  private ChangeTwoCodeImgDialogFragment target;

  /**
   * The close and save views are kept so that unbind can detach their listeners.
   */
  private View closeView;

  private View saveView;

  @UiThread
  public ChangeTwoCodeImgDialogFragment_ViewBinding(final ChangeTwoCodeImgDialogFragment target,
                                                    View source) {
    this.target = target;

    View view;
    // Each required lookup throws with this description when the id is absent from the layout, so
    // the layout ids and the fields must stay in step.
    view = Utils.findRequiredView(source, R.id.close_two_code_iv, "field 'closeTwoCodeIv' and method 'onViewClicked'");
    target.closeTwoCodeIv = Utils.castView(view, R.id.close_two_code_iv, "field 'closeTwoCodeIv'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps. The tapped view p0 is passed on so
    // that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_two_code_tv, "field 'saveTwoCodeTv' and method 'onViewClicked'");
    target.saveTwoCodeTv = Utils.castView(view, R.id.save_two_code_tv, "field 'saveTwoCodeTv'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views have no click handlers and are only found and cast to their field types.
    // A view of another type fails the cast with an exception naming the field.
    target.shareGoodsImgIv = Utils.findRequiredViewAsType(source, R.id.share_goods_img_iv, "field 'shareGoodsImgIv'", ImageView.class);
    target.shareGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.share_goods_name_tv, "field 'shareGoodsNameTv'", TextView.class);
    target.twoCodeIv = Utils.findRequiredViewAsType(source, R.id.two_code_iv, "field 'twoCodeIv'", ImageView.class);
    target.recommendReasonTv = Utils.findRequiredViewAsType(source, R.id.recommend_reason_tv, "field 'recommendReasonTv'", TextView.class);
    target.shareImgListRv = Utils.findRequiredViewAsType(source, R.id.share_img_list_rv, "field 'shareImgListRv'", RecyclerView.class);
    target.topDiscountPriceTv = Utils.findRequiredViewAsType(source, R.id.top_discount_price_tv, "field 'topDiscountPriceTv'", TextView.class);
    target.downPriceTv = Utils.findRequiredViewAsType(source, R.id.down_price_tv, "field 'downPriceTv'", TextView.class);
    target.saleCountTv = Utils.findRequiredViewAsType(source, R.id.sale_count_tv, "field 'saleCountTv'", TextView.class);
    target.discountPriceTv = Utils.findRequiredViewAsType(source, R.id.discount_price_tv, "field 'discountPriceTv'", TextView.class);
    target.originalPriceTv = Utils.findRequiredViewAsType(source, R.id.original_price_tv, "field 'originalPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeTwoCodeImgDialogFragment target = this.target;
    // Guards against a second unbind, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the old view tree.
    target.closeTwoCodeIv = null;
    target.saveTwoCodeTv = null;
    target.shareGoodsImgIv = null;
    target.shareGoodsNameTv = null;
    target.twoCodeIv = null;
    target.recommendReasonTv = null;
    target.shareImgListRv = null;
    target.topDiscountPriceTv = null;
    target.downPriceTv = null;
    target.saleCountTv = null;
    target.discountPriceTv = null;
    target.originalPriceTv = null;

    // Removing the click listeners stops the views from holding a path back to target.
    closeView.setOnClickListener(null);
    closeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
