package com.tellenix.app.activity.shop;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.tellenix.app.R;
import com.tellenix.app.adapter.spellGroup.SpellGroupDynamicAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.ActivityLimitBean;
import com.tellenix.app.bean.GoodsDetailBean;
import com.tellenix.app.bean.WaitReceiveListBean;
import com.tellenix.app.bean.spellGroup.SpellGroupGoodsItem;
import com.tellenix.app.bean.spellGroup.SpellGroupGoodsListBean;
import com.tellenix.app.dialog.SpellActivityDescriptionDialogFragment;
import com.tellenix.app.enums.ActivityStatus;
import com.tellenix.app.enums.UserRangeTypeEnum;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.DensityUtil;
import com.youth.banner.Banner;
import com.youth.banner.transformer.ZoomOutPageTransformer;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsDetailActivity extends BaseActivity implements View.OnScrollChangeListener {

    @BindView(R.id.ll_have_goods)    //有货
    LinearLayout llYouHuo;

    @BindView(R.id.spell_group_details_banner)    //拼团动态
    Banner spellGroupDetailsBanner;
    @BindView(R.id.reduction_discount_ll)    //满减优惠
    LinearLayout reductionDiscountLl;
    @BindView(R.id.limit_buy_num_tv)    //限购
    TextView limitBuyNumTv;
    @BindView(R.id.discount_goods_detail_rl)
    RelativeLayout discountGoodsDetailRl;
    @BindView(R.id.discount_goods_detail_view)    //限购view
    View discountGoodsDetailView;
    @BindView(R.id.count_down_time_ll)    //限购倒计时
    LinearLayout countDownTimeLl;
    @BindView(R.id.second_kill_start_time_tv)
    TextView secondKillStartTimeTv;
    @BindView(R.id.vip_save_ll)
    LinearLayout vipSaveLl;
    @BindView(R.id.vip_save_price_tv)
    TextView vipSavePriceTv;
    @BindView(R.id.full_reduction_tag_tv)    //满减
    TextView fullReductionTagTv;
    @BindView(R.id.spell_group_details_ll)    //拼团布局
    LinearLayout spellGroupDetailsLl;
    @BindView(R.id.show_discounts_ll)    //优惠的LL
    LinearLayout showDiscountsLl;
    @BindView(R.id.start_sale_tip_tv)    //即将开售
    TextView startSaleTipTv;
    @BindView(R.id.second_kill_start_font_tv)
    TextView secondKillStartFontTv;
    @BindView(R.id.second_kill_price_tv)
    TextView secondKillPriceTv;
    @BindView(R.id.second_kill_tip_ll)
    LinearLayout secondKillTipLl;
    @BindView(R.id.know_vip_ll)    //了解vip
    LinearLayout knowVipLl;
    @BindView(R.id.vip_less_price)    //vip省多少
    TextView vipLessPrice;
    @BindView(R.id.discount_font_tip_rl)
    RelativeLayout discountFontTipRl;
    //分享赚
    @BindView(R.id.local_life_detail_share_tv)
    TextView localLifeDetailShareTv;
    @BindView(R.id.no_goods_ll)
    LinearLayout noGoodsLl;
    @BindView(R.id.share_buy_btn)
    Button shareBuyBtn;
    @BindView(R.id.btn_open_vip)
    Button btBuy;
    @BindView(R.id.rl_car)
    RelativeLayout rlCar;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;




    private GoodsDetailBean.DataBean data;    //商品详情
    private int skuId;
    private boolean isSpellGroup;
    /**
     * -1 until a group is picked from the dynamic banner.
     */
    private int spellGroupId = -1;
    private int vipLevel;    //vip等级
    /**
     * Set to -1 once the activity has ended.
     */
    private int activityId;    //活动id
    private boolean isChangeSku;    //是否切换了规格
    private String showType;
    private ActivityLimitBean activityLimitBean;
    private Button btnOpenVip, buyGoodsDialogBt;    //底部按钮
    private Button btAddCar, btAlertConfirm;    //底部按钮
    private long goodsId;
    private GoodsDetailBean.DataBean.MerchandiseSkuListBean selectedSku;    //当前选中的规格
    private List<WaitReceiveListBean> showThreeCouponList = new ArrayList<>();
    private boolean popularizeVip;    //是否为推广VIP
    /**
     * Amount in cents, shown with formatYenFromCentsPlain.
     */
    private long lowesPrice;
    private Drawable drawable;

    //获取活动限购信息
    private void getActivityLimit() {
        // The progress dialog is shown only when the SKU was switched. It is stopped only after a
        // 200 response with data.
        if (isChangeSku) {
            startProgressDialog();
        }
        String token = (String) SpUtils.getValue(mContext, "token", "");
        RetrofitClient.getService(ApiType.API).getActivityLimit(token, activityId, skuId).enqueue(new Callback<ActivityLimitBean>() {

            @Override
            public void onResponse(Call<ActivityLimitBean> call, Response<ActivityLimitBean> response) {
                // A missing body, for example on an HTTP error, ends the handler before any view
                // is touched.
                if (null == response.body()) {    //这里必须判断，否则闪退
                    return;
                }
                if (response.body().getCode() == 200 && response.body().getData() != null) {
                    activityLimitBean = response.body().getData();

                    // The discount area shows for a logged-in user viewing a preferential SKU, or
                    // whenever full-reduction rules exist.
                    if ((UserManager.getInstance().isLoggedIn(mContext) && TextUtils.equals(selectedSku.getType(),
                            "preferential")) || !CheckUtils.isEmpty(activityLimitBean.getActivityRuleList())) {
                        showDiscountsLl.setVisibility(View.VISIBLE);

                        // The VIP savings row needs both membership and a preferential SKU.
                        if (FormatUtils.hasMembership(mContext) && TextUtils.equals(selectedSku.getType(),
                                "preferential")) {
                            vipSaveLl.setVisibility(View.VISIBLE);
                            vipSavePriceTv.setText(FormatUtils.formatYenRounded(selectedSku.getPrice() - selectedSku.getVipPrice()));
                        } else {
                            vipSaveLl.setVisibility(View.GONE);
                        }
                    }

                    if (!CheckUtils.isEmpty(activityLimitBean.getActivityRuleList())) {    //有满减满折活动
                        //显示满减
                        reductionDiscountLl.setVisibility(View.VISIBLE);
                        //显示多个满减信息
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            fullReductionTagTv.setText(String.join(";", activityLimitBean.getActivityRuleList()));
                        }
                    } else if (CheckUtils.isEmpty(activityLimitBean.getActivityRuleList()) ||
                            CheckUtils.isEmpty(showThreeCouponList)) {    //没有满减活动
                        reductionDiscountLl.setVisibility(View.GONE);
                    }

                    // Not-yet-started activity: show the preview bar with the pre-price and start
                    // time, hide the discount tip, and warn that the normal price applies.
                    if (TextUtils.equals(activityLimitBean.getActivityStatus(), ActivityStatus.ToStart.getValue())) {    //即将开始
                        discountFontTipRl.setVisibility(View.GONE);
                        secondKillTipLl.setVisibility(View.VISIBLE);
                        startSaleTipTv.setVisibility(View.VISIBLE);
                        if (TextUtils.equals(activityLimitBean.getActivityType(), "pintuan")) {
                            secondKillStartFontTv.setText("开团预告");
                            startSaleTipTv.setText(String.format("开团预告，%s开启!",
                                    DateUtil.formatTime(String.valueOf(activityLimitBean.getStartTime()))));
                            secondKillPriceTv.setText(String.format("拼团价：%s", FormatUtils.formatYenPlain(activityLimitBean.getPrePrice())));
                        } else {
                            secondKillStartFontTv.setText("秒杀预告");
                            startSaleTipTv.setText(String.format("开抢提醒，%s开启!",
                                    DateUtil.formatTime(String.valueOf(activityLimitBean.getStartTime()))));
                            secondKillPriceTv.setText(String.format("秒杀价：%s", FormatUtils.formatYenPlain(activityLimitBean.getPrePrice())));
                        }
                        secondKillStartTimeTv.setText(String.format("%s开始",
                                DateUtil.formatTime(String.valueOf(activityLimitBean.getStartTime()))));
                        activityTipDialog("活动暂未开始, 需用非活动价购买");
                    } else if (TextUtils.equals(activityLimitBean.getActivityStatus(), ActivityStatus.Starting.getValue())) {    //正在进行中
                        // A limit counts only when it is above 0; -1 and 0 both mean no limit of
                        // that kind.
                        if ((activityLimitBean.getOrderLimit() != -1 && activityLimitBean.getOrderLimit() > 0) ||
                                (activityLimitBean.getPurchaseLimit() != -1 && activityLimitBean.getPurchaseLimit() > 0)) {    //显示限购
                            discountGoodsDetailRl.setVisibility(View.VISIBLE);
                            discountGoodsDetailView.setVisibility(View.VISIBLE);
                            // A single-limit text is used only when the other limit is exactly -1;
                            // otherwise both numbers are printed. Example: orderLimit 2,
                            // purchaseLimit -1 gives "当前限购2次".
                            if (activityLimitBean.getOrderLimit() != -1 && activityLimitBean.getOrderLimit() > 0
                                    && activityLimitBean.getPurchaseLimit() == -1) {
                                limitBuyNumTv.setText(String.format("当前限购%d次", (Integer) activityLimitBean.getOrderLimit()));
                            } else if (activityLimitBean.getPurchaseLimit() != -1 && activityLimitBean.getPurchaseLimit() > 0
                                    && activityLimitBean.getOrderLimit() == -1) {
                                limitBuyNumTv.setText(String.format("当前限购%d件", activityLimitBean.getPurchaseLimit()));
                            } else {
                                limitBuyNumTv.setText(String.format("当前限购%d次；限购%d件", activityLimitBean.getOrderLimit(), activityLimitBean.getPurchaseLimit()));
                            }
                        } else {
                            discountGoodsDetailRl.setVisibility(View.GONE);
                            discountGoodsDetailView.setVisibility(View.GONE);
                        }

                        //秒杀
                        if(TextUtils.equals(activityLimitBean.getActivityType(),"rush")){

                            // Stock source depends on activityId: the activity stock while an
                            // activity is set, the pre-stock once activityId is -1.
                            if (selectedSku != null && (activityId != -1 ? selectedSku.getStock() : selectedSku.getPreStock()) <= 0) {
                                noGoodsLl.setVisibility(View.VISIBLE);
                            }else{
                                initOpenVipBtn("立即购买", R.color.color_white, R.drawable.shape_radius100_color_c83023);
                                llYouHuo.setVisibility(View.GONE);
                                // The popup buttons exist only after the buy popup has been built;
                                // buyGoodsDialogBt stands for all three.
                                if (buyGoodsDialogBt != null) {
                                    btAddCar.setVisibility(View.GONE);
                                    btAlertConfirm.setVisibility(View.GONE);
                                    buyGoodsDialogBt.setVisibility(View.VISIBLE);
                                }
                            }
                            //添加倒计时
                            if (activityLimitBean.getCountDownTime() != 0) {
                                countDownTimeLl.setVisibility(View.VISIBLE);
                                //手动更新倒计时
                                countdownExecutor.setCountdownSeconds((activityLimitBean.getCountDownTime()) / 1000);
                                countdownExecutor.start();
                            }
                        }else if (TextUtils.equals(activityLimitBean.getActivityType(), "pintuan")) {
                            //pintuan 拼团
                            rlCar.setVisibility(View.GONE);
                            initSpellGroup();
                        }else if(TextUtils.equals(activityLimitBean.getRecommendType(), "specialGoods")){
                            //特殊商品的展示
                            rlCar.setVisibility(View.GONE);
                            llYouHuo.setVisibility( View.GONE);
                            noGoodsLl.setVisibility(View.GONE);

                            shareBuyBtn.setVisibility(View.VISIBLE);
                            //判断 是否有库存
                            if(selectedSku.getStock() > 0){
                                shareBuyBtn.setEnabled(true);
                                shareBuyBtn.setText("立即购买");
                                shareBuyBtn.setBackgroundResource(R.drawable.shape_radius100_color_c83023);
                            }else{
                                shareBuyBtn.setEnabled(false);
                                shareBuyBtn.setText("已售罄");
                                shareBuyBtn.setBackgroundResource(R.drawable.shape_radius100_color_b4b4b4);
                            }


                            //分享赚预估返利
                            localLifeDetailShareTv.setVisibility(View.VISIBLE);
                            // The rebate text is shown only for a positive estimate; otherwise a
                            // plain share prompt appears.
                            localLifeDetailShareTv.setText(data.getEstimateRebate() > 0 ? String.format("分享赚%s", (FormatUtils.formatYuanRounded(data.getEstimateRebate()))) : "分享给好友");
                            if (data.isShareReduceFlag() && !data.isTodayPayFlag()) {
                                //分享立减后的价格
                                 lowesPrice = selectedSku.getActivityPrice() - selectedSku.getShareReduceAmount();
                                tvVipPrice.setText(FormatUtils.formatYenFromCentsPlain(lowesPrice));
                            }
                        }

                        //设置顶部活动标签
                        initTopLabelView();

                        if (TextUtils.equals(activityLimitBean.getUserRange(), "ready_vip")) {    //设置VIP专属
                            // A VIP level above 0 or promoted-VIP status counts as a member and
                            // gets the normal buy flow.
                            if (vipLevel > 0 || popularizeVip) {
                                knowVipLl.setVisibility(View.GONE);
                                btBuy.setVisibility(View.GONE);
                                initLlYouHuoView();
                                if (null != btnOpenVip) {
                                    btnOpenVip.setVisibility(View.GONE);
                                }
                                commonActivityLimitTips();
                            } else {
                                // Savings are price minus VIP price, rounded for display.
                                vipLessPrice.setText(String.format("VIP专享商品，购买可省%s", FormatUtils.formatYenRounded(selectedSku.getPrice() - selectedSku.getVipPrice())));
                                initOpenVipBtn("立即开通会员", R.color.color_f9d092, R.drawable.shape_radius24_color272727);
                                if (null != btnOpenVip) {
                                    btnOpenVip.setVisibility(View.VISIBLE);
                                }
                                llYouHuo.setVisibility(View.GONE);
                                knowVipLl.setVisibility(View.VISIBLE);
                                noGoodsLl.setVisibility(View.GONE);
                                // The panel is set VISIBLE but fully transparent, so it keeps its
                                // layout space without showing.
                                knowVipLl.setAlpha(0f);
                            }
                        } else {
                            //非秒杀活动隐藏底部按钮
                              if(!TextUtils.equals(activityLimitBean.getActivityType(), "rush")){
                                  btBuy.setVisibility(View.GONE);
                              }
                            commonActivityLimitTips();
                        }
                    } else {    //活动已结束或者未到开始的时间 用非活动价购买
                        String tip = "活动暂未开始, 需用非活动价购买";
                        countDownTimeLl.setVisibility(View.GONE);

                        // ToStart is handled by the first branch, so every status reaching here
                        // counts as ended.
                        if (!TextUtils.equals(activityLimitBean.getActivityStatus(), ActivityStatus.ToStart.getValue())) {
                            tip = "活动已结束, 需用非活动价购买";
                            fullReductionTagTv.setVisibility(View.GONE);
                            // Must be -1 before initData so the reload and the stock check treat
                            // the goods as outside any activity.
                            activityId = -1;    //活动结束需要置为-1
                            initData();    //活动结束后 获取最新的sku bean  重新设置规格
                        }
                        activityTipDialog(tip);
                    }

                    // Reset here so later limit reloads that are not SKU switches show no progress
                    // dialog.
                    if (isChangeSku) {
                        isChangeSku = false;
                        stopProgressDialog();
                    }
                }
            }

            @Override
            public void onFailure(Call<ActivityLimitBean> call, Throwable t) {
            }
        });
    }

    private void getSpellGroupGoodsList() {
        String token = (String) SpUtils.getValue(mContext, "token", "");
        RetrofitClient.getService(ApiType.API).getSpellGroupGoodsList(token, activityId, goodsId).enqueue(new Callback<SpellGroupGoodsListBean>() {
            @Override
            public void onResponse(Call<SpellGroupGoodsListBean> call, Response<SpellGroupGoodsListBean> response) {
                if (null == response.body()) {    //这里必须判断，否则闪退
                    return;
                }

                // The dynamic section is made visible only for a non-empty list; otherwise its
                // visibility is left unchanged.
                if (response.body().getCode() == 200) {
                    List<SpellGroupGoodsItem> helpOpenGroupList = response.body().getData();
                    if (!CheckUtils.isEmpty(helpOpenGroupList)) {
                        spellGroupDetailsLl.setVisibility(View.VISIBLE);
                        //帮助开团动态
                        initSpellGroupBanner(helpOpenGroupList);
                    }
                }
            }

            @Override
            public void onFailure(Call<SpellGroupGoodsListBean> call, Throwable t) {
            }
        });
    }

    /**
     * Banner pages hold two group entries each; this merges up to four joinable entries into at
     * most two pages. Height is 70dp when the server list has exactly one item, otherwise 140dp;
     * it uses the unfiltered list size.
     */
    private void initSpellGroupBanner(List<SpellGroupGoodsItem> helpOpenGroupList) {
        //重新组织下List
        List<SpellGroupGoodsItem> newGroupList = new ArrayList<>();
        ViewGroup.LayoutParams params = spellGroupDetailsBanner.getLayoutParams();
        if (helpOpenGroupList.size() == 1) {
            params.height = DensityUtil.dp2px(mContext, 70);
        } else {
            params.height = DensityUtil.dp2px(mContext, 140);
        }
        spellGroupDetailsBanner.setLayoutParams(params);
        // index counts only kept entries. Even index starts a new page at index / 2; odd index
        // fills the "Two" fields of that page. Example: remaining numbers [3,0,2,5,1,4] keep
        // 3,2,5,1 as pages [3+2, 5+1]; 4 gets index 4 and is dropped.
        int index = 0;    //已保留的条目数，两条合成一项
        for (int i = 0; i < helpOpenGroupList.size(); i++) {
            SpellGroupGoodsItem item = helpOpenGroupList.get(i);
            //不可参团的去掉
            if (item.getRemainNumber() == 0) {
                continue;
            }
            // Only indexes 0 to 3 are stored, so at most four entries and two pages; index still
            // grows past 3.
            if (index <= 3) {
                if (index % 2 == 0) {
                    SpellGroupGoodsItem newOne = new SpellGroupGoodsItem();
                    newOne.setHadFlag(item.isHadFlag());
                    newOne.setHeadImg(item.getHeadImg());
                    newOne.setId(item.getId());
                    newOne.setNickname(item.getNickname());
                    newOne.setRemainNumber(item.getRemainNumber());
                    newOne.setSeconds(item.getSeconds());
                    newGroupList.add(index / 2, newOne);
                } else {
                    SpellGroupGoodsItem newOne = newGroupList.get(index / 2);
                    newOne.setHadFlagTwo(item.isHadFlag());
                    newOne.setHeadImgTwo(item.getHeadImg());
                    newOne.setIdTwo(item.getId());
                    newOne.setNicknameTwo(item.getNickname());
                    newOne.setRemainNumberTwo(item.getRemainNumber());
                    newOne.setSecondsTwo(item.getSeconds());
                }
            }
            index++;
        }
        SpellGroupDynamicAdapter spellGroupDynamicAdapter = new SpellGroupDynamicAdapter(newGroupList);
        spellGroupDynamicAdapter.setOnGoSpellGroupListener(new SpellGroupDynamicAdapter.OnGoSpellGroupListener() {
            @Override
            public void onGoSpellGroup(int spellGroupId, boolean hadFlag) {
                GoodsDetailActivity.this.spellGroupId = spellGroupId;
                // Join is allowed only if the user has not joined this group and matches the
                // activity's user range: any user, a member for the VIP range, or a new user for
                // the newcomer range. Otherwise the rules dialog opens instead of the buy popup.
                if (hadFlag || !(TextUtils.equals(activityLimitBean.getUserRange(), UserRangeTypeEnum.user.getValue()) ||
                        (TextUtils.equals(activityLimitBean.getUserRange(), UserRangeTypeEnum.readyVip.getValue())
                                && FormatUtils.hasMembership(mContext)) || (TextUtils.equals(activityLimitBean.getUserRange(),
                        UserRangeTypeEnum.newComer.getValue()) && activityLimitBean.isNewComer()))) {
                    //已参团 || 不满足参团条件，弹窗提示
                    SpellActivityDescriptionDialogFragment dialogFragment =
                            new SpellActivityDescriptionDialogFragment(activityLimitBean);
                    dialogFragment.show(getSupportFragmentManager(), "descriptionDialogFragment");
                } else {
                    // Marks the buy popup as a group join; spellGroupId was stored just above for
                    // it.
                    isSpellGroup = true;
                    showType = "buy";
                    show(showType);    //弹窗
                }
            }
        });
        // Vertical paging scrolls the group entries upward one page (two entries) at a time.
        spellGroupDetailsBanner.setAdapter(spellGroupDynamicAdapter).setOrientation(Banner.VERTICAL)
                .setPageTransformer(new ZoomOutPageTransformer());
    }

}
