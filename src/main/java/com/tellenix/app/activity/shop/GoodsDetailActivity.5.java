package com.tellenix.app.activity.shop;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qiyukf.unicorn.api.ProductDetail;
import com.tellenix.app.R;
import com.tellenix.app.activity.CommonH5Activity;
import com.tellenix.app.activity.CommonHtmlActivity;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.activity.spellGroup.SpellGroupRecordListActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.ActivityLimitBean;
import com.tellenix.app.bean.BaseBean;
import com.tellenix.app.bean.GoodsDetailBean;
import com.tellenix.app.bean.UserAgreeBean;
import com.tellenix.app.bean.WaitReceiveListBean;
import com.tellenix.app.dialog.GoodsDetailsGetCouponDialogFragment;
import com.tellenix.app.dialog.ReductionInfoDialogFragment;
import com.tellenix.app.dialog.SpellActivityDescriptionDialogFragment;
import com.tellenix.app.enums.SpellGroupTypeEnum;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.NoScrollWebView;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This is the goods detail screen. Clicks choose a buy mode (normal, group, cart or xi dou
 * payment) and then open the sku chooser through show().
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnScrollChangeListener {
        private TextView activityGoodsNoTipsTv;
        private int skuId;
        private int shopCarNum;
        private long goodsId;
        private List<GoodsDetailBean.DataBean.MerchandiseSkuListBean> merchandiseSkuList;
        private boolean isSpellGroup;
        private Drawable drawable;
        private boolean isCol;
        private GoodsDetailBean.DataBean.MerchandiseSkuListBean selectedSku;
        private GoodsDetailBean.DataBean data;
        private Button btAddCar;
        private Button btAlertConfirm;
        private Button bt_confirm;
        private int chooseAddr = 1;

        @BindView(R.id.tv_image_list)
        NoScrollWebView tvImageList;
        @BindView(R.id.goods_scroll)
        ScrollView scrollView;
        @BindView(R.id.ll_have_goods)
        LinearLayout llYouHuo;
        @BindView(R.id.no_goods_ll)
        LinearLayout noGoodsLl;
        @BindView(R.id.btn_open_vip)
        Button btBuy;
        @BindView(R.id.tv_shop_car_num)
        TextView tvShopCarNum;
        private String showType;
        private int goodsCount = 1;
        @BindView(R.id.tv_collection)
        TextView tvCollection;
        private boolean isToGeneralGoods;
        private int spellGroupId = -1;
        //活动Id
        private int activityId;
        //活动信息
        private ActivityLimitBean activityLimitBean;
        private String rewardRuleUrl = "";
        private boolean isXiDouPay;
        private long lowesPrice;
        private List<WaitReceiveListBean> waitReceiveList = new ArrayList<>();


        /**
         * The switch below dispatches on view.getId(). A listed id without a matching case does
         * nothing.
         */
        @OnClick({2131363153, 2131362899, 2131363232, 2131362784, 2131365477, 2131362349, 2131365472, 2131365537,
                2131363248, 2131363249, 2131366640, 2131366423, 2131365461, 2131366378, 2131366403, 2131366480, 2131366448,
                2131362286, 2131362586, 2131364625, 2131363367, 2131365106, 2131365961, 2131362581, 2131365963, 2131365950,
                2131365112, 2131365354, 2131364619, 2131366965, 2131365852, 2131366955, 2131366960, 2131366948, 2131365800,
                2131364520, 2131364834})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.spell_group_buy_ll:
                case R.id.xi_dou_spell_btn_ll:
                    // These flags and activityId set the mode that the chooser opened by show()
                    // works in. They must be set before show() is called.
                    isSpellGroup = true;
                    isToGeneralGoods = false;
                    isXiDouPay = false;
                    // A null activity id is stored as -1, which add2Car treats as "no activity".
                    activityId = selectedSku.getActivityId() == null ? -1 : selectedSku.getActivityId();
                    if (UserManager.getInstance().hasMembership(mContext)) {
                        // Because && binds tighter than ||, this passes for a newcomer group only
                        // when the user is a newcomer, for a VIP group only with membership, and
                        // always for normal or ShanPin groups. Any other type opens the
                        // description dialog instead of the chooser.
                        if ((TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellNewComer.getValue()) && activityLimitBean.isNewComer()) ||
                                TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellVip.getValue()) && (FormatUtils.hasMembership(mContext)) ||
                                TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellNormal.getValue()) ||
                                TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellShanPin.getValue())
                        ) {
                            spellGroupId = -1;
                            showType = "buy";
                            show(showType);
                        } else {
                            SpellActivityDescriptionDialogFragment descriptionDialogFragment = new SpellActivityDescriptionDialogFragment(activityLimitBean);
                            descriptionDialogFragment.show(getSupportFragmentManager(), "descriptionDialogFragment");
                        }
                    } else {
                        // Users who fail the membership check are sent to the login screen
                        // instead.
                        LoginActivity.startAction((BaseActivity) mContext, -1);
                    }
                    break;
                case R.id.know_vip_ll:
                case R.id.fl_handle_vip:
                case R.id.open_vip_save_rl:
                case R.id.discount_price_btn_tv:
                    if (UserManager.getInstance().hasMembership(mContext)) {
                        OpenVipActivity.startAction((BaseActivity) mContext, "nineNineReturnVIP", false);
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext);
                    }
                    break;
                case R.id.spell_group_only_buy_ll:
                    isSpellGroup = false;
                    isToGeneralGoods = true;
                    // Buying outside the group clears the activity, so no activityId goes with the
                    // request.
                    activityId = -1;
                    if (UserManager.getInstance().hasMembership(mContext)) {
                        showType = "buy";
                        show(showType);
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext, -1);
                    }
                    break;
                case R.id.tv_collection:
                    if (!isCol) {
                        // The icon is picked from the state before the flip. setBounds is required
                        // because setCompoundDrawables, unlike the WithIntrinsicBounds variant,
                        // draws nothing for a drawable without bounds.
                        drawable = mContext.getResources().getDrawable(R.mipmap.icon_col_sel);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvCollection.setCompoundDrawables(null, drawable, null, null);
                    } else {
                        drawable = mContext.getResources().getDrawable(R.mipmap.collection_detail);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvCollection.setCompoundDrawables(null, drawable, null, null);
                    }
                    // Only the local icon state changes here. No request is sent.
                    isCol = !isCol;
                    break;
                case R.id.rl_car:
                    if (UserManager.getInstance().hasMembership(mContext)) {
                        ShopCarActivity.startAction(this);
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext, -1);
                    }
                    break;
                case R.id.change_address_tv:
                case R.id.rl_choose_address:
                    if (UserManager.getInstance().hasMembership(mContext)) {
                        AddressManagerActivity.startAction((BaseActivity) mContext, chooseAddr);
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext);
                    }
                    break;
                case R.id.look_get_coupon_rl:
                case R.id.show_discounts_ll:
                    // With no claimable coupons or no selected sku, the click is ignored.
                    if (!CheckUtils.isEmpty(waitReceiveList) && selectedSku != null) {
                        GoodsDetailsGetCouponDialogFragment couponDialogFragment = new GoodsDetailsGetCouponDialogFragment(mContext, selectedSku.getId(), waitReceiveList, selectedSku);
                        couponDialogFragment.show(getSupportFragmentManager(), "getCouponDialogFragment");
                    }
                    break;
                case R.id.rl_choose_goods:
                    showType = "choose";
                    show(showType);
                    break;
                case R.id.tv_buy:
                case R.id.share_buy_btn:
                    isSpellGroup = false;
                    isXiDouPay = false;
                    if (UserManager.getInstance().hasMembership(mContext)) {
                        showType = "buy";
                        show(showType);
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext, -1);
                    }
                    break;
                case R.id.tv_add_car:
                    if (UserManager.getInstance().hasMembership(mContext)) {
                        showType = "car";
                        show(showType);
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext, -1);
                    }
                    break;
                case R.id.btn_open_vip:
                    if (UserManager.getInstance().hasMembership(mContext)) {
                        String text = btBuy.getText().toString();
                        // This branches on the button's visible label. Both strings must match,
                        // character for character, the text written to btBuy elsewhere, or the
                        // click does nothing.
                        if (TextUtils.equals(text, "立即开通会员")) {
                            OpenVipActivity.startAction((BaseActivity) mContext, "nineNineReturnVIP", false);
                        } else if (TextUtils.equals(text, "立即购买")) {
                            showType = "buy";
                            show(showType);
                        }
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext);
                    }
                    break;
                case R.id.tv_goods:
                    scrollView.scrollTo(0, 0);
                    changeTitleButtonStatus(R.id.tv_goods);
                    break;
                case R.id.tv_detail:
                    // Scrolls to the web view's height minus 200 px. For example, a 3000 px view
                    // lands at y = 2800. ScrollView.scrollTo clamps to the child's bounds, so a
                    // view shorter than 200 px ends at the top.
                    scrollView.scrollTo(0, tvImageList.getHeight() - 200);
                    changeTitleButtonStatus(R.id.tv_detail);
                    break;
                case R.id.iv_title_right:
                case R.id.local_life_detail_share_tv:
                case R.id.iv_share:
                    if (UserManager.getInstance().hasMembership(mContext)) {
                        share();
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext);
                    }
                    break;
                case R.id.tv_service:
                    String skuImgUrl = "";
                    if (!CheckUtils.isEmpty(data.getMerchandiseImgList())) {
                        String url = data.getMerchandiseImgList().get(0).getUrl();
                        // Any URL that contains "http" anywhere is kept as it is. Other values are
                        // treated as paths under the asset host. With an empty image list the
                        // picture stays "".
                        if (!url.contains("http")) {
                            url = "https://assets.shop.example/" + url;
                        }
                        skuImgUrl = url;
                    }
                    // This is the goods card shown in the customer service chat. The tag carries
                    // skuId and the note carries the lowest price, formatted.
                    ProductDetail productDetail = new ProductDetail.Builder()
                            .setTitle(data.getName())  // 商品标题
                            .setDesc(data.getSubName())  // 商品描述
                            .setPicture(skuImgUrl)  // 商品图片地址
                            .setTagString(String.valueOf(skuId)) // 商品 ID
                            .setNote(FormatUtils.formatPrice(lowesPrice))  // 显示价格
                            .setShow(1)
                            .setAlwaysSend(true)  // 每次都发送
                            .build();
                    consultService(mContext, "https://mall.shop.example/#/index", "商品详情页", productDetail);
                    break;
                case R.id.iv_back:
                case R.id.goods_details_back_iv:
                case R.id.look_more_tv://查看更多
                    // This closes whatever activity is on top of the stack, which is this screen
                    // while it is in front.
                    ActivityStackManager.getInstance().finishTopActivity();
                    break;
                case R.id.merchant_qualification_tv:
                    // goodsId is passed in the hash route of the H5 qualification page.
                    CommonH5Activity.startAction((BaseActivity) mContext, "商家资质", String.format("#/supplyQualification?goodsId=%s", String.valueOf(goodsId)));
                    break;
                case R.id.spell_group_method_ll:
                    CommonH5Activity.startAction((BaseActivity) mContext, "活动规则", "#activityRules");
                    break;
                case R.id.only_vip_spell_tip_tv:
                case R.id.discount_goods_detail_rl:
                    // Both dialogs need the activity info, so the click does nothing until it has
                    // loaded.
                    if (activityLimitBean == null) {
                        return;
                    }
                    SpellActivityDescriptionDialogFragment spellActivityDescriptionDialogFragment = new SpellActivityDescriptionDialogFragment(activityLimitBean);
                    spellActivityDescriptionDialogFragment.show(getSupportFragmentManager(), "descriptionDialogFragment");
                    break;
