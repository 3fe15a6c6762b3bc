/*
 * Ties LocalOrderDetailsActivity's view fields to its layout and sends taps on eleven controls to
 * the activity's onViewClicked(View). The constructor resolves each id under the given source view
 * through ButterKnife's Utils, which checks both presence and type, and for clickable controls
 * keeps the View in a private field and attaches a DebouncingOnClickListener that calls back into
 * the activity. Several ids come in pairs with and without a 2 suffix, each bound to its own field
 * and, when clickable, its own listener. unbind reverses all of it once: it nulls every activity
 * field the constructor set, removes the listeners and forgets the activity.
 */
package com.tellenix.app.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CircleImageView;

/**
 * As an Unbinder, unbind may be called once; a second call throws.
 */
public class LocalOrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null marks a binding that has already been
     * released.
     */
    private LocalOrderDetailsActivity activityTarget;
    /**
     * Each of these fields holds one clickable view so unbind can remove its listener; unbind
     * nulls the activity's matching fields first, so it reaches the views through these copies
     * instead of through the activity.
     */
    private View saveToAlbumView;
    private View navigation2View;
    private View contractShop2View;
    private View availableShopNum2View;
    private View navigationView;
    private View contractShopView;
    private View availableShopNumView;
    private View contractServiceView;
    private View orderPayBtnView;
    private View orderApplyReturnBtnView;
    private View orderDetailSpellInfoView;

    public LocalOrderDetailsActivity_ViewBinding(LocalOrderDetailsActivity target) {
        // Searches from the window's decor view, so this works only after the content view is set;
        // called earlier, the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any view can be the root here; every id bound below must exist somewhere under source.
     */
    public LocalOrderDetailsActivity_ViewBinding(final LocalOrderDetailsActivity target, View source) {
        this.activityTarget = target;

        // Each findRequiredViewAsType call throws IllegalStateException carrying the quoted field
        // description when the id is absent or the view is of another class, so a mismatch between
        // layout and activity stops binding at the first bad id.
        target.localShopNameTv = Utils.findRequiredViewAsType(source, R.id.local_shop_name_tv, "field 'localShopNameTv'", TextView.class);
        target.localReturnAmountTv = Utils.findRequiredViewAsType(source, R.id.local_return_amount_tv, "field 'localReturnAmountTv'", TextView.class);
        target.localOrderGoodsImgIv = Utils.findRequiredViewAsType(source, R.id.local_order_goods_img_iv, "field 'localOrderGoodsImgIv'", ImageView.class);
        target.localOrderGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.local_order_goods_name_tv, "field 'localOrderGoodsNameTv'", TextView.class);
        target.localGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.local_goods_price_tv, "field 'localGoodsPriceTv'", TextView.class);
        // This field is bound as an ImageView although its name ends in Tv, so both the activity
        // field and the laid-out view must be ImageView-compatible for the cast to pass.
        target.localOrderTwoCodeTv = Utils.findRequiredViewAsType(source, R.id.local_order_two_code_tv, "field 'localOrderTwoCodeTv'", ImageView.class);
        target.availableCodeNumTv = Utils.findRequiredViewAsType(source, R.id.available_code_num_tv, "field 'availableCodeNumTv'", TextView.class);
        target.availableCodeOvertimeTv = Utils.findRequiredViewAsType(source, R.id.available_code_overtime_tv, "field 'availableCodeOvertimeTv'", TextView.class);
        target.availableCouponCodeTv = Utils.findRequiredViewAsType(source, R.id.available_coupon_code_tv, "field 'availableCouponCodeTv'", TextView.class);
        target.waitOvertimeCodeTv = Utils.findRequiredViewAsType(source, R.id.wait_overtime_code_tv, "field 'waitOvertimeCodeTv'", TextView.class);
        // The description names both the field and the handler because this view serves both;
        // findRequiredView locates it and castView checks the type separately, leaving the uncast
        // View for the listener.
        View view = Utils.findRequiredView(source, R.id.save_to_album_tv, "field 'saveToAlbumTv' and method 'onViewClicked'");
        target.saveToAlbumTv = Utils.castView(view, R.id.save_to_album_tv, "field 'saveToAlbumTv'", TextView.class);
        saveToAlbumView = view;
        // These listeners share one debounce state: after any of them fires, clicks on all the
        // others are ignored until the main thread runs the re-enable it posted.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The same onViewClicked(View) receives taps from all eleven controls; the View
                // passed in is the only thing that tells them apart.
                target.onViewClicked(v);
            }
        });
        target.localOrderTwoCodeInfoLl = Utils.findRequiredViewAsType(source, R.id.local_order_two_code_info_ll, "field 'localOrderTwoCodeInfoLl'", LinearLayout.class);
        target.localOrderShopInfoLl = Utils.findRequiredViewAsType(source, R.id.local_order_shop_info_ll, "field 'localOrderShopInfoLl'", LinearLayout.class);
        // The fields with a 2 suffix repeat the shop and goods set bound above against separate
        // ids, so both sets must exist in the layout at once for binding to succeed.
        target.localShopName2Tv = Utils.findRequiredViewAsType(source, R.id.local_shop_name2_tv, "field 'localShopName2Tv'", TextView.class);
        target.localReturnAmount2Tv = Utils.findRequiredViewAsType(source, R.id.local_return_amount2_tv, "field 'localReturnAmount2Tv'", TextView.class);
        target.localOrderGoodsImg2Iv = Utils.findRequiredViewAsType(source, R.id.local_order_goods_img2_iv, "field 'localOrderGoodsImg2Iv'", ImageView.class);
        target.localOrderGoodsName2Tv = Utils.findRequiredViewAsType(source, R.id.local_order_goods_name2_tv, "field 'localOrderGoodsName2Tv'", TextView.class);
        target.localGoodsPrice2Tv = Utils.findRequiredViewAsType(source, R.id.local_goods_price2_tv, "field 'localGoodsPrice2Tv'", TextView.class);
        target.localOrderShopName2Tv = Utils.findRequiredViewAsType(source, R.id.local_order_shop_name2_tv, "field 'localOrderShopName2Tv'", TextView.class);
        target.deliveryUserPhone2Tv = Utils.findRequiredViewAsType(source, R.id.delivery_user_phone2_tv, "field 'deliveryUserPhone2Tv'", TextView.class);
        // The suffixed controls at navigation2, contract_shop2 and available_shop_num2 get
        // listeners of their own, independent of their unsuffixed counterparts bound further down.
        View view2 = Utils.findRequiredView(source, R.id.local_order_navigation2_tv, "field 'localOrderNavigation2Tv' and method 'onViewClicked'");
        target.localOrderNavigation2Tv = Utils.castView(view2, R.id.local_order_navigation2_tv, "field 'localOrderNavigation2Tv'", TextView.class);
        navigation2View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.local_order_contract_shop2_tv, "field 'localOrderContractShop2Tv' and method 'onViewClicked'");
        target.localOrderContractShop2Tv = Utils.castView(view3, R.id.local_order_contract_shop2_tv, "field 'localOrderContractShop2Tv'", TextView.class);
        contractShop2View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.available_shop_num2_tv, "field 'availableShopNum2Tv' and method 'onViewClicked'");
        target.availableShopNum2Tv = Utils.castView(view4, R.id.available_shop_num2_tv, "field 'availableShopNum2Tv'", TextView.class);
        availableShopNum2View = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.localNoTwoCodeLl = Utils.findRequiredViewAsType(source, R.id.local_no_two_code_ll, "field 'localNoTwoCodeLl'", LinearLayout.class);
        target.localOrderShopNameTv = Utils.findRequiredViewAsType(source, R.id.local_order_shop_name_tv, "field 'localOrderShopNameTv'", TextView.class);
        target.deliveryUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.delivery_user_phone_tv, "field 'deliveryUserPhoneTv'", TextView.class);
        // Unsuffixed counterparts of the three clickable controls above; taps on either set arrive
        // at the same handler and are told apart only by the View.
        View view5 = Utils.findRequiredView(source, R.id.local_order_navigation_tv, "field 'localOrderNavigationTv' and method 'onViewClicked'");
        target.localOrderNavigationTv = Utils.castView(view5, R.id.local_order_navigation_tv, "field 'localOrderNavigationTv'", TextView.class);
        navigationView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.local_order_contract_shop_tv, "field 'localOrderContractShopTv' and method 'onViewClicked'");
        target.localOrderContractShopTv = Utils.castView(view6, R.id.local_order_contract_shop_tv, "field 'localOrderContractShopTv'", TextView.class);
        contractShopView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.available_shop_num_tv, "field 'availableShopNumTv' and method 'onViewClicked'");
        target.availableShopNumTv = Utils.castView(view7, R.id.available_shop_num_tv, "field 'availableShopNumTv'", TextView.class);
        availableShopNumView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.localOrderStoreLl = Utils.findRequiredViewAsType(source, R.id.local_order_store_ll, "field 'localOrderStoreLl'", LinearLayout.class);
        // Only the RecyclerView instances are bound here; this class attaches no adapter or layout
        // manager.
        target.setMealDetailsListRv = Utils.findRequiredViewAsType(source, R.id.set_meal_details_list_rv, "field 'setMealDetailsListRv'", RecyclerView.class);
        target.orderUserInstructionsRv = Utils.findRequiredViewAsType(source, R.id.order_user_instructions_rv, "field 'orderUserInstructionsRv'", RecyclerView.class);
        target.localOrderSnTv = Utils.findRequiredViewAsType(source, R.id.local_order_sn_tv, "field 'localOrderSnTv'", TextView.class);
        target.localOrderPayTimeTv = Utils.findRequiredViewAsType(source, R.id.local_order_pay_time_tv, "field 'localOrderPayTimeTv'", TextView.class);
        target.localOrderAmountTv = Utils.findRequiredViewAsType(source, R.id.local_order_amount_tv, "field 'localOrderAmountTv'", TextView.class);
        // These amount and time views are bound as plain TextViews; this class sets no text on
        // them.
        target.localXiDouDiscountAmountTv = Utils.findRequiredViewAsType(source, R.id.local_xi_dou_discount_amount_tv, "field 'localXiDouDiscountAmountTv'", TextView.class);
        target.couponDiscountAmountTv = Utils.findRequiredViewAsType(source, R.id.coupon_discount_amount_tv, "field 'couponDiscountAmountTv'", TextView.class);
        target.localRealPayAmountTv = Utils.findRequiredViewAsType(source, R.id.local_real_pay_amount_tv, "field 'localRealPayAmountTv'", TextView.class);
        target.localOrderPayStyleTv = Utils.findRequiredViewAsType(source, R.id.local_order_pay_style_tv, "field 'localOrderPayStyleTv'", TextView.class);
        target.applyReturnMoneyTimeTv = Utils.findRequiredViewAsType(source, R.id.apply_return_money_time_tv, "field 'applyReturnMoneyTimeTv'", TextView.class);
        target.applyReturnMoneyTimeLl = Utils.findRequiredViewAsType(source, R.id.apply_return_money_time_ll, "field 'applyReturnMoneyTimeLl'", LinearLayout.class);
        target.returnMoneyAmountTv = Utils.findRequiredViewAsType(source, R.id.return_money_amount_tv, "field 'returnMoneyAmountTv'", TextView.class);
        target.returnMoneyAmountLl = Utils.findRequiredViewAsType(source, R.id.return_money_amount_ll, "field 'returnMoneyAmountLl'", LinearLayout.class);
        target.getReturnMoneyTimeTv = Utils.findRequiredViewAsType(source, R.id.get_return_money_time_tv, "field 'getReturnMoneyTimeTv'", TextView.class);
        target.getReturnMoneyTimeLl = Utils.findRequiredViewAsType(source, R.id.get_return_money_time_ll, "field 'getReturnMoneyTimeLl'", LinearLayout.class);
        target.payDownTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_down_time_tv, "field 'payDownTimeTv'", TextView.class);
        // The remaining clickable controls follow the same steps: look up, cast for the field,
        // store the View, attach a listener.
        View view8 = Utils.findRequiredView(source, R.id.contract_service_tv, "field 'contractServiceTv' and method 'onViewClicked'");
        target.contractServiceTv = Utils.castView(view8, R.id.contract_service_tv, "field 'contractServiceTv'", TextView.class);
        contractServiceView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.order_pay_btn_tv, "field 'orderPayBtnTv' and method 'onViewClicked'");
        target.orderPayBtnTv = Utils.castView(view9, R.id.order_pay_btn_tv, "field 'orderPayBtnTv'", TextView.class);
        orderPayBtnView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.order_apply_return_btn_tv, "field 'orderApplyReturnBtnTv' and method 'onViewClicked'");
        target.orderApplyReturnBtnTv = Utils.castView(view10, R.id.order_apply_return_btn_tv, "field 'orderApplyReturnBtnTv'", TextView.class);
        orderApplyReturnBtnView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.spellGroupStatusTv = Utils.findRequiredViewAsType(source, R.id.spell_group_status_tv, "field 'spellGroupStatusTv'", TextView.class);
        target.spellGroupCountDownTv = Utils.findRequiredViewAsType(source, R.id.spell_group_count_down_tv, "field 'spellGroupCountDownTv'", TextView.class);
        // castView accepts the laid-out view when it is this app's CircleImageView or a subclass
        // of it.
        target.userHeadOneImgIv = Utils.findRequiredViewAsType(source, R.id.user_head_one_img_iv, "field 'userHeadOneImgIv'", CircleImageView.class);
        target.userHeadTwoImgIv = Utils.findRequiredViewAsType(source, R.id.user_head_two_img_iv, "field 'userHeadTwoImgIv'", CircleImageView.class);
        target.userHeadThreeImgIv = Utils.findRequiredViewAsType(source, R.id.user_head_three_img_iv, "field 'userHeadThreeImgIv'", CircleImageView.class);
        // The whole LinearLayout is the click source, so taps inside it that no child consumes
        // also reach onViewClicked.
        View view11 = Utils.findRequiredView(source, R.id.order_detail_spell_info_ll, "field 'orderDetailSpellInfoLl' and method 'onViewClicked'");
        target.orderDetailSpellInfoLl = Utils.castView(view11, R.id.order_detail_spell_info_ll, "field 'orderDetailSpellInfoLl'", LinearLayout.class);
        orderDetailSpellInfoView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recommendGoodsCharacteristicTv = Utils.findRequiredViewAsType(source, R.id.recommend_goods_characteristic_tv, "field 'recommendGoodsCharacteristicTv'", TextView.class);
        target.recommendGoodsCharacteristic2Tv = Utils.findRequiredViewAsType(source, R.id.recommend_goods_characteristic2_tv, "field 'recommendGoodsCharacteristic2Tv'", TextView.class);
        target.localShopNameImgIv = Utils.findRequiredViewAsType(source, R.id.local_shop_name_img_iv, "field 'localShopNameImgIv'", CircleImageView.class);
        target.localShopNameImg2Iv = Utils.findRequiredViewAsType(source, R.id.local_shop_name_img2_iv, "field 'localShopNameImg2Iv'", CircleImageView.class);
        // If any lookup above throws, construction fails, no instance exists to unbind, and the
        // activity keeps whatever fields and listeners were set before that point.
        target.localOverdateIv = Utils.findRequiredViewAsType(source, R.id.local_overdate_iv, "field 'localOverdateIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared, so the nulling below still
        // has the activity.
        LocalOrderDetailsActivity target = this.activityTarget;
        // Guards against a second unbind; callers see this message instead of a failure inside the
        // nulling below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activityTarget = null;

        // Nulls each field the constructor assigned, including those of the clickable views, so
        // the activity holds no layout views after unbind.
        target.localShopNameTv = null;
        target.localReturnAmountTv = null;
        target.localOrderGoodsImgIv = null;
        target.localOrderGoodsNameTv = null;
        target.localGoodsPriceTv = null;
        target.localOrderTwoCodeTv = null;
        target.availableCodeNumTv = null;
        target.availableCodeOvertimeTv = null;
        target.availableCouponCodeTv = null;
        target.waitOvertimeCodeTv = null;
        target.saveToAlbumTv = null;
        target.localOrderTwoCodeInfoLl = null;
        target.localOrderShopInfoLl = null;
        target.localShopName2Tv = null;
        target.localReturnAmount2Tv = null;
        target.localOrderGoodsImg2Iv = null;
        target.localOrderGoodsName2Tv = null;
        target.localGoodsPrice2Tv = null;
        target.localOrderShopName2Tv = null;
        target.deliveryUserPhone2Tv = null;
        target.localOrderNavigation2Tv = null;
        target.localOrderContractShop2Tv = null;
        target.availableShopNum2Tv = null;
        target.localNoTwoCodeLl = null;
        target.localOrderShopNameTv = null;
        target.deliveryUserPhoneTv = null;
        target.localOrderNavigationTv = null;
        target.localOrderContractShopTv = null;
        target.availableShopNumTv = null;
        target.localOrderStoreLl = null;
        target.setMealDetailsListRv = null;
        target.orderUserInstructionsRv = null;
        target.localOrderSnTv = null;
        target.localOrderPayTimeTv = null;
        target.localOrderAmountTv = null;
        target.localXiDouDiscountAmountTv = null;
        target.couponDiscountAmountTv = null;
        target.localRealPayAmountTv = null;
        target.localOrderPayStyleTv = null;
        target.applyReturnMoneyTimeTv = null;
        target.applyReturnMoneyTimeLl = null;
        target.returnMoneyAmountTv = null;
        target.returnMoneyAmountLl = null;
        target.getReturnMoneyTimeTv = null;
        target.getReturnMoneyTimeLl = null;
        target.payDownTimeTv = null;
        target.contractServiceTv = null;
        target.orderPayBtnTv = null;
        target.orderApplyReturnBtnTv = null;
        target.spellGroupStatusTv = null;
        target.spellGroupCountDownTv = null;
        target.userHeadOneImgIv = null;
        target.userHeadTwoImgIv = null;
        target.userHeadThreeImgIv = null;
        target.orderDetailSpellInfoLl = null;
        target.recommendGoodsCharacteristicTv = null;
        target.recommendGoodsCharacteristic2Tv = null;
        target.localShopNameImgIv = null;
        target.localShopNameImg2Iv = null;
        target.localOverdateIv = null;

        // Detaching each listener drops the reference to the activity that it captured; the stored
        // View is then cleared so this object holds no views either.
        saveToAlbumView.setOnClickListener(null);
        saveToAlbumView = null;
        navigation2View.setOnClickListener(null);
        navigation2View = null;
        contractShop2View.setOnClickListener(null);
        contractShop2View = null;
        availableShopNum2View.setOnClickListener(null);
        availableShopNum2View = null;
        navigationView.setOnClickListener(null);
        navigationView = null;
        contractShopView.setOnClickListener(null);
        contractShopView = null;
        availableShopNumView.setOnClickListener(null);
        availableShopNumView = null;
        contractServiceView.setOnClickListener(null);
        contractServiceView = null;
        orderPayBtnView.setOnClickListener(null);
        orderPayBtnView = null;
        orderApplyReturnBtnView.setOnClickListener(null);
        orderApplyReturnBtnView = null;
        // After this last listener is removed the object holds nothing; binding again needs a new
        // instance, since only the constructors set these fields.
        orderDetailSpellInfoView.setOnClickListener(null);
        orderDetailSpellInfoView = null;
    }
}
