/*
 * Shows a gift-package product page and lets a non-member start buying it. On init it fetches the
 * package detail, and the response fills the service tags, the picture carousel, the price, the
 * SKU text, the set of area codes that cannot be delivered to and the rich-text detail. For a
 * logged-in user it then fetches the address list, picks an address, checks its area code against
 * those blocked codes and requests the delivery fee. The buy button's label and enabled state are
 * rewritten by init, initGoodsData, the address response and onActivityResult, always keyed on
 * vipLevel and on sbAreaCode having been filled first. Buying passes a stock check, a login check
 * and a user-status call before the order screen opens, while a background thread advances the
 * carousel every three seconds until onDestroy clears isRunning.
 */
package com.tellenix.app.activity.shop;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.activity.ShareActivity;
import com.tellenix.app.activity.login.InputAreaCodeActivity;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.adapter.shop.GiftPackageDetailAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.AddrListBean;
import com.tellenix.app.bean.DvyFeeBean;
import com.tellenix.app.bean.GiftPackageDetailBean;
import com.tellenix.app.bean.StatusBean;
import com.tellenix.app.bean.UnSendAreaBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.util.HtmlContentLoader;
import com.tellenix.app.util.ImageUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.DialogBuilder;
import com.tellenix.app.view.NoScrollWebView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.ByteArrayOutputStream;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also listens to the page ScrollView so the title bar fades in and the tab emphasis follows the
 * scroll offset.
 */
public class PackageGoodsDetailActivity extends BaseActivity implements View.OnScrollChangeListener {

