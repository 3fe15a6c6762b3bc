package com.tellenix.app.activity.shop;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tellenix.app.R;
import com.tellenix.app.activity.login.InputAreaCodeActivity;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.red.RedConfirmOrderActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.ActivityLimitBean;
import com.tellenix.app.bean.AddrListBean;
import com.tellenix.app.bean.DvyFeeBean;
import com.tellenix.app.bean.GoodsDetailBean;
import com.tellenix.app.bean.StatusBean;
import com.tellenix.app.bean.red.RedPacketGoodsSkuAppResListBean;
import com.tellenix.app.bean.shopCar.CarListBean;
import com.tellenix.app.enums.ActivityStatus;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.DialogBuilder;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsDetailActivity extends BaseActivity implements View.OnScrollChangeListener {
    private long goodsId;//商品id
    private boolean popularizeVip;

    @BindView(R.id.discount_font_tip_rl)
    RelativeLayout discountFontTipRl;
    @BindView(R.id.tv_location_selected)
    TextView tvLocationSelected;
    @BindView(R.id.tv_shop_car_num)
    TextView tvShopCarNum;
    @BindView(R.id.no_send_goods_rl)
    RelativeLayout noSendGoodsRl;
    private DvyFeeBean.DataBean freightDataBean;
    @BindView(R.id.open_vip_save_rl)
    RelativeLayout openVipSaveRl;
    @BindView(R.id.tv_express_type)
    TextView tvExpressType;
    @BindView(R.id.btn_open_vip)
    Button btBuy;
    private GoodsDetailBean.DataBean data;
    private Drawable drawable;
    private int vipLevel;
    private boolean isXiDouPay;//是否是使用罐豆抵扣
    private String tag;
    private EditText etNum;
    private GoodsDetailBean.DataBean.MerchandiseSkuListBean selectedSku;
    private ActivityLimitBean activityLimitBean;
    private boolean isSpellGroup;
    /**
     * The value -1 means no running activity; see getUserStatus.
     */
    private int activityId;
    private int shopCarNum;
    private String address;
    /**
     * The value 0 means no delivery address; getUserStatus blocks buying while it stays 0.
     */
    private int addrId = 0;
    /**
     * Passed to AddressManagerActivity when the user has no address yet.
     */
    private int chooseAddr = 1;//去选择地址
    private List<AddrListBean.DataBean> addrData;
    private String chooseValue;
    private int skuId;
    /**
     * Starts at -1 and is passed unchanged to BuyGoodsActivity.
     */
    private int spellGroupId = -1;
    /**
     * Starts at 1 and is sent as the purchase count in the freight request.
     */
    private int goodsCount = 1;
    private String areaCode;
    private String area;
    @BindView(R.id.know_vip_ll)
    LinearLayout knowVipLl;
    private TextView activityGoodsNoTipsTv;
    @BindView(R.id.fl_handle_vip)
    FrameLayout flHandleVip;
    @BindView(R.id.ll_have_goods)
    LinearLayout llYouHuo;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    /**
     * Sets the buy and membership views from login state and the saved vip_level and popularizeVip
     * values. A logged-in member, or a user with popularizeVip, gets the plain buy button and no
     * membership hints.
     */
    private void initUserLevel() {
        if (UserManager.getInstance().isLogin(mContext)) {
            flHandleVip.setVisibility(View.GONE);
            vipLevel = (int) SpUtils.getValue(mContext, "vip_level", 0);
            getShopCarNum();
            popularizeVip = (boolean) SpUtils.getValue(mContext, "popularizeVip", false);
            if (vipLevel > 0 || popularizeVip){
                knowVipLl.setVisibility(View.GONE);
                btBuy.setVisibility(View.GONE);
                initOpenVipBtn("立即购买",R.color.color_white,R.drawable.shape_radius100_color_c83023);
                openVipSaveRl.setVisibility(View.GONE);
            }else {
                // Logged-in non-members see the open-membership button for either vip_surprise
                // tag.
                if (getResources().getString(R.string.vip_surprise_price).equals(tag)|| getResources().getString(R.string.vip_surprise_choose).equals(tag)) {
                    initOpenVipBtn("立即开通会员",R.color.color_f9d092,R.drawable.shape_radius24_color272727);
                }else{
                    btBuy.setVisibility(View.GONE);
                }
                openVipSaveRl.setVisibility(View.VISIBLE);
            }
        }else {
            openVipSaveRl.setVisibility(View.GONE);
            flHandleVip.setVisibility(View.VISIBLE);
            // Logged-out users see it only for the vip_surprise_price tag, not
            // vip_surprise_choose.
            if (getResources().getString(R.string.vip_surprise_price).equals(tag)){
                initOpenVipBtn("立即开通会员",R.color.color_f9d092,R.drawable.shape_radius24_color272727);
            }else{
                btBuy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Despite the parameter names, the second and third arguments are just a text color resource
     * and a background drawable resource. Callers pass different ones.
     */
    private void initOpenVipBtn(String openVip, int color_f9d092, int shape_radius24_color272727) {
        btBuy.setVisibility(View.VISIBLE);
        btBuy.setText(openVip);
        btBuy.setTextColor(getResources().getColor(color_f9d092));
        btBuy.setBackground(getDrawable(shape_radius24_color272727));
    }

    private void getShopCarNum(){
        Call<CarListBean> call = RetrofitClient.getService(ApiType.API).getCarList((String) SpUtils.getValue(mContext, "token", ""));
        call.enqueue(new Callback<CarListBean>() {
            private CarListBean carList;
            @Override
            public void onResponse(Call<CarListBean> call, Response<CarListBean> response) {
                if (response.body() != null){
                    if (response.body().getCode() == 200){
                        carList = response.body().getData();
                        if (carList != null){
                            if (carList.getCounter()>0){
                                shopCarNum = carList.getCounter();
                                // Returns without touching the badge if the view is not bound when
                                // the response arrives.
                                if (tvShopCarNum == null){
                                    return;
                                }
                                tvShopCarNum.setText(String.valueOf(shopCarNum));
                                tvShopCarNum.setVisibility(View.VISIBLE);
                            }else {
                                tvShopCarNum.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CarListBean> call, Throwable throwable) {

            }
        });
    }

    /**
     * Runs the checks before checkout in order: logged in, area code set, address set, activity
     * still valid. It then opens RedConfirmOrderActivity for bean payment, or BuyGoodsActivity
     * otherwise.
     */
    private void getUserStatus() {
        if (UserManager.getInstance().isLogin(mContext)) {
            Call<StatusBean> call = RetrofitClient.getService(ApiType.API).getUserStatus((String)SpUtils.getValue(mContext,"token",""));
            call.enqueue(new Callback<StatusBean>() {
                private boolean haveAreaCode;

                @Override
                public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                    if (response.body() != null){
                        if (response.body().getCode() == 200){
                            haveAreaCode = response.body().getData().isHaveAreaCode();
                            // The area code is checked before the address, and each missing step
                            // shows its dialog and returns. No order page opens until both exist.
                            if (!haveAreaCode) {
                                new DialogBuilder(mContext)
                                        .buildOneButtonDialog()
                                        .setWarningTitle()
                                        .setContent("您还没有完善区域")
                                        .setConfirmButtonStyled("去完善", 0, "", "", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                InputAreaCodeActivity.startAction(((BaseActivity) mContext), true);
                                            }
                                        })
                                        .showOnly();
                                return;
                            }
                            // An addrId of 0 means getAddr found no address or has not filled one
                            // in yet.
                            if (addrId == 0){
                                new DialogBuilder(mContext)
                                        .buildOneButtonDialog()
                                        .setWarningTitle()
                                        .setContent("您还没有收货地址")
                                        .setConfirmButtonStyled("去完善", 0, "", "", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                AddressManagerActivity.startAction(((BaseActivity) mContext), chooseAddr);
                                            }
                                        })
                                        .showOnly();
                                return;
                            }
                            // 时间结束了, 不需要展示限时抢购活动信息了
                            if (activityLimitBean != null && !TextUtils.equals(activityLimitBean.getActivityStatus(), ActivityStatus.Starting.getValue())) {
                                // An activity that is no longer "Starting" is marked with the -1
                                // sentinel. Later steps read that as "no activity": a spell group
                                // stops with a dialog and BuyGoodsActivity gets an empty activity
                                // id.
                                activityId = -1;
                            }
                            String spellGroupType = "";
                            if (isSpellGroup && activityLimitBean != null) {
                                if (activityId != -1) {
                                    spellGroupType = "pintuan";
                                } else {
                                    activityTipDialog("该活动已失效");
                                    return;
                                }
                            }
                            String activityType = "";
                            // Only a running activity of the four listed types sets activityType.
                            // Any other case falls back to spellGroupType, which is "pintuan" or
                            // empty.
                            if (activityLimitBean != null && TextUtils.equals(activityLimitBean.getActivityStatus(),ActivityStatus.Starting.getValue()) && (TextUtils.equals(activityLimitBean.getActivityType(), "rush") || TextUtils.equals(activityLimitBean.getActivityType(), "promotion") || TextUtils.equals(activityLimitBean.getActivityType(),"gift_package") || TextUtils.equals(activityLimitBean.getActivityType(),"voucher"))) {
                                activityType = activityLimitBean.getActivityType();
                            }else {
                                activityType = spellGroupType;
                            }

                            // This path reads selectedSku, data and etNum, so all three must be
                            // set before buying. Integer.parseInt throws NumberFormatException if
                            // the quantity text is empty or not a number.
                            if (isXiDouPay) {
                                //商品
                                RedPacketGoodsSkuAppResListBean redPacketGoodsSkuAppResListBean = new RedPacketGoodsSkuAppResListBean();
                                redPacketGoodsSkuAppResListBean.setFromRedBean(true);
                                //是否来自红包
                                redPacketGoodsSkuAppResListBean.setFromRedPackage(false);
                                redPacketGoodsSkuAppResListBean.setSkuJson(JsonUtils.toJson(selectedSku.getSkuValueList()));
                                //规格id
                                redPacketGoodsSkuAppResListBean.setId(selectedSku.getId());
                                //商品id
                                redPacketGoodsSkuAppResListBean.setRealGoodsId(data.getIntegralId());
                                redPacketGoodsSkuAppResListBean.setGoodsId(goodsId);
                                redPacketGoodsSkuAppResListBean.setImg(selectedSku.getImg());
                                redPacketGoodsSkuAppResListBean.setRedPacketPrice(selectedSku.getExchangePrice());
                                RedConfirmOrderActivity.startAction(((BaseActivity) mContext), JsonUtils.toJson(redPacketGoodsSkuAppResListBean), data.getName(), Integer.parseInt(etNum.getText().toString()));
                            } else {
                                BuyGoodsActivity.startAction((((BaseActivity) mContext)),1,goodsCount,chooseValue,skuId, (activityId != -1)?String.valueOf(activityId):"",activityType,spellGroupId,addrId,areaCode);
                            }
                        }else if (response.body().getCode() == 403){
                            // A 403 response means the token has expired and goes to the shared
                            // handler instead of ordering.
                            LoginHelper.getInstance().handleTokenExpired(mContext);
                        }
                    }
                }

                @Override
                public void onFailure(Call<StatusBean> call, Throwable throwable) {

                }
            });
        } else {
            // Users who are not logged in are sent to login, and no status request is made.
            LoginActivity.startAction(((BaseActivity) mContext),-1);
        }
    }

    //获取地址列表
    private void getAddr(){
        Call<AddrListBean> call = RetrofitClient.getService(ApiType.API).getAddressList((String)SpUtils.getValue(mContext,"token",""));
        call.enqueue(new Callback<AddrListBean>() {
            private boolean isDefault;
            @Override
            public void onResponse(Call<AddrListBean> call, Response<AddrListBean> response) {
                if (response.body() != null){
                    if (response.body().getCode() == 200){
                        addrData = response.body().getData();
                        if (addrData != null && addrData.size() > 0) {
                            // Non-default entries overwrite the fields with the first address each
                            // pass, and a default entry wins and breaks the loop. So with [A,
                            // B(default)], pass 0 picks A and pass 1 picks B and stops. With no
                            // default at all, the first address is used.
                            for (int i = 0; i < addrData.size(); i++) {
                                isDefault = addrData.get(i).isDefaultFlag();
                                if (isDefault) {
                                    //将默认地址赋值
                                    address = addrData.get(i).getAddress();
                                    addrId = addrData.get(i).getId();
                                    area = addrData.get(i).getArea();
                                    areaCode = addrData.get(i).getAreaCode();
                                    if (tvExpressType != null){
                                        tvLocationSelected.setText(address);
                                    }
                                    break;
                                }else {
                                    address = addrData.get(0).getAddress();
                                    addrId = addrData.get(0).getId();
                                    area = addrData.get(0).getArea();
                                    areaCode = addrData.get(0).getAreaCode();
                                    if (tvLocationSelected != null){
                                        tvLocationSelected.setText(address);
                                    }
                                }
                            }
                            // Freight is requested only after an address has been picked from a
                            // non-empty list.
                            getFreight(goodsId,addrId);
                        }else {
                            // An empty address list shows "快递:--" and skips the freight request.
                            // addrId keeps its earlier value.
                            if (tvExpressType == null){
                                return;
                            }
                            tvExpressType.setText("快递:--");
                        }
                    }else if (response.body().getCode() == 403){
                        LoginHelper.getInstance().handleTokenExpired(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddrListBean> call, Throwable throwable) {

            }
        });
    }

    /**
     * @param goodsId 商品id
     * @param addrId 地址id
     */
    private void getFreight(long goodsId, int addrId) {
        JSONObject parmas = new JSONObject();
        JSONArray goodArr = new JSONArray();
        // Runs exactly once, so the request always carries a single goods entry for the current
        // sku and count.
        for (int i = 0; i < 1; i++) {
            JSONObject good = new JSONObject();
            good.put("goodId", goodsId);
            good.put("addressId", addrId);
            // The fee depends on goodsCount and skuId, so it must be fetched again after either
            // one changes.
            good.put("purchase", goodsCount);
            good.put("skuId", skuId);
            goodArr.add(good);
        }
        parmas.put("goods", goodArr);
        RetrofitClient.getService(ApiType.API).getFreightFee((String)SpUtils.getValue(mContext,"token",""), parmas).enqueue(new Callback<DvyFeeBean>() {
            @Override
            public void onResponse(Call<DvyFeeBean> call, Response<DvyFeeBean> response) {
                if (response.body() != null){
                    if (response.body().getCode() == 200) {
                        if (response.body().getData() != null) {
                            try {
                                freightDataBean = response.body().getData();
                                // Goods that cannot ship show the no-send notice and hide the
                                // discount tip. The buy controls then depend on the activity type
                                // and membership, as below.
                                if (!freightDataBean.isSendable()){
                                    //不能发货
                                    noSendGoodsRl.setVisibility(View.VISIBLE);
                                    // A running rush activity keeps btBuy visible even when the
                                    // goods cannot ship. It hides the in-stock layout instead of
                                    // disabling tvBuy.
                                    if (activityLimitBean != null && activityId != -1 && TextUtils.equals(activityLimitBean.getActivityType(), "rush")){
                                        llYouHuo.setVisibility(View.GONE);
                                        btBuy.setVisibility(View.VISIBLE);
                                    } else {
                                        initLlYouHuoView();
                                        //准会员活动且用户未开通会员时, 显示开通会员按钮
                                        if (activityLimitBean != null && TextUtils.equals(activityLimitBean.getUserRange(), "ready_vip") && ! FormatUtils.hasMembership(mContext)) {
                                            initOpenVipBtn("立即开通会员", R.color.color_f9d092, R.drawable.shape_radius24_color272727);
                                        } else {
                                            tvBuy.setEnabled(false);
                                            tvBuy.setAlpha(0.5f);
                                            btBuy.setVisibility(View.GONE);
                                        }
                                    }
                                    discountFontTipRl.setVisibility(View.GONE);
                                    if (activityGoodsNoTipsTv != null) {
                                        activityGoodsNoTipsTv.setVisibility(View.VISIBLE);
                                        activityGoodsNoTipsTv.setText("立即购买");
                                    }
                                }else {
                                    // A sendable result re-enables tvBuy and restores its full
                                    // alpha. This undoes an earlier non-sendable result for
                                    // another address or sku.
                                    tvBuy.setEnabled(true);
                                    tvBuy.setAlpha(1f);
                                    initGoodsData();
                                    // Only a button labelled "立即购买" gets the red background back.
                                    // This way an open-membership button keeps its own style.
                                    if (TextUtils.equals(btBuy.getText().toString(), "立即购买")) {
                                        btBuy.setBackground(getDrawable(R.drawable.shape_radius100_color_c83023));
                                    }
                                    noSendGoodsRl.setVisibility(View.GONE);
                                }
                                // A fee of 0 or less shows free shipping; a positive fee goes
                                // through centsToYuan before display.
                                if (freightDataBean.getDvyfee() > 0){
                                    String freight = "快递:"+PriceUtil.formatYuanText(PriceUtil.centsToYuan(freightDataBean.getDvyfee()));
                                    tvExpressType.setText(freight);
                                }else {
                                    tvExpressType.setText("快递:包邮");
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }else if (response.body().getCode() == 403){
                        LoginHelper.getInstance().handleTokenExpired(mContext);
                    }else {
                        // Codes other than 200 and 403 show the server's message as a toast.
                        ToastUtil.show(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DvyFeeBean> call, Throwable throwable) {

            }
        });
    }

}
