/*
 * Looks up the views of a CpsHomeFragment layout by id and stores them in the fragment's fields,
 * then clears them again on unbind. The constructor does all the binding up front, so the
 * fragment's fields are usable right after it returns. The layout holds two parallel sets of a
 * radio group, three radio buttons and a title row: the plain ids and the ones with "2". unbind
 * forgets the target first and then nulls every field, so it can succeed only once per binding.
 */
package com.tellenix.app.fragment.cps;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.AnimationNestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class CpsHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound, kept only until unbind, whose null check on it tells a first call
   * from a repeated one.
   */
  private CpsHomeFragment target;

  /**
   * Each lookup is required: findRequiredViewAsType throws if the id is absent from source or the
   * view is not of the given class, and the quoted text names the field in that error. The lookups
   * do not depend on each other, so their order does not matter.
   */
  public CpsHomeFragment_ViewBinding(CpsHomeFragment target, View source) {
    this.target = target;

    target.recommendGoodsRv = Utils.findRequiredViewAsType(source, R.id.recommend_goods_rv, "field 'recommendGoodsRv'", RecyclerView.class);
    target.jingDongHomeSrl = Utils.findRequiredViewAsType(source, R.id.jing_dong_home_srl, "field 'jingDongHomeSrl'", SmartRefreshLayout.class);
    target.priceChangeRb = Utils.findRequiredViewAsType(source, R.id.price_change_rb, "field 'priceChangeRb'", RadioButton.class);
    target.monthBestSellRb = Utils.findRequiredViewAsType(source, R.id.month_best_sell_rb, "field 'monthBestSellRb'", RadioButton.class);
    target.buyerGoodsRb = Utils.findRequiredViewAsType(source, R.id.buyer_goods_rb, "field 'buyerGoodsRb'", RadioButton.class);
    target.recommendGoodsRg = Utils.findRequiredViewAsType(source, R.id.recommend_goods_rg, "field 'recommendGoodsRg'", RadioGroup.class);
    target.recommendTitleLl = Utils.findRequiredViewAsType(source, R.id.recommend_title_ll, "field 'recommendTitleLl'", LinearLayout.class);
    target.jdRecommendTitleRl = Utils.findRequiredViewAsType(source, R.id.jd_recommend_title_rl, "field 'jdRecommendTitleRl'", RelativeLayout.class);
    target.jdGoodsBanner = Utils.findRequiredViewAsType(source, R.id.jd_goods_banner, "field 'jdGoodsBanner'", Banner.class);
    target.brandTypeListRv = Utils.findRequiredViewAsType(source, R.id.brand_type_list_rv, "field 'brandTypeListRv'", RecyclerView.class);
    target.discountTypeLl = Utils.findRequiredViewAsType(source, R.id.discount_type_ll, "field 'discountTypeLl'", LinearLayout.class);
    target.jdTopLl = Utils.findRequiredViewAsType(source, R.id.jd_top_ll, "field 'jdTopLl'", LinearLayout.class);
    // Second set of recommend controls, bound from separate ids, so the layout must contain both
    // sets for binding to succeed.
    target.priceChange2Rb = Utils.findRequiredViewAsType(source, R.id.price_change2_rb, "field 'priceChange2Rb'", RadioButton.class);
    target.monthBestSell2Rb = Utils.findRequiredViewAsType(source, R.id.month_best_sell2_rb, "field 'monthBestSell2Rb'", RadioButton.class);
    target.buyerGoods2Rb = Utils.findRequiredViewAsType(source, R.id.buyer_goods2_rb, "field 'buyerGoods2Rb'", RadioButton.class);
    target.recommendGoods2Rg = Utils.findRequiredViewAsType(source, R.id.recommend_goods2_rg, "field 'recommendGoods2Rg'", RadioGroup.class);
    target.recommendTitle2Ll = Utils.findRequiredViewAsType(source, R.id.recommend_title2_ll, "field 'recommendTitle2Ll'", LinearLayout.class);
    target.jdHomeAnsv = Utils.findRequiredViewAsType(source, R.id.jd_home_ansv, "field 'jdHomeAnsv'", AnimationNestedScrollView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before any clearing, so a second unbind
    // call finds null and throws instead of clearing twice.
    CpsHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the fragment throws NullPointerException, so view
    // code must not run past the unbind.
    target.recommendGoodsRv = null;
    target.jingDongHomeSrl = null;
    target.priceChangeRb = null;
    target.monthBestSellRb = null;
    target.buyerGoodsRb = null;
    target.recommendGoodsRg = null;
    target.recommendTitleLl = null;
    target.jdRecommendTitleRl = null;
    target.jdGoodsBanner = null;
    target.brandTypeListRv = null;
    target.discountTypeLl = null;
    target.jdTopLl = null;
    target.priceChange2Rb = null;
    target.monthBestSell2Rb = null;
    target.buyerGoods2Rb = null;
    target.recommendGoods2Rg = null;
    target.recommendTitle2Ll = null;
    target.jdHomeAnsv = null;
  }
}
