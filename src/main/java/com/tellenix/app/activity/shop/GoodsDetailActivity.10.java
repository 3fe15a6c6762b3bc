package com.tellenix.app.activity.shop;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.tellenix.app.R;
import com.tellenix.app.activity.GoodsDetailsSharePosterActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.ActivityLimitBean;
import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.GoodsDetailBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.bean.spellGroup.SpellGroupShareBean;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DecimalUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.BitmapUtils;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.skuview.SkuSelectScrollView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Goods detail screen covering SKU choice, quantity limits, address and freight, and WeChat
 * mini-program or poster sharing.
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnScrollChangeListener {

    @BindView(R.id.get_xi_dou_num_banner)
    Banner getXiDouNumBanner;
    @BindView(R.id.spell_group_details_banner)
    Banner spellGroupDetailsBanner;
    View WeChatView;
    @BindView(R.id.tv_detail_sr_number)
    TextView tvDetailSrNumber;
    @BindView(R.id.tv_goods_specification)
    TextView tvGoodsSpecification;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.goods_share_get_tv)
    TextView goodsShareGetTv;
    @BindView(R.id.tv_location_selected)
    TextView tvLocationSelected;
    @BindView(R.id.no_goods_ll)
    LinearLayout noGoodsLl;
    private TextView activityGoodsNoTipsTv;
    private Button btAddCar;
    private Button buyGoodsDialogBt;
    private Button btAlertConfirm;
    private Button btnOpenVip;
    private boolean popularizeVip;
    private TextView tvAlertGoodsPrice;
    private TextView tvAlertGoodsName;
    private TextView tvAlertGoodsSku;
    private ImageView ivAlertGoodsPic;
    /**
     * Lowest price in cents. It is lowered by the share reduction once the share report succeeds.
     */
    private long lowesPrice;
    private boolean isXiDouPay;
    private long activityPrice;
    private long vipPrice;
    private int vipLevel;
    private Bitmap viewBitmap;
    private String name;
    private int lowestPriceSkuId;
    private long goodsId;
    private int skuId;
    private ActivityLimitBean activityLimitBean;
    @BindView(R.id.ll_have_goods)
    LinearLayout llYouHuo;
    private SkuSelectScrollView skuSelectScrollView;

    private double selectTokens;
    private List<GoodsDetailBean.DataBean.MerchandiseSkuListBean> merchandiseSkuList;
    private List<GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean> skuValueList = new ArrayList<>();
    private TextView tvSub;
    private EditText etNum;
    private TextView tvAdd;
    private String chooseValue;
    private String goodsPic;
    /**
     * -1 means the goods is shown outside any activity.
     */
    private int activityId;
    private boolean isSpellGroup;
    private String areaCode;
    /**
     * 0 means no address has been chosen.
     */
    private int addrId = 0;
    private String addr;//地址
    private String area;//地区
    /**
     * Request code for the address picker result.
     */
    private int chooseAddr = 1;
    private String stockQuantityFormat;
    private GoodsDetailBean.DataBean data;
    private GoodsDetailBean.DataBean.MerchandiseSkuListBean selectedSku;


    /**
     * Picks the SKU to preselect and fills the buy dialog from it: price, stock, reward, image,
     * buttons and spec text.
     */
    private void initSkuData() {
        JSONArray specificationsList = new JSONArray();
        skuSelectScrollView.setSkuList(merchandiseSkuList, isSpellGroup);
        tvAlertGoodsName.setText(name);
        for (int i = 0; i < merchandiseSkuList.size(); i++) {
            GoodsDetailBean.DataBean.MerchandiseSkuListBean merchandiseSkuListBean = merchandiseSkuList.get(i);
            // On an activity page (activityId != -1) out-of-stock SKUs are still examined, so the
            // sold-out tip can be shown for them.
            if (getRealStock(merchandiseSkuListBean) > 0 || activityId != -1) {
                if (lowestPriceSkuId == merchandiseSkuListBean.getId()) {

                    // For xidou payment, an out-of-stock lowest-price SKU is replaced by the SKU
                    // with the smallest positive integral stock.
                    if (isXiDouPay && getRealStock(merchandiseSkuListBean) <= 0) {
                        GoodsDetailBean.DataBean.MerchandiseSkuListBean lowesXiDouSkuBean = getMinXiDouStockSkuBean();
                        merchandiseSkuListBean = lowesXiDouSkuBean;
                    }

                    if (getRealStock(merchandiseSkuListBean) > 0) {
                        activityGoodsNoTipsTv.setVisibility(View.GONE);
                        // By Java precedence this reads as "(pintuan and integral flag) or
                        // specialGoods", so a specialGoods recommendation hides add-to-cart even
                        // when the activity is not pintuan.
                        if (activityLimitBean != null && (TextUtils.equals(activityLimitBean.getActivityType(), "pintuan") && data.isIntegralFlag() || TextUtils.equals(activityLimitBean.getRecommendType(), "specialGoods"))) {
                            btAddCar.setVisibility(View.GONE);
                            buyGoodsDialogBt.setVisibility(View.VISIBLE);
                            btAlertConfirm.setBackground(getDrawable(R.drawable.shape_radius100_color_c83023));
                        } else {
                            btAddCar.setVisibility(View.VISIBLE);
                            btAlertConfirm.setVisibility(View.VISIBLE);
                            buyGoodsDialogBt.setVisibility(View.GONE);
                        }
                        noGoodsLl.setVisibility(View.GONE);
                        initLlYouHuoView();
                    } else {
                        // For ready_vip activities, members (vipLevel > 0 or popularizeVip) get
                        // the sold-out tip. Non-members get the open-VIP button instead and the
                        // no-goods bar stays hidden.
                        if (activityLimitBean != null && TextUtils.equals(activityLimitBean.getUserRange(), "ready_vip")) {
                            if (vipLevel > 0 || popularizeVip) {
                                activityGoodsNoTipsTv.setVisibility(View.VISIBLE);
                                // A SKU without an activity id reads "this spec temporarily out of
                                // stock"; an activity SKU reads "sold out".
                                activityGoodsNoTipsTv.setText(merchandiseSkuListBean.getActivityId() == null ? "该规格暂时无货" : "已抢完");
                                activityGoodsNoTipsTv.setClickable(false);
                                noGoodsLl.setVisibility(View.VISIBLE);
                                llYouHuo.setVisibility(View.GONE);
                                btnOpenVip.setVisibility(View.GONE);
                            } else {
                                btnOpenVip.setVisibility(View.VISIBLE);
                                noGoodsLl.setVisibility(View.GONE);
                            }
                        } else {
                            activityGoodsNoTipsTv.setVisibility(View.VISIBLE);
                            activityGoodsNoTipsTv.setText(merchandiseSkuListBean.getActivityId() == null ? "该规格暂时无货" : "已抢完");
                            activityGoodsNoTipsTv.setClickable(false);
                            noGoodsLl.setVisibility(View.VISIBLE);
                            llYouHuo.setVisibility(View.GONE);
                            btnOpenVip.setVisibility(View.GONE);
                        }
                    }
                    selectedSku = merchandiseSkuListBean;
                    if (merchandiseSkuListBean.getActivityId() != null) {
                        showActivityLabel(selectedSku.getSecTagName());
                    }
                    skuSelectScrollView.setSelectedSku(selectedSku);
                    handleAlertPayAmount();

                    tvAlertGoodsSku.setText(String.format(stockQuantityFormat, getRealStock(selectedSku)));
                    goodsPic = selectedSku.getImg();
                    // SKUs with no estimated tokens show the "no growth reward" text in grey.
                    if (selectedSku.getEstimateTokens() > 0) {
                        selectTokens = selectedSku.getEstimateTokens();
                        tvDetailSrNumber.setText(String.format("奖励：%sSR", DecimalUtil.formatAmount(selectTokens + "")));
                    } else {
                        tvDetailSrNumber.setText("该商品购买不参与获得平台成长值奖励");
                        tvDetailSrNumber.setTextColor(getResources().getColor(R.color.color_666));
                    }
                    if (!TextUtils.isEmpty(selectedSku.getImg())) {
                        ImageLoaderHolder.ImageLoader.load(mContext, ivAlertGoodsPic, selectedSku.getImg());
                    }
                    List<GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean> specificationsListInner = selectedSku.getSkuValueList();
                    StringBuilder sb = new StringBuilder();
                    for (int j = 0; j < specificationsListInner.size(); j++) {
                        if (j != 0) {
                            sb.append("");
                        }
                        GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean skuValueListBean = specificationsListInner.get(j);
                        JSONObject object = new JSONObject();
                        object.put("name", skuValueListBean.getName());
                        object.put("value", skuValueListBean.getValue());
                        specificationsList.add(object);
                        sb.append(skuValueListBean.getValue()).append(" ");
                    }
                    tvGoodsSpecification.setText(sb.toString());
                    break;
                } else {
                    // No SKU has matched lowestPriceSkuId yet, so each qualifying SKU overwrites
                    // the selection. If none matches, the last qualifying SKU stays selected.
                    selectedSku = merchandiseSkuListBean;
                    if (merchandiseSkuListBean.getActivityId() != null) {
                        showActivityLabel(selectedSku.getSecTagName());
                    }
                    skuSelectScrollView.setSelectedSku(selectedSku);
                    // This branch shows lowesPrice rather than the SKU's own price.
                    tvAlertGoodsPrice.setText(FormatUtils.formatYenFromCentsPlain(lowesPrice));

                    tvAlertGoodsSku.setText(String.format(stockQuantityFormat, getRealStock(selectedSku)));
                    goodsPic = selectedSku.getImg();
                    if (selectedSku.getEstimateTokens() > 0) {
                        selectTokens = selectedSku.getEstimateTokens();
                        tvDetailSrNumber.setText(String.format("奖励：%sSR",DecimalUtil.formatAmount(selectTokens+"")));
                        // The colour is reset only for non-activity SKUs; activity SKUs keep
                        // whatever colour was set before.
                        if (selectedSku.getActivityId() == null) {
                            tvDetailSrNumber.setTextColor(getResources().getColor(R.color.color_333));
                        }
                    } else {
                        tvDetailSrNumber.setText("该商品购买不参与获得平台成长值奖励");
                        tvDetailSrNumber.setTextColor(getResources().getColor(R.color.color_666));
                    }
                    if (!TextUtils.isEmpty(goodsPic)) {
                        ImageLoaderHolder.ImageLoader.load(mContext, ivAlertGoodsPic, goodsPic);
                    }
                }
            }
        }
        initTopLabelView();
        // selectedSku is dereferenced here, so at least one SKU must have passed the
        // stock/activity test in the loop, or selectedSku must already hold an earlier selection.
        List<GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean> specificationsListInner = selectedSku.getSkuValueList();
        StringBuilder sb = new StringBuilder();
        // The loop may have filled this array; it is rebuilt from the final selection so
        // chooseValue never holds pairs from a SKU examined earlier.
        specificationsList.clear();
        for (int j = 0; j < specificationsListInner.size(); j++) {
            if (j != 0) {
                sb.append("");
            }
            GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean skuValueListBean = specificationsListInner.get(j);
            JSONObject object = new JSONObject();
            object.put("name", skuValueListBean.getName());
            object.put("value", skuValueListBean.getValue());
            specificationsList.add(object);
            // Each value gets a trailing space and the append above adds nothing, so Red and L
            // display as "Red L ".
            sb.append(skuValueListBean.getValue()).append(" ");
        }
        tvGoodsSpecification.setText(sb.toString());
        // chooseValue is a JSON array of name/value pairs, e.g.
        // [{"name":"Color","value":"Red"},{"name":"Size","value":"L"}].
        chooseValue = specificationsList.toJSONString();
    }

    /**
     * Returns the SKU with the smallest positive integral stock, or null when none has any. Ties
     * go to the later SKU because of the <= test. For example, stocks 5, 2, 2 select the third.
     */
    private GoodsDetailBean.DataBean.MerchandiseSkuListBean getMinXiDouStockSkuBean() {
        List<GoodsDetailBean.DataBean.MerchandiseSkuListBean> temp = new ArrayList<>();
        for (GoodsDetailBean.DataBean.MerchandiseSkuListBean merchandiseSkuListBean : merchandiseSkuList) {
            if (merchandiseSkuListBean.getIntegralStock() > 0) {
                temp.add(merchandiseSkuListBean);
            }
        }

        if (CheckUtils.isEmpty(temp)) {
            return null;
        }

        long compare = temp.get(0).getIntegralStock();
        GoodsDetailBean.DataBean.MerchandiseSkuListBean result = temp.get(0);

        // Each step compares element i+1, so the last index is skipped to stay in bounds.
        for (int i = 0; i < temp.size(); i++) {
            if (i == temp.size() - 1) {
                continue;
            }

            GoodsDetailBean.DataBean.MerchandiseSkuListBean finalSkuBean = temp.get(i + 1);
            if (finalSkuBean.getIntegralStock() <= compare) {
                compare = finalSkuBean.getIntegralStock();
                result = finalSkuBean;
            }
        }

        return result;

    }

    /**
     * Checks run in order and the first match wins: quantity <= 1, then the stock cap, then the
     * activity purchase limit.
     */
    private void updateQuantityOperator(int quantity) {
        if (selectedSku == null) {
            tvSub.setEnabled(false);
            tvAdd.setEnabled(false);
            etNum.setEnabled(false);
        } else {
            if (quantity <= 1) {
                tvSub.setEnabled(false);
                tvAdd.setEnabled(true);
            } else if (quantity >= getRealStock(selectedSku)) {
                tvSub.setEnabled(true);
                tvAdd.setEnabled(false);
            } else if (selectedSku.getActivityId() != null && selectedSku.getActivityId() == activityId) {
                // A cash purchase limit of -1 and a xidou limitNum of 0 both mean no cap. When a
                // cap exists, only reaching it touches the buttons.
                if (activityLimitBean != null && ((!isXiDouPay && activityLimitBean.getPurchaseLimit() != -1) || (isXiDouPay && data.getLimitNum() != 0))) {
                    if (quantity >= (isXiDouPay ? data.getLimitNum() : activityLimitBean.getPurchaseLimit())) {
                        tvSub.setEnabled(true);
                        tvAdd.setEnabled(false);
                    }
                } else {
                    tvSub.setEnabled(true);
                    tvAdd.setEnabled(true);
                }
            } else {
                tvSub.setEnabled(true);
                tvAdd.setEnabled(true);
            }
            etNum.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // chooseAddr is the request code used for the address picker. A missing addrId extra
        // becomes 0.
        if (requestCode == chooseAddr && data != null) {
            addr = data.getStringExtra("addr");
            area = data.getStringExtra("area");
            addrId = data.getIntExtra("addrId", 0);
            areaCode = data.getStringExtra("areaCode");
            tvLocationSelected.setText(addr);
            getFreight(goodsId, addrId);
            // On activity pages the purchase limit is queried again for the new address after
            // freight is refreshed.
            if (activityId != -1) {
                getActivityLimit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver and countdown are released here so they no longer act on this destroyed
        // activity.
        LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
        countdownExecutor.stop();
        // Both banners are null-checked before being stopped.
        if (getXiDouNumBanner != null) {
            getXiDouNumBanner.stop();
        }
        if (spellGroupDetailsBanner != null) {
            spellGroupDetailsBanner.stop();
        }

    }

    private void share() {
        View shareView = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_share, null);
        RelativeLayout rlShareEWM = shareView.findViewById(R.id.rl_copy_connect);
        RelativeLayout rlShareEWMCode = shareView.findViewById(R.id.rl_ewm);
        RelativeLayout rlShareWX = shareView.findViewById(R.id.rl_share_wx);
        Button btCancel = shareView.findViewById(R.id.bt_cancel);
        rlShareEWMCode.setVisibility(View.VISIBLE);
        final Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(shareView);
        Window window = dialog.getWindow();
        // The dialog is pinned to the bottom at full width, as a share sheet.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        dialog.show();
        rlShareWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pintuan shares are built from the server's share detail; every other goods share
                // is assembled locally.
                if (activityLimitBean != null && TextUtils.equals(activityLimitBean.getActivityType(), "pintuan")) {
                    spellGroupShare();
                } else {
                    viewBitmap = getViewBitmap(WeChatView);
                    WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
                    miniProgramObject.webpageUrl = " ";
                    miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                    miniProgramObject.userName = "YOUR_MINI_PROGRAM_USER_NAME";
                    JSONObject object = new JSONObject();
                    object.put("id", goodsId);
                    object.put("skuId", skuId);
                    // The path type is 2 for activity goods and 0 otherwise. Pintuan shares always
                    // send 2.
                    if (activityId != -1) {
                        object.put("type", 2);
                    } else {
                        object.put("type", 0);
                    }
                    // The invite code comes from stored "invitationCode" and defaults to an empty
                    // string.
                    object.put("inviteCode", (String) SpUtils.getValue(mContext, "invitationCode", ""));
                    miniProgramObject.path = "/pages/goods/index?data=" + object.toJSONString();
                    LogUtil.log(miniProgramObject.path);
                    WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
                    msg.title = name;
                    msg.description = "小程序描述";
                    msg.thumbData = BitmapUtils.compressToMaxSize(viewBitmap, false, 110);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("miniProgram");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    BaseApplication.mWxApi.sendReq(req);
                }
                dialog.dismiss();
                // The share reduction is reported when the WeChat option is tapped, on both
                // branches. It does not depend on a share result from WeChat.
                if (isBestGoodsShare()) {
                    getLocalShareGoods();
                }
            }
        });

        rlShareEWMCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The poster uses the activity price when it is positive, otherwise the VIP price.
                // It is written into the data bean before that bean is serialised.
                data.setRealPrice(activityPrice > 0 ? activityPrice : vipPrice);
                data.setSelfShareReduce(isBestGoodsShare());
                GoodsDetailsSharePosterActivity.startAction(((BaseActivity) mContext), JsonUtils.toJson(data));
                dialog.dismiss();
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void spellGroupShare() {
        RetrofitClient.getService(ApiType.API).getSpellGroupShareDetail(com.tellenix.app.util.StatusBarUtils.AppPrefs.Companion.getToken(mContext), "v1_1_4/activity/pintuan/share/detail", activityId, goodsId, null)
                .enqueue(new retrofit2.Callback<SpellGroupShareBean>() {
                    @Override
                    public void onResponse(Call<SpellGroupShareBean> call, Response<SpellGroupShareBean> response) {
                        // A missing body or data ends the call with no message; only a non-200
                        // code with data present shows a toast.
                        if (response.body() == null || response.body().getData() == null) {
                            return;
                        }

                        if (response.body().getCode() == 200) {
                            SpellGroupShareBean spellGroupShareBean = response.body().getData();
                            ShareConfigBean shareConfigBean = new ShareConfigBean();

                            JSONObject object = new JSONObject();
                            object.put("id", goodsId);
                            object.put("skuId", skuId);
                            object.put("type", 2);
                            object.put("inviteCode", (String) SpUtils.getValue(mContext, "invitationCode", ""));
                            shareConfigBean.setPath("/pages/goods/index?data=" + object.toJSONString());
                            shareConfigBean.setTitle(spellGroupShareBean.getTitle());
                            // The server cover image wins. Otherwise the first goods image is
                            // used, and if there is none no cover is set.
                            if (TextUtils.isEmpty(spellGroupShareBean.getImgUrl())) {
                                if (!CheckUtils.isEmpty(data.getMerchandiseImgList())) {
                                    shareConfigBean.setCoverImg(data.getMerchandiseImgList().get(0).getUrl());
                                }
                            } else {
                                shareConfigBean.setCoverImg(spellGroupShareBean.getImgUrl());
                            }

                            WxShareHelper wxShareHelper = new WxShareHelper(mContext, shareConfigBean);
                            wxShareHelper.loadCoverAndShareMiniProgram();
                        } else {
                            ToastUtil.show(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<SpellGroupShareBean> call, Throwable t) {
                    }
                });

    }

    /**
     * 上报分享，成功后显示分享立减后的价格
     */
    private void getLocalShareGoods() {
        JsonObject object = new JsonObject();
        object.addProperty("goodsId", goodsId);
        object.addProperty("goodsType", "sanxi");

        RetrofitClient.getService(ApiType.API).shareGoods(com.tellenix.app.util.StatusBarUtils.AppPrefs.Companion.getToken(mContext), object).enqueue(new retrofit2.Callback<BaseDataBean>() {
            @Override
            public void onResponse(Call<BaseDataBean> call, Response<BaseDataBean> response) {
                if (response.body() == null) {
                    return;
                }

                if (response.body().getCode() == 200) {
                    // Amounts are in cents. For example, activity price 9900 minus share reduction
                    // 500 gives 9400, which then becomes lowesPrice.
                    lowesPrice = selectedSku.getActivityPrice() - selectedSku.getShareReduceAmount();
                    data.setShareReduceFlag(true);
                    // The label takes the reduction from the first activity SKU, while the price
                    // above uses the selected SKU's reduction.
                    goodsShareGetTv.setText(String.format("分享已减%s", FormatUtils.formatYuanFromCents(activityLimitBean.getActivitySkuDto().get(0).getShareReduceAmount())));
                    tvVipPrice.setText(FormatUtils.formatYenFromCentsPlain(lowesPrice));
                }
            }

            @Override
            public void onFailure(Call<BaseDataBean> call, Throwable t) {

            }
        });
    }

    /**
     * WeChat echoes the transaction in its response, and the timestamp suffix makes it distinct
     * per request, e.g. "miniProgram" followed by the current millisecond count. A null type gives
     * the bare timestamp.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
