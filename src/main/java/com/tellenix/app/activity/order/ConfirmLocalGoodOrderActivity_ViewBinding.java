/*
 * Connects a ConfirmLocalGoodOrderActivity to its layout. The constructor looks up each required
 * view by id and stores it in the matching field of the activity. It also sends clicks on three of
 * them (selectXiDouTv, the commit button and the cash ticket row) to the activity's onViewClicked.
 * The views for those three are kept in this object so unbind can detach their listeners later.
 * unbind undoes the constructor and must be called only once; after it, the activity's bound
 * fields are null.
 */
package com.tellenix.app.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CircleImageView;

/**
 * Holds the binding state for one activity instance. The target field is cleared in unbind, so a
 * null target also marks that unbinding has already happened.
 */
public class ConfirmLocalGoodOrderActivity_ViewBinding implements Unbinder {
    private ConfirmLocalGoodOrderActivity target;

    /**
     * Kept only so unbind can remove the click listener set on each of these views; the activity's
     * own fields for them are cleared separately.
     */
    private View selectXiDouTvView;
    private View commitOrderTvView;
    private View rlCashTicketView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, or the required lookups below throw.
     */
    public ConfirmLocalGoodOrderActivity_ViewBinding(ConfirmLocalGoodOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view, and every lookup is required. Utils.findRequiredView throws
     * IllegalStateException when an id is absent from source, and the quoted string names the
     * field in that message. A layout missing any of these ids therefore fails here rather than
     * later with a null field.
     */
    public ConfirmLocalGoodOrderActivity_ViewBinding(final ConfirmLocalGoodOrderActivity target, View source) {
        this.target = target;

        target.confirmOrderShopLogoIv = Utils.findRequiredViewAsType(source, R.id.confirm_order_shop_logo_iv, "field 'confirmOrderShopLogoIv'", CircleImageView.class);
        target.confirmOrderGoodsImgIv = Utils.findRequiredViewAsType(source, R.id.confirm_order_goods_img_iv, "field 'confirmOrderGoodsImgIv'", ImageView.class);
        target.confirmOrderGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.confirm_order_goods_name_tv, "field 'confirmOrderGoodsNameTv'", TextView.class);
        target.confirmOrderGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.confirm_order_goods_price_tv, "field 'confirmOrderGoodsPriceTv'", TextView.class);
        target.userNameEt = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'userNameEt'", EditText.class);
        target.userCardIdEt = Utils.findRequiredViewAsType(source, R.id.user_card_id_et, "field 'userCardIdEt'", EditText.class);
        target.userPhoneEt = Utils.findRequiredViewAsType(source, R.id.user_phone_et, "field 'userPhoneEt'", EditText.class);
        target.confirmXiDouAmountTv = Utils.findRequiredViewAsType(source, R.id.confirm_xi_dou_amount_tv, "field 'confirmXiDouAmountTv'", TextView.class);
        // Clickable views are looked up as a plain View first, so the same object can be cast into
        // the field and also given a listener. castView throws if the view is not a TextView.
        View view = Utils.findRequiredView(source, R.id.select_xi_dou_tv, "field 'selectXiDouTv' and method 'onViewClicked'");
        target.selectXiDouTv = Utils.castView(view, R.id.select_xi_dou_tv, "field 'selectXiDouTv'", TextView.class);
        selectXiDouTvView = view;
        // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so a quick
        // double tap reaches onViewClicked once. All three listeners call the same onViewClicked,
        // which has to tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.goodsAllNumTv = Utils.findRequiredViewAsType(source, R.id.goods_all_num_tv, "field 'goodsAllNumTv'", TextView.class);
        target.allPayAmountTv = Utils.findRequiredViewAsType(source, R.id.all_pay_amount_tv, "field 'allPayAmountTv'", TextView.class);
        target.confirmOrderXiDouNumTv = Utils.findRequiredViewAsType(source, R.id.confirm_order_xi_dou_num_tv, "field 'confirmOrderXiDouNumTv'", TextView.class);
        // The commit button reuses the local view variable. The debounce here keeps a fast double
        // tap on commit from reaching onViewClicked twice.
        view = Utils.findRequiredView(source, R.id.commit_order_tv, "field 'commitOrderTv' and method 'onViewClicked'");
        target.commitOrderTv = Utils.castView(view, R.id.commit_order_tv, "field 'commitOrderTv'", TextView.class);
        commitOrderTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.confirmOrderShopNameTv = Utils.findRequiredViewAsType(source, R.id.confirm_order_shop_name_tv, "field 'confirmOrderShopNameTv'", TextView.class);
        target.userNameLl = Utils.findRequiredViewAsType(source, R.id.user_name_ll, "field 'userNameLl'", LinearLayout.class);
        // These two separator lines are bound as plain View, so no type check is made on them.
        target.userNameLineView = Utils.findRequiredView(source, R.id.user_name_line_view, "field 'userNameLineView'");
        target.userCardIdLl = Utils.findRequiredViewAsType(source, R.id.user_card_id_ll, "field 'userCardIdLl'", LinearLayout.class);
        target.userCardIdLineView = Utils.findRequiredView(source, R.id.user_card_id_line_view, "field 'userCardIdLineView'");
        target.userPhoneEtLl = Utils.findRequiredViewAsType(source, R.id.user_phone_et_ll, "field 'userPhoneEtLl'", LinearLayout.class);
        target.confirmOrderXiDouNumLl = Utils.findRequiredViewAsType(source, R.id.confirm_order_xi_dou_num_ll, "field 'confirmOrderXiDouNumLl'", LinearLayout.class);
        target.confirmXiDouAmountLl = Utils.findRequiredViewAsType(source, R.id.confirm_xi_dou_amount_ll, "field 'confirmXiDouAmountLl'", LinearLayout.class);
        target.confirmShareReduceAmountTv = Utils.findRequiredViewAsType(source, R.id.confirm_share_reduce_amount_tv, "field 'confirmShareReduceAmountTv'", TextView.class);
        target.confirmShareReduceAmountLl = Utils.findRequiredViewAsType(source, R.id.confirm_share_reduce_amount_ll, "field 'confirmShareReduceAmountLl'", LinearLayout.class);
        target.selectXiDouLl = Utils.findRequiredViewAsType(source, R.id.select_xi_dou_ll, "field 'selectXiDouLl'", LinearLayout.class);
        target.selectedCouponNumTv = Utils.findRequiredViewAsType(source, R.id.selected_coupon_num_tv, "field 'selectedCouponNumTv'", TextView.class);
        target.selectedCouponTv = Utils.findRequiredViewAsType(source, R.id.selected_coupon_tv, "field 'selectedCouponTv'", TextView.class);
        target.selectedCouponAmountTv = Utils.findRequiredViewAsType(source, R.id.selected_coupon_amount_tv, "field 'selectedCouponAmountTv'", TextView.class);
        target.selectedCouponArrowTv = Utils.findRequiredViewAsType(source, R.id.selected_coupon_arrow_tv, "field 'selectedCouponArrowTv'", TextView.class);
        // Unlike the other two clickable views, the cash ticket row is cast to LinearLayout, so
        // the layout must declare it as one.
        view = Utils.findRequiredView(source, R.id.rl_cash_ticket, "field 'rlCashTicket' and method 'onViewClicked'");
        target.rlCashTicket = Utils.castView(view, R.id.rl_cash_ticket, "field 'rlCashTicket'", LinearLayout.class);
        rlCashTicketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.recommendGoodsCharacteristicTv = Utils.findRequiredViewAsType(source, R.id.recommend_goods_characteristic_tv, "field 'recommendGoodsCharacteristicTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies target into a local before nulling the field. A second call then finds null and
        // throws IllegalStateException instead of working on cleared fields.
        ConfirmLocalGoodOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every activity field drops the activity's references to the view tree. Any
        // activity code that runs after unbind sees null here.
        target.confirmOrderShopLogoIv = null;
        target.confirmOrderGoodsImgIv = null;
        target.confirmOrderGoodsNameTv = null;
        target.confirmOrderGoodsPriceTv = null;
        target.userNameEt = null;
        target.userCardIdEt = null;
        target.userPhoneEt = null;
        target.confirmXiDouAmountTv = null;
        target.selectXiDouTv = null;
        target.goodsAllNumTv = null;
        target.allPayAmountTv = null;
        target.confirmOrderXiDouNumTv = null;
        target.commitOrderTv = null;
        target.confirmOrderShopNameTv = null;
        target.userNameLl = null;
        target.userNameLineView = null;
        target.userCardIdLl = null;
        target.userCardIdLineView = null;
        target.userPhoneEtLl = null;
        target.confirmOrderXiDouNumLl = null;
        target.confirmXiDouAmountLl = null;
        target.confirmShareReduceAmountTv = null;
        target.confirmShareReduceAmountLl = null;
        target.selectXiDouLl = null;
        target.selectedCouponNumTv = null;
        target.selectedCouponTv = null;
        target.selectedCouponAmountTv = null;
        target.selectedCouponArrowTv = null;
        target.rlCashTicket = null;
        target.recommendGoodsCharacteristicTv = null;

        // Each anonymous listener holds the activity, so removing the listeners before dropping
        // the stored views detaches the activity from views that may outlive it.
        selectXiDouTvView.setOnClickListener(null);
        selectXiDouTvView = null;
        commitOrderTvView.setOnClickListener(null);
        commitOrderTvView = null;
        rlCashTicketView.setOnClickListener(null);
        rlCashTicketView = null;
    }
}
