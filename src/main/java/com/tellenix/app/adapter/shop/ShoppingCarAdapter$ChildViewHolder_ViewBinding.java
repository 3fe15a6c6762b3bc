/*
 * Binds every view field of a cart item row's holder to its view inside an inflated row, and
 * clears those fields again on unbind. The constructor looks up each id in the row's root view and
 * casts the view to the field's type. Utils throws if an id is missing or the view has another
 * type, so the row layout must contain every one of these ids. unbind works once; a second call
 * throws because the first one nulls the target.
 */
package com.tellenix.app.adapter.shop;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.RoundImageView;

/**
 * Keeps the holder only between construction and unbind. The holder's fields have package access,
 * which lets this class assign them directly.
 */
public class ShoppingCarAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind, so it also records whether the bindings
   * were already cleared.
   */
  private ShoppingCarAdapter.ChildViewHolder target;

  /**
   * source is the row's root view. Each lookup searches it for one id, and the result is written
   * into the matching holder field before the adapter reads any of them.
   */
  public ShoppingCarAdapter$ChildViewHolder_ViewBinding(ShoppingCarAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    target.cbItemChooseGoods = Utils.findRequiredViewAsType(source, R.id.cb_item_choose_goods, "field 'cbItemChooseGoods'", CheckBox.class);
    target.ivItemGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_item_goods_pic, "field 'ivItemGoodsPic'", RoundImageView.class);
    target.ivItemGoodsShadePic = Utils.findRequiredViewAsType(source, R.id.iv_item_goods_shade_pic, "field 'ivItemGoodsShadePic'", RoundImageView.class);
    target.tvItemGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_name, "field 'tvItemGoodsName'", TextView.class);
    target.tvItemSku = Utils.findRequiredViewAsType(source, R.id.tv_item_sku, "field 'tvItemSku'", TextView.class);
    target.llSku = Utils.findRequiredViewAsType(source, R.id.ll_sku, "field 'llSku'", LinearLayout.class);
    target.tvItemGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_price, "field 'tvItemGoodsPrice'", TextView.class);
    target.rlSub = Utils.findRequiredViewAsType(source, R.id.rl_sub, "field 'rlSub'", RelativeLayout.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", EditText.class);
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    // line and activityGroupLineView are plain View fields, so they are looked up without a type
    // cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvExpired = Utils.findRequiredViewAsType(source, R.id.tv_expired, "field 'tvExpired'", TextView.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.rlSku = Utils.findRequiredViewAsType(source, R.id.rl_sku, "field 'rlSku'", RelativeLayout.class);
    target.rlNoStock = Utils.findRequiredViewAsType(source, R.id.rl_no_stock, "field 'rlNoStock'", RelativeLayout.class);
    target.tvStockNotEnough = Utils.findRequiredViewAsType(source, R.id.tv_stock_not_enough, "field 'tvStockNotEnough'", TextView.class);
    // The id here is choose_sku even though the field is named btChooseSku, so renaming either one
    // means updating this lookup.
    target.btChooseSku = Utils.findRequiredViewAsType(source, R.id.choose_sku, "field 'btChooseSku'", Button.class);
    target.activityGroupLineView = Utils.findRequiredView(source, R.id.activity_group_line_view, "field 'activityGroupLineView'");
    target.fullReductionPriceTv = Utils.findRequiredViewAsType(source, R.id.full_reduction_price_tv, "field 'fullReductionPriceTv'", TextView.class);
    target.goAddOrderTv = Utils.findRequiredViewAsType(source, R.id.go_add_order_tv, "field 'goAddOrderTv'", TextView.class);
    target.overdueGoodsNumTv = Utils.findRequiredViewAsType(source, R.id.overdue_goods_num_tv, "field 'overdueGoodsNumTv'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.fullReductionPriceRl = Utils.findRequiredViewAsType(source, R.id.full_reduction_price_rl, "field 'fullReductionPriceRl'", RelativeLayout.class);
    target.spellActivityFontTv = Utils.findRequiredViewAsType(source, R.id.spell_activity_font_tv, "field 'spellActivityFontTv'", TextView.class);
    target.spellActivitySaveTv = Utils.findRequiredViewAsType(source, R.id.spell_activity_save_tv, "field 'spellActivitySaveTv'", TextView.class);
    target.goBuySpellGoodsLl = Utils.findRequiredViewAsType(source, R.id.go_buy_spell_goods_ll, "field 'goBuySpellGoodsLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the fields can still be cleared after this.target is set to null
    // below.
    ShoppingCarAdapter.ChildViewHolder target = this.target;
    // The first unbind nulls this.target, so any later call stops here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the holder's references to the row's views after unbinding.
    target.cbItemChooseGoods = null;
    target.ivItemGoodsPic = null;
    target.ivItemGoodsShadePic = null;
    target.tvItemGoodsName = null;
    target.tvItemSku = null;
    target.llSku = null;
    target.tvItemGoodsPrice = null;
    target.rlSub = null;
    target.textNumber = null;
    target.rlAdd = null;
    target.line = null;
    target.tvExpired = null;
    target.llNum = null;
    target.llGroup = null;
    target.rlSku = null;
    target.rlNoStock = null;
    target.tvStockNotEnough = null;
    target.btChooseSku = null;
    target.activityGroupLineView = null;
    target.fullReductionPriceTv = null;
    target.goAddOrderTv = null;
    target.overdueGoodsNumTv = null;
    target.tv1 = null;
    target.llPrice = null;
    target.tv = null;
    target.fullReductionPriceRl = null;
    target.spellActivityFontTv = null;
    target.spellActivitySaveTv = null;
    target.goBuySpellGoodsLl = null;
  }
}
