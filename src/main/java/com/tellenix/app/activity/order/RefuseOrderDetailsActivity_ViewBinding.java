/*
 * Binds the activity's annotated view fields and click handlers. The constructor looks up each id
 * in the source view, assigns it to the matching field on the target, and wires the reason row and
 * submit button to onViewClicked through debouncing listeners. unbind reverses this by nulling
 * every field and detaching both listeners, and can succeed only once per instance.
 */
package com.tellenix.app.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.tellenix.app.R;

public class RefuseOrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; nulled there so a second unbind call is detected and rejected with
     * IllegalStateException.
     */
    private RefuseOrderDetailsActivity target;

    /**
     * The two clickable views are kept here only so unbind can remove their listeners after the
     * target's fields have been cleared.
     */
    private View selectRefuseReasonRlView;
    private View orderPayBtnTvView;

    /**
     * Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
     * the activity's inflated content.
     */
    public RefuseOrderDetailsActivity_ViewBinding(RefuseOrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws when its id is absent or the view has another type, so binding
     * fails at once instead of leaving a null field; the description strings name the field in
     * that error.
     */
    public RefuseOrderDetailsActivity_ViewBinding(final RefuseOrderDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.localShopNameTv = Utils.findRequiredViewAsType(source, R.id.local_shop_name_tv, "field 'localShopNameTv'", TextView.class);
        target.localOrderGoodsImgIv = Utils.findRequiredViewAsType(source, R.id.local_order_goods_img_iv, "field 'localOrderGoodsImgIv'", ImageView.class);
        target.localOrderGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.local_order_goods_name_tv, "field 'localOrderGoodsNameTv'", TextView.class);
        target.localGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.local_goods_price_tv, "field 'localGoodsPriceTv'", TextView.class);
        target.selectRefuseReasonTv = Utils.findRequiredViewAsType(source, R.id.select_refuse_reason_tv, "field 'selectRefuseReasonTv'", TextView.class);
        // Found as a plain View first so the same reference can be cast into the field and also
        // receive the click listener.
        view = Utils.findRequiredView(source, R.id.select_refuse_reason_rl, "field 'selectRefuseReasonRl' and method 'onViewClicked'");
        target.selectRefuseReasonRl = Utils.castView(view, R.id.select_refuse_reason_rl, "field 'selectRefuseReasonRl'", RelativeLayout.class);
        selectRefuseReasonRlView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
        // reason dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.refuseMoneyTv = Utils.findRequiredViewAsType(source, R.id.refuse_money_tv, "field 'refuseMoneyTv'", TextView.class);
        target.refuseRuleTv = Utils.findRequiredViewAsType(source, R.id.refuse_rule_tv, "field 'refuseRuleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_pay_btn_tv, "field 'orderPayBtnTv' and method 'onViewClicked'");
        target.orderPayBtnTv = Utils.castView(view, R.id.order_pay_btn_tv, "field 'orderPayBtnTv'", TextView.class);
        orderPayBtnTvView = view;
        // Same debouncing on the submit button keeps a double tap from opening two confirmation
        // dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
        target.closeH5Iv = Utils.findRequiredViewAsType(source, R.id.close_h5_iv, "field 'closeH5Iv'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
        target.titleRightIco2 = Utils.findRequiredViewAsType(source, R.id.title_rightIco2, "field 'titleRightIco2'", ImageView.class);
        target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.llTittle = Utils.findRequiredViewAsType(source, R.id.ll_tittle, "field 'llTittle'", LinearLayout.class);
        target.recommendGoodsCharacteristicLv = Utils.findRequiredViewAsType(source, R.id.recommend_goods_characteristic_lv, "field 'recommendGoodsCharacteristicLv'", LabelsView.class);
        target.refuseRuleFontTv = Utils.findRequiredViewAsType(source, R.id.refuse_rule_font_tv, "field 'refuseRuleFontTv'", TextView.class);
        target.refuseRuleFontLl = Utils.findRequiredViewAsType(source, R.id.refuse_rule_font_ll, "field 'refuseRuleFontLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the rest of the method can still null
        // the target's views.
        RefuseOrderDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.localShopNameTv = null;
        target.localOrderGoodsImgIv = null;
        target.localOrderGoodsNameTv = null;
        target.localGoodsPriceTv = null;
        target.selectRefuseReasonTv = null;
        target.selectRefuseReasonRl = null;
        target.refuseMoneyTv = null;
        target.refuseRuleTv = null;
        target.orderPayBtnTv = null;
        target.titleLeftIco = null;
        target.closeH5Iv = null;
        target.titleText = null;
        target.titleRightIco = null;
        target.titleRightIco2 = null;
        target.titleRightText = null;
        target.titleBar = null;
        target.llTittle = null;
        target.recommendGoodsCharacteristicLv = null;
        target.refuseRuleFontTv = null;
        target.refuseRuleFontLl = null;

        // These references stay valid after the target's fields are nulled because they are held
        // by this object, not by the activity.
        selectRefuseReasonRlView.setOnClickListener(null);
        selectRefuseReasonRlView = null;
        orderPayBtnTvView.setOnClickListener(null);
        orderPayBtnTvView = null;
    }
}
