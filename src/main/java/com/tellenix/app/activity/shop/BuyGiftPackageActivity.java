/*
 * Runs the confirm-order screen for buying a gift package, from loading the goods through address,
 * freight and payment. init reads the launch extras and calls initData, which fetches the goods;
 * its callback groups and lists them, builds the set of area codes the goods cannot ship to, and,
 * if an address id was passed in, chains getAddr and then getFreight to fill in the address and
 * the order total. Address changes arrive through onActivityResult, which repeats the area check
 * and re-queries freight. The pay button opens a bottom dialog with a 30-minute countdown. pay()
 * creates the order and hands it to the WeChat mini program or Alipay; after Alipay, onResume
 * checks the payment status once.
 */
package com.tellenix.app.activity.shop;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.shop.ConfirmOrderAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.AddrListBean;
import com.tellenix.app.bean.BuyGoodsBean;
import com.tellenix.app.bean.BuyGoodsCommunitiesBean;
import com.tellenix.app.bean.BuyGoodsDataBean;
import com.tellenix.app.bean.BuyGoodsDataListBean;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.CreateSysOrderBean;
import com.tellenix.app.bean.DvyFeeBean;
import com.tellenix.app.bean.UnSendAreaBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.rxpays.ali.AliPayController;
import com.tellenix.app.rxpays.ali.PayResultType;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.StatusBarUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.DialogBuilder;
import com.tellenix.app.view.TitleBarBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields are filled by callbacks that finish in a set order: communities and data by initData,
 * address fields by getAddr or onActivityResult, dataBean and totalMoney by getFreight. Later
 * steps read them without waiting, so getFreight assumes data is already set.
 */
