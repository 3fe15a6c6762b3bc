/*
 * Connects SaveTwoToAlbumDialogFragment's annotated fields and its click handler to the views of
 * an inflated layout, and later undoes that. The constructor looks up each view id in the source
 * view, checks its type and stores it in the target's field. The back icon and the save row also
 * get a debouncing click listener that forwards the clicked view to onViewClicked, which tells the
 * two apart by id. unbind may run only once: it clears the target reference, nulls every field and
 * detaches both listeners.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.tellenix.app.R;
import com.tellenix.app.view.CircleImageView;
import com.tellenix.app.view.RoundImageView;

public class SaveTwoToAlbumDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect a second call.
   */
  private SaveTwoToAlbumDialogFragment target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View backIvView;

  private View saveTwoCodeLlView;

  @UiThread
  public SaveTwoToAlbumDialogFragment_ViewBinding(final SaveTwoToAlbumDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The required lookup throws when the id is absent from source, using this text in its
    // message, so a layout without this view cannot be bound.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener ignores a click that follows too soon after one it accepted, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click binding are looked up and type-checked in a single call.
    target.localShopNameLogoIv = Utils.findRequiredViewAsType(source, R.id.local_shop_name_logo_iv, "field 'localShopNameLogoIv'", CircleImageView.class);
    target.localShopNameTv = Utils.findRequiredViewAsType(source, R.id.local_shop_name_tv, "field 'localShopNameTv'", TextView.class);
    target.localOrderGoodsImgIv = Utils.findRequiredViewAsType(source, R.id.local_order_goods_img_iv, "field 'localOrderGoodsImgIv'", RoundImageView.class);
    target.localOrderGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.local_order_goods_name_tv, "field 'localOrderGoodsNameTv'", TextView.class);
    target.recommendGoodsCharacteristicLv = Utils.findRequiredViewAsType(source, R.id.recommend_goods_characteristic_lv, "field 'recommendGoodsCharacteristicLv'", LabelsView.class);
    target.localGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.local_goods_price_tv, "field 'localGoodsPriceTv'", TextView.class);
    target.localTwoCodeIv = Utils.findRequiredViewAsType(source, R.id.local_two_code_iv, "field 'localTwoCodeIv'", ImageView.class);
    target.localTwoCodeSnTv = Utils.findRequiredViewAsType(source, R.id.local_two_code_sn_tv, "field 'localTwoCodeSnTv'", TextView.class);
    target.localTwoCodeTimeTv = Utils.findRequiredViewAsType(source, R.id.local_two_code_time_tv, "field 'localTwoCodeTimeTv'", TextView.class);
    target.localShopLogoIv = Utils.findRequiredViewAsType(source, R.id.local_shop_logo_iv, "field 'localShopLogoIv'", CircleImageView.class);
    target.shopAddressNameTv = Utils.findRequiredViewAsType(source, R.id.shop_address_name_tv, "field 'shopAddressNameTv'", TextView.class);
    target.shopDistanceTv = Utils.findRequiredViewAsType(source, R.id.shop_distance_tv, "field 'shopDistanceTv'", TextView.class);
    target.shopAddressNameDetailsTv = Utils.findRequiredViewAsType(source, R.id.shop_address_name_details_tv, "field 'shopAddressNameDetailsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_two_code_ll, "field 'saveTwoCodeLl' and method 'onViewClicked'");
    target.saveTwoCodeLl = Utils.castView(view, R.id.save_two_code_ll, "field 'saveTwoCodeLl'", LinearLayout.class);
    saveTwoCodeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.localShopInfoLl = Utils.findRequiredViewAsType(source, R.id.local_shop_info_ll, "field 'localShopInfoLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SaveTwoToAlbumDialogFragment target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.localShopNameLogoIv = null;
    target.localShopNameTv = null;
    target.localOrderGoodsImgIv = null;
    target.localOrderGoodsNameTv = null;
    target.recommendGoodsCharacteristicLv = null;
    target.localGoodsPriceTv = null;
    target.localTwoCodeIv = null;
    target.localTwoCodeSnTv = null;
    target.localTwoCodeTimeTv = null;
    target.localShopLogoIv = null;
    target.shopAddressNameTv = null;
    target.shopDistanceTv = null;
    target.shopAddressNameDetailsTv = null;
    target.saveTwoCodeLl = null;
    target.localShopInfoLl = null;

    // Removing the listeners means these views no longer hold callbacks into the fragment.
    backIvView.setOnClickListener(null);
    backIvView = null;
    saveTwoCodeLlView.setOnClickListener(null);
    saveTwoCodeLlView = null;
  }
}
