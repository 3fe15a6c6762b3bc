/*
 * Shows the refund application screen for a local-life order. startAction passes the order details
 * as a JSON string under "localOrderDetailsStr", and init parses it into localOrderDetailsBean and
 * hands it to initGoodsInfoView to fill the goods, amount and refund-rule views. The user picks a
 * reason through RefuseReasonListDialogFragment, which stores its key in dictKey. Only then does
 * the submit button open a confirm dialog, whose positive button calls localGoodsApplyRefuse to
 * post the order id and reason key; on success the screen closes and "refreshRefuseDetails" is
 * broadcast.
 */
package com.tellenix.app.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.order.LocalOrderDetailsBean;
import com.tellenix.app.bean.order.OrderGoodsBean;
import com.tellenix.app.bean.order.RefuseReasonItemBean;
import com.tellenix.app.fragment.order.RefuseReasonListDialogFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.StatusBarUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.DialogBuilder;
import com.tellenix.app.view.TitleBarBuilder;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * @description   本地生活-申请退款
 */
public class RefuseOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.local_shop_name_tv)
    TextView localShopNameTv;
    @BindView(R.id.local_order_goods_img_iv)
    ImageView localOrderGoodsImgIv;
    @BindView(R.id.local_order_goods_name_tv)
    TextView localOrderGoodsNameTv;
    @BindView(R.id.local_goods_price_tv)
    TextView localGoodsPriceTv;
    @BindView(R.id.select_refuse_reason_tv)
    TextView selectRefuseReasonTv;
    @BindView(R.id.select_refuse_reason_rl)
    RelativeLayout selectRefuseReasonRl;
    @BindView(R.id.refuse_money_tv)
    TextView refuseMoneyTv;
    @BindView(R.id.refuse_rule_tv)
    TextView refuseRuleTv;
    @BindView(R.id.order_pay_btn_tv)
    TextView orderPayBtnTv;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.close_h5_iv)
    ImageView closeH5Iv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_rightIco2)
    ImageView titleRightIco2;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    @BindView(R.id.recommend_goods_characteristic_lv)
    LabelsView recommendGoodsCharacteristicLv;
    @BindView(R.id.refuse_rule_font_tv)
    TextView refuseRuleFontTv;
    @BindView(R.id.refuse_rule_font_ll)
    LinearLayout refuseRuleFontLl;
    /**
     * Parsed from the launch intent in init; both the view setup and the refund request read it,
     * so it must be set before any submit.
     */
    private LocalOrderDetailsBean localOrderDetailsBean;
    /**
     * Key of the chosen refund reason; null until the reason dialog reports a selection,
     * overwritten by each later selection, and checked before submitting.
     */
    private String dictKey;

    /**
     * Sets a dark-font white status bar and a title bar whose back icon finishes the top activity,
     * then parses the extra written by startAction. No null check follows the parse, and
     * initGoodsInfoView dereferences the bean and its goods.
     */
    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init();
        new TitleBarBuilder(this).setTitleText("申请退款").setLeftIco(R.mipmap.icon_back).setLeftIcoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });
        localOrderDetailsBean = JsonUtils.parseObject(getIntent().getStringExtra("localOrderDetailsStr"), LocalOrderDetailsBean.class);
        initGoodsInfoView(localOrderDetailsBean);
    }

    /**
     * Fills image, price, title and service labels from the goods, shows the paid amount as the
     * refund amount, and builds the multi-line rule text.
     */
    private void initGoodsInfoView(LocalOrderDetailsBean localOrderDetailsBean) {
        OrderGoodsBean goods = localOrderDetailsBean.getGoods();
        ImageLoader.loadImage(mContext, localOrderGoodsImgIv, goods.getLogoUrl());
        localGoodsPriceTv.setText(FormatUtils.formatPlainPrice(goods.getPrice()));
        localOrderGoodsNameTv.setText(goods.getTitle());
        recommendGoodsCharacteristicLv.setLabels(goods.getServiceInfoList(), new LabelsView.LabelTextProvider<CommonBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, CommonBean data) {
                return data.getKey();
            }
        });

        //退货金额
        refuseMoneyTv.setText(FormatUtils.formatYenPlain(localOrderDetailsBean.getPayAmount()));

        // This first line is always shown; tier lines are appended only when the goods has a
        // non-empty refund rule list.
        String rule = "券码未过期：全额退款";

        // Each item's key is a day count and its value a deduction percentage, so the refunded
        // share is 100 minus the value; the first tier starts at zero days and each later one at
        // the previous key. With keys 3 and 7 and values 20 and 50, lines read "within 3 days:
        // 80%", "3-7 days: 50%", then "over 7 days: no refund" from the last key. A non-numeric
        // value makes Integer.parseInt throw NumberFormatException.
        if (!CheckUtils.isEmpty(goods.getRefundRuleList())) {
            for (int i = 0; i < goods.getRefundRuleList().size(); i++) {
                CommonBean rule_item = goods.getRefundRuleList().get(i);
                if (i == 0) {
                    rule = String.format("%s\n券码过期%s天内：退实付金额的%s%%", rule, rule_item.getKey(), String.valueOf(100 - Integer.parseInt(rule_item.getValue())));
                } else {
                    rule = String.format("%s\n券码过期%s-%s天：退实付金额的%s%%", rule, goods.getRefundRuleList().get(i - 1).getKey(), rule_item.getKey(), String.valueOf(100 - Integer.parseInt(rule_item.getValue())));
                }
            }
            rule = String.format("%s\n券码过期%s天以上：不受理退款", rule, goods.getRefundRuleList().get(goods.getRefundRuleList().size() - 1).getKey());
        }

        refuseRuleTv.setText(rule);
    }


    /**
     * 申请退款
     */
    private void localGoodsApplyRefuse() {
        // Sends the order id and selected reason key asynchronously with the stored token; results
        // arrive later through the callbacks below.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", localOrderDetailsBean.getOrderId());
        jsonObject.addProperty("reason", dictKey);
        RetrofitClient.getService(ApiType.API)
                .applyLocalGoodsRefund(StatusBarUtils.AppPrefs.INSTANCE.getToken(mContext), jsonObject)
                .enqueue(new Callback<BaseDataBean>() {
                    @Override
                    public void onResponse(Call<BaseDataBean> call, Response<BaseDataBean> response) {
                        // A null body, or any code other than 200 and 403, ends here with no
                        // message; 403 sends the user to login.
                        if (null != response.body()) {
                            if (response.body().getCode() == 200) {
                                ToastUtil.showToast("申请退款成功");
                                // The top activity is finished first, then the local broadcast
                                // lets registered receivers reload the refund state.
                                ActivityStackManager.getInstance().finishTopActivity();
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("refreshRefuseDetails"));
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().toLogin(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseDataBean> call, Throwable t) {
                        // Only transport failures land here; server error codes arrive in
                        // onResponse.
                        ToastUtil.showToastRes(R.string.net_error);
                    }
                });

    }

    /**
     * The generated binding routes both ids here. Submitting stops with a toast while no reason is
     * chosen; otherwise a confirm dialog appears whose cancel does nothing, so the request needs
     * two taps.
     */
    @OnClick({R.id.order_pay_btn_tv, R.id.select_refuse_reason_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_pay_btn_tv:
                //申请退款
                if(TextUtils.isEmpty(dictKey)) {
                    ToastUtil.showToast("请选择退款原因");
                    return;
                }
                new DialogBuilder(mContext)
                        .builder().setTitle("退款申请")
                        .setMsg("审核通过后，款项将在15个工作日退回支付账户")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //申请退款
                                localGoodsApplyRefuse();
                            }
                        })
                        .show();
                break;
            case R.id.select_refuse_reason_rl:
                //退款原因
                RefuseReasonListDialogFragment fragment = new RefuseReasonListDialogFragment(mContext);
                fragment.setSelectRefuseReasonOnListener(new RefuseReasonListDialogFragment.OnRefuseReasonSelectListener() {
                    @Override
                    public void onRefuseReasonSelected(RefuseReasonItemBean refuseReasonItemBean) {
                        selectRefuseReasonTv.setText(refuseReasonItemBean.getDictValue());
                        dictKey = refuseReasonItemBean.getDictKey();
                    }
                });
                fragment.show(getSupportFragmentManager(), "refuseReasonListDialog");
                break;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_refuse_order_details;
    }


    /**
     * Uses the same extra key init reads; the string must parse into a bean that has goods.
     */
    public static void startAction(BaseActivity activity, String localOrderDetailsStr) {
        Intent intent = new Intent(activity, RefuseOrderDetailsActivity.class);
        intent.putExtra("localOrderDetailsStr", localOrderDetailsStr);
        activity.startActivityByLeft(intent);
    }

}
