/*
 * Connects the views of the goods detail screen to fields of a GoodsDetailActivity and routes
 * their taps to the activity, following the ButterKnife Unbinder contract. The constructor looks
 * up each view by resource id under a root view and casts it to the field's declared type. It
 * stores each view straight into the activity. For tappable views it also keeps the view in a
 * private field and installs a debouncing listener that forwards to activity.onViewClicked. unbind
 * undoes this: it nulls each activity field the constructor set, then detaches and drops each
 * stored listener. Construction must happen after the activity's layout is in place, and unbind
 * succeeds only once per instance.
 */
package com.tellenix.app.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.NoScrollWebView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Holds the activity it filled in plus one reference per tappable view, 37 in all. Between
 * construction and unbind, views bound without a listener are reachable only through the
 * activity's own fields.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value here is how a second
   * unbind call is detected.
   */
  private GoodsDetailActivity activity;

  /**
   * Each private View field from here down holds a view that got a click listener. It is kept only
   * so unbind can call setOnClickListener(null) on it; views bound without a listener have no such
   * field.
   */
  private View tvGoodsView;

  private View tvDetailView;

  private View ivShareView;

  private View flHandleVipView;

  private View rlChooseGoodsView;

  /**
   * Holds the view found under R.id.rl_choose_address, the same object stored in the activity's
   * rlChoooseAddr field.
   */
  private View rlChooseAddressView;

  private View tvCollectionView;

  private View rlCarView;

  private View tvBuyView;

  /**
   * Holds the view found under R.id.btn_open_vip, which the activity sees as its btBuy field.
   */
  private View openVipButtonView;

  /**
   * Holds R.id.goods_details_back_iv; ivBackView below holds the separate R.id.iv_back view, and
   * both forward to the same click method.
   */
  private View goodsDetailsBackView;

  private View ivBackView;

  private View discountGoodsDetailRlView;

  private View discountPriceBtnView;

  private View lookMoreView;

  private View changeAddressView;

  private View knowVipView;

  private View onlyVipSpellTipView;

  private View spellGroupMethodView;

  private View spellGroupOnlyBuyView;

  private View spellGroupBuyView;

  private View openVipSaveView;

  private View reductionDiscountView;

  private View showDiscountsView;

  private View lookGetCouponView;

  private View xiDouIsWhatView;

  private View xiSpellGroupOrderView;

  private View rlQuestionView;

  private View ivTitleRightView;

  private View ivTitleRight2View;

  private View tvServiceView;

  private View tvAddCarView;

  private View xiDouPayBtnView;

  private View xiDouSpellBtnView;

  private View merchantQualificationView;

  private View shareBuyView;

  private View localLifeDetailShareView;

  /**
   * Binds against the whole window by taking its decor view as root, so any id in the activity's
   * content can be found. If this runs before the activity has set its content view, the first
   * required lookup throws because the ids are not yet in the hierarchy.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity activity) {
    // Delegates so both constructors share one binding path; the decor view only serves as the
    // search root for the lookups that follow.
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Fills the activity's view fields from source and wires the tap handlers in one pass, in a
   * fixed order. Each lookup is required. If an id is absent under source, or the found view is
   * not an instance of the requested class, ButterKnife's Utils throws IllegalStateException and
   * construction stops at that point. Fields and listeners set before then stay in place, and no
   * Unbinder is returned to clear them. The parameter is final because the anonymous listeners
   * capture it; they reach the activity through this captured reference, not through
   * this.activity.
   */
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity activity, View source) {
    // Stored first so unbind can reach the activity; none of the anonymous listeners below read
    // this field.
    this.activity = activity;

    // findRequiredViewAsType does the lookup and the cast in one call. The quoted text only feeds
    // the exception message and has no effect on which view is found.
    activity.vpPicture = Utils.findRequiredViewAsType(source, R.id.vp_picture, "field 'vpPicture'", ViewPager.class);
    // Field name and id differ here: tvPage is filled from R.id.loop_dec. The id decides which
    // view is found; the field name decides where it is stored.
    activity.tvPage = Utils.findRequiredViewAsType(source, R.id.loop_dec, "field 'tvPage'", TextView.class);
    // Tappable views use the two-step form. findRequiredView returns an untyped View that serves
    // both the typed field and the listener, so the cast view and the listener target are always
    // the same object.
    View view = Utils.findRequiredView(source, R.id.tv_goods, "field 'tvGoods' and method 'onViewClicked'");
    // castView rejects a view of the wrong class with an IllegalStateException naming this field,
    // rather than letting a bare ClassCastException surface at the assignment.
    activity.tvGoods = Utils.castView(view, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    // Kept in this binder so unbind can detach the listener later; the local variable view is
    // overwritten by the next tappable lookup, so this field is the only lasting handle.
    tvGoodsView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any
    // debouncing listener is still pending. It re-enables clicks by posting to the main thread, so
    // two taps on tv_goods and tv_buy within the same pass of the main loop yield one call, not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every tappable view in this constructor forwards to the same onViewClicked, so the
        // activity must tell the sources apart by v; here v.getId() equals R.id.tv_goods. A new
        // tappable id added here needs a matching case in the activity's handler.
        activity.onViewClicked(v);
      }
    });
    // Same pattern as tv_goods: lookup, typed cast into tvDetail, retain for unbind, attach the
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    activity.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // Views bound without a listener are stored only in the activity. This binder keeps no
    // reference to them, and unbind clears them only by nulling the activity field.
    activity.scrollView = Utils.findRequiredViewAsType(source, R.id.goods_scroll, "field 'scrollView'", ScrollView.class);
    activity.rvTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_detail_title, "field 'rvTitleLayout'", RelativeLayout.class);
    // The element for R.id.tv_image_list must be this app's NoScrollWebView or a subclass of it;
    // any other class there makes the typed lookup throw.
    activity.tvImageList = Utils.findRequiredViewAsType(source, R.id.tv_image_list, "field 'tvImageList'", NoScrollWebView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    activity.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvDetailSrNumber = Utils.findRequiredViewAsType(source, R.id.tv_detail_sr_number, "field 'tvDetailSrNumber'", TextView.class);
    activity.activityLabel = Utils.findRequiredViewAsType(source, R.id.activity_label, "field 'activityLabel'", TextView.class);
    // TvGoodsName is used with its capital letter exactly as the activity declares it; the quoted
    // string only has to be readable in the error text.
    activity.TvGoodsName = Utils.findRequiredViewAsType(source, R.id.id_tv_goods_name, "field 'TvGoodsName'", TextView.class);
    activity.goodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'goodsDesc'", TextView.class);
    activity.vipLessPrice = Utils.findRequiredViewAsType(source, R.id.vip_less_price, "field 'vipLessPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_handle_vip, "field 'flHandleVip' and method 'onViewClicked'");
    activity.flHandleVip = Utils.castView(view, R.id.fl_handle_vip, "field 'flHandleVip'", FrameLayout.class);
    flHandleVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvSelectedSpecification = Utils.findRequiredViewAsType(source, R.id.tv_selected_specification, "field 'tvSelectedSpecification'", TextView.class);
    activity.tvGoodsSpecification = Utils.findRequiredViewAsType(source, R.id.tv_goods_specification, "field 'tvGoodsSpecification'", TextView.class);
    activity.ivGoodsSpecificationMore = Utils.findRequiredViewAsType(source, R.id.iv_goods_specification_more, "field 'ivGoodsSpecificationMore'", ImageView.class);
    // A whole RelativeLayout is the tap target here, so the v that onViewClicked receives is the
    // layout itself, not whichever child inside it was touched.
    view = Utils.findRequiredView(source, R.id.rl_choose_goods, "field 'rlChooseGoods' and method 'onViewClicked'");
    activity.rlChooseGoods = Utils.castView(view, R.id.rl_choose_goods, "field 'rlChooseGoods'", RelativeLayout.class);
    rlChooseGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tvLocationName'", TextView.class);
    activity.tvLocationSelected = Utils.findRequiredViewAsType(source, R.id.tv_location_selected, "field 'tvLocationSelected'", TextView.class);
    activity.ivLocationMore = Utils.findRequiredViewAsType(source, R.id.iv_location_more, "field 'ivLocationMore'", ImageView.class);
    // The field name rlChoooseAddr is spelled as the activity declares it; the retained listener
    // holder for this same view is rlChooseAddressView.
    view = Utils.findRequiredView(source, R.id.rl_choose_address, "field 'rlChoooseAddr' and method 'onViewClicked'");
    activity.rlChoooseAddr = Utils.castView(view, R.id.rl_choose_address, "field 'rlChoooseAddr'", RelativeLayout.class);
    rlChooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvShipName = Utils.findRequiredViewAsType(source, R.id.tv_ship_name, "field 'tvShipName'", TextView.class);
    activity.tvShipLocation = Utils.findRequiredViewAsType(source, R.id.tv_ship_location, "field 'tvShipLocation'", TextView.class);
    activity.tvSaleCount = Utils.findRequiredViewAsType(source, R.id.sale_count, "field 'tvSaleCount'", TextView.class);
    // tvCollection serves both as a view the activity updates and as a tap target;
    // tvCollectionView refers to the same object.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    activity.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvShopCarNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_car_num, "field 'tvShopCarNum'", TextView.class);
    // rl_car must be a RelativeLayout in the layout. Changing its XML type means changing the
    // activity's field type and this class argument together, or castView throws.
    view = Utils.findRequiredView(source, R.id.rl_car, "field 'rlCar' and method 'onViewClicked'");
    activity.rlCar = Utils.castView(view, R.id.rl_car, "field 'rlCar'", RelativeLayout.class);
    rlCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    activity.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvExpressType = Utils.findRequiredViewAsType(source, R.id.tv_express_type, "field 'tvExpressType'", TextView.class);
    // tvWuHuo is filled from R.id.tv_no_goods, and llYouHuo two lines down from
    // R.id.ll_have_goods; the ids, not the field names, pick the views.
    activity.tvWuHuo = Utils.findRequiredViewAsType(source, R.id.tv_no_goods, "field 'tvWuHuo'", TextView.class);
    activity.pbLinearLayout = Utils.findRequiredViewAsType(source, R.id.pb_linearLayout, "field 'pbLinearLayout'", RelativeLayout.class);
    activity.llYouHuo = Utils.findRequiredViewAsType(source, R.id.ll_have_goods, "field 'llYouHuo'", LinearLayout.class);
    activity.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    activity.llVipPrice = Utils.findRequiredViewAsType(source, R.id.ll_vip_price, "field 'llVipPrice'", LinearLayout.class);
    activity.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    // R.id.btn_open_vip lands in the activity's btBuy field as a Button; castView throws if the
    // layout declares a different widget class for it.
    view = Utils.findRequiredView(source, R.id.btn_open_vip, "field 'btBuy' and method 'onViewClicked'");
    activity.btBuy = Utils.castView(view, R.id.btn_open_vip, "field 'btBuy'", Button.class);
    openVipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    activity.countDownHourTv = Utils.findRequiredViewAsType(source, R.id.count_down_hour_tv, "field 'countDownHourTv'", TextView.class);
    activity.countDownMinuteTv = Utils.findRequiredViewAsType(source, R.id.count_down_minute_tv, "field 'countDownMinuteTv'", TextView.class);
    activity.countDownSecondTv = Utils.findRequiredViewAsType(source, R.id.count_down_second_tv, "field 'countDownSecondTv'", TextView.class);
    activity.vipLessContentTv = Utils.findRequiredViewAsType(source, R.id.vip_less_content_tv, "field 'vipLessContentTv'", TextView.class);
    activity.openVipPriceTv = Utils.findRequiredViewAsType(source, R.id.open_vip_price_tv, "field 'openVipPriceTv'", TextView.class);
    // goods_details_back_iv and iv_back are both bound and both tappable. Since they share
    // onViewClicked, the activity distinguishes them only by id.
    view = Utils.findRequiredView(source, R.id.goods_details_back_iv, "field 'goodsDetailsBackIv' and method 'onViewClicked'");
    activity.goodsDetailsBackIv = Utils.castView(view, R.id.goods_details_back_iv, "field 'goodsDetailsBackIv'", ImageView.class);
    goodsDetailsBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.activityImgBgIv = Utils.findRequiredViewAsType(source, R.id.activity_img_bg_iv, "field 'activityImgBgIv'", ImageView.class);
    activity.countDownTimeLl = Utils.findRequiredViewAsType(source, R.id.count_down_time_ll, "field 'countDownTimeLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    activity.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    activity.discountFontTv = Utils.findRequiredViewAsType(source, R.id.discount_font_tv, "field 'discountFontTv'", TextView.class);
    activity.limitBuyNumTv = Utils.findRequiredViewAsType(source, R.id.limit_buy_num_tv, "field 'limitBuyNumTv'", TextView.class);
    // Another container used as a tap target; the listener sits on the RelativeLayout, so
    // v.getId() is R.id.discount_goods_detail_rl.
    view = Utils.findRequiredView(source, R.id.discount_goods_detail_rl, "field 'discountGoodsDetailRl' and method 'onViewClicked'");
    activity.discountGoodsDetailRl = Utils.castView(view, R.id.discount_goods_detail_rl, "field 'discountGoodsDetailRl'", RelativeLayout.class);
    discountGoodsDetailRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // Bound as a plain View with findRequiredView and no cast, so any widget type with this id is
    // accepted.
    activity.discountGoodsDetailView = Utils.findRequiredView(source, R.id.discount_goods_detail_view, "field 'discountGoodsDetailView'");
    view = Utils.findRequiredView(source, R.id.discount_price_btn_tv, "field 'discountPriceBtnTv' and method 'onViewClicked'");
    activity.discountPriceBtnTv = Utils.castView(view, R.id.discount_price_btn_tv, "field 'discountPriceBtnTv'", TextView.class);
    discountPriceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.discountFontTipRl = Utils.findRequiredViewAsType(source, R.id.discount_font_tip_rl, "field 'discountFontTipRl'", RelativeLayout.class);
    // lookMoreTv and the other tappable text views follow the same lookup, cast, retain and listen
    // steps as the buttons.
    view = Utils.findRequiredView(source, R.id.look_more_tv, "field 'lookMoreTv' and method 'onViewClicked'");
    activity.lookMoreTv = Utils.castView(view, R.id.look_more_tv, "field 'lookMoreTv'", TextView.class);
    lookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.noGoodsLl = Utils.findRequiredViewAsType(source, R.id.no_goods_ll, "field 'noGoodsLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.change_address_tv, "field 'changeAddressTv' and method 'onViewClicked'");
    activity.changeAddressTv = Utils.castView(view, R.id.change_address_tv, "field 'changeAddressTv'", TextView.class);
    changeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.noSendGoodsRl = Utils.findRequiredViewAsType(source, R.id.no_send_goods_rl, "field 'noSendGoodsRl'", RelativeLayout.class);
    activity.startSaleTipTv = Utils.findRequiredViewAsType(source, R.id.start_sale_tip_tv, "field 'startSaleTipTv'", TextView.class);
    // know_vip_ll is a tappable LinearLayout; the listener receives the layout as v.
    view = Utils.findRequiredView(source, R.id.know_vip_ll, "field 'knowVipLl' and method 'onViewClicked'");
    activity.knowVipLl = Utils.castView(view, R.id.know_vip_ll, "field 'knowVipLl'", LinearLayout.class);
    knowVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.moneyUnitTv = Utils.findRequiredViewAsType(source, R.id.money_unit_tv, "field 'moneyUnitTv'", TextView.class);
    activity.secondKillStartTimeTv = Utils.findRequiredViewAsType(source, R.id.second_kill_start_time_tv, "field 'secondKillStartTimeTv'", TextView.class);
    activity.secondKillPriceTv = Utils.findRequiredViewAsType(source, R.id.second_kill_price_tv, "field 'secondKillPriceTv'", TextView.class);
    activity.secondKillTipLl = Utils.findRequiredViewAsType(source, R.id.second_kill_tip_ll, "field 'secondKillTipLl'", LinearLayout.class);
    activity.spellGroupNumTv = Utils.findRequiredViewAsType(source, R.id.spell_group_num_tv, "field 'spellGroupNumTv'", TextView.class);
    activity.spellGroupSalesTv = Utils.findRequiredViewAsType(source, R.id.spell_group_sales_tv, "field 'spellGroupSalesTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.only_vip_spell_tip_tv, "field 'onlyVipSpellTipTv' and method 'onViewClicked'");
    activity.onlyVipSpellTipTv = Utils.castView(view, R.id.only_vip_spell_tip_tv, "field 'onlyVipSpellTipTv'", TextView.class);
    onlyVipSpellTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.spellGroupSalesLl = Utils.findRequiredViewAsType(source, R.id.spell_group_sales_ll, "field 'spellGroupSalesLl'", LinearLayout.class);
    // Banner comes from the com.youth.banner library. The layout element must be that class or a
    // subclass for the typed lookup to pass.
    activity.spellGroupDetailsBanner = Utils.findRequiredViewAsType(source, R.id.spell_group_details_banner, "field 'spellGroupDetailsBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.spell_group_method_ll, "field 'spellGroupMethodLl' and method 'onViewClicked'");
    activity.spellGroupMethodLl = Utils.castView(view, R.id.spell_group_method_ll, "field 'spellGroupMethodLl'", LinearLayout.class);
    spellGroupMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // spellGroupOnlyBuyTv and spellGroupBuyTv are bound without listeners; the tap handlers for
    // this pair of purchase options sit on the ids spell_group_only_buy_ll and spell_group_buy_ll,
    // bound further down.
    activity.spellGroupOnlyBuyTv = Utils.findRequiredViewAsType(source, R.id.spell_group_only_buy_tv, "field 'spellGroupOnlyBuyTv'", TextView.class);
    activity.spellGroupBuyTv = Utils.findRequiredViewAsType(source, R.id.spell_group_buy_tv, "field 'spellGroupBuyTv'", TextView.class);
    activity.spellGroupBuyBtnLl = Utils.findRequiredViewAsType(source, R.id.spell_group_buy_btn_ll, "field 'spellGroupBuyBtnLl'", LinearLayout.class);
    activity.goodsDetailsBottomRightRl = Utils.findRequiredViewAsType(source, R.id.goods_details_bottom_right_rl, "field 'goodsDetailsBottomRightRl'", FrameLayout.class);
    activity.spellGroupDetailsLl = Utils.findRequiredViewAsType(source, R.id.spell_group_details_ll, "field 'spellGroupDetailsLl'", LinearLayout.class);
    activity.rewardTypeTv = Utils.findRequiredViewAsType(source, R.id.reward_type_tv, "field 'rewardTypeTv'", TextView.class);
    activity.rewardTypeDetailsTv = Utils.findRequiredViewAsType(source, R.id.reward_type_details_tv, "field 'rewardTypeDetailsTv'", TextView.class);
    activity.rewardTypeLl = Utils.findRequiredViewAsType(source, R.id.reward_type_ll, "field 'rewardTypeLl'", LinearLayout.class);
    activity.secondKillStartFontTv = Utils.findRequiredViewAsType(source, R.id.second_kill_start_font_tv, "field 'secondKillStartFontTv'", TextView.class);
    // Tappable LinearLayout; the retained holder spellGroupOnlyBuyView and the activity field
    // spellGroupOnlyBuyLl point at the same view.
    view = Utils.findRequiredView(source, R.id.spell_group_only_buy_ll, "field 'spellGroupOnlyBuyLl' and method 'onViewClicked'");
    activity.spellGroupOnlyBuyLl = Utils.castView(view, R.id.spell_group_only_buy_ll, "field 'spellGroupOnlyBuyLl'", LinearLayout.class);
    spellGroupOnlyBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.spell_group_buy_ll, "field 'spellGroupBuyLl' and method 'onViewClicked'");
    activity.spellGroupBuyLl = Utils.castView(view, R.id.spell_group_buy_ll, "field 'spellGroupBuyLl'", LinearLayout.class);
    spellGroupBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.discountFontTipTv = Utils.findRequiredViewAsType(source, R.id.discount_font_tip_tv, "field 'discountFontTipTv'", TextView.class);
    activity.vipPriceFontTv = Utils.findRequiredViewAsType(source, R.id.vip_price_font_tv, "field 'vipPriceFontTv'", TextView.class);
    activity.openVipSavePriceTv = Utils.findRequiredViewAsType(source, R.id.open_vip_save_price_tv, "field 'openVipSavePriceTv'", TextView.class);
    // open_vip_save_rl is tappable, while the text views around it (openVipSavePriceTv,
    // vipSavePriceTv) are bound without listeners.
    view = Utils.findRequiredView(source, R.id.open_vip_save_rl, "field 'openVipSaveRl' and method 'onViewClicked'");
    activity.openVipSaveRl = Utils.castView(view, R.id.open_vip_save_rl, "field 'openVipSaveRl'", RelativeLayout.class);
    openVipSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.vipSavePriceTv = Utils.findRequiredViewAsType(source, R.id.vip_save_price_tv, "field 'vipSavePriceTv'", TextView.class);
    activity.vipSaveLl = Utils.findRequiredViewAsType(source, R.id.vip_save_ll, "field 'vipSaveLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reduction_discount_ll, "field 'reductionDiscountLl' and method 'onViewClicked'");
    activity.reductionDiscountLl = Utils.castView(view, R.id.reduction_discount_ll, "field 'reductionDiscountLl'", LinearLayout.class);
    reductionDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_discounts_ll, "field 'showDiscountsLl' and method 'onViewClicked'");
    activity.showDiscountsLl = Utils.castView(view, R.id.show_discounts_ll, "field 'showDiscountsLl'", LinearLayout.class);
    showDiscountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.fullReductionTagTv = Utils.findRequiredViewAsType(source, R.id.full_reduction_tag_tv, "field 'fullReductionTagTv'", TextView.class);
    // The RecyclerView is only located here; setting its adapter and layout manager is left to the
    // activity.
    activity.couponDiscountListRv = Utils.findRequiredViewAsType(source, R.id.coupon_discount_list_rv, "field 'couponDiscountListRv'", RecyclerView.class);
    activity.couponDiscountLl = Utils.findRequiredViewAsType(source, R.id.coupon_discount_ll, "field 'couponDiscountLl'", LinearLayout.class);
    activity.openVipFontTipTv = Utils.findRequiredViewAsType(source, R.id.open_vip_font_tip_tv, "field 'openVipFontTipTv'", TextView.class);
    activity.getCouponNumTv = Utils.findRequiredViewAsType(source, R.id.get_coupon_num_tv, "field 'getCouponNumTv'", TextView.class);
    activity.lookGetCouponTv = Utils.findRequiredViewAsType(source, R.id.look_get_coupon_tv, "field 'lookGetCouponTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.look_get_coupon_rl, "field 'lookGetCouponRl' and method 'onViewClicked'");
    activity.lookGetCouponRl = Utils.castView(view, R.id.look_get_coupon_rl, "field 'lookGetCouponRl'", RelativeLayout.class);
    lookGetCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // A second Banner in this layout; each Banner is found by its own id, so they never share an
    // instance.
    activity.getXiDouNumBanner = Utils.findRequiredViewAsType(source, R.id.get_xi_dou_num_banner, "field 'getXiDouNumBanner'", Banner.class);
    activity.goodsDetailsPriceInfoFl = Utils.findRequiredViewAsType(source, R.id.goods_details_price_info_fl, "field 'goodsDetailsPriceInfoFl'", FrameLayout.class);
    activity.xiDouGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.xi_dou_goods_price_tv, "field 'xiDouGoodsPriceTv'", TextView.class);
    activity.xiDouNumPeopleGroupTv = Utils.findRequiredViewAsType(source, R.id.xi_dou_num_people_group_tv, "field 'xiDouNumPeopleGroupTv'", TextView.class);
    activity.xiDouGroupNumTv = Utils.findRequiredViewAsType(source, R.id.xi_dou_group_num_tv, "field 'xiDouGroupNumTv'", TextView.class);
    activity.xiDouSpellGoodsDetailsTopPriceInfoFl = Utils.findRequiredViewAsType(source, R.id.xi_dou_spell_goods_details_top_price_info_fl, "field 'xiDouSpellGoodsDetailsTopPriceInfoFl'", FrameLayout.class);
    activity.getXiDouNumTv = Utils.findRequiredViewAsType(source, R.id.get_xi_dou_num_tv, "field 'getXiDouNumTv'", TextView.class);
    // Tappable text view; the shared debounce applies to it just as to the buttons.
    view = Utils.findRequiredView(source, R.id.xi_dou_is_what_tv, "field 'xiDouIsWhatTv' and method 'onViewClicked'");
    activity.xiDouIsWhatTv = Utils.castView(view, R.id.xi_dou_is_what_tv, "field 'xiDouIsWhatTv'", TextView.class);
    xiDouIsWhatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.xiDouStartGroupTv = Utils.findRequiredViewAsType(source, R.id.xi_dou_start_group_tv, "field 'xiDouStartGroupTv'", TextView.class);
    activity.xiDouInviteFriendTv = Utils.findRequiredViewAsType(source, R.id.xi_dou_invite_friend_tv, "field 'xiDouInviteFriendTv'", TextView.class);
    activity.xiDouGroupGiveBeanTv = Utils.findRequiredViewAsType(source, R.id.xi_dou_group_give_bean_tv, "field 'xiDouGroupGiveBeanTv'", TextView.class);
    activity.xiDouConversionGoodsTv = Utils.findRequiredViewAsType(source, R.id.xi_dou_conversion_goods_tv, "field 'xiDouConversionGoodsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xi_spell_group_order_tv, "field 'xiSpellGroupOrderTv' and method 'onViewClicked'");
    activity.xiSpellGroupOrderTv = Utils.castView(view, R.id.xi_spell_group_order_tv, "field 'xiSpellGroupOrderTv'", TextView.class);
    xiSpellGroupOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.xiDouActivityRuleTv = Utils.findRequiredViewAsType(source, R.id.xi_dou_activity_rule_tv, "field 'xiDouActivityRuleTv'", TextView.class);
    activity.xiDouGoodsDetailsTopLl = Utils.findRequiredViewAsType(source, R.id.xi_dou_goods_details_top_ll, "field 'xiDouGoodsDetailsTopLl'", LinearLayout.class);
    // Another untyped binding, like discountGoodsDetailView, so no class check is made for
    // R.id.view_line_location.
    activity.viewLineLocation = Utils.findRequiredView(source, R.id.view_line_location, "field 'viewLineLocation'");
    activity.tvUsuallyProblem = Utils.findRequiredViewAsType(source, R.id.tv_usually_problem, "field 'tvUsuallyProblem'", TextView.class);
    activity.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_question, "field 'rlQuestion' and method 'onViewClicked'");
    activity.rlQuestion = Utils.castView(view, R.id.rl_question, "field 'rlQuestion'", RelativeLayout.class);
    rlQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // ivTitleRight and ivTitleRight2 are distinct ids with distinct retained fields, though both
    // forward to the same click method.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    activity.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    ivTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_right2, "field 'ivTitleRight2' and method 'onViewClicked'");
    activity.ivTitleRight2 = Utils.castView(view, R.id.iv_title_right2, "field 'ivTitleRight2'", ImageView.class);
    ivTitleRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // tv_service and tv_add_car, next, are separate tap targets; onViewClicked must branch on each
    // id.
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    activity.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_car, "field 'tvAddCar' and method 'onViewClicked'");
    activity.tvAddCar = Utils.castView(view, R.id.tv_add_car, "field 'tvAddCar'", TextView.class);
    tvAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // A third Banner lookup, typed like the others, so a mismatched layout element fails here at
    // construction rather than later when the activity uses it.
    activity.spellTeamInfoBanner = Utils.findRequiredViewAsType(source, R.id.spell_team_info_banner, "field 'spellTeamInfoBanner'", Banner.class);
    activity.xiDouPayAmountTv = Utils.findRequiredViewAsType(source, R.id.xi_dou_pay_amount_tv, "field 'xiDouPayAmountTv'", TextView.class);
    // Tappable LinearLayout for the pay action; xi_dou_spell_btn_ll below gets its own listener
    // and retained field.
    view = Utils.findRequiredView(source, R.id.xi_dou_pay_btn_ll, "field 'xiDouPayBtnLl' and method 'onViewClicked'");
    activity.xiDouPayBtnLl = Utils.castView(view, R.id.xi_dou_pay_btn_ll, "field 'xiDouPayBtnLl'", LinearLayout.class);
    xiDouPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.xiDouPaySpellAmountTv = Utils.findRequiredViewAsType(source, R.id.xi_dou_pay_spell_amount_tv, "field 'xiDouPaySpellAmountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xi_dou_spell_btn_ll, "field 'xiDouSpellBtnLl' and method 'onViewClicked'");
    activity.xiDouSpellBtnLl = Utils.castView(view, R.id.xi_dou_spell_btn_ll, "field 'xiDouSpellBtnLl'", LinearLayout.class);
    xiDouSpellBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.xiDouPayLl = Utils.findRequiredViewAsType(source, R.id.xi_dou_pay_ll, "field 'xiDouPayLl'", LinearLayout.class);
    activity.xiSpellGroupLl = Utils.findRequiredViewAsType(source, R.id.xi_spell_group_ll, "field 'xiSpellGroupLl'", LinearLayout.class);
    activity.activityImgBg2Iv = Utils.findRequiredViewAsType(source, R.id.activity_img_bg2_iv, "field 'activityImgBg2Iv'", ImageView.class);
    // xiDouGroupNumView and xiDouGroupNum2View are bound untyped, while their neighbouring text
    // and layout views are typed.
    activity.xiDouGroupNumView = Utils.findRequiredView(source, R.id.xi_dou_group_num_view, "field 'xiDouGroupNumView'");
    activity.xiDouGroupNum2Tv = Utils.findRequiredViewAsType(source, R.id.xi_dou_group_num2_tv, "field 'xiDouGroupNum2Tv'", TextView.class);
    activity.xiDouGroupNumLl = Utils.findRequiredViewAsType(source, R.id.xi_dou_group_num_ll, "field 'xiDouGroupNumLl'", LinearLayout.class);
    activity.xiDouGroupNum2View = Utils.findRequiredView(source, R.id.xi_dou_group_num2_view, "field 'xiDouGroupNum2View'");
    activity.xiDouGroupNum2Ll = Utils.findRequiredViewAsType(source, R.id.xi_dou_group_num2_ll, "field 'xiDouGroupNum2Ll'", LinearLayout.class);
    activity.returnBeanAmountBottomTv = Utils.findRequiredViewAsType(source, R.id.return_bean_amount_bottom_tv, "field 'returnBeanAmountBottomTv'", TextView.class);
    activity.xiDouPaySpellFontTv = Utils.findRequiredViewAsType(source, R.id.xi_dou_pay_spell_font_tv, "field 'xiDouPaySpellFontTv'", TextView.class);
    activity.activityGoodsRuleTv = Utils.findRequiredViewAsType(source, R.id.activity_goods_rule_tv, "field 'activityGoodsRuleTv'", TextView.class);
    activity.xiDouNumPeopleGroup2Tv = Utils.findRequiredViewAsType(source, R.id.xi_dou_num_people_group2_tv, "field 'xiDouNumPeopleGroup2Tv'", TextView.class);
    // CircleIndicator is from the same banner library. It is only located here; this class does
    // not link it to any banner.
    activity.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    activity.goodsShareGetTv = Utils.findRequiredViewAsType(source, R.id.goods_share_get_tv, "field 'goodsShareGetTv'", TextView.class);
    activity.localLifeGoodsReturnBeanTv = Utils.findRequiredViewAsType(source, R.id.local_life_goods_return_bean_tv, "field 'localLifeGoodsReturnBeanTv'", TextView.class);
    activity.localLifeGoodsReturnBeanLl = Utils.findRequiredViewAsType(source, R.id.local_life_goods_return_bean_ll, "field 'localLifeGoodsReturnBeanLl'", LinearLayout.class);
    activity.goodsReturnMoneyTv = Utils.findRequiredViewAsType(source, R.id.goods_return_money_tv, "field 'goodsReturnMoneyTv'", TextView.class);
    // Tappable text view; merchantQualificationView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.merchant_qualification_tv, "field 'merchantQualificationTv' and method 'onViewClicked'");
    activity.merchantQualificationTv = Utils.castView(view, R.id.merchant_qualification_tv, "field 'merchantQualificationTv'", TextView.class);
    merchantQualificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.goodsReturnMoneyLl = Utils.findRequiredViewAsType(source, R.id.goods_return_money_ll, "field 'goodsReturnMoneyLl'", LinearLayout.class);
    activity.goodsShareGetLl = Utils.findRequiredViewAsType(source, R.id.goods_share_get_ll, "field 'goodsShareGetLl'", LinearLayout.class);
    // shareBuyBtn must be a Button in the layout, the same typed requirement as btBuy.
    view = Utils.findRequiredView(source, R.id.share_buy_btn, "field 'shareBuyBtn' and method 'onViewClicked'");
    activity.shareBuyBtn = Utils.castView(view, R.id.share_buy_btn, "field 'shareBuyBtn'", Button.class);
    shareBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // Last lookup. Once construction passes this call, every field and listener of the binding is
    // set, so unbind can clear all of them.
    view = Utils.findRequiredView(source, R.id.local_life_detail_share_tv, "field 'localLifeDetailShareTv' and method 'onViewClicked'");
    activity.localLifeDetailShareTv = Utils.castView(view, R.id.local_life_detail_share_tv, "field 'localLifeDetailShareTv'", TextView.class);
    localLifeDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  /**
   * Releases what the constructor set, so that this binder stops holding views of the screen. It
   * is one-shot: the first call succeeds and any later call throws.
   */
  @Override
  public void unbind() {
    // Read into a local so the field can be cleared at once while the remaining steps still reach
    // the activity.
    GoodsDetailActivity activity = this.activity;
    // The null check is what makes unbind one-shot; calling it from two teardown paths fails on
    // the second call with this message.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeated call is rejected by the check above even if an
    // earlier call did not finish.
    this.activity = null;

    // Each activity field set by the constructor is nulled here, tappable or not. After unbind the
    // activity must not rely on these fields, since each reads null.
    activity.vpPicture = null;
    activity.tvPage = null;
    activity.tvGoods = null;
    activity.tvDetail = null;
    activity.scrollView = null;
    activity.rvTitleLayout = null;
    activity.tvImageList = null;
    activity.ivShare = null;
    activity.tvDetailSrNumber = null;
    activity.activityLabel = null;
    activity.TvGoodsName = null;
    activity.goodsDesc = null;
    activity.vipLessPrice = null;
    activity.flHandleVip = null;
    activity.tvSelectedSpecification = null;
    activity.tvGoodsSpecification = null;
    activity.ivGoodsSpecificationMore = null;
    activity.rlChooseGoods = null;
    activity.tvLocationName = null;
    activity.tvLocationSelected = null;
    activity.ivLocationMore = null;
    activity.rlChoooseAddr = null;
    activity.tvShipName = null;
    activity.tvShipLocation = null;
    activity.tvSaleCount = null;
    activity.tvCollection = null;
    activity.tvShopCarNum = null;
    activity.rlCar = null;
    activity.tvBuy = null;
    activity.tvExpressType = null;
    activity.tvWuHuo = null;
    activity.pbLinearLayout = null;
    activity.llYouHuo = null;
    activity.tvPrice = null;
    activity.llVipPrice = null;
    activity.tvVipPrice = null;
    activity.btBuy = null;
    activity.llContainer = null;
    activity.countDownHourTv = null;
    activity.countDownMinuteTv = null;
    activity.countDownSecondTv = null;
    activity.vipLessContentTv = null;
    activity.openVipPriceTv = null;
    activity.goodsDetailsBackIv = null;
    activity.activityImgBgIv = null;
    activity.countDownTimeLl = null;
    activity.ivBack = null;
    activity.tvRmb = null;
    activity.discountFontTv = null;
    activity.limitBuyNumTv = null;
    activity.discountGoodsDetailRl = null;
    activity.discountGoodsDetailView = null;
    activity.discountPriceBtnTv = null;
    activity.discountFontTipRl = null;
    activity.lookMoreTv = null;
    activity.noGoodsLl = null;
    activity.changeAddressTv = null;
    activity.noSendGoodsRl = null;
    activity.startSaleTipTv = null;
    activity.knowVipLl = null;
    activity.moneyUnitTv = null;
    activity.secondKillStartTimeTv = null;
    activity.secondKillPriceTv = null;
    activity.secondKillTipLl = null;
    activity.spellGroupNumTv = null;
    activity.spellGroupSalesTv = null;
    activity.onlyVipSpellTipTv = null;
    activity.spellGroupSalesLl = null;
    activity.spellGroupDetailsBanner = null;
    activity.spellGroupMethodLl = null;
    activity.spellGroupOnlyBuyTv = null;
    activity.spellGroupBuyTv = null;
    activity.spellGroupBuyBtnLl = null;
    activity.goodsDetailsBottomRightRl = null;
    activity.spellGroupDetailsLl = null;
    activity.rewardTypeTv = null;
    activity.rewardTypeDetailsTv = null;
    activity.rewardTypeLl = null;
    activity.secondKillStartFontTv = null;
    activity.spellGroupOnlyBuyLl = null;
    activity.spellGroupBuyLl = null;
    activity.discountFontTipTv = null;
    activity.vipPriceFontTv = null;
    activity.openVipSavePriceTv = null;
    activity.openVipSaveRl = null;
    activity.vipSavePriceTv = null;
    activity.vipSaveLl = null;
    activity.reductionDiscountLl = null;
    activity.showDiscountsLl = null;
    activity.fullReductionTagTv = null;
    activity.couponDiscountListRv = null;
    activity.couponDiscountLl = null;
    activity.openVipFontTipTv = null;
    activity.getCouponNumTv = null;
    activity.lookGetCouponTv = null;
    activity.lookGetCouponRl = null;
    activity.getXiDouNumBanner = null;
    activity.goodsDetailsPriceInfoFl = null;
    activity.xiDouGoodsPriceTv = null;
    activity.xiDouNumPeopleGroupTv = null;
    activity.xiDouGroupNumTv = null;
    activity.xiDouSpellGoodsDetailsTopPriceInfoFl = null;
    activity.getXiDouNumTv = null;
    activity.xiDouIsWhatTv = null;
    activity.xiDouStartGroupTv = null;
    activity.xiDouInviteFriendTv = null;
    activity.xiDouGroupGiveBeanTv = null;
    activity.xiDouConversionGoodsTv = null;
    activity.xiSpellGroupOrderTv = null;
    activity.xiDouActivityRuleTv = null;
    activity.xiDouGoodsDetailsTopLl = null;
    activity.viewLineLocation = null;
    activity.tvUsuallyProblem = null;
    activity.ivMore = null;
    activity.rlQuestion = null;
    activity.ivTitleRight = null;
    activity.ivTitleRight2 = null;
    activity.tvService = null;
    activity.tvAddCar = null;
    activity.spellTeamInfoBanner = null;
    activity.xiDouPayAmountTv = null;
    activity.xiDouPayBtnLl = null;
    activity.xiDouPaySpellAmountTv = null;
    activity.xiDouSpellBtnLl = null;
    activity.xiDouPayLl = null;
    activity.xiSpellGroupLl = null;
    activity.activityImgBg2Iv = null;
    activity.xiDouGroupNumView = null;
    activity.xiDouGroupNum2Tv = null;
    activity.xiDouGroupNumLl = null;
    activity.xiDouGroupNum2View = null;
    activity.xiDouGroupNum2Ll = null;
    activity.returnBeanAmountBottomTv = null;
    activity.xiDouPaySpellFontTv = null;
    activity.activityGoodsRuleTv = null;
    activity.xiDouNumPeopleGroup2Tv = null;
    activity.indicator = null;
    activity.goodsShareGetTv = null;
    activity.localLifeGoodsReturnBeanTv = null;
    activity.localLifeGoodsReturnBeanLl = null;
    activity.goodsReturnMoneyTv = null;
    activity.merchantQualificationTv = null;
    activity.goodsReturnMoneyLl = null;
    activity.goodsShareGetLl = null;
    activity.shareBuyBtn = null;
    // Last activity field. The list mirrors the constructor's assignments one to one, so a new
    // binding there needs a matching null here.
    activity.localLifeDetailShareTv = null;

    // Listeners are removed after the fields are nulled. Each anonymous listener holds the
    // activity through its captured reference, so detaching it is what ends the view's link back
    // to the activity.
    tvGoodsView.setOnClickListener(null);
    // Dropping the retained reference means this binder itself no longer holds the view.
    tvGoodsView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    flHandleVipView.setOnClickListener(null);
    flHandleVipView = null;
    rlChooseGoodsView.setOnClickListener(null);
    rlChooseGoodsView = null;
    rlChooseAddressView.setOnClickListener(null);
    rlChooseAddressView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    rlCarView.setOnClickListener(null);
    rlCarView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    openVipButtonView.setOnClickListener(null);
    openVipButtonView = null;
    goodsDetailsBackView.setOnClickListener(null);
    goodsDetailsBackView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    discountGoodsDetailRlView.setOnClickListener(null);
    discountGoodsDetailRlView = null;
    discountPriceBtnView.setOnClickListener(null);
    discountPriceBtnView = null;
    lookMoreView.setOnClickListener(null);
    lookMoreView = null;
    changeAddressView.setOnClickListener(null);
    changeAddressView = null;
    knowVipView.setOnClickListener(null);
    knowVipView = null;
    onlyVipSpellTipView.setOnClickListener(null);
    onlyVipSpellTipView = null;
    spellGroupMethodView.setOnClickListener(null);
    spellGroupMethodView = null;
    spellGroupOnlyBuyView.setOnClickListener(null);
    spellGroupOnlyBuyView = null;
    spellGroupBuyView.setOnClickListener(null);
    spellGroupBuyView = null;
    openVipSaveView.setOnClickListener(null);
    openVipSaveView = null;
    reductionDiscountView.setOnClickListener(null);
    reductionDiscountView = null;
    showDiscountsView.setOnClickListener(null);
    showDiscountsView = null;
    lookGetCouponView.setOnClickListener(null);
    lookGetCouponView = null;
    xiDouIsWhatView.setOnClickListener(null);
    xiDouIsWhatView = null;
    xiSpellGroupOrderView.setOnClickListener(null);
    xiSpellGroupOrderView = null;
    rlQuestionView.setOnClickListener(null);
    rlQuestionView = null;
    ivTitleRightView.setOnClickListener(null);
    ivTitleRightView = null;
    ivTitleRight2View.setOnClickListener(null);
    ivTitleRight2View = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvAddCarView.setOnClickListener(null);
    tvAddCarView = null;
    xiDouPayBtnView.setOnClickListener(null);
    xiDouPayBtnView = null;
    xiDouSpellBtnView.setOnClickListener(null);
    xiDouSpellBtnView = null;
    merchantQualificationView.setOnClickListener(null);
    merchantQualificationView = null;
    shareBuyView.setOnClickListener(null);
    shareBuyView = null;
    // Last pair. Each field released here was assigned in the constructor, so none is null when
    // construction completed before this call.
    localLifeDetailShareView.setOnClickListener(null);
    localLifeDetailShareView = null;
  }
}
