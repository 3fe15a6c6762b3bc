package com.tellenix.app.activity.shop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.tellenix.app.R;
import com.tellenix.app.adapter.spellGroup.SpellGroupTeamInfoAdapter;
import com.tellenix.app.adapter.spellGroup.SpellUserGetBeanInfoAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.ActivityLimitBean;
import com.tellenix.app.bean.GoodsDetailBean;
import com.tellenix.app.bean.spellGroup.SpellGroupTeamInfoBean;
import com.tellenix.app.bean.spellGroup.SpellGroupTeamInfoItem;
import com.tellenix.app.bean.spellGroup.SpellUseGetBeanBean;
import com.tellenix.app.bean.spellGroup.SpellUseGetBeanItem;
import com.tellenix.app.enums.GroupRewardTypeEnum;
import com.tellenix.app.enums.SpellGroupTypeEnum;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.DialogBuilder;
import com.youth.banner.transformer.ZoomOutPageTransformer;
import com.youth.banner.util.BannerUtils;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsDetailActivity extends BaseActivity implements View.OnScrollChangeListener {

    @BindView(R.id.no_goods_ll)
    LinearLayout noGoodsLl;

    @BindView(R.id.tv_price)
    TextView tvPrice;


    @BindView(R.id.rl_choose_goods)
    RelativeLayout rlChooseGoods;
    @BindView(R.id.ll_have_goods)
    LinearLayout llYouHuo;

    private GoodsDetailBean.DataBean data;

    @BindView(R.id.goods_details_bottom_right_rl)
    FrameLayout goodsDetailsBottomRightRl;

    @BindView(R.id.goods_details_price_info_fl)
    FrameLayout goodsDetailsPriceInfoFl;

    @BindView(R.id.return_bean_amount_bottom_tv)
    TextView returnBeanAmountBottomTv;

    private int sales = 0;

    private long price, lowesPrice;
    @BindView(R.id.get_xi_dou_num_tv)
    TextView getXiDouNumTv;

    @BindView(R.id.discount_goods_detail_view)
    View discountGoodsDetailView;
    @BindView(R.id.xi_dou_goods_details_top_ll)
    LinearLayout xiDouGoodsDetailsTopLl;

    @BindView(R.id.discount_goods_detail_rl)
    RelativeLayout discountGoodsDetailRl;

    @BindView(R.id.open_vip_save_rl)
    RelativeLayout openVipSaveRl;

    @BindView(R.id.limit_buy_num_tv)
    TextView limitBuyNumTv;

    @BindView(R.id.xi_dou_group_num_ll)
    LinearLayout xiDouGroupNumLl;

    @BindView(R.id.xi_dou_group_num_view)
    View xiDouGroupNumView;

    @BindView(R.id.xi_dou_group_num_tv)
    TextView xiDouGroupNumTv;
    @BindView(R.id.xi_dou_goods_price_tv)
    TextView xiDouGoodsPriceTv;

    @BindView(R.id.discount_font_tv)
    TextView discountFontTv;

    @BindView(R.id.xi_dou_num_people_group_tv)
    TextView xiDouNumPeopleGroupTv;

    @BindView(R.id.activity_goods_rule_tv)
    TextView activityGoodsRuleTv;

    @BindView(R.id.spell_group_sales_tv)
    TextView spellGroupSalesTv;

    @BindView(R.id.spell_group_num_tv)
    TextView spellGroupNumTv;

    @BindView(R.id.spell_group_method_ll)
    LinearLayout spellGroupMethodLl;

    @BindView(R.id.xi_dou_pay_amount_tv)
    TextView xiDouPayAmountTv;

    @BindView(R.id.only_vip_spell_tip_tv)
    TextView onlyVipSpellTipTv;

    /*
    拼团信息
     */

    @BindView(R.id.spell_group_buy_tv)
    TextView spellGroupBuyTv;

    @BindView(R.id.spell_group_only_buy_tv)
    TextView spellGroupOnlyBuyTv;

    @BindView(R.id.spell_group_buy_ll)
    LinearLayout spellGroupBuyLl;

    @BindView(R.id.spell_group_only_buy_ll)
    LinearLayout spellGroupOnlyBuyLl;

    @BindView(R.id.spell_group_buy_btn_ll)
    LinearLayout spellGroupBuyBtnLl;

    //喜豆信息

    @BindView(R.id.xi_dou_spell_goods_details_top_price_info_fl)
    FrameLayout xiDouSpellGoodsDetailsTopPriceInfoFl;

    @BindView(R.id.xi_dou_pay_spell_amount_tv)
    TextView xiDouPaySpellAmountTv;


    @BindView(R.id.xi_dou_pay_ll)
    LinearLayout xiDouPayLl;
    private ActivityLimitBean activityLimitBean;

    @BindView(R.id.reward_type_ll)
    LinearLayout rewardTypeLl;

    @BindView(R.id.xi_dou_group_num2_view)
    View xiDouGroupNum2View;

    @BindView(R.id.xi_dou_group_num2_ll)
    LinearLayout xiDouGroupNum2Ll;

    @BindView(R.id.xi_dou_group_num2_tv)
    TextView xiDouGroupNum2Tv;

    @BindView(R.id.activity_img_bg2_iv)
    ImageView activityImgBg2Iv;

    @BindView(R.id.xi_dou_num_people_group2_tv)
    TextView xiDouNumPeopleGroup2Tv;
    private GoodsDetailBean.DataBean.MerchandiseSkuListBean selectedSku;

    /**
     * Switches the page to group-buy mode. activityLimitBean, selectedSku and data must already be
     * set, because each is dereferenced without a check.
     */
    private void initSpellGroup() {
        goodsDetailsPriceInfoFl.setVisibility(View.GONE);
        xiDouSpellGoodsDetailsTopPriceInfoFl.setVisibility(View.VISIBLE);
        spellGroupNumTv.setVisibility(View.VISIBLE);
        discountGoodsDetailRl.setVisibility(View.VISIBLE);
        discountGoodsDetailView.setVisibility(View.VISIBLE);
        spellGroupMethodLl.setVisibility(View.VISIBLE);
        // The group size comes from the activity, for example 3 gives "3人团".
        spellGroupNumTv.setText(String.format("%d人团", activityLimitBean.getNumber()));
        tvPrice.setText(String.format("单买价：%s", FormatUtils.formatPrice(price)));
        // Clears every paint flag, including any strike-through, so the single-buy price is drawn
        // plain.
        tvPrice.getPaint().setFlags(0);
        spellGroupSalesTv.setText(String.format("已拼%d件", sales));
        // The SKU picker is disabled in group-buy mode.
        rlChooseGoods.setEnabled(false);
        activityGoodsRuleTv.setText(activityLimitBean.getRule());

        // A frame image switches to the second group-count row and white text over the image.
        // Without one, only the people-count labels are swapped, and the first group-count row
        // keeps its current state.
        if (!TextUtils.isEmpty(selectedSku.getActivityFrameImg())) {
            xiDouGroupNumView.setVisibility(View.GONE);
            xiDouGroupNumLl.setVisibility(View.GONE);
            xiDouGroupNum2View.setVisibility(View.VISIBLE);
            xiDouGroupNum2Ll.setVisibility(View.VISIBLE);
            ImageLoader.load(mContext, activityImgBg2Iv, selectedSku.getActivityFrameImg());
            xiDouGroupNum2Tv.setText(String.format("%d次", activityLimitBean.getSales()));
            xiDouGoodsPriceTv.setTextColor(getResources().getColor(R.color.color_white));
            xiDouNumPeopleGroupTv.setTextColor(getResources().getColor(R.color.color_white));
        } else {
            xiDouNumPeopleGroupTv.setVisibility(View.GONE);
            xiDouNumPeopleGroup2Tv.setVisibility(View.VISIBLE);
        }
        // For types other than newcomer and VIP this stays empty, so the label begins with a
        // space. With the newcomer type and 3 people the label is "新人专享 | 3人团".
        String groupTypeName = "";
        if (TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellNewComer.getValue())) {
            groupTypeName = "新人专享 |";
        } else if (TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellVip.getValue())) {
            groupTypeName = "会员专享 |";
        }
        // Both people-count labels are always filled, whichever one the frame-image branch left
        // visible.
        xiDouNumPeopleGroupTv.setText(String.format("%s %d人团", groupTypeName, activityLimitBean.getNumber()));
        xiDouNumPeopleGroup2Tv.setText(String.format("%s %d人团", groupTypeName, activityLimitBean.getNumber()));
        xiDouGoodsPriceTv.setText(TextViewUtils.getPriceText(mContext, FormatUtils.formatPrice(lowesPrice), 13.0F, 13.0F));
        xiDouGroupNumTv.setText(String.format("%d次", activityLimitBean.getSales()));
        // The open-VIP row is reset here first. It becomes visible only for VIP-only groups when
        // the current user is not a VIP.
        openVipSaveRl.setVisibility(View.GONE);
        String vipSpellTipTv = "";
        // Every non-normal type shows the tip. A type not matched below shows the tip with empty
        // text.
        if (!TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellNormal.getValue())) {
            onlyVipSpellTipTv.setVisibility(View.VISIBLE);
            if (TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellVip.getValue())) {
                vipSpellTipTv = "仅限会员参团";
                if (!FormatUtils.isVip(mContext)) {
                    openVipSaveRl.setVisibility(View.VISIBLE);
                }
            } else if (TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellNewComer.getValue())) {
                vipSpellTipTv = "仅限新人参团";
            } else if (TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellShanPin.getValue())) {
                vipSpellTipTv = "闪拼团";
            }
            onlyVipSpellTipTv.setText(vipSpellTipTv);
        }
        String rewardTypeName = "";
        // An empty or null reward type gets the "促销" label here. The visibility check below treats
        // it the same as no reward.
        if (TextUtils.equals(activityLimitBean.getRewardType(), GroupRewardTypeEnum.noReward.getValue())) {
            rewardTypeName = "活动";
        } else {
            rewardTypeName = "促销";
        }
        discountFontTv.setText(rewardTypeName);

        //判断是否有奖励机制
        if (!TextUtils.isEmpty(activityLimitBean.getRewardType()) &&
                !TextUtils.equals(activityLimitBean.getRewardType(), GroupRewardTypeEnum.noReward.getValue())) {
            // On the reward path, initRewardView requests the team list itself. On the no-reward
            // path it is requested directly. Either way it is fetched once per call.
            rewardTypeLl.setVisibility(View.VISIBLE);
            spellGroupOnlyBuyLl.setVisibility(View.GONE);
            spellGroupBuyLl.setBackground(getDrawable(R.drawable.car_open_vip_shape));
            limitBuyNumTv.setVisibility(View.GONE);
            initRewardView();
        } else {
            rewardTypeLl.setVisibility(View.GONE);
            spellGroupOnlyBuyLl.setVisibility(View.VISIBLE);
            getSpellGroupTeamInfoList();
            if (TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellNormal.getValue())) {
                limitBuyNumTv.setText("常规拼团");
            } else {
                limitBuyNumTv.setText(vipSpellTipTv);
            }
        }
        // This check runs after the reward branch and overrides its button layout. Bean goods hide
        // the single-buy button again and show the bean pay bar, and spellGroupBuyBtnLl is not
        // made visible.
        if (data.isIntegralFlag()) {
            spellGroupOnlyBuyLl.setVisibility(View.GONE);
            spellGroupBuyLl.setBackground(getDrawable(R.drawable.car_open_vip_shape));
            // With no bean stock left on the chosen SKU, the pay bar uses the SKU returned by
            // getMinXiDouStockSkuBean() instead. If that returns null, initXiDouPayBtn exits early
            // and the bottom bar is left unchanged.
            initXiDouPayBtn(selectedSku.getIntegralStock() <= 0 ? getMinXiDouStockSkuBean() : selectedSku);

        } else {
            //初始化拼团按钮
            spellGroupBuyBtnLl.setVisibility(View.VISIBLE);
            goodsDetailsBottomRightRl.setVisibility(View.GONE);
            // A VIP user sees the VIP price on the single-buy button, and everyone else sees the
            // normal price.
            spellGroupOnlyBuyTv.setText(TextViewUtils.getPriceText(mContext, FormatUtils.formatPrice(FormatUtils.isVip(mContext) ? selectedSku.getVipPrice() : selectedSku.getPrice()), 12.0F, 12.0F));
            spellGroupBuyTv.setText(TextViewUtils.getPriceText(mContext, FormatUtils.formatPrice(lowesPrice), 12.0F, 12.0F));
        }
    }

    private void initXiDouPayBtn(GoodsDetailBean.DataBean.MerchandiseSkuListBean skuListBean) {

        // With a null SKU, nothing in the bottom bar changes.
        if (skuListBean == null) {
            return;
        }
        llYouHuo.setVisibility(View.GONE);
        noGoodsLl.setVisibility(View.GONE);
        xiDouPayLl.setVisibility(View.VISIBLE);
        returnBeanAmountBottomTv.setVisibility(View.VISIBLE);
        String returnBeans = String.format("返%s个喜豆", FormatUtils.formatBeans(activityLimitBean.getCashback()));
        // The colour range skips the leading character and the trailing three, so only the amount
        // is coloured. For "返12个喜豆" the length is 6 and the range is 1 to 3, which covers "12".
        returnBeanAmountBottomTv.setText(TextViewUtils.getColorText(mContext, returnBeans, 1, returnBeans.length() - 3, R.color.color_ff6c42));
        xiDouPayAmountTv.setText(FormatUtils.formatMoney(skuListBean.getExchangePrice()));
        xiDouPaySpellAmountTv.setText(TextViewUtils.getUniformPriceText(mContext, FormatUtils.formatPrice(lowesPrice), 12.0F));
    }

    @BindView(R.id.reward_type_tv)
    TextView rewardTypeTv;

    @BindView(R.id.xi_dou_is_what_tv)
    TextView xiDouIsWhatTv;

    @BindView(R.id.reward_type_details_tv)
    TextView rewardTypeDetailsTv;

    @BindView(R.id.xi_dou_invite_friend_tv)
    TextView xiDouInviteFriendTv;

    @BindView(R.id.xi_dou_group_give_bean_tv)
    TextView xiDouGroupGiveBeanTv;

    @BindView(R.id.xi_dou_conversion_goods_tv)
    TextView xiDouConversionGoodsTv;

    /**
     * 初始化奖励机制
     */
    private void initRewardView() {
        xiDouGoodsDetailsTopLl.setVisibility(View.VISIBLE);
        String rewardTypeName;
        String rewardTypeS = "";
        String userStartGroupName = "发起拼团";
        String inviteFriendName = "邀请好友";
        String userGroupBeanName = "成团返佣";
        String conversionGoodsName = "奖励到账";
        String getBeansRuleName;
        String xiDouIsWhat = "免单规则";

        // Each reward type sets its own rule key, icon and step labels. Random free and captain
        // free share "Free_rule". An unmatched type clears the step labels and leaves
        // rewardRuleUrl as it was.
        if (TextUtils.equals(activityLimitBean.getRewardType(), GroupRewardTypeEnum.commissionReward.getValue())) {
            getBeansRuleName = String.format("发起拼团，成功成团即可获得奖励%s", FormatUtils.formatMoney(activityLimitBean.getCashback()));
            rewardRuleUrl = "Commission_rule";
            TextViewUtils.setDrawable(mContext, getXiDouNumTv, R.mipmap.commisson_logo_icon);
            rewardTypeName = "佣金奖励";
            xiDouIsWhat = "返佣规则";
            rewardTypeS = "开团成功，团长可获得另外佣金奖励！";
        } else if (TextUtils.equals(activityLimitBean.getRewardType(), GroupRewardTypeEnum.randomFreeReward.getValue())) {
            rewardRuleUrl = "Free_rule";
            TextViewUtils.setDrawable(mContext, getXiDouNumTv, R.mipmap.random_logo_icon);
            rewardTypeName = "随机免单";
            rewardTypeS = "开团成功，团长或团员可获得随机免单！";
            getBeansRuleName = "发起拼团，随机抽取团员赠送免单资格！";
            userStartGroupName = "发起/参团";
            userGroupBeanName = "成团抽取";
        } else if (TextUtils.equals(activityLimitBean.getRewardType(), GroupRewardTypeEnum.freeReward.getValue())) {
            rewardRuleUrl = "Free_rule";
            TextViewUtils.setDrawable(mContext, getXiDouNumTv, R.mipmap.captain_logo_icon);
            rewardTypeName = "团长免单";
            rewardTypeS = "开团成功团长免单！";
            getBeansRuleName = "成功成团，团长获得该笔订单免单资格！";
        } else if (TextUtils.equals(activityLimitBean.getRewardType(), GroupRewardTypeEnum.integral.getValue())) {
            getBeansRuleName = String.format("发起拼团，即可获得%s个喜豆！", FormatUtils.formatBeans(activityLimitBean.getCashback()));
            rewardRuleUrl = "xidou_rule";
            TextViewUtils.setDrawable(mContext, getXiDouNumTv, R.mipmap.xidou_icon);
            userGroupBeanName = "成团返豆";
            conversionGoodsName = "兑换商品";
            xiDouIsWhat = "什么是喜豆？";
            rewardTypeName = "喜豆奖励";
        } else {
            rewardTypeName = "常规团";
            getBeansRuleName = "";
            xiDouIsWhat = "";
            userGroupBeanName = "";
            conversionGoodsName = "";
            userStartGroupName = "";
            inviteFriendName = "";
        }
        xiDouStartGroupTv.setText(userStartGroupName);
        xiDouInviteFriendTv.setText(inviteFriendName);
        xiDouGroupGiveBeanTv.setText(userGroupBeanName);
        xiDouConversionGoodsTv.setText(conversionGoodsName);
        rewardTypeTv.setText(rewardTypeName);
        rewardTypeDetailsTv.setText(rewardTypeS);
        getXiDouNumTv.setText(getBeansRuleName);
        xiDouIsWhatTv.setText(xiDouIsWhat);
        // This request always asks for the "integral" list, whatever the reward type.
        getConversationList();
        getSpellGroupTeamInfoList();
    }


    private void getSpellGroupTeamInfoList() {
        // activityId and goodsId are read when the request is made. A null body and a network
        // failure are both ignored without any message.
        RetrofitClient.getService(ApiType.API).getSpellGroupTeamInfo(AppPrefs.companion.getToken(mContext), activityId, goodsId).enqueue(new Callback<SpellGroupTeamInfoBean>() {
            @Override
            public void onResponse(Call<SpellGroupTeamInfoBean> call, Response<SpellGroupTeamInfoBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    // An empty team list hides the team section and loads the group goods list
                    // instead.
                    if (CheckUtils.isEmpty(response.body().getData())) {
                        xiSpellGroupLl.setVisibility(View.GONE);
                        getSpellGroupGoodsList();
                    } else {
                        xiSpellGroupLl.setVisibility(View.VISIBLE);
                        initSpellGroupTeamInfoList(response.body().getData());

                    }
                } else {
                    ToastUtil.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<SpellGroupTeamInfoBean> call, Throwable th) {

            }
        });
    }

    /**
     * 喜豆相关操作
     */

    private void getConversationList() {
        RetrofitClient.getService(ApiType.API).getSpellUseGetBeanList(AppPrefs.companion.getToken(mContext), "integral").enqueue(new Callback<SpellUseGetBeanBean>() {
            @Override
            public void onResponse(Call<SpellUseGetBeanBean> call, Response<SpellUseGetBeanBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    initSpellUseGetBeanBanner(response.body().getData());
                } else {
                    ToastUtil.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<SpellUseGetBeanBean> call, Throwable th) {
            }
        });
    }

    private void initSpellUseGetBeanBanner(List<SpellUseGetBeanItem> integralPurchaseDetailVos) {
        // Setup is skipped while the banner field is null.
        if (getXiDouNumBanner == null) {
            return;
        }
        SpellUserGetBeanInfoAdapter spellUserGetBeanInfoAdapter = new SpellUserGetBeanInfoAdapter(integralPurchaseDetailVos);
        // 1: vertical orientation
        getXiDouNumBanner.setAdapter(spellUserGetBeanInfoAdapter).setOrientation(1).setPageTransformer(new ZoomOutPageTransformer());
        getXiDouNumBanner.start();

    }

    /**
     * 团员拼团信息
     */
    private void initSpellGroupTeamInfoList(List<SpellGroupTeamInfoItem> spellGroupTeamInfoItems) {
        SpellGroupTeamInfoAdapter spellGroupTeamInfoAdapter = new SpellGroupTeamInfoAdapter(mContext,
                spellGroupTeamInfoItems, data.getName(), img);
        // The team banner does not auto-loop. Its selected indicator is 15dp wide, converted to
        // pixels.
        spellTeamInfoBanner.setIndicator(indicator, false);
        spellTeamInfoBanner.setIndicatorSelectedWidth((int) BannerUtils.dp2px(15.0F));
        spellTeamInfoBanner.isAutoLoop(false);
        spellTeamInfoBanner.setAdapter(spellGroupTeamInfoAdapter);
    }


    private void activityTipDialog(String msg) {
        DialogBuilder dialogBuilder = new DialogBuilder(mContext);
        dialogBuilder.builder().hideTitle().setMessage(msg).setButtons("知道了", 0, "", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing the dialog always resets activityId to -1. On group-buy pages it also
                // asks the goods list to refresh and closes the top activity.
                activityId = -1;
                if (isSpellGroup) {
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("refresh_spell_goods_list"));
                    ActivityStackManager.getInstance().finishTopActivity();
                }
            }
        }).show();
    }
}
