/*
 * Fills all 61 view fields of HomeRecommendFragment from an inflated layout and clears them again.
 * The constructor finds every id under the given root in a fixed order and casts each view to its
 * field's declared type, including third-party widgets such as SmartRefreshLayout, Banner,
 * MagicIndicator and TransformersLayout. Four of the views also get a debounced click listener
 * that forwards to the fragment's one onClick. Those four are remembered here so that unbind,
 * after nulling every fragment field, can detach their listeners; unbind works once per binding.
 */
package com.tellenix.app.fragment.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.widget.CustomWrapContentHeightViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.youth.banner.Banner;
import com.zaaach.transformerslayout.TransformersLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeRecommendFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the binding as already
   * released.
   */
  private HomeRecommendFragment target;

  /**
   * Kept apart from the fragment field, which unbind nulls first, so the listener on this view can
   * still be removed. The three fields below work the same way.
   */
  private View goSpellListIvView;

  private View moreLimitGoodsTvView;

  private View moreSpellGroupGoodsLlView;

  private View limitBuyGoodsMoreTvView;

  /**
   * target is final so the anonymous listeners can capture it. They read this parameter, not the
   * field, so they keep calling the fragment after unbind clears this.target unless the listener
   * itself has been removed.
   */
  public HomeRecommendFragment_ViewBinding(final HomeRecommendFragment target, View source) {
    this.target = target;

    // Every lookup here throws at the first id that is missing under source or whose view has a
    // different class. Fields assigned before that point stay set, so the fragment is left partly
    // bound. The quoted text only labels the field in the error.
    target.homeRecommendHeader = Utils.findRequiredViewAsType(source, R.id.home_recommend_header, "field 'homeRecommendHeader'", ClassicsHeader.class);
    target.homeRecommendContainerVp = Utils.findRequiredViewAsType(source, R.id.home_recommend_container_vp, "field 'homeRecommendContainerVp'", ViewPager.class);
    target.newPeopleBgIv = Utils.findRequiredViewAsType(source, R.id.new_people_bg_iv, "field 'newPeopleBgIv'", ImageView.class);
    target.newPeopleListRv = Utils.findRequiredViewAsType(source, R.id.new_people_list_rv, "field 'newPeopleListRv'", RecyclerView.class);
    target.newPeopleModuleFl = Utils.findRequiredViewAsType(source, R.id.new_people_module_fl, "field 'newPeopleModuleFl'", FrameLayout.class);
    target.homeBannerB = Utils.findRequiredViewAsType(source, R.id.home_banner_b, "field 'homeBannerB'", Banner.class);
    target.homeBannerFl = Utils.findRequiredViewAsType(source, R.id.home_banner_fl, "field 'homeBannerFl'", FrameLayout.class);
    target.homeTopImageIv = Utils.findRequiredViewAsType(source, R.id.home_top_image_iv, "field 'homeTopImageIv'", ImageView.class);
    // This unnumbered top-image group and the five numbered ones below each pair an ImageView with
    // two containers. Despite the Rl suffix, every Rl and Fl field is bound as FrameLayout, so the
    // layout must use that class or the cast throws.
    target.homeTopImageRl = Utils.findRequiredViewAsType(source, R.id.home_top_image_rl, "field 'homeTopImageRl'", FrameLayout.class);
    target.homeTopImageFl = Utils.findRequiredViewAsType(source, R.id.home_top_image_fl, "field 'homeTopImageFl'", FrameLayout.class);
    target.rvIconTfl = Utils.findRequiredViewAsType(source, R.id.rv_icon_tfl, "field 'rvIconTfl'", TransformersLayout.class);
    target.rvIon = Utils.findRequiredViewAsType(source, R.id.rv_ion, "field 'rvIon'", RecyclerView.class);
    target.rechargeListRv = Utils.findRequiredViewAsType(source, R.id.recharge_list_rv, "field 'rechargeListRv'", RecyclerView.class);
    target.loginNewPeopleBgIv = Utils.findRequiredViewAsType(source, R.id.login_new_people_bg_iv, "field 'loginNewPeopleBgIv'", ImageView.class);
    target.discountTypeLl = Utils.findRequiredViewAsType(source, R.id.discount_type_ll, "field 'discountTypeLl'", LinearLayout.class);
    target.limitTitleFontTv = Utils.findRequiredViewAsType(source, R.id.limit_title_font_tv, "field 'limitTitleFontTv'", TextView.class);
    View view;
    // For views that are both fields and click targets, one findRequiredView call gives the
    // instance that is cast for the field and also gets the listener, so both always refer to the
    // same view.
    view = Utils.findRequiredView(source, R.id.go_spell_list_iv, "field 'goSpellListIv' and method 'onClick'");
    target.goSpellListIv = Utils.castView(view, R.id.go_spell_list_iv, "field 'goSpellListIv'", ImageView.class);
    goSpellListIvView = view;
    // Debounced, so a second click that arrives before the previous one has been handled is
    // dropped. Like the other three listeners it calls the fragment's shared onClick, which must
    // tell the views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.discountFontTv = Utils.findRequiredViewAsType(source, R.id.discount_font_tv, "field 'discountFontTv'", TextView.class);
    target.bestSellerListFontTv = Utils.findRequiredViewAsType(source, R.id.best_seller_list_font_tv, "field 'bestSellerListFontTv'", TextView.class);
    target.allSaleCountTv = Utils.findRequiredViewAsType(source, R.id.all_sale_count_tv, "field 'allSaleCountTv'", TextView.class);
    target.goBestSellerListIv = Utils.findRequiredViewAsType(source, R.id.go_best_seller_list_iv, "field 'goBestSellerListIv'", ImageView.class);
    target.limitGoodsListRv = Utils.findRequiredViewAsType(source, R.id.limit_goods_list_rv, "field 'limitGoodsListRv'", RecyclerView.class);
    target.bestSellerOneIv = Utils.findRequiredViewAsType(source, R.id.best_seller_one_iv, "field 'bestSellerOneIv'", ImageView.class);
    target.bestSellerOneShadeIv = Utils.findRequiredViewAsType(source, R.id.best_seller_one_shade_iv, "field 'bestSellerOneShadeIv'", ImageView.class);
    target.bestSellerOneFl = Utils.findRequiredViewAsType(source, R.id.best_seller_one_fl, "field 'bestSellerOneFl'", FrameLayout.class);
    target.bestSellerTwoIv = Utils.findRequiredViewAsType(source, R.id.best_seller_two_iv, "field 'bestSellerTwoIv'", ImageView.class);
    target.bestSellerTwoShadeIv = Utils.findRequiredViewAsType(source, R.id.best_seller_two_shade_iv, "field 'bestSellerTwoShadeIv'", ImageView.class);
    target.limitBuyLl = Utils.findRequiredViewAsType(source, R.id.limit_buy_ll, "field 'limitBuyLl'", LinearLayout.class);
    // moreLimitGoodsTv and limitBuyGoodsMoreTv further down are separate ids, each with its own
    // listener, and both forward to the same onClick.
    view = Utils.findRequiredView(source, R.id.more_limit_goods_tv, "field 'moreLimitGoodsTv' and method 'onClick'");
    target.moreLimitGoodsTv = Utils.castView(view, R.id.more_limit_goods_tv, "field 'moreLimitGoodsTv'", TextView.class);
    moreLimitGoodsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.limitBuyGoodsIndicator = Utils.findRequiredViewAsType(source, R.id.limit_buy_goods_indicator, "field 'limitBuyGoodsIndicator'", MagicIndicator.class);
    // Bound as CustomWrapContentHeightViewPager, not the plain ViewPager used for
    // homeRecommendContainerVp, so the layout must declare that subclass for this id.
    target.limitBuyGoodsContainerVp = Utils.findRequiredViewAsType(source, R.id.limit_buy_goods_container_vp, "field 'limitBuyGoodsContainerVp'", CustomWrapContentHeightViewPager.class);
    target.limitRushBuyLl = Utils.findRequiredViewAsType(source, R.id.limit_rush_buy_ll, "field 'limitRushBuyLl'", LinearLayout.class);
    target.moreSpellGroupGoodsTv = Utils.findRequiredViewAsType(source, R.id.more_spell_group_goods_tv, "field 'moreSpellGroupGoodsTv'", TextView.class);
    // The click target is this LinearLayout. moreSpellGroupGoodsTv, bound just above, gets no
    // listener of its own.
    view = Utils.findRequiredView(source, R.id.more_spell_group_goods_ll, "field 'moreSpellGroupGoodsLl' and method 'onClick'");
    target.moreSpellGroupGoodsLl = Utils.castView(view, R.id.more_spell_group_goods_ll, "field 'moreSpellGroupGoodsLl'", LinearLayout.class);
    moreSpellGroupGoodsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.homeSpellGroupRv = Utils.findRequiredViewAsType(source, R.id.home_spell_group_rv, "field 'homeSpellGroupRv'", RecyclerView.class);
    target.homeSpellGroupFl = Utils.findRequiredViewAsType(source, R.id.home_spell_group_fl, "field 'homeSpellGroupFl'", FrameLayout.class);
    // Cast to RecyclerView despite the View suffix in its name.
    target.rvAdvertisingView = Utils.findRequiredViewAsType(source, R.id.rv_advertising_view, "field 'rvAdvertisingView'", RecyclerView.class);
    target.homeRecommendIndicator = Utils.findRequiredViewAsType(source, R.id.home_recommend_indicator, "field 'homeRecommendIndicator'", MagicIndicator.class);
    target.homeRecommendSrl = Utils.findRequiredViewAsType(source, R.id.home_recommend_srl, "field 'homeRecommendSrl'", SmartRefreshLayout.class);
    target.downTimeTv = Utils.findRequiredViewAsType(source, R.id.down_time_tv, "field 'downTimeTv'", TextView.class);
    target.homeTopBgIv = Utils.findRequiredViewAsType(source, R.id.home_top_bg_iv, "field 'homeTopBgIv'", ImageView.class);
    target.homeBannerShadeIv = Utils.findRequiredViewAsType(source, R.id.home_banner_shade_iv, "field 'homeBannerShadeIv'", ImageView.class);
    // Bound as a plain View with no cast, so any view class is accepted for this id.
    target.homeTopBgView = Utils.findRequiredView(source, R.id.home_top_bg_view, "field 'homeTopBgView'");
    view = Utils.findRequiredView(source, R.id.limit_buy_goods_more_tv, "field 'limitBuyGoodsMoreTv' and method 'onClick'");
    target.limitBuyGoodsMoreTv = Utils.castView(view, R.id.limit_buy_goods_more_tv, "field 'limitBuyGoodsMoreTv'", TextView.class);
    limitBuyGoodsMoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.homeLimitTimeRl = Utils.findRequiredViewAsType(source, R.id.home_limit_time_rl, "field 'homeLimitTimeRl'", RelativeLayout.class);
    target.homeLimitTimeFontTv = Utils.findRequiredViewAsType(source, R.id.home_limit_time_font_tv, "field 'homeLimitTimeFontTv'", TextView.class);
    // The numbered groups 1 to 5 repeat the same Iv, Rl, Fl pattern. Adding another group needs
    // its three ids, the fields in the fragment, these lookups and matching lines in unbind.
    target.homeTopImage1Iv = Utils.findRequiredViewAsType(source, R.id.home_top_image1_iv, "field 'homeTopImage1Iv'", ImageView.class);
    target.homeTopImage1Rl = Utils.findRequiredViewAsType(source, R.id.home_top_image1_rl, "field 'homeTopImage1Rl'", FrameLayout.class);
    target.homeTopImage1Fl = Utils.findRequiredViewAsType(source, R.id.home_top_image1_fl, "field 'homeTopImage1Fl'", FrameLayout.class);
    target.homeTopImage2Iv = Utils.findRequiredViewAsType(source, R.id.home_top_image2_iv, "field 'homeTopImage2Iv'", ImageView.class);
    target.homeTopImage2Rl = Utils.findRequiredViewAsType(source, R.id.home_top_image2_rl, "field 'homeTopImage2Rl'", FrameLayout.class);
    target.homeTopImage2Fl = Utils.findRequiredViewAsType(source, R.id.home_top_image2_fl, "field 'homeTopImage2Fl'", FrameLayout.class);
    target.homeTopImage3Iv = Utils.findRequiredViewAsType(source, R.id.home_top_image3_iv, "field 'homeTopImage3Iv'", ImageView.class);
    target.homeTopImage3Rl = Utils.findRequiredViewAsType(source, R.id.home_top_image3_rl, "field 'homeTopImage3Rl'", FrameLayout.class);
    target.homeTopImage3Fl = Utils.findRequiredViewAsType(source, R.id.home_top_image3_fl, "field 'homeTopImage3Fl'", FrameLayout.class);
    target.homeTopImage4Iv = Utils.findRequiredViewAsType(source, R.id.home_top_image4_iv, "field 'homeTopImage4Iv'", ImageView.class);
    target.homeTopImage4Rl = Utils.findRequiredViewAsType(source, R.id.home_top_image4_rl, "field 'homeTopImage4Rl'", FrameLayout.class);
    target.homeTopImage4Fl = Utils.findRequiredViewAsType(source, R.id.home_top_image4_fl, "field 'homeTopImage4Fl'", FrameLayout.class);
    target.homeTopImage5Iv = Utils.findRequiredViewAsType(source, R.id.home_top_image5_iv, "field 'homeTopImage5Iv'", ImageView.class);
    target.homeTopImage5Rl = Utils.findRequiredViewAsType(source, R.id.home_top_image5_rl, "field 'homeTopImage5Rl'", FrameLayout.class);
    target.homeTopImage5Fl = Utils.findRequiredViewAsType(source, R.id.home_top_image5_fl, "field 'homeTopImage5Fl'", FrameLayout.class);
  }

  /**
   * Reverses the constructor in three steps: drop the target reference, null every fragment field,
   * then detach the four listeners.
   */
  @Override
  public void unbind() {
    HomeRecommendFragment target = this.target;
    // A second call finds target already null and throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Uses the local copy taken above, because this.target is already null. Every field the
    // constructor set is nulled so the fragment no longer holds views from this layout.
    target.homeRecommendHeader = null;
    target.homeRecommendContainerVp = null;
    target.newPeopleBgIv = null;
    target.newPeopleListRv = null;
    target.newPeopleModuleFl = null;
    target.homeBannerB = null;
    target.homeBannerFl = null;
    target.homeTopImageIv = null;
    target.homeTopImageRl = null;
    target.homeTopImageFl = null;
    target.rvIconTfl = null;
    target.rvIon = null;
    target.rechargeListRv = null;
    target.loginNewPeopleBgIv = null;
    target.discountTypeLl = null;
    target.limitTitleFontTv = null;
    target.goSpellListIv = null;
    target.discountFontTv = null;
    target.bestSellerListFontTv = null;
    target.allSaleCountTv = null;
    target.goBestSellerListIv = null;
    target.limitGoodsListRv = null;
    target.bestSellerOneIv = null;
    target.bestSellerOneShadeIv = null;
    target.bestSellerOneFl = null;
    target.bestSellerTwoIv = null;
    target.bestSellerTwoShadeIv = null;
    target.limitBuyLl = null;
    target.moreLimitGoodsTv = null;
    target.limitBuyGoodsIndicator = null;
    target.limitBuyGoodsContainerVp = null;
    target.limitRushBuyLl = null;
    target.moreSpellGroupGoodsTv = null;
    target.moreSpellGroupGoodsLl = null;
    target.homeSpellGroupRv = null;
    target.homeSpellGroupFl = null;
    target.rvAdvertisingView = null;
    target.homeRecommendIndicator = null;
    target.homeRecommendSrl = null;
    target.downTimeTv = null;
    target.homeTopBgIv = null;
    target.homeBannerShadeIv = null;
    target.homeTopBgView = null;
    target.limitBuyGoodsMoreTv = null;
    target.homeLimitTimeRl = null;
    target.homeLimitTimeFontTv = null;
    target.homeTopImage1Iv = null;
    target.homeTopImage1Rl = null;
    target.homeTopImage1Fl = null;
    target.homeTopImage2Iv = null;
    target.homeTopImage2Rl = null;
    target.homeTopImage2Fl = null;
    target.homeTopImage3Iv = null;
    target.homeTopImage3Rl = null;
    target.homeTopImage3Fl = null;
    target.homeTopImage4Iv = null;
    target.homeTopImage4Rl = null;
    target.homeTopImage4Fl = null;
    target.homeTopImage5Iv = null;
    target.homeTopImage5Rl = null;
    target.homeTopImage5Fl = null;

    // Each anonymous listener captured the fragment. A view that kept its listener would keep the
    // fragment reachable and could still call onClick after all its fields are null.
    goSpellListIvView.setOnClickListener(null);
    goSpellListIvView = null;
    moreLimitGoodsTvView.setOnClickListener(null);
    moreLimitGoodsTvView = null;
    moreSpellGroupGoodsLlView.setOnClickListener(null);
    moreSpellGroupGoodsLlView = null;
    limitBuyGoodsMoreTvView.setOnClickListener(null);
    limitBuyGoodsMoreTvView = null;
  }
}