//                满减详情
                case R.id.reduction_discount_ll:
                    if (activityLimitBean == null) {
                        return;
                    }
                    ReductionInfoDialogFragment reductionInfoDialogFragment = new ReductionInfoDialogFragment(activityLimitBean);
                    reductionInfoDialogFragment.show(getSupportFragmentManager(), "reductionInfoDialogFragment");
                    break;
                case R.id.xi_spell_group_order_tv:
                    SpellGroupRecordListActivity.startAction((BaseActivity) mContext, 0);
                    break;
                case R.id.xi_dou_is_what_tv:
                    getAgreement();
                    break;
                case R.id.xi_dou_pay_btn_ll:
                    if (data == null) return;
                    // A limitNum of -1 means the exchange count is used up. The toast is shown and
                    // no chooser opens.
                    if (data.getLimitNum() == -1) {
                        ToastUtil.showMessage("该商品可兑换次数已用完");
                        return;
                    }
                    isSpellGroup = false;
                    isXiDouPay = true;
                    activityId = selectedSku.getActivityId() == null ? -1 : selectedSku.getActivityId();
                    if (UserManager.getInstance().hasMembership(mContext)) {
                        showType = "buy";
                        show(showType);
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext, -1);
                    }
                    break;
            }
        }
        /**
         * This fetches the agreement named by rewardRuleUrl and opens its HTML page only on code
         * 200 with data. Failures are ignored silently.
         */
        private void getAgreement() {
            RetrofitClient.getService(ApiType.API)
                    .getDictAgreement(String.format("%s%s", "v1_1_4/dict/agreement/", rewardRuleUrl))
                    .enqueue(new Callback<UserAgreeBean>() {
                        @Override
                        public void onResponse(Call<UserAgreeBean> call, Response<UserAgreeBean> response) {
                            // This returns early when either the body or its data is missing, so
                            // no page opens.
                            if (response.body() == null || response.body().getData() == null) return;
                            UserAgreeBean.DataBean data = response.body().getData();
                            if (response.body().getCode() == 200) {
                                CommonHtmlActivity.startAction((BaseActivity) mContext, data.getRemark(), data.getDictValue());
                            }
                        }

                        @Override
                        public void onFailure(Call<UserAgreeBean> call, Throwable throwable) {

                        }
                    });
        }

        /**
         * This adds the current sku to the cart with goodsCount pieces. communityId is always 1.
         */
        private void add2Car() {
            JSONObject object = new JSONObject();
            JSONArray array = new JSONArray();
            object.put("communityId", 1);
            object.put("purchases", goodsCount);
            object.put("skuId", skuId);
            // activityId of -1 means no activity, so the key is left out of the request rather
            // than sent as -1.
            if (activityId != -1) {
                object.put("activityId", activityId);
            }
            //规格
            for (int i = 0; i < merchandiseSkuList.size(); i++) {
                if (skuId == merchandiseSkuList.get(i).getId()) {
                    for (int j = 0; j < merchandiseSkuList.get(i).getSkuValueList().size(); j++) {
                        JSONObject object1 = new JSONObject();
                        object1.put("name", merchandiseSkuList.get(i).getSkuValueList().get(j).getName());
                        object1.put("value", merchandiseSkuList.get(i).getSkuValueList().get(j).getValue());
                        array.add(object1);
                    }
                }
            }
            // skuAttrs is sent as a JSON string, not a nested array, for example
            // "[{\"name\":\"Color\",\"value\":\"Red\"}]". If no sku matches skuId, it is "[]".
            object.put("skuAttrs", array.toString());
            RetrofitClient.getService(ApiType.API)
                    .addToShopCar((String) SpUtils.getValue(mContext, "token", ""), object)
                    .enqueue(new Callback<BaseBean>() {
                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                            if (response.body().getCode() == 200) {
                                if (response.body().getData() != null) {
                                    // The "refresh" local broadcast tells listeners that the cart
                                    // changed.
                                    Intent intent = new Intent("refresh");
                                    LocalBroadcastUtils.sendLocalBroadcast(mContext, intent);
                                    // The badge goes up by one per successful add, whatever
                                    // goodsCount is. Adding 3 pieces moves it from 2 to 3.
                                    shopCarNum++;
                                    tvShopCarNum.setVisibility(View.VISIBLE);
                                    tvShopCarNum.setText(String.valueOf(shopCarNum));
                                }
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().reLogin(GoodsDetailActivity.this.mContext);
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseBean> call, Throwable throwable) {

                        }
                    });
        }


        /**
         * 通用：判断是限购数量还是下单次数
         */
        private void commonActivityLimitTips() {
            // The purchase-limit and order-limit checks run one after the other. When both are 0,
            // the order-limit text overwrites the purchase-limit text.
            if (activityLimitBean.getPurchaseLimit() == 0) {
                // Integral-flag goods skip the toast and keep their button. Only the panels below
                // are hidden.
                if (!data.isIntegralFlag()) {
                    ToastUtil.showText((CharSequence) "该规格可购买数量已用完");
                    initOpenVipBtn("该规格可购买数量已用完", R.color.color_white, R.drawable.shape_radius100_color_b4b4b4);
                }
                llYouHuo.setVisibility(View.GONE);
                noGoodsLl.setVisibility(View.GONE);
                // The popup buttons btAddCar, btAlertConfirm and bt_confirm are touched only when
                // activityGoodsNoTipsTv is set. For a xi dou payment the confirm button stays
                // visible, so the exchange can still go ahead.
                if (activityGoodsNoTipsTv != null) {
                    if (!isXiDouPay) {
                        bt_confirm.setVisibility(View.GONE);
                        activityGoodsNoTipsTv.setVisibility(View.VISIBLE);
                        activityGoodsNoTipsTv.setText("该规格可购买数量已用完");
                    } else {
                        bt_confirm.setVisibility(View.VISIBLE);
                        activityGoodsNoTipsTv.setVisibility(View.GONE);
                    }
                    btAddCar.setVisibility(View.GONE);
                    btAlertConfirm.setVisibility(View.GONE);
                }
            }
            if (activityLimitBean.getOrderLimit() == 0) {
                if (!data.isIntegralFlag()) {
                    ToastUtil.showText((CharSequence) "该规格可下单次数已用完");
                    initOpenVipBtn("该规格可下单次数已用完", R.color.color_white, R.drawable.shape_radius100_color_b4b4b4);
                }
                noGoodsLl.setVisibility(View.GONE);
                llYouHuo.setVisibility(View.GONE);
                if (activityGoodsNoTipsTv != null) {
                    if (!isXiDouPay) {
                        bt_confirm.setVisibility(View.GONE);
                        activityGoodsNoTipsTv.setVisibility(View.VISIBLE);
                        activityGoodsNoTipsTv.setText("该规格可下单次数已用完");
                    } else {
                        bt_confirm.setVisibility(View.VISIBLE);
                        activityGoodsNoTipsTv.setVisibility(View.GONE);
                    }
                    btAddCar.setVisibility(View.GONE);
                    btAlertConfirm.setVisibility(View.GONE);
                }
            }
        }

}
