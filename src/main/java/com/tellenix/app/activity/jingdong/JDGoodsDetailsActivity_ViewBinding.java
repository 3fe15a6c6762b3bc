/*
 * Binds the goods-detail activity's fields to views in its layout and sends clicks on eleven of
 * those views to the activity's single onViewClicked handler. The constructor looks up each id
 * under a root view and stores the result in the activity's field. For a clickable view it also
 * keeps its own reference and attaches a DebouncingOnClickListener. unbind reverses all of this:
 * it clears the stored activity, nulls every bound field and detaches each listener, and it may
 * run only once per binding.
 */
package com.tellenix.app.activity.jingdong;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class JDGoodsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. The constructor sets it and unbind clears it; unbind's null check on
     * this field is what detects a second unbind call.
     */
    private JDGoodsDetailsActivity target;
    /**
     * This field and the ten after it keep one clickable view each, matching the listeners
     * attached in the constructor, so unbind can still detach each listener after the matching
     * activity field has been nulled.
     */
    private View backIvView;
    private View shareIvView;
    private View ivBackView;
    private View tvGoodsView;
    private View tvDetailView;
    private View ivTitleRightView;
    private View tvServiceView;
    private View selfSaveMoneyView;
    private View shareGetMoneyView;
    private View nowGetCouponView;
    private View rewardRulesView;

    /**
     * Uses the window's decor view as the search root, so each id is looked up across the whole
     * window. The activity's layout must already be set, because any required id that is not found
     * makes the lookup throw.
     */
    public JDGoodsDetailsActivity_ViewBinding(JDGoodsDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Assigns fields one after another, so the first missing or wrongly typed view aborts with an
     * IllegalStateException that quotes the description string. The fields bound before it stay
     * assigned.
     */
    public JDGoodsDetailsActivity_ViewBinding(final JDGoodsDetailsActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType does the lookup and the cast in one call, for views that only
        // need a field; the description string only feeds the error message.
        target.loopDec = Utils.findRequiredViewAsType(view, R.id.loop_dec, "field 'loopDec'", TextView.class);
        target.vpPicture = Utils.findRequiredViewAsType(view, R.id.vp_picture, "field 'vpPicture'", ViewPager.class);
        // A clickable view takes two steps. findRequiredView returns the untyped View, which is
        // kept for the listener, and castView then checks its type and casts it for the field; the
        // description names both the field and the method.
        View backIv = Utils.findRequiredView(view, R.id.jd_goods_details_back_iv, "field 'jdGoodsDetailsBackIv' and method 'onViewClicked'");
        target.jdGoodsDetailsBackIv = Utils.castView(backIv, R.id.jd_goods_details_back_iv, "field 'jdGoodsDetailsBackIv'", ImageView.class);
        this.backIvView = backIv;
        // After one click, DebouncingOnClickListener blocks further clicks on every such listener
        // until a re-enable posted to the main thread runs, so a quick double tap reaches
        // onViewClicked only once.
        backIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view passes itself to the same onViewClicked, so that handler
                // must tell the eleven sources apart, for example by v.getId().
                target.onViewClicked(v);
            }
        });
        View shareIv = Utils.findRequiredView(view, R.id.jd_iv_share, "field 'jdIvShare' and method 'onViewClicked'");
        target.jdIvShare = Utils.castView(shareIv, R.id.jd_iv_share, "field 'jdIvShare'", ImageView.class);
        this.shareIvView = shareIv;
        shareIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_detail_title is cast to RelativeLayout and image_list_ll below to LinearLayout; each
        // cast succeeds only if the layout element at that id has that type, otherwise binding
        // throws.
        target.rvTitleLayout = Utils.findRequiredViewAsType(view, R.id.ll_detail_title, "field 'rvTitleLayout'", RelativeLayout.class);
        target.tvRmb = Utils.findRequiredViewAsType(view, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
        target.tvVipPrice = Utils.findRequiredViewAsType(view, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvDetailSrNumber = Utils.findRequiredViewAsType(view, R.id.tv_detail_sr_number, "field 'tvDetailSrNumber'", TextView.class);
        target.llVipPrice = Utils.findRequiredViewAsType(view, R.id.ll_vip_price, "field 'llVipPrice'", LinearLayout.class);
        target.saleOutNumTv = Utils.findRequiredViewAsType(view, R.id.sale_out_num_tv, "field 'saleOutNumTv'", TextView.class);
        target.jdGoodsNameTv = Utils.findRequiredViewAsType(view, R.id.jd_goods_name_tv, "field 'jdGoodsNameTv'", TextView.class);
        target.couponPriceTv = Utils.findRequiredViewAsType(view, R.id.coupon_price_tv, "field 'couponPriceTv'", TextView.class);
        target.couponTimeTv = Utils.findRequiredViewAsType(view, R.id.coupon_time_tv, "field 'couponTimeTv'", TextView.class);
        target.discountFontTv = Utils.findRequiredViewAsType(view, R.id.discount_font_tv, "field 'discountFontTv'", TextView.class);
        target.limitBuyNumTv = Utils.findRequiredViewAsType(view, R.id.limit_buy_num_tv, "field 'limitBuyNumTv'", TextView.class);
        target.discountGoodsDetailRl = Utils.findRequiredViewAsType(view, R.id.discount_goods_detail_rl, "field 'discountGoodsDetailRl'", RelativeLayout.class);
        target.imageListIv = Utils.findRequiredViewAsType(view, R.id.image_list_ll, "field 'imageListIv'", LinearLayout.class);
        target.jdGoodsScroll = Utils.findRequiredViewAsType(view, R.id.jd_goods_scroll, "field 'jdGoodsScroll'", ScrollView.class);
        View back = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(back, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View goods = Utils.findRequiredView(view, R.id.tv_goods, "field 'tvGoods' and method 'onViewClicked'");
        target.tvGoods = Utils.castView(goods, R.id.tv_goods, "field 'tvGoods'", TextView.class);
        this.tvGoodsView = goods;
        goods.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View detail = Utils.findRequiredView(view, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
        target.tvDetail = Utils.castView(detail, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        this.tvDetailView = detail;
        detail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View titleRight = Utils.findRequiredView(view, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
        target.ivTitleRight = Utils.castView(titleRight, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        this.ivTitleRightView = titleRight;
        titleRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivTitleRight2 is bound without a listener, unlike ivTitleRight above, so this binding
        // never sends its clicks to onViewClicked.
        target.ivTitleRight2 = Utils.findRequiredViewAsType(view, R.id.iv_title_right2, "field 'ivTitleRight2'", ImageView.class);
        View service = Utils.findRequiredView(view, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
        target.tvService = Utils.castView(service, R.id.tv_service, "field 'tvService'", TextView.class);
        this.tvServiceView = service;
        service.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View selfSaveMoney = Utils.findRequiredView(view, R.id.self_save_money_tv, "field 'selfSaveMoneyTv' and method 'onViewClicked'");
        target.selfSaveMoneyTv = Utils.castView(selfSaveMoney, R.id.self_save_money_tv, "field 'selfSaveMoneyTv'", TextView.class);
        this.selfSaveMoneyView = selfSaveMoney;
        selfSaveMoney.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View shareGetMoney = Utils.findRequiredView(view, R.id.share_get_money_tv, "field 'shareGetMoneyTv' and method 'onViewClicked'");
        target.shareGetMoneyTv = Utils.castView(shareGetMoney, R.id.share_get_money_tv, "field 'shareGetMoneyTv'", TextView.class);
        this.shareGetMoneyView = shareGetMoney;
        shareGetMoney.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // pbLinearLayout and merLogoIv only get fields; unbind nulls them and has no listener to
        // remove.
        target.pbLinearLayout = Utils.findRequiredViewAsType(view, R.id.pb_linearLayout, "field 'pbLinearLayout'", RelativeLayout.class);
        target.merLogoIv = Utils.findRequiredViewAsType(view, R.id.mer_logo_iv, "field 'merLogoIv'", ImageView.class);
        View nowGetCoupon = Utils.findRequiredView(view, R.id.now_get_coupon_rl, "field 'nowGetCouponRl' and method 'onViewClicked'");
        target.nowGetCouponRl = Utils.castView(nowGetCoupon, R.id.now_get_coupon_rl, "field 'nowGetCouponRl'", RelativeLayout.class);
        this.nowGetCouponView = nowGetCoupon;
        nowGetCoupon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View rewardRules = Utils.findRequiredView(view, R.id.reward_rules_ll, "field 'rewardRulesLl' and method 'onViewClicked'");
        target.rewardRulesLl = Utils.castView(rewardRules, R.id.reward_rules_ll, "field 'rewardRulesLl'", LinearLayout.class);
        this.rewardRulesView = rewardRules;
        rewardRules.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Copies target into a local variable and clears this.target before any other work. A second
     * call therefore finds null and throws IllegalStateException, instead of calling
     * setOnClickListener on view fields that are already null.
     */
    @Override
    public void unbind() {
        JDGoodsDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulls all thirty-one activity fields, matching each assignment in the constructor;
        // activity code that reads these fields after unbind gets null.
        target.loopDec = null;
        target.vpPicture = null;
        target.jdGoodsDetailsBackIv = null;
        target.jdIvShare = null;
        target.rvTitleLayout = null;
        target.tvRmb = null;
        target.tvVipPrice = null;
        target.tvPrice = null;
        target.tvDetailSrNumber = null;
        target.llVipPrice = null;
        target.saleOutNumTv = null;
        target.jdGoodsNameTv = null;
        target.couponPriceTv = null;
        target.couponTimeTv = null;
        target.discountFontTv = null;
        target.limitBuyNumTv = null;
        target.discountGoodsDetailRl = null;
        target.imageListIv = null;
        target.jdGoodsScroll = null;
        target.ivBack = null;
        target.tvGoods = null;
        target.tvDetail = null;
        target.ivTitleRight = null;
        target.ivTitleRight2 = null;
        target.tvService = null;
        target.selfSaveMoneyTv = null;
        target.shareGetMoneyTv = null;
        target.pbLinearLayout = null;
        target.merLogoIv = null;
        target.nowGetCouponRl = null;
        target.rewardRulesLl = null;
        // Listeners are removed through the binding's own View fields, because the activity fields
        // were just nulled. Removing each anonymous listener also drops its captured reference to
        // the activity. These views are all non-null here, since a constructor that returns has
        // assigned each of them.
        this.backIvView.setOnClickListener(null);
        this.backIvView = null;
        this.shareIvView.setOnClickListener(null);
        this.shareIvView = null;
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.tvGoodsView.setOnClickListener(null);
        this.tvGoodsView = null;
        this.tvDetailView.setOnClickListener(null);
        this.tvDetailView = null;
        this.ivTitleRightView.setOnClickListener(null);
        this.ivTitleRightView = null;
        this.tvServiceView.setOnClickListener(null);
        this.tvServiceView = null;
        this.selfSaveMoneyView.setOnClickListener(null);
        this.selfSaveMoneyView = null;
        this.shareGetMoneyView.setOnClickListener(null);
        this.shareGetMoneyView = null;
        this.nowGetCouponView.setOnClickListener(null);
        this.nowGetCouponView = null;
        this.rewardRulesView.setOnClickListener(null);
        this.rewardRulesView = null;
    }
}