    @BindView(R.id.id_tv_goods_name) TextView TvGoodsName;
    @BindView(R.id.tv_goods_desc) TextView goodsDesc;
    @BindView(R.id.ll_goods_detail_image_list) LinearLayout detailList;
    @BindView(R.id.tv_express_type) TextView tvExpressType;
    @BindView(R.id.tv_selected_specification) TextView tvSelectedSpecification;
    @BindView(R.id.tv_goods_specification) TextView tvGoodsSpecification;
    @BindView(R.id.iv_goods_specification_more) ImageView ivGoodsSpecificationMore;
    @BindView(R.id.tv_location_name) TextView tvLocationName;
    @BindView(R.id.tv_location_selected) TextView tvLocationSelected;
    @BindView(R.id.tv_detail) TextView tvDetail;
    @BindView(R.id.tv_image_list) NoScrollWebView noScrollWebView;
    @BindView(R.id.rl_choose_address) RelativeLayout rlChoooseAddr;
    @BindView(R.id.view_line_location) View viewLineLocation;
    @BindView(R.id.ll_goods_detail) LinearLayout llGoodsDetail;
    @BindView(R.id.rl_question) RelativeLayout rlQuestion;
    @BindView(R.id.goods_scroll) ScrollView scrollView;
    @BindView(R.id.ll_detail_title) RelativeLayout rvTitleLayout;
    @BindView(R.id.sale_count) TextView tvSaleCount;
    @BindView(R.id.iv_title_right) ImageView ivTitleRight;
    @BindView(R.id.iv_title_right2) ImageView ivTitleRight2;
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.btn_open_vip) Button btBuy;
    @BindView(R.id.vp_picture) ViewPager vpPicture;
    @BindView(R.id.loop_dec) TextView loopDec;
    @BindView(R.id.activity_label) TextView activityLabel;
    @BindView(R.id.iv_share) ImageView ivShare;
    @BindView(R.id.tv_goods) TextView tvGoods;
    @BindView(R.id.tv_usually_problem) TextView tvUsuallyProblem;
    @BindView(R.id.iv_more) ImageView ivMore;
    @BindView(R.id.tv_ship_location) TextView tvShipLocation;
    @BindView(R.id.tv_ship_name) TextView tvShipName;
    @BindView(R.id.tv_goods_price) TextView tvGoodsPrice;
    @BindView(R.id.ll_container) LinearLayout llContainer;
    /**
     * Views of the undeliverable-area sheet, looked up again each time showUnSendAreaDialog
     * inflates it.
     */
    private ImageView ivAlertShut;
    private ImageView ivAlertGoodsPic;
    private TextView tvAlertGoodsName;
    private TextView tvAlertGoodsPrice;
    private TextView tvAlertGoodsSku;
    /**
     * Becomes true once the carousel thread is started, so later passes through initLoopView
     * (initGoodsData runs more than once) do not start a second thread; isRunning is that thread's
     * loop condition and is cleared in onDestroy.
     */
    private boolean isThreadStart;
    boolean isRunning = false;
    private Dialog dialog;
    /**
     * Comma-joined codes of every area the package cannot ship to, filled by initGoodsData and
     * tested with a plain substring check against the chosen address's area code.
     */
    private StringBuilder sbAreaCode;
    /**
     * Inflated in initGoodsData only when the delivery info has an address, so it stays null
     * otherwise and the WeChat share tile then does nothing.
     */
    private View WeChatView;
    private Bitmap viewBitmap;
    private String name, img,goodsPic,merchandiseServe,subName;
    private UnSendAreaBean unSendAreaBean;
    private String[] split;
    private double giftPackagePrice;
    /**
     * goodsCount stays 1 and is sent as the purchase quantity in getFreight; stock comes from the
     * package's remainder and gates the buy button.
     */
    private int goodsCount = 1,stock,currentPosition,vipLevel,goodsId,giftPacSkuId,sales=0,giftId,id;

    /**
     * Passes the package id as the "giftId" extra, which init reads back; the id is also used in
     * the detail path and the share payload.
     */
    public static void startAction(BaseActivity activity, int giftId) {
        Intent intent = new Intent(activity, PackageGoodsDetailActivity.class);
        intent.putExtra("giftId", giftId);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        // A missing extra yields 0, which still goes into the detail request path as-is.
        giftId = getIntent().getIntExtra("giftId",0);
        vipLevel = (int) SpUtils.getValue(mContext, "vip_level", 0);
        login = (boolean) SpUtils.getValue(mContext, "login", false);
        StatusBarUtil.setTransparent(PackageGoodsDetailActivity.this);
        scrollView.setOnScrollChangeListener(this);
        rvTitleLayout.setAlpha(0);
        sbAreaCode = new StringBuilder();
        initData();
        // This state is set before the detail response arrives; the address response and
        // onActivityResult later overwrite label and enabled state.
        if (vipLevel > 0) {
            btBuy.setEnabled(false);
            btBuy.setText("已是会员，无法购买礼包");
        } else {
            btBuy.setEnabled(true);
        }
    }

    /**
     * chooseAddr is both the request code handed to the address screen and the code
     * onActivityResult matches on.
     */
    private int addrId,chooseAddr = 1;
    private String  addr,area,areaCode,address;
    private List<AddrListBean.DataBean> addrData;
    private StringBuilder skuSb;
    /**
     * Loads the user's addresses and chooses one. It then decides whether the package can be
     * bought for that address, and finally asks for the delivery fee.
     */
    private void getAddr() {
        startProgressDialog();
        RetrofitClient.getService(ApiType.API).getAddressList(SpUtils.getValue(mContext, "token", ""))
                .enqueue(new Callback<AddrListBean>() {

                    private boolean isDefault;

                    @Override
                    public void onResponse(Call<AddrListBean> call, Response<AddrListBean> response) {
                        stopProgressDialog();
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                addrData = response.body().getData();
                                if (addrData != null && addrData.size() > 0) {
                                    // A default entry wins and stops the loop; before one is found
                                    // each non-default pass writes entry 0's values. For [A,
                                    // B(default)], A is set first, then B and break; with no
                                    // default, A remains.
                                    for (int i = 0; i < addrData.size(); i++) {
                                        isDefault = addrData.get(i).isDefaultFlag();
                                        if (isDefault) {
                                            address = addrData.get(i).getAddress();
                                            addrId = addrData.get(i).getId();
                                            area = addrData.get(i).getArea();
                                            areaCode = addrData.get(i).getAreaCode();
                                            tvLocationSelected.setText(address);
                                            break;
                                        } else {
                                            address = addrData.get(0).getAddress();
                                            addrId = addrData.get(0).getId();
                                            area = addrData.get(0).getArea();
                                            areaCode = addrData.get(0).getAreaCode();
                                            tvLocationSelected.setText(address);
                                        }
                                    }
                                    // Members are always blocked; for others the decision depends
                                    // on whether the chosen area code appears in sbAreaCode.
                                    if (vipLevel > 0) {
                                        btBuy.setEnabled(false);
                                        btBuy.setText("已是会员，无法购买礼包");
                                    } else {
                                        // With a null area code neither branch runs, so the button
                                        // keeps whatever state init and initGoodsData gave it.
                                        if (areaCode != null) {
                                            // Example: with sbAreaCode "11,1101,110101," an area
                                            // code of "1101" is found, so the button is disabled
                                            // and the undeliverable sheet opens.
                                            if (sbAreaCode.toString().contains(areaCode)) {
                                                btBuy.setText("该地区暂不支持配送");
                                                btBuy.setEnabled(false);
                                                showUnSendAreaDialog();
                                            } else {
                                                btBuy.setText("购买成为" + (int) giftPackagePrice + "会员");
                                                btBuy.setEnabled(true);
                                                // Reruns initGoodsData, which rebinds the page from
                                                // the stored data and appends the blocked codes to
                                                // sbAreaCode again.
                                                initGoodsData();
                                            }
                                        }
                                    }
                                    // The fee request is made for any non-empty list, whether or
                                    // not the area was blocked.
                                    getFreight(goodsId, addrId);
                                } else {
                                    // An empty address list leaves only the placeholder express
                                    // label.
                                    tvExpressType.setText("快递:--");
                                }
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().onTokenExpired(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AddrListBean> call, Throwable t) {
                        stopProgressDialog();
                        tvExpressType.setText("快递:--");
                        ToastUtil.showRes(R.string.net_error);
                    }
                });
    }

    private String chooseValue;
    private GiftPackageDetailBean.DataBean data;
    private GiftPackageDetailBean.DataBean.GiftMerchandiseBean giftMerchandise;
    private List<GiftPackageDetailBean.DataBean.MerchandiseSkuListBean> merchandiseSkuList;
    private GiftPackageDetailBean.DataBean.MerchandiseSkuListBean merchandiseSkuListBean;
    private GiftPackageDetailBean.DataBean.DeliveryResBean deliveryRes;
    /**
     * Fetches the package detail by id and drives the rest of the page: on success it adds the
     * service tags, binds everything through initGoodsData and, for a logged-in user, starts the
     * address lookup.
     */
    private void initData() {
        startProgressDialog();
        RetrofitClient.getService(ApiType.API)
                .getGiftPackageDetail(SpUtils.getValue(mContext, "token", ""), "v1_1_4/giftMerchandise/detail/" + giftId)
                .enqueue(new Callback<GiftPackageDetailBean>() {

                    @Override
                    public void onResponse(Call<GiftPackageDetailBean> call, Response<GiftPackageDetailBean> response) {
                        stopProgressDialog();
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                if (response.body().getData() != null) {
                                    data = response.body().getData();
                                    if (data != null) {
                                        merchandiseServe = data.getMerchandiseServe();
                                        if (!TextUtils.isEmpty(merchandiseServe)) {
                                            // 使用线性布局
                                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, //控件宽度
                                                    LinearLayout.LayoutParams.WRAP_CONTENT);//控件高度
                                            // Each comma-separated entry becomes its own tag;
                                            // "A,B" gives two TextViews, each with a 45 by 45
                                            // check icon on its left. All tags share the same
                                            // LayoutParams object.
                                            split = merchandiseServe.split(",");
                                            // 设置文字的四周的外边界
                                            for (int i = 0; i < split.length; i++) {
                                                TextView textView = new TextView(mContext);
                                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_duihao);
                                                drawable.setBounds(0, 0, 45, 45);
                                                String text = split[i];
                                                params.setMargins(0, 5, 10, 5);
                                                textView.setTextSize(12);
                                                textView.setCompoundDrawables(drawable, null, null, null);
                                                textView.setCompoundDrawablePadding(5);
                                                textView.setText(text);
                                                textView.setLayoutParams(params);
                                                llContainer.addView(textView);
                                            }
                                        }
                                        // initGoodsData must run first, because the address
                                        // response reads goodsId, giftPacSkuId, giftPackagePrice
                                        // and sbAreaCode that it sets.
                                        initGoodsData();
                                        if (UserManager.getInstance().isLoggedIn(mContext)) {
                                            getAddr();
                                        } else {
                                            tvExpressType.setText("快递:--");
                                        }

                                    }
                                }
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().onTokenExpired(mContext);
                            } else {
                                ToastUtil.show(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GiftPackageDetailBean> call, Throwable t) {
                        // Unlike the success path, failure leaves the progress dialog running.
                        ToastUtil.showRes(R.string.net_error);
                    }
                });
    }

    /**
     * Binds the stored detail response into the views and derives the values later steps depend
     * on: goodsId, the SKU choice JSON, stock, blocked area codes, the share view and the
     * rich-text detail. Requires data to be non-null.
     */
    private void initGoodsData() {
        JSONArray jsonArray = new JSONArray();
        skuSb = new StringBuilder();
        initLoopView(data.getMerchandiseImgList());
        giftMerchandise = data.getGiftMerchandise();
        goodsId = giftMerchandise.getMerchandiseId();
        giftPackagePrice = PriceUtil.toDisplayPrice(giftMerchandise.getPrice());
        // The cast drops the fraction, so 399.9 shows as 399. Only the label changes here, and only
        // for non-members; the enabled state stays as init or the address check left it.
        if (vipLevel <= 0) {
            btBuy.setText("购买成为" + (int) giftPackagePrice + "会员");
        }
        tvGoodsPrice.setText("¥" + giftPackagePrice);
        TextViewUtils.applyPriceFont(mContext, tvGoodsPrice);
        name = data.getName();
        TvGoodsName.setText(name);
        TextViewUtils.setTextWithLabel(mContext, TvGoodsName,name,50);
        subName = data.getSubName();
        if (subName != null){
            goodsDesc.setText(subName);
            goodsDesc.setVisibility(View.VISIBLE);
        }else {
            goodsDesc.setVisibility(View.GONE);
        }
        giftPacSkuId = giftMerchandise.getSkuId();
        stock = giftMerchandise.getRemainder();
        // 取出对应的商品
        merchandiseSkuList = data.getMerchandiseSkuList();
        // Only the SKU whose id equals the package's skuId contributes. For values color=red and
        // size=L, chooseValue becomes an array of two name/value objects and the label reads "red
        // L ".
        for (int i = 0; i < merchandiseSkuList.size(); i++) {
            merchandiseSkuListBean = merchandiseSkuList.get(i);
            if (merchandiseSkuListBean.getId() == giftPacSkuId) {
                for (int j = 0; j < merchandiseSkuListBean.getSkuValueList().size(); j++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name",merchandiseSkuListBean.getSkuValueList().get(j).getName());
                    jsonObject.put("value",merchandiseSkuListBean.getSkuValueList().get(j).getValue());
                    jsonArray.add(jsonObject);
                    skuSb.append(merchandiseSkuListBean.getSkuValueList().get(j).getValue()).append(" ");
                }
            }
        }
        // chooseValue is later handed to the order screen by buyGoods.
        chooseValue = jsonArray.toString();
        tvGoodsSpecification.setText(skuSb.toString());
        deliveryRes = data.getDeliveryRes();
        // The unsend destinations are a JSON tree of up to three levels (area, child, grandchild);
        // every code at each level is appended followed by a comma.
        JSONArray objects = JSONArray.parseArray(deliveryRes.getUnsendDest());
        if (objects != null) {
            for (int j = 0; j < objects.size(); j++) {
                unSendAreaBean = objects.getObject(j, UnSendAreaBean.class);
                sbAreaCode.append(unSendAreaBean.getCode()).append(",");
                for (int i = 0; i < unSendAreaBean.getChildList().size(); i++) {
                    sbAreaCode.append(unSendAreaBean.getChildList().get(i).getCode()).append(",");
                    for (int k = 0; k < unSendAreaBean.getChildList().get(i).getChildList().size(); k++) {
                        sbAreaCode.append(unSendAreaBean.getChildList().get(i).getChildList().get(k).getCode()).append(",");
                    }
                }
            }
        }

        // The ship-from label takes the second comma part of the address unless it is empty or
        // equals "市辖区". For "A,B" it shows B, for "A,市辖区" or "A," it shows A, and with a single
        // part it shows that part.
        if (data.getDeliveryRes().getAddress() != null) {
            if (data.getDeliveryRes().getAddress() != null) {
                if (data.getDeliveryRes().getAddress().split(",").length > 1) {
                    if ("市辖区".equals(data.getDeliveryRes().getAddress().split(",")[1])) {
                        tvShipLocation.setText(data.getDeliveryRes().getAddress().split(",")[0]);
                    } else if ("".equals(data.getDeliveryRes().getAddress().split(",")[1])) {
                        tvShipLocation.setText((data.getDeliveryRes().getAddress().split(",")[0]));
                    } else {
                        tvShipLocation.setText((data.getDeliveryRes().getAddress().split(",")[1]));
                    }
                } else {
                    tvShipLocation.setText(data.getDeliveryRes().getAddress().split(",")[0]);
                }
            }
            // Everything from here down, including the share view and the detail WebView, runs
            // only when the delivery address is present.
            tvExpressType.setText("");
            sales = data.getSoldCount();
            tvSaleCount.setText("已售:" + sales + "件");
            // img must be set before getLayoutView runs on the next line, which reads it.
            img = data.getMerchandiseImgList().get(0).getUrl();
            WeChatView = getLayoutView(R.layout.mini_project_package);
            WebSettings webSettings = noScrollWebView.getSettings();
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            // Wide viewport plus overview mode scale the detail HTML to the view width, and
            // JavaScript is on for the loaded content.
            webSettings.setJavaScriptEnabled(true);
            new HtmlContentLoader().loadRichText(data.getDetailMobileHtml(), noScrollWebView);
            noScrollWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Any link tapped inside the detail is loaded in the same WebView rather than
                    // handed to another app.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
        }
    }

    /**
     * Sets up the image pager and its "n/total" label from currentPosition. Only with two or more
     * images does it add the page listener and the auto-advance thread.
     */
    private void initLoopView(List<GiftPackageDetailBean.DataBean.MerchandiseImgListBean> banner) {
        if (banner != null && banner.size() > 0) {
            vpPicture.setAdapter(new GiftPackageDetailAdapter(mContext, banner));
            vpPicture.setCurrentItem(currentPosition);
            loopDec.setText((currentPosition + 1) + "/"
                    + banner.size());
            // A single image gets the static "1/1" label and no listener or thread.
            if (banner.size() != 1) {
                isRunning = true;
                vpPicture.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int i) {

                        // The label reads the selected index wrapped to the image count, so with
                        // 3 images it shows 1/3, 2/3, 3/3, 1/3.
                        currentPosition = i % banner.size();
                        loopDec.setText(
                                (currentPosition + 1) + "/"
                                        + banner.size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }
                });
                // Guarded by isThreadStart so repeated calls start the thread only once per
                // activity.
                if (!isThreadStart) {
                    new Thread() {
                        public void run() {
                            while (isRunning) {
                                try {
                                    // Waits three seconds between advances; an interrupt is only
                                    // logged and the loop continues.
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // Page changes must happen on the UI thread; the null check covers
                                // a view that is already unbound.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (vpPicture != null)
                                            vpPicture.setCurrentItem(
                                                    vpPicture.getCurrentItem() + 1);
                                    }
                                });
                            }
                        }
                    }.start();
                    // Flips from false to true here, and nothing in this class sets it back.
                    isThreadStart = !isThreadStart;
                }
            }
        }
    }

    /**
     * Both tabs keep the same color; only the typeface swaps, so the tab matching id is bold and
     * the other is plain.
     */
    private void changeTitleButtonStatus(int id) {
        if (id == R.id.tv_goods) {
            tvDetail.setTextColor(getResources().getColor(R.color.color_333));
            tvDetail.setTypeface(Typeface.DEFAULT);
            tvGoods.setTextColor(getResources().getColor(R.color.color_333));
            tvGoods.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tvGoods.setTextColor(getResources().getColor(R.color.color_333));
            tvGoods.setTypeface(Typeface.DEFAULT);
            tvDetail.setTextColor(getResources().getColor(R.color.color_333));
            tvDetail.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * i1 is the new vertical scroll offset. It is compared with the detail WebView's height to
     * fade the title bar in and to mark the detail tab.
     */
    @Override
    public void onScrollChange(View view, int i, int i1, int i2, int i3) {
        if (i1 <= 0) {
            rvTitleLayout.setAlpha(0);
        } else if (i1 > 0 && i1 < noScrollWebView.getHeight()) {
            changeTitleButtonStatus(R.id.tv_detail);
            float scale = (float) i1 / (noScrollWebView.getHeight() - 200);//算出滑动到最后布局距离的比例
            float alpha = (255 * scale) / 100;
            rvTitleLayout.setAlpha(alpha);
        } else if (i1 > noScrollWebView.getHeight()) {
            changeTitleButtonStatus(R.id.tv_detail);
        } else {
            StatusBarUtil.setColor(PackageGoodsDetailActivity.this, Color.argb(255, 242, 242, 242), 120);
            rvTitleLayout.setBackgroundColor(Color.argb(255, 242, 242, 242));
        }
    }

    @OnClick({2131363153, 2131363232, 2131365472, 2131365537, 2131363248, 2131363249, 2131366480, 2131366448,
            2131362286})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; ids not matched by a case do nothing.
        switch (view.getId()) {
            case R.id.rl_choose_address:
                AddressManagerActivity.startAction((BaseActivity) mContext,chooseAddr);
                break;
            case R.id.tv_detail:
                // Uses the same height-minus-200 offset that onScrollChange divides by.
                scrollView.scrollTo(0, noScrollWebView.getHeight() - 200);
                changeTitleButtonStatus(R.id.tv_detail);
                break;
            case R.id.tv_goods:
                scrollView.scrollTo(0, 0);
                changeTitleButtonStatus(R.id.tv_goods);
                break;
            case R.id.iv_back:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.iv_title_right:
            case R.id.iv_share:
                if (UserManager.getInstance().isLoggedIn(mContext)) {
                    share();
                } else {
                    LoginActivity.startAction((BaseActivity) mContext);
                }
                break;
            case R.id.btn_open_vip:
                // Buying needs stock first, then a login, then the user-status check in
                // getUserStatus; each failing step stops the chain with a toast or the login
                // screen.
                if (stock > 0) {
                    if (UserManager.from(mContext).isLoggedIn(mContext)) {
                        getUserStatus();
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext,-1);
                    }
                } else {
                    ToastUtil.show("库存不足");
                }

                break;

        }
    }

    /**
     * Opens a full-width bottom sheet with share options; only the WeChat tile builds a message,
     * the others open the share screen, show a toast or close the sheet.
     */
    private void share() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_share, null);
        RelativeLayout rlCopyConnect = v.findViewById(R.id.rl_copy_connect);
        RelativeLayout rlRem = v.findViewById(R.id.rl_ewm);
        RelativeLayout rlShareWx = v.findViewById(R.id.rl_share_wx);
        Button btCancel = v.findViewById(R.id.bt_cancel);

        Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(v);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
        rlShareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChatView is only built when the detail had a delivery address, so otherwise
                // this tile returns without sending.
                if (WeChatView == null) {
                    return;
                }
                // Renders the inflated package card to a bitmap to use as the message thumbnail.
                viewBitmap = ImageUtils.captureView(WeChatView);
                WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                miniProgram.webpageUrl = " ";
                miniProgram.miniprogramType = 0;// 0-正式版;1-测试版; 2-体验版
                miniProgram.userName = "YOUR_MINI_PROGRAM_ID"; //小程序原始id
                JSONObject object = new JSONObject();
                object.put("id",giftId);
                object.put("type",1);
                object.put("inviteCode", SpUtils.getValue(mContext,"invitationCode",""));
                // The page path carries a JSON object holding the package id, type 1 and the
                // stored invitation code as its data parameter.
                miniProgram.path = "/pages/goods/index?data=" + object.toJSONString();
                WXMediaMessage msg = new WXMediaMessage(miniProgram);
                msg.title = name;
                msg.description = "小程序描述";
                // getThumb recycles viewBitmap, so it cannot be drawn again after this call.
                msg.thumbData = getThumb(viewBitmap, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("miniProgram");
                req.message = msg;
                req.scene = 0;
                BaseApplication.mWxApi.sendReq(req);
            }
        });

        rlRem.setOnClickListener(v1 -> {
            ShareActivity.startAction((BaseActivity) mContext);
        });
        rlCopyConnect.setOnClickListener(v12 -> {
            ToastUtil.show("开发中..");
        });
        btCancel.setOnClickListener(v13 -> {
            dialog.dismiss();
        });

    }


    /**
     * Compresses the bitmap as JPEG at quality 80 and returns the bytes, recycling the bitmap
     * first when needRecycle is true. The stream is closed afterwards, and a close failure is only
     * logged.
     */
    public static byte[] getThumb(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds a request id of the type followed by the current millisecond count, for example
     * "miniProgram" plus the time; a null type gives the count alone.
     */
    private static String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Inflates the share card layout and fills its image and price; it reads img, so it must run
     * after img has been set.
     */
    public View getLayoutView(int id) {
        View view = getLayoutInflater().inflate(id, null);
        ImageView imageView = view.findViewById(R.id.iv_goods_pic);
        TextView textView = view.findViewById(R.id.tv_pack_price);
        // Values that already start with http are loaded as-is; anything else is treated as a
        // relative path and gets the fixed image host prefix.
        if (img.startsWith("http")) {
            ImageLoader.load(mContext, imageView, img);
        } else {
            ImageLoader.load(mContext, imageView, "https://img-cdn.example/" + img);
        }
        TextViewUtils.applyPriceFont(mContext,textView);
        // Shows the unrounded price, for example 399.9, unlike the buy label which shows 399.
        textView.setText(String.valueOf(giftPackagePrice));
        return view;
    }

    private boolean login;

    /**
     * Asks the server whether the user has set a region code. Without one it shows a prompt
     * leading to the area-code screen; with one it proceeds to buyGoods.
     */
    private void getUserStatus() {
        if (UserManager.getInstance().isLoggedIn(mContext)) {
            RetrofitClient.getService(ApiType.API)
                    .getUserStatus(SpUtils.getValue(mContext, "token", ""))
                    .enqueue(new Callback<StatusBean>() {

                        private boolean hasAreaCode;

                        @Override
                        public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                            // This tests the HTTP status, not a code field in the body as the
                            // other callbacks do.
                            if (response.code() == 200 && response.body() != null) {
                                hasAreaCode = response.body().getData().isHaveAreaCode();
                                if (!hasAreaCode) {
                                    new DialogBuilder(mContext)
                                            .builder()
                                            .setup()
                                            .setMessage("您还没有完善区域")
                                            .setPositiveButton("去完善", 0, "", "", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    InputAreaCodeActivity.startAction((BaseActivity) mContext);
                                                }
                                            })
                                            .show();
                                } else {
                                    buyGoods();
                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<StatusBean> call, Throwable t) {
                            ToastUtil.showRes(R.string.net_error);
                        }
                    });
        } else {
            LoginActivity.startAction((BaseActivity) mContext,-1);
        }
    }

    /**
     * Opens the order screen with the SKU choice JSON, the package SKU and gift ids, and the
     * chosen address id and area code.
     */
    private void buyGoods() {
        BuyGiftPackageActivity.startAction((BaseActivity) mContext,1,1, chooseValue,giftPacSkuId, giftId,addrId,areaCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the address request code that carry data are handled; a cancel without
        // data leaves the current address unchanged.
        if (requestCode == chooseAddr && data != null) {
            addr = data.getStringExtra("addr");
            area = data.getStringExtra("area");
            addrId = data.getIntExtra("addrId", 0);
            areaCode = data.getStringExtra("areaCode");
            tvLocationSelected.setText(addr);
            if (vipLevel > 0) {
                btBuy.setEnabled(false);
                btBuy.setText("已是会员，无法购买礼包");
            } else {
                // Same substring test as in getAddr; here the fee is refreshed only when the new
                // area is deliverable.
                if (sbAreaCode.toString().contains(areaCode)) {
                    btBuy.setText("该地区暂不支持配送");
                    btBuy.setEnabled(false);
                    showUnSendAreaDialog();
                } else {
                    btBuy.setEnabled(true);
                    btBuy.setText("购买成为" + (int) giftPackagePrice + "会员");
                    getFreight(goodsId,addrId);
                    initGoodsData();
                }
            }
        }
    }

    /**
     * Builds and shows the bottom sheet for an undeliverable area. The dialog is kept in a field
     * so the close icon's listener can dismiss it.
     */
    private void showUnSendAreaDialog() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_unsend_area, null);
        ivAlertShut = v.findViewById(R.id.iv_close);
        ivAlertGoodsPic = v.findViewById(R.id.iv_alert_goods_pic);
        tvAlertGoodsName = v.findViewById(R.id.tv_alert_goods_name);
        tvAlertGoodsPrice = v.findViewById(R.id.tv_alert_goods_price);
        tvAlertGoodsSku = v.findViewById(R.id.tv_alert_goods_sku);
        dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(v);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        ivAlertShut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The sheet always shows the first SKU's price, stock and image, not the package SKU
        // chosen in initGoodsData.
        tvAlertGoodsPrice.setText(String.valueOf(PriceUtil.toDisplayPrice(merchandiseSkuList.get(0).getPrice())));
        tvAlertGoodsSku.setText(String.valueOf(merchandiseSkuList.get(0).getStock()));
        goodsPic = merchandiseSkuList.get(0).getImg();
        if (goodsPic != null) {
            if (goodsPic.startsWith("http")) {
                ImageLoader.loadWithPlaceholder(mContext, ivAlertGoodsPic, goodsPic, R.mipmap.goods_list_bg);
            } else {
                ImageLoader.loadWithPlaceholder(mContext, ivAlertGoodsPic, "https://img-cdn.example/" + goodsPic, R.mipmap.goods_list_bg);
            }
        }
        tvAlertGoodsName.setText(name);
        dialog.show();

    }

    /**
     * Posts one goods entry (goodId, addressId, purchase, skuId) under "goods" and shows the fee,
     * free shipping when it is zero or less, or a placeholder on failure.
     */
    private void getFreight(int goodsId, int addressId) {
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        // Runs exactly once, so the array always holds a single entry.
        for (int j = 0; j < 1; j++) {
            JSONObject object = new JSONObject();
            object.put("goodId", goodsId);
            object.put("addressId", addressId);
            object.put("purchase", goodsCount);
            object.put("skuId", giftPacSkuId);
            array.add(object);
        }
        json.put("goods", array);
        RetrofitClient.getService(ApiType.API)
                .getDeliveryFee(SpUtils.getValue(mContext, "token", ""), json)
                .enqueue(new Callback<DvyFeeBean>() {
                    @Override
                    public void onResponse(Call<DvyFeeBean> call, Response<DvyFeeBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                if (response.body().getData() != null) {
                                    DvyFeeBean.DataBean data = response.body().getData();
                                    // A positive fee is converted with PriceUtil for display; zero
                                    // or a negative value gives the free-shipping label.
                                    if (data.getDvyfee() > 0) {
                                        tvExpressType.setText("快递:" + PriceUtil.toDisplayPrice(data.getDvyfee()));
                                    } else {
                                        tvExpressType.setText("快递:包邮");
                                    }
                                }
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().onTokenExpired(mContext);
                            } else {
                                ToastUtil.showMessage(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DvyFeeBean> call, Throwable t) {
                        tvExpressType.setText("快递:--");
                        ToastUtil.showRes(R.string.net_error);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the carousel thread's loop; it exits after its current three-second sleep and
        // post.
        isRunning = false;
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_gift_package_goods_detail;
    }
}