public class BuyGiftPackageActivity extends BaseActivity {

    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.buy_goods_list_rv)
    RecyclerView buyGoodsListRv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_addr_type)
    TextView tvAddrType;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.rl_addr)
    RelativeLayout rlAddr;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.rl_add_addr)
    RelativeLayout rlAddAddr;
    @BindView(R.id.bt_add_addr)
    Button btAddAddr;

    /**
     * Community groups exactly as the server returned them. pay() builds the order from this list,
     * not from the regrouped goodsGroupList.
     */
    private List<BuyGoodsDataBean> communities;
    private int communityId;
    private int skuId;
    private int purchases;
    private String skuAttrs;
    private int addrId;
    private int giftId;
    /**
     * False makes initData show a one-button notice; the flag is not read anywhere else.
     */
    private boolean canUseCashCoupon;
    private Intent mIntent;
    /**
     * Freight result from getFreight; both totalMoney and the redeem-code screen read its fee, so
     * it stays null until a freight call succeeds.
     */
    private DvyFeeBean.DataBean dataBean;

    /**
     * Either "wx_pay" or "ali_pay", as set by the checkbox listeners; it chooses both the value
     * sent to the server and which branch pay() takes on the reply.
     */
    private String payTypeStr = "wx_pay";
    private Dialog dialog;
    private String name;
    /**
     * Goods amount plus freight, recomputed on each freight reply and shown in the pay dialog.
     */
    private long totalMoney;
    private String mobile;
    private String label;
    private String address;
    /**
     * Whole goods reply from initData; its goods amount feeds totalMoney, and it is serialized to
     * JSON for the redeem-code screen.
     */
    private BuyGoodsCommunitiesBean data;
    /**
     * Timer and task drive the countdown in the pay dialog; they are created once with the dialog
     * and cancelled when the countdown hits zero or the screen is destroyed.
     */
    private Timer timer;
    private TimerTask timerTask;
    private String areaCode;
    /**
     * Comma-separated codes, at all three area levels, that the goods cannot ship to; filled by
     * initCommunities and searched by substring for the chosen areaCode.
     */
    private StringBuilder sbAreaCode;
    /**
     * Display groups built by handleGoodsData: one group per preferential activity plus one group
     * of remaining goods for each community.
     */
    private final List<BuyGoodsDataBean> goodsGroupList = new ArrayList<>();

    /**
     * True only after an area check finds the chosen area code absent from sbAreaCode. Until then
     * the pay button closes the screen instead of opening the pay dialog.
     */
    private boolean isSend;
    private String area;
    TextView tvMoney;
    ImageView ivClose;
    TextView tvTime;
    CheckBox cbPayTypeWx, cbPayTypeZfb, cbPayTypeYue;
    private final int CHOOSEADDR = 1;
    /**
     * Countdown state shared by the handler; it starts at 30:00 and only the minute is reset to 30
     * when it reaches 0:00.
     */
    private int minute = 30;//设定的分钟数
    private int second = 0;//秒,开始为0秒

    /**
     * Set when there is no usable address; the pay button then asks the user to add one instead of
     * paying.
     */
    private boolean noAddr;
  /**
   * Starts this screen, passing every value init reads back as an extra under the same key. addrId
   * 0 or below means no preset address, and a null areaCode skips the delivery-area check.
   */
  public  static  void  startAction(BaseActivity mContext, int communityId, int purchases, String skuAttrs, int skuId, int giftId,int addrId,String areaCode){
        Intent mIntent = new Intent(mContext, BuyGiftPackageActivity.class);
        mIntent.putExtra("communityId", communityId);
        mIntent.putExtra("purchases", purchases);
        mIntent.putExtra("skuAttrs", skuAttrs);
        mIntent.putExtra("skuId", skuId);
      mIntent.putExtra("addrId", addrId);
      mIntent.putExtra("giftId", giftId);
      mIntent.putExtra("areaCode", areaCode);
        mContext.startActivityByLeft(mIntent);
    }
    /**
     * Sets the status bar and title, copies the launch extras into fields, creates the empty
     * area-code buffer and starts loading. sbAreaCode must exist before initData, because its
     * callback appends to it.
     */
    @Override
    protected void init() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.color_fff), 0);
        new TitleBarBuilder(this).setTitle(R.string.confirm_order).setLeftImage(R.mipmap.icon_back).setLeftClickListener(v -> ActivityStackManager.getInstance().finishTopActivity());
         // Missing int extras fall back to 0; addrId falls back to its current field value, which
         // is also 0 at this point.
         mIntent = getIntent();
        giftId = mIntent.getIntExtra("giftId",0);
        communityId = mIntent.getIntExtra("communityId", 0);
        purchases = mIntent.getIntExtra("purchases", 0);
        skuAttrs = mIntent.getStringExtra("skuAttrs");
        skuId = mIntent.getIntExtra("skuId",0);
        addrId = mIntent.getIntExtra("addrId", addrId);
        areaCode = mIntent.getStringExtra("areaCode");
        sbAreaCode = new StringBuilder();
        // Everything else on the screen, including address and freight, is loaded from this
        // request's callback.
        initData();

    }

    /**
     * Loads the user's saved addresses so the preset addrId can be resolved into display text.
     * Called only from initData and only when addrId is positive. On success it also starts the
     * freight query, which needs the address id.
     */
    private void getAddr() {
        startProgressDialog();
        RetrofitClient.getService(ApiType.API).getAddressList(SpUtils.getValue(mContext, "token", ""))
                .enqueue(new Callback<AddrListBean>() {
                    private List<AddrListBean.DataBean> addrList;

                    @Override
                    public void onResponse(Call<AddrListBean> call, Response<AddrListBean> response) {
                        stopProgressDialog();
                        if (response.body() == null) {
                            ToastUtil.showResToast(R.string.net_error);
                            return;
                        }
                        // A 200 code with a non-empty list shows the address and queries freight.
                        // An empty list switches to the add-address prompt. Code 403 sends the
                        // user to log in again, and other codes are ignored.
                        if (response.body().getCode() == 200) {
                            if (response.body().getData() != null) {
                                addrList = response.body().getData();
                                stopProgressDialog();

                                if (addrList != null && addrList.size() > 0) {
                                    setAddr(addrList);
                                    noAddr = false;
                                    rlAddAddr.setVisibility(View.GONE);
                                    rlAddr.setVisibility(View.VISIBLE);
                                    getFreight();
                                } else {
                                    noAddr = true;
                                    rlAddAddr.setVisibility(View.VISIBLE);
                                    rlAddr.setVisibility(View.GONE);
                                }
                            }

                        } else if (response.body().getCode() == 403) {
                            // Code 403 is read as an expired login.
                            LoginHelper.getInstance().reLogin(mContext);
                        }

                    }

                    @Override
                    public void onFailure(Call<AddrListBean> call, Throwable t) {
                        stopProgressDialog();
                        ToastUtil.showResToast(R.string.net_error);
                    }

                });
    }
    /**
     * Picks the saved address whose id equals addrId and shows it. If no id matches, the fields
     * keep their previous values, which are null on first load. The phone is formatted only when
     * non-null, and the label row hides when the label is empty.
     */
    private void setAddr(List<AddrListBean.DataBean> addrList){
        // The loop does not break, so if ids repeat, the last match wins.
        for (int i=0;i<addrList.size();i++){
            if (addrId == addrList.get(i).getId()){
                address = addrList.get(i).getFullAddress();
                name = addrList.get(i).getName();
                mobile = addrList.get(i).getMobile();
                label = addrList.get(i).getLabel();
                area = addrList.get(i).getArea();
            }
        }
        tvAddr.setText(address);
        tvName.setText(name);
        if (mobile!=null) {
            tvPhone.setText(PriceUtil.formatString(mobile));
        }
        if (!TextUtils.isEmpty(label)) {
            tvAddrType.setText(label);
            tvAddrType.setVisibility(View.VISIBLE);
        } else {
            tvAddrType.setVisibility(View.GONE);
        }
    }
    /**
     * Requests the goods, amounts and coupon status for the selected SKU and quantity, then drives
     * the rest of the setup from the reply. The same token from SpUtils is sent with each request
     * on this screen except the pay-status check.
     */
    private void initData() {
        JSONObject mJsonObject = new JSONObject();
        mJsonObject.put("communityId", 1);
        mJsonObject.put("gpid", giftId);
        mJsonObject.put("purchases", purchases);
        mJsonObject.put("skuAttrs", skuAttrs);
        mJsonObject.put("skuId", skuId);

        // On 200 with data it stores the reply, warns about coupons, shows the goods amount,
        // groups the goods and, if an address id was given, loads the address; otherwise it shows
        // the add-address prompt.
        RetrofitClient.getService(ApiType.API).getBuyGoodsInfo(SpUtils.getValue(mContext, "token", ""), mJsonObject)
                .enqueue(new Callback<BuyGoodsBean>() {
                    @Override
                    public void onResponse(Call<BuyGoodsBean> call, Response<BuyGoodsBean> response) {

                        if (response.body() == null) {
                            ToastUtil.showResToast(R.string.net_error);
                            return;
                        }
                        if (response.body().getCode() == 200) {
                            if (response.body().getData() != null) {
                                data = response.body().getData();
                                if (data != null) {
                                    communities = data.getCommunities();
                                    canUseCashCoupon = data.isCanUseCashCoupon();
                                    // The notice text comes from the server when present,
                                    // otherwise a fixed fallback; its button only closes the
                                    // dialog.
                                    if (!canUseCashCoupon) {
                                        new DialogBuilder(mContext).buildOneButtonDialog()
                                                .setTitle("现金券不足")
                                                .setContent(data.getCashCouponNotice() != null ? data.getCashCouponNotice() : "现金券不足")
                                                .setConfirmButtonStyled("我知道了", 0, "", "", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                    }

                                                })
                                                .showOnly();
                                    }
                                    tvGoodsPrice.setText("¥" + PriceUtil.formatPrice(data.getGoodsAmount()));
                                    initCommunities(communities);
                                    // An address id of 0 or less means no address was preselected,
                                    // so freight is not requested until the user picks one.
                                    if (addrId > 0) {
                                        getAddr();
                                    } else {
                                        noAddr = true;
                                        rlAddAddr.setVisibility(View.VISIBLE);
                                        rlAddr.setVisibility(View.GONE);
                                    }
                                }
                            }

                        } else if (response.body().getCode() == 403) {
                            LoginHelper.getInstance().reLogin(mContext);
                        }

                    }

                    @Override
                    public void onFailure(Call<BuyGoodsBean> call, Throwable t) {
                        ToastUtil.showResToast(R.string.net_error);
                    }
                });
    }

    /**
     * Asks the server for the delivery fee of every goods line in every community, each tagged
     * with the current addrId. On success it shows the fee and the new total; a non-200 code shows
     * the server's message.
     */
    private void getFreight() {
        JSONObject mJsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // With no communities an empty goods array is still sent.
        if (communities != null && communities.size() > 0) {
            for (int i = 0; i < communities.size(); i++) {
                List<BuyGoodsDataListBean> goods = communities.get(i).getGoods();
                for (int j = 0; j < goods.size(); j++) {
                    JSONObject goodsJson = new JSONObject();
                    goodsJson.put("addressId", addrId);
                    goodsJson.put("goodId", goods.get(j).getGoodId());
                    goodsJson.put("purchase", goods.get(j).getPurchases());
                    goodsJson.put("skuId", goods.get(j).getSkuId());

                    jsonArray.add(goodsJson);
                }
            }

        }
        mJsonObject.put("goods", jsonArray);
        // The reply's code is checked, but a null body is ignored without a toast.
        RetrofitClient.getService(ApiType.API).getDvyFee(SpUtils.getValue(mContext, "token", ""), mJsonObject)
                .enqueue(new Callback<DvyFeeBean>() {
                    @Override
                    public void onResponse(Call<DvyFeeBean> call, Response<DvyFeeBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                if (response.body().getData() != null) {
                                    dataBean = response.body().getData();
                                    tvFreight.setText(PriceUtil.formatString(PriceUtil.formatPrice(dataBean.getDvyfee())));
                                    // Example: a goods amount of 1000 and a fee of 200 give 1200,
                                    // which is then passed through the same price formatting as
                                    // the freight.
                                    totalMoney = data.getGoodsAmount() + dataBean.getDvyfee();
                                    tvOrderMoney.setText(TextViewUtils.toStyledText("¥" + PriceUtil.formatString(PriceUtil.formatPrice(totalMoney))));
                                }

                            } else {
                                ToastUtil.showToast(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DvyFeeBean> call, Throwable t) {
                        ToastUtil.showResToast(R.string.net_error);
                    }

                });
    }

    /**
     * Regroups goods for display, collects undeliverable area codes and, when an area code is
     * known, decides whether the order can be delivered. Nothing happens for a null or empty list.
     */
    private void initCommunities(List<BuyGoodsDataBean> communities) {

        if (communities != null) {
            if (communities.size() > 0) {
                // Cleared first so a repeated call does not append the same groups twice.
                goodsGroupList.clear();
                for (int i = 0; i < communities.size(); i++) {
                    handleGoodsData(communities.get(i));
                    List<BuyGoodsDataListBean> goods = communities.get(i).getGoods();
                    for (int j = 0; j < goods.size(); j++) {
                        // Each goods line carries its undeliverable areas as a JSON string: a list
                        // of areas, each with children, each with children of its own. Lines whose
                        // string does not parse to an array add nothing.
                        JSONArray jsonArray = JSONArray.parseArray(goods.get(j).getUnsendDest());
                        if (jsonArray != null) {
                            for (int l = 0; l < jsonArray.size(); l++) {
                                UnSendAreaBean unSendAreaBean = jsonArray.getObject(l, UnSendAreaBean.class);
                                // Codes from all three levels go into one flat string, each
                                // followed by a comma. For example, an area 11 with child 1101 and
                                // grandchild 110101 adds "11,1101,110101,".
                                sbAreaCode.append(unSendAreaBean.getCode()).append(",");
                                for (int k = 0; k < unSendAreaBean.getChildList().size(); k++) {
                                    sbAreaCode.append(unSendAreaBean.getChildList().get(k).getCode()).append(",");
                                    for (int m = 0; m < unSendAreaBean.getChildList().get(k).getChildList().size(); m++) {
                                        sbAreaCode.append(unSendAreaBean.getChildList().get(k).getChildList().get(m).getCode()).append(",");
                                    }
                                }
                            }
                        }
                         LogUtil.debug(sbAreaCode.toString());
                    }
                }
                // The adapter gets a copy, so later clears of goodsGroupList do not touch the list
                // being shown.
                fillGoodsList(new ArrayList<>(goodsGroupList));
                // With no area code the check is skipped and isSend stays as it was.
                if (areaCode!=null){
                    // A match hides the pay button and offers two choices: pick another address
                    // (which returns through onActivityResult) or close this screen to change the
                    // goods.
                    if (sbAreaCode.toString().contains(areaCode)){
                        isSend = false;
                        btPay.setBackgroundColor(mContext.getResources().getColor(R.color.color_333));
                        btPay.setVisibility(View.GONE);
                        new DialogBuilder(mContext).buildUnSendDialog()
                                .setTitle("温馨提醒")
                                .setContent("当前所选区域不支持配送,请选择操作")
                                .setCancelButtonStyled("修改地址", 0, "", "", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AddressManagerActivity.startAction((BaseActivity) mContext,1);
                                    }

                                })
                                .setConfirmButtonStyled("修改商品", 0, "", "", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                       finish();

                                    }

                                })
                                .showOnly();
                    } else {
                        btPay.setBackgroundColor(mContext.getResources().getColor(R.color.color_c83023));
                        btPay.setVisibility(View.VISIBLE);
                        isSend = true;
                    }
                }
            }
        }
    }
    /**
     * Splits one community's goods into groups for display. Each preferential activity with an id
     * gets its own group, and everything else goes into one final group. For example, A and B
     * preferential with id "7", C preferential with a null id, and D of another type give [A,B]
     * and [C,D].
     */
    private void handleGoodsData(BuyGoodsDataBean mList) {
        List<BuyGoodsDataBean> resultList = new ArrayList<>();
        Map<String, List<BuyGoodsDataListBean>> activityList = new HashMap<>();
        List<BuyGoodsDataListBean> normalGoodsList = new ArrayList<>();
        List<BuyGoodsDataListBean> activityTypeList = new ArrayList<>();
        // Preferential goods with a null activity id are treated as normal goods.
        for (BuyGoodsDataListBean goodsBean : mList.getGoods()) {
            //区分参与优惠活动的商品和普通商品
            if (TextUtils.equals(goodsBean.getActivityType(), "preferential")) {
                if (goodsBean.getActivityId() != null) {
                    activityTypeList.add(goodsBean);
                } else {
                    normalGoodsList.add(goodsBean);
                }
            } else {
                normalGoodsList.add(goodsBean);
            }
        }
        // The first item with a given activity id creates that id's list; later items are appended
        // to it.
        for (BuyGoodsDataListBean goodsBean : activityTypeList) {
            if (activityList.containsKey(goodsBean.getActivityId())) {
                List<BuyGoodsDataListBean> list = activityList.get(goodsBean.getActivityId());
                if (!CheckUtils.isEmpty(list)) {
                    list.add(goodsBean);
                }
            } else {
                List<BuyGoodsDataListBean> list = new ArrayList<>();
                list.add(goodsBean);
                activityList.put(goodsBean.getActivityId(), list);
            }
        }
        // Groups come from a HashMap, so the order among activity groups is not fixed; only the
        // normal group is always last.
        if (!activityList.isEmpty()) {
            //将同一活动的商品放到一个集合中
            for (Map.Entry<String, List<BuyGoodsDataListBean>> entry : activityList.entrySet()) {

                BuyGoodsDataBean promoteData = new BuyGoodsDataBean();
                if (!CheckUtils.isEmpty(entry.getValue())) {
                    promoteData.setGoods(entry.getValue());
                }
                resultList.add(promoteData);
            }
        }
        //将没有参与活动的商品放到一起
        if (!CheckUtils.isEmpty(normalGoodsList)) {
            BuyGoodsDataBean normal = new BuyGoodsDataBean();
            normal.setGoods(normalGoodsList);
            resultList.add(normal);
        }
        // Appends, not replaces: initCommunities clears the list once and then calls this for each
        // community.
        goodsGroupList.addAll(resultList);
    }
    /**
     * Sets up the goods list with a vertical layout, a 10dp divider and a new adapter holding the
     * given groups.
     */
    private void fillGoodsList(List<BuyGoodsDataBean> mList) {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        buyGoodsListRv.setLayoutManager(mLinearLayoutManager);
        ConfirmOrderAdapter mAdapter = new ConfirmOrderAdapter(null);
        buyGoodsListRv.addItemDecoration(Divider.builder().color(mContext.getResources().getColor(R.color.color_f6f6f6))
                .height(DensityUtil.dp2px(10f)).build());
        mAdapter.openLoadAnimation();
        mAdapter.setNewData(mList);
        buyGoodsListRv.setAdapter(mAdapter);
    }

    /**
     * Handles taps on the address row, the add-address button, the gift-card redeem row and the
     * pay button.
     */
    @OnClick({R.id.bt_pay, R.id.gift_card_conversion_rl, R.id.rl_addr, R.id.bt_add_addr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_addr:
            case R.id.bt_add_addr:
                AddressManagerActivity.startAction((BaseActivity) mContext,1);
                break;
            case R.id.gift_card_conversion_rl:
                // Redeeming needs a chosen address, and it is skipped until both the goods reply
                // and the freight reply have arrived.
                if (addrId==0){
                    ToastUtil.showToastDuration("请先选择地址",0);
                    return;
                }
                // The redeem screen gets the goods reply as JSON, the address id, the gift package
                // id and the delivery fee.
                if (data!=null && dataBean!=null){
                    UseRedeemCodeActivity.startAction((BaseActivity) mContext, JsonUtils.toJson(data), addrId, giftId, dataBean.getDvyfee());
                }
                break;
            case R.id.bt_pay:
                // The address check comes first; with an address, pay proceeds only when the area
                // check has set isSend, and otherwise the tap closes this screen.
                if (!noAddr) {
                    if (isSend) {
                        showPayDialog();
                    } else {
                        finish();
                    }
                } else {
                    new DialogBuilder(this).buildOneButtonDialog().setTitle("温馨提示")
                            .setContent("对不起,您还未添加地址")
                            .setConfirmButtonStyled("添加地址", 0, "", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AddressManagerActivity.startAction((BaseActivity) mContext,1);
                                }

                            })
                            .showOnly();
                }
                break;


        }
    }

    /**
     * Shows the bottom payment dialog with the current total. On first use it inflates the view,
     * selects WeChat by default, wires the pay-type checkboxes and starts a once-a-second
     * countdown. Later calls reuse the dialog and only refresh the amount, so the countdown keeps
     * its remaining time while the dialog is hidden.
     */
    public void showPayDialog() {
        if (dialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_pay, null);
            tvMoney = view.findViewById(R.id.tv_money);
            ivClose = view.findViewById(R.id.iv_close);
            tvTime = view.findViewById(R.id.tv_time);
            Button btDialogPay = view.findViewById(R.id.bt_pay);
            cbPayTypeWx = view.findViewById(R.id.cb_pay_type_wx);
            cbPayTypeZfb = view.findViewById(R.id.cb_pay_type_zfb);
            cbPayTypeYue = view.findViewById(R.id.cb_pay_type_yue);
            dialog = new Dialog(mContext, R.style.AlertDialogStyle);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
            dialog.show();
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Checked before the listeners are attached, so this default does not fire a listener;
            // payTypeStr already defaults to "wx_pay" to match.
            cbPayTypeWx.setChecked(true);
            cbPayTypeWx.setOnCheckedChangeListener(wxPayOnCheckedChangeListener);
            cbPayTypeZfb.setOnCheckedChangeListener(aliPayOnCheckedChangeListener);
            tvMoney.setText(TextViewUtils.toStyledText(PriceUtil.formatString(PriceUtil.formatPrice(totalMoney))));
            // Tapping pay starts the order request and closes the dialog at once; the request's
            // reply is handled in pay()'s callback.
            btDialogPay.setOnClickListener(v->{
                pay();
                dialog.dismiss();
            });
            // Timer runs on its own thread, so each tick only posts a message; the handler updates
            // the text on the thread that created it.
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
            };
            timer = new Timer();
            // The delay is 0, so the first tick runs immediately and turns 30:00 into 29:59.
            timer.schedule(timerTask, 0, 1000);
        } else {
            tvMoney.setText(TextViewUtils.toStyledText(PriceUtil.formatString(PriceUtil.formatPrice(totalMoney))));
            dialog.show();
        }
    }

    /**
     * Counts down one second per message and shows the time as two-digit minutes and seconds. At
     * 0:00 it stops the timer, resets the minute to 30 and drops the dialog, so the next pay tap
     * builds a new one and starts a new timer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // With minute 0, seconds count down to 0 and each step is shown as 00:ss; reaching 0
            // seconds ends the countdown.
            if (minute == 0) {
                if (second == 0) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (timerTask != null) {
                        timerTask = null;
                    }
                    // Second is already 0 here, so minute 30 restores the starting 30:00.
                    minute = 30;
                    dialog.dismiss();
                    dialog = null;
                } else {
                    second -= 1;
                    if (second >= 10) {
                        tvTime.setText("0" + minute + ":" + second);
                    } else {
                        tvTime.setText("0" + minute + ":" + "0" + second);
                    }
                }
            } else {
                // Seconds at 0 borrow a minute: 10:00 becomes 09:59, and 30:00 becomes 29:59.
                if (second == 0) {
                    second = 59;
                    minute = minute - 1;
                    if (minute >= 10) {
                        tvTime.setText(minute + ":" + second);
                    } else {
                        tvTime.setText("0" + minute + ":" + second);
                    }
                } else {
                    // Zero-padding is done by hand for each part; for example, minute 5 and second
                    // 7 show as "05:07".
                    second -= 1;
                    if (second >= 10) {
                        if (minute >= 10) {
                            tvTime.setText(minute + ":" + second);
                        } else {
                            tvTime.setText("0" + minute + ":" + second);
                        }
                    } else {
                        if (minute >= 10) {
                            tvTime.setText(minute + ":" + "0" + second);
                        } else {
                            tvTime.setText("0" + minute + ":" + "0" + second);
                        }
                    }

                }
            }
        }
    };
    /**
     * Builds the order from the original community list: each community id with its SKU ids and
     * quantities, plus the address id, order type "gift_package", gift package id and chosen pay
     * type. It then creates the order on the server. It expects communities to be loaded, since
     * the loop reads its size directly.
     */
    private void pay() {
        String token = SpUtils.getValue(mContext, "token", "");
        JSONArray mAddCommunities = new JSONArray();
        JSONObject mJsonObject = null;
        // One JSON object per community, each with its own array of ordered goods.
        for (int i = 0; i < communities.size(); i++) {
            List<BuyGoodsDataListBean> goods = communities.get(i).getGoods();
            JSONArray mAddGoods = new JSONArray();
            mJsonObject = new JSONObject();
            mJsonObject.put("communityId", communities.get(i).getCommunityId());
            for (int j = 0; j < goods.size(); j++) {
                JSONObject goodsJson = new JSONObject();
                goodsJson.put("purchases", goods.get(j).getPurchases());
                goodsJson.put("skuId", goods.get(j).getSkuId());
                mAddGoods.add(goodsJson);
            }
            mJsonObject.put("orderingGoods", mAddGoods);
            mAddCommunities.add(mJsonObject);
        }
        JSONObject goodsObj = new JSONObject();
        goodsObj.put("addressId", addrId);
        goodsObj.put("communities", mAddCommunities);
        goodsObj.put("orderType", "gift_package");
        goodsObj.put("gpid", giftId);
        goodsObj.put("payType", payTypeStr);
        LogUtil.debug(goodsObj.toString());
        // On 200 with data, payment goes to WeChat or Alipay based on payTypeStr; code 403 prompts
        // a new login, and other codes are ignored.
        RetrofitClient.getService(ApiType.API).createSysOrder(token, goodsObj)
                .enqueue(new Callback<CreateSysOrderBean>() {
                    private CreateSysOrderBean.DataBean orderBean;

                    @Override
                    public void onResponse(Call<CreateSysOrderBean> call, Response<CreateSysOrderBean> response) {

                        if (response.body() == null) {
                            ToastUtil.showResToast(R.string.net_error);
                            return;
                        }
                        if (response.body().getCode() == 200) {
                            if (response.body().getData() != null) {
                                orderBean = response.body().getData();

                                if (orderBean != null) {
                                    // WeChat payment goes through a mini program that receives the
                                    // whole order as JSON, tagged "localGoods". This screen then
                                    // closes, so no status check follows here.
                                    if (TextUtils.equals(payTypeStr, "wx_pay")) {
                                        orderBean.setExtraData("localGoods");
                                        WxShareHelper mWxShareHelper=new WxShareHelper(mContext,new ShareConfigBean());
                                        mWxShareHelper.launchPayMiniProgram(JsonUtils.toJson(orderBean));
                                        finish();
                                        return;
                                    }
                                    // Saving the prepay id makes onResume check the payment status
                                    // once the user comes back from Alipay.
                                    prepayId=orderBean.getPrepayId();
                                    alipayCommon(orderBean.getPayBody());
                                }
                            }

                        } else if (response.body().getCode() == 403) {
                            LoginHelper.getInstance().reLogin(mContext);
                        }

                    }

                    @Override
                    public void onFailure(Call<CreateSysOrderBean> call, Throwable t) {
                        ToastUtil.showResToast(R.string.net_error);
                    }
                });
    }

    /**
     * The two listeners keep the WeChat and Alipay boxes mutually exclusive, and each updates
     * payTypeStr. Only checking acts: unchecking a box leaves payTypeStr at its last value.
     */
    CompoundButton.OnCheckedChangeListener wxPayOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                cbPayTypeWx.setChecked(true);
                cbPayTypeZfb.setChecked(false);
                payTypeStr = "wx_pay";
            }
        }
    };
    CompoundButton.OnCheckedChangeListener aliPayOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                cbPayTypeWx.setChecked(false);
                cbPayTypeZfb.setChecked(true);
                payTypeStr = "ali_pay";
            }
        }
    };
    /**
     * Handles results from the Alipay SDK path. Success refreshes order lists through a local
     * "fresh_order" broadcast and opens the success screen. A user cancel opens the order list at
     * position 1, and other results do nothing.
     */
    private AliPayController aliPayController=new AliPayController(BuyGiftPackageActivity.this) {
        @Override
        protected void onPayResult(PayResultType resultType, String result) {
            if (resultType== PayResultType.PAY_SUCCESS){
                LocalBroadcastUtils.sendLocalBroadcast(mContext,new Intent("fresh_order"));
                startActivity(new Intent(mContext,PaySuccessActivity.class).putExtra("type","gift"));
            }else if (resultType==PayResultType.PAY_USER_CLOSE){
                startActivity(new Intent(mContext,MyOrderActivity.class).putExtra("currentPosition",1));
            }
        }
    };
    /**
     * Starts Alipay with the payment body from the order reply; an empty body only shows an error
     * toast.
     */
    private void alipayCommon(String payBody) {

        if (TextUtils.isEmpty(payBody)) {
            ToastUtil.showToast("支付信息请求错误");
            return;
        }
        // A body that is an Alipay app link is opened as a URL, provided some app can handle it;
        // otherwise the user is told to install the app.
        if (payBody.contains("alipays://platformapi/startapp")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payBody));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (FormatUtils.isIntentResolvable(intent)) {
                startActivity(intent);
            } else {
                ToastUtil.showMessage("请下载需跳转的App");
            }
        } else {
            // Any other body is passed to the SDK controller, whose result arrives in onPayResult.
            aliPayController.pay(payBody);
        }

    }

    private void payWithWx(CreateSysOrderBean.DataBean orderBean) {
        PayReq payReq = new PayReq();
        payReq.appId = orderBean.getAppId();
        payReq.partnerId = orderBean.getPartnerId();
        payReq.prepayId = orderBean.getPrepayId();
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = orderBean.getNoncestr();
        payReq.timeStamp = String.valueOf(orderBean.getOrderTime());
        payReq.sign = orderBean.getResign();
        payReq.extData = "gift";
        BaseApplication.mWxApi.sendReq(payReq);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_gift_package;
    }
    /**
     * Prepay id of the last Alipay order, kept until onResume uses it; an empty value means there
     * is nothing to check.
     */
    private String prepayId;

    /**
     * Returning from a payment app resumes this screen. A saved prepay id triggers one status
     * check, and clearing it stops later resumes from checking again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(prepayId)){
            requestCommonOrderPayStatus();
            prepayId="";
        }

    }

    /**
     * Stops the timer and pending ticks before the views go away, so no countdown message reaches
     * a destroyed screen. It also dismisses a visible dialog, so the window does not outlive the
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
    /**
     * Asks the server whether the saved prepay id was paid. A paid result opens the success
     * screen, and an unpaid one opens the order list. It reads the field when called, so onResume
     * must call it before clearing prepayId.
     */
    private void requestCommonOrderPayStatus() {
        RetrofitClient.getService(ApiType.API).getCommonOrderPayStatus(StatusBarUtils.AppPrefs.Companion.getToken(mContext),prepayId)
                .enqueue(new Callback<CommonBean>() {

                    @Override
                    public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                        // The data object is read without a null check, so this path relies on a
                        // 200 reply always carrying data.
                        if (response.body()!=null&& response.body().getCode()==200){
                            if (response.body().getData().isPaySuccess()){
                                LocalBroadcastUtils.sendLocalBroadcast(mContext,new Intent("fresh_order"));
                                startActivity(new Intent(mContext,PaySuccessActivity.class).putExtra("type","gift"));
                            }else {
                                startActivity(new Intent(mContext,MyOrderActivity.class).putExtra("currentPosition",1));
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<CommonBean> call, Throwable t) {
                        ToastUtil.showToast(t.getMessage());
                    }

                });
    }
    /**
     * Receives the address picked in the address manager. It switches on the result code, so only
     * result code 1 with data is handled, whatever the request code. The new address is shown, and
     * then the area check from initCommunities is repeated against the new area code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1:
                if (data != null) {
                    addrId = data.getIntExtra("addrId", 0);
                    address = data.getStringExtra("addr");
                    mobile = data.getStringExtra("mobile");
                    name = data.getStringExtra("name");
                    areaCode = data.getStringExtra("areaCode");
                    label = data.getStringExtra("label");
                    area = data.getStringExtra("area");
                    rlAddAddr.setVisibility(View.GONE);
                    rlAddr.setVisibility(View.VISIBLE);
                    tvAddr.setText(address);
                    tvPhone.setText(PriceUtil.formatString(mobile));
                    tvName.setText(name);
                    tvAddrType.setText(label);
                    noAddr = false;
                    if (!TextUtils.isEmpty(label)) {
                        tvAddrType.setText(label);
                        tvAddrType.setVisibility(View.VISIBLE);
                    } else {
                        tvAddrType.setVisibility(View.GONE);
                    }
                    // Uses the undeliverable codes collected when the goods loaded; a match blocks
                    // payment with the same dialog as initCommunities.
                    if (sbAreaCode.toString().contains(areaCode)){
                        isSend = false;
                        btPay.setBackgroundColor(mContext.getResources().getColor(R.color.color_333));
                        btPay.setVisibility(View.GONE);
                        new DialogBuilder(mContext).buildUnSendDialog()
                                .setTitle("温馨提醒")
                                .setContent("当前所选区域不支持配送,请选择操作")
                                .setCancelButtonStyled("修改地址", 0, "", "", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AddressManagerActivity.startAction((BaseActivity) mContext,1);
                                    }

                                })
                                .setConfirmButtonStyled("修改商品", 0, "", "", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();

                                    }

                                })
                                .showOnly();
                    } else {
                        btPay.setBackgroundColor(mContext.getResources().getColor(R.color.color_c83023));
                        btPay.setVisibility(View.VISIBLE);
                        isSend = true;
                        // Only a deliverable address re-queries freight, which also refreshes the
                        // total with the new addrId.
                        getFreight();
                    }
                    break;

                }
        }
    }
}
