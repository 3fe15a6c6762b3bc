/*
 * Shows one redeemable goods item in one of two modes, and the isFromRedPackage and isFromRedBean
 * flags pick the endpoint, SKU list and price field. Red-packet mode means isFromRedPackage is
 * true and isFromRedBean is false; every other combination uses the integral endpoint. init fills
 * redBalance first, either by a network call or from stored user info, and only then calls
 * initData. initData loads the goods, picks the checked SKU, computes exchangePrice (balance minus
 * price) and sets the conversion button. The SKU dialog callback repeats that price and button
 * logic, and sharing renders a view built after loading into a WeChat mini-program thumbnail.
 */
package com.tellenix.app.activity.red;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.AppConfig;
import com.tellenix.app.R;
import com.tellenix.app.activity.ShareActivity;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.holder.StringHolder;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.bean.red.RedBalanceBean;
import com.tellenix.app.bean.red.RedGoodsDetailsBean;
import com.tellenix.app.bean.red.RedGoolsDetailsDataBean;
import com.tellenix.app.bean.red.RedPacketGoodsSkuAppResListBean;
import com.tellenix.app.bean.red.RedSkuValueListBean;
import com.tellenix.app.dialog.RedBottomDialogFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DecimalMath;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.HtmlContentLoader;
import com.tellenix.app.util.HuaweiUtils;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.RxBus;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.NoScrollWebView;
import com.tellenix.app.view.banner.BannerLoader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.youth.banner.Banner;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnScrollChangeListener so that the scroll view registered in init reports its offsets
 * to onScrollChange, which drives the title bar alpha and the tab styling.
 */
public class RedGoodsDetailActivity extends BaseActivity implements View.OnScrollChangeListener {

    @BindView(R.id.webView)
    NoScrollWebView webView;

    @BindView(R.id.goods_scroll)
    ScrollView scrollView;

    @BindView(R.id.ll_detail_title)
    RelativeLayout rvTitleLayout;

    @BindView(R.id.pb_linearLayout)
    RelativeLayout pbLinearLayout;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.tv_service)
    TextView tvService;

    @BindView(R.id.tv_goods)
    TextView tvGoods;

    @BindView(R.id.tv_detail)
    TextView tvDetail;

    @BindView(R.id.tv_conversion)
    TextView tvConversion;

    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.id_tv_goods_name)
    TextView TvGoodsName;

    @BindView(R.id.tv_goods_desc)
    TextView tvGoodsDesc;

    @BindView(R.id.tv_red_price)
    TextView tvRedPrice;

    @BindView(R.id.ll_normal_price)
    LinearLayout llNormalPrice;

    @BindView(R.id.tv_price_normal)
    TextView tvPriceNormal;

    @BindView(R.id.tv_goods_specification)
    TextView tvGoodsSpecification;

    @BindView(R.id.iv_red)
    ImageView ivRed;

    @BindView(R.id.my_conversion_type_tv)
    TextView myConversionTypeTv;

    @BindView(R.id.conversion_rule_tv)
    TextView conversionRuleTv;

    @BindView(R.id.conversion_rule_ll)
    LinearLayout conversionRuleLl;

    @BindView(R.id.activity_label)
    TextView activityLabel;

    /**
     * Full image URLs, built in initData by prefixing each imgJson entry's url with the CDN path
     * and then handed to the banner; entries are only ever appended.
     */
    private List<String> mUrlList;

    private int goodsId;
    /**
     * The red-packet endpoint and fields are used only when isFromRedPackage is true and
     * isFromRedBean is false; isFromRedPackage alone still decides the icons and the balance
     * source in init.
     */
    private boolean isFromRedPackage, isFromRedBean;
    /**
     * Set in initData from either getRedPacketGoodsSkuAppResList or getSkuList, depending on mode,
     * and handed to the SKU dialog unchanged.
     */
    private List<RedPacketGoodsSkuAppResListBean> mSkuList;
    /**
     * The currently selected SKU; it stays null until initData finds a default, and it is replaced
     * by the dialog callback in setButtonStatus.
     */
    private RedPacketGoodsSkuAppResListBean mSkucheckBean;
    /**
     * Balance as a two-decimal string, for example 1050 hundredths from the server becomes "10.50"
     * in red-packet mode; initData and the dialog both read it.
     */
    private String redBalance;
    private String goodsName;
    private Bitmap viewBitmap;
    /**
     * redBalance minus the selected SKU price, to two decimals; a negative value means the balance
     * is too low, and null means the goods have not loaded, which both click paths check first.
     */
    private String exchangePrice;
    /**
     * The id returned in the detail response, which may differ from the goodsId extra; it is
     * copied into every SKU and passed to the dialog.
     */
    private int realGoodsId;

    /**
     * Leaves out the isFromRedBean extra, so init reads it as false.
     */
    public static void startAction(BaseActivity baseActivity, int id, boolean isFromRedPackage) {
        Intent intent = new Intent(baseActivity, RedGoodsDetailActivity.class);
        intent.putExtra("goodsId", id);
        intent.putExtra("isFromRedPackage", isFromRedPackage);
        baseActivity.startActivityByLeft(intent);
    }

    public static void startAction(BaseActivity baseActivity, int id, boolean isFromRedPackage, boolean isFromRedBean) {
        Intent intent = new Intent(baseActivity, RedGoodsDetailActivity.class);
        intent.putExtra("goodsId", id);
        intent.putExtra("isFromRedPackage", isFromRedPackage);
        intent.putExtra("isFromRedBean", isFromRedBean);
        baseActivity.startActivityByLeft(intent);
    }

    /**
     * Runs the setup in order: views and scroll listener first, then the Intent flags, then the
     * balance. initData must only run once redBalance is set, because it subtracts the price from
     * it.
     */
    @Override
    protected void init() {
        mUrlList = new ArrayList<>();
        StatusBarUtil.setTransparent(this);
        scrollView.setOnScrollChangeListener(this);
        rvTitleLayout.setAlpha(0);

        final Intent intent = getIntent();
        goodsId = intent.getIntExtra("goodsId", 0);
        // Defaults to true when the extra is missing, so a bare Intent opens in red-packet mode.
        isFromRedPackage = intent.getBooleanExtra("isFromRedPackage", true);
        isFromRedBean = intent.getBooleanExtra("isFromRedBean", false);
        myConversionTypeTv.setText(isFromRedPackage ? "我的红包：" : "我的喜豆：");
        ivRed.setImageResource(isFromRedPackage ? R.mipmap.ic_red : R.mipmap.xidou_icon);
        // The service entry starts hidden in the layout and is shown unless
        // HuaweiUtils.isHuaweiNotch returns true.
        if (!HuaweiUtils.isHuaweiNotch(mContext))
            tvService.setVisibility(View.VISIBLE);

        // The red-packet balance arrives asynchronously and getRedBalance calls initData itself;
        // the integral balance comes synchronously from stored user info. With both flags true the
        // red balance is fetched, but initData then uses the integral endpoint.
        if (isFromRedPackage) {
            getRedBalance();
        } else {
            redBalance = FormatUtils.formatRoundedPrice(AppPrefs.Companion.getUserInfo(mContext).getIntegralBalance());
            initData(goodsId);
        }

        // Closes this screen whenever a StringHolder with text "red_finish" is posted on the
        // RxBus.
        RxBus.getInstance().toObservable(this, StringHolder.class)
                .subscribe((Consumer<StringHolder>) stringHolder -> {
                    if (stringHolder.getText().equals("red_finish")) {
                        finish();
                    }
                });
    }

    /**
     * Fetches the balance in hundredths and divides it by 100 at scale 2, so 1050 becomes "10.50".
     * On a non-200 code nothing happens, so initData never runs and the page stays unfilled.
     */
    private void getRedBalance() {
        String token = SpUtils.getValue(mContext, "token", "");
        RetrofitClient.getService(ApiType.API)
                .getRedPacketBalance(token)
                .enqueue(new Callback<RedBalanceBean>() {
                    @Override
                    public void onResponse(Call<RedBalanceBean> call, Response<RedBalanceBean> response) {
                        if (response.body() != null && response.body().getCode() == 200) {
                            redBalance = DecimalMath.divideScaled(String.valueOf(response.body().getData()), String.valueOf(100), 2);
                            initData(goodsId);
                        }
                    }

                    @Override
                    public void onFailure(Call<RedBalanceBean> call, Throwable throwable) {
                        ToastUtil.show(throwable.toString());
                    }
                });
    }

    /**
     * Loads the goods detail, then fills the SKU state, the price difference, the button state,
     * the texts, the banner, the HTML body and the share view, in that order.
     */
    private void initData(int goodsId) {
        String token = SpUtils.getValue(mContext, "token", "");
        tvRedPrice.setText(redBalance);
        // Red-packet mode appends the goodsId to the red-packet detail path; every other mode
        // appends it to the integral goods path.
        String url = isFromRedPackage && !isFromRedBean ? "v1_1_4/redPacket/goods/detail/" : "v1_1_4/integral/goods/";
        startProgressDialog();
        RetrofitClient.getService(ApiType.API)
                .getRedGoodsDetail(token, url + goodsId)
                .enqueue(new Callback<RedGoodsDetailsBean>() {
                    @Override
                    public void onResponse(Call<RedGoodsDetailsBean> call, Response<RedGoodsDetailsBean> response) {
                        stopProgressDialog();
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                RedGoolsDetailsDataBean data = response.body().getData();
                                String detailMobileHtml = isFromRedPackage && !isFromRedBean ? data.getRedPacketGoodsDetailRes().getDetailMobileHtml() : data.getDetailMobileHtml();
                                int defaultSkuId = data.getDefaultSkuId();
                                goodsName = data.getName();
                                mSkuList = isFromRedPackage && !isFromRedBean ? data.getRedPacketGoodsSkuAppResList() : data.getSkuList();
                                realGoodsId = data.getId();
                                // In integral mode each SKU's remainNum is copied into stock and
                                // exchangePrice into redPacketPrice, so that later stock checks
                                // and the dialog can read the same fields in both modes.
                                for (RedPacketGoodsSkuAppResListBean bean : mSkuList) {
                                    if (!isFromRedPackage || isFromRedBean) {
                                        bean.setStock(bean.getRemainNum());
                                        bean.setRedPacketPrice(bean.getExchangePrice());
                                    }
                                    bean.setRealGoodsId(data.getId());
                                    bean.setLimitNum(data.getLimitNum());
                                    // Red-packet mode selects the SKU whose id equals
                                    // defaultSkuId, and the other mode selects a SKU with flag
                                    // set. If several match, the last one wins. A match with zero
                                    // stock is swapped for the result of getMinXiDouStockSkuBean.
                                    if (isFromRedPackage && !isFromRedBean ? bean.getId() == defaultSkuId : bean.isFlag()) {
                                        mSkucheckBean = bean.getStock() == 0 ? getMinXiDouStockSkuBean() : bean;
                                    }
                                }

                                // Without a selected SKU the method stops here, leaving the names,
                                // prices, banner and share view unset and exchangePrice null.
                                if (mSkucheckBean == null) return;
                                // SKU prices are in hundredths. For example, with balance "10.50"
                                // and price 1200, sellPrice is "12.00" and exchangePrice is
                                // "-1.50", which disables the button with the not-enough text.
                                final String sellPrice = DecimalMath.divideScaled(String.valueOf(isFromRedPackage && !isFromRedBean ? mSkucheckBean.getRedPacketPrice() : mSkucheckBean.getExchangePrice()), String.valueOf(100), 2);
                                exchangePrice = DecimalMath.subtractScaled(redBalance, sellPrice, 2);
                                // A zero-stock SKU takes precedence over the balance check. When
                                // the user is logged out the button is only disabled and keeps its
                                // layout text.
                                if (UserManager.getInstance().isLogin(mContext)) {
                                    if (mSkucheckBean.getStock() == 0) {
                                        tvConversion.setEnabled(false);
                                        tvConversion.setText(getResources().getString(R.string.handed_out));
                                    } else {
                                        if (Double.parseDouble(exchangePrice) < 0) {
                                            tvConversion.setEnabled(false);
                                            tvConversion.setText(getResources().getString(isFromRedPackage ? R.string.red_un_enough : R.string.xi_dou_un_enough));
                                        } else {
                                            tvConversion.setEnabled(true);
                                            tvConversion.setText(getResources().getString(R.string.immediately_change));
                                        }
                                    }
                                } else {
                                    tvConversion.setEnabled(false);
                                }

                                // The exchange rules block is shown only outside red-packet mode,
                                // with the notes from the response.
                                if (isFromRedPackage && !isFromRedBean) {
                                    conversionRuleLl.setVisibility(View.GONE);
                                } else {
                                    conversionRuleLl.setVisibility(View.VISIBLE);
                                    conversionRuleTv.setText(data.getExchangeNotes());
                                }
                                TvGoodsName.setText(data.getName());
                                if (!TextUtils.isEmpty(data.getSubName())) {
                                    tvGoodsDesc.setVisibility(View.VISIBLE);
                                    tvGoodsDesc.setText(data.getSubName());
                                }
                                TextViewUtils.setLeftDrawable(mContext, tvPriceNormal, isFromRedPackage ? R.mipmap.ic_red : R.mipmap.xidou_icon);
                                // Formats the raw SKU price field with
                                // FormatUtils.formatRoundedPrice, while the dialog callback later
                                // writes the value divided by 100.
                                tvPriceNormal.setText(FormatUtils.formatRoundedPrice(isFromRedPackage && !isFromRedBean ? mSkucheckBean.getRedPacketPrice() : mSkucheckBean.getExchangePrice()));
                                // skuJson holds the spec entries; their values are joined with
                                // spaces and the trailing space is cut, so values "Red" and "XL"
                                // show as "Red XL".
                                List<RedSkuValueListBean> mRedSkuValueList = JSONObject.parseArray(mSkucheckBean.getSkuJson(), RedSkuValueListBean.class);
                                final StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < mRedSkuValueList.size(); i++) {
                                    sb.append(mRedSkuValueList.get(i).getValue()).append(" ");
                                }
                                tvGoodsSpecification.setText(sb.substring(0, sb.length() - 1));

                                // The banner is set up only when imgJson yields at least one
                                // image.
                                List<VipEquityBean> urlList = JsonUtils.parseList(data.getImgJson(), VipEquityBean.class);
                                if (!CheckUtils.isEmpty(urlList)) {
                                    for (int m = 0; m < urlList.size(); m++) {
                                        mUrlList.add("https://cdn.shop.example/" + urlList.get(m).getUrl());
                                    }
                                    initBanner();
                                }

                                if (!TextUtils.isEmpty(detailMobileHtml))
                                    initWeb(detailMobileHtml);

                                // Built here, after mSkucheckBean is set, because getLayoutView
                                // reads its price and image; share does nothing while this is
                                // still null.
                                WeChatView = getLayoutView(R.layout.mini_project_pic);

                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().handleTokenExpired(mContext);
                            } else {
                                ToastUtil.show(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RedGoodsDetailsBean> call, Throwable throwable) {
                        stopProgressDialog();
                        ToastUtil.show(throwable.toString());
                    }
                });
    }

    /**
     * Among the SKUs with stock above zero, returns the one with the smallest stock, and on ties
     * the later one because the comparison is <=. For stocks [5, 2, 2] it returns the third SKU.
     * If no SKU has stock, it returns the first SKU of mSkuList.
     */
    private RedPacketGoodsSkuAppResListBean getMinXiDouStockSkuBean() {
        final List<RedPacketGoodsSkuAppResListBean> mStockList = new ArrayList<>();
        for (RedPacketGoodsSkuAppResListBean bean : mSkuList) {
            if (bean.getStock() > 0) {
                mStockList.add(bean);
            }
        }
        if (CheckUtils.isEmpty(mStockList))
            return mSkuList.get(0);

        // The loop compares each next element with the running minimum and returns on the last
        // index, so a single in-stock SKU is returned at once.
        long mDifference = mStockList.get(0).getStock();
        RedPacketGoodsSkuAppResListBean mDefatultBean = mStockList.get(0);
        for (int i = 0; i < mStockList.size(); i++) {
            if (i == mStockList.size() - 1)
                return mDefatultBean;
            else {
                long xidou = mStockList.get(i + 1).getStock();
                if (xidou <= mDifference) {
                    mDifference = xidou;
                    mDefatultBean = mStockList.get(i + 1);
                }
            }
        }
        return mDefatultBean;
    }

    /**
     * Enables JavaScript, renders the HTML through HtmlContentLoader, and then makes every link
     * the page follows load inside this same WebView instead of leaving the app.
     */
    private void initWeb(String html) {
        webView.getSettings().setJavaScriptEnabled(true);
        new HtmlContentLoader().loadRichText(html, webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Every action that needs a user sends logged-out users to LoginActivity and closes this
     * screen, so they come back through a new launch.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.rl_choose_goods, R.id.tv_service, R.id.tv_goods, R.id.tv_conversion, R.id.iv_back_one, R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Unlike tv_conversion, this path still opens the SKU dialog after marking the button
            // as not enough, so the user can pick a cheaper SKU.
            case R.id.rl_choose_goods:
                if (!UserManager.getInstance().isLogin(mContext)) {
                    LoginActivity.startAction((BaseActivity) mContext);
                    finish();
                    return;
                }

                // A null value means initData has not finished, so mSkucheckBean may still be
                // null.
                if (exchangePrice == null) return;
                if (Double.parseDouble(exchangePrice) < 0) {
                    tvConversion.setEnabled(false);
                    tvConversion.setText(getResources().getString((isFromRedPackage && !isFromRedBean) ? R.string.red_un_enough : R.string.xi_dou_un_enough));
                }
                setButtonStatus();
                break;
            case R.id.tv_service:
                consultService(mContext, "https://mall.shop.example/#/index", "商品详情页", null);
                break;
            // The title share icon and the body share icon share the same path.
            case R.id.iv_title_right:
            case R.id.iv_share:
                if (UserManager.getInstance().isLogin(mContext))
                    share();
                else {
                    LoginActivity.startAction((BaseActivity) mContext);
                    finish();
                }
                break;
            case R.id.iv_back:
            case R.id.iv_back_one:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.tv_goods:
                scrollView.scrollTo(0, 0);
                changeTitleButtonStatus(R.id.tv_goods);
                break;
            // Blocks in order: not logged in, data not loaded, balance too low, then a limitNum of
            // -1, which shows the used-up message. Only after all of these does it open the SKU
            // dialog.
            case R.id.tv_conversion:
                if (!UserManager.getInstance().isLogin(mContext)) {
                    LoginActivity.startAction((BaseActivity) mContext);
                    finish();
                    return;
                }

                if (exchangePrice == null) return;
                if (Double.parseDouble(exchangePrice) < 0) {
                    tvConversion.setEnabled(false);
                    tvConversion.setText(getResources().getString((isFromRedPackage && !isFromRedBean) ? R.string.red_un_enough : R.string.xi_dou_un_enough));
                    return;
                }
                // limitNum was copied from the goods data onto each SKU in initData.
                if (mSkucheckBean.getLimitNum() == -1) {
                    ToastUtil.show("您当前可兑换数量已用完");
                    return;
                }
                setButtonStatus();
                break;
        }
    }

    /**
     * Opens the bottom SKU dialog with the current SKU, the full list, realGoodsId, the name and
     * the balance. Its callback becomes the new source of mSkucheckBean and exchangePrice.
     */
    private void setButtonStatus() {
        // Outside red-packet mode this copies exchangePrice into redPacketPrice again, so the
        // dialog can read the price from one field.
        mSkucheckBean.setRedPacketPrice(isFromRedPackage && !isFromRedBean ? mSkucheckBean.getRedPacketPrice() : mSkucheckBean.getExchangePrice());
        RedBottomDialogFragment fragment = RedBottomDialogFragment.getnewInstance(mContext, isFromRedPackage, isFromRedBean, mSkucheckBean, mSkuList, realGoodsId, goodsName, redBalance);
        fragment.show(getSupportFragmentManager(), "red");
        // Repeats the price, spec text and button logic of initData for the newly picked SKU, but
        // without the login check, since both click paths have already required a login.
        fragment.setOnListener(isSelectSkuBean -> {
            mSkucheckBean = isSelectSkuBean;
            String sellPrice = DecimalMath.divideScaled(String.valueOf(isFromRedPackage && !isFromRedBean ? isSelectSkuBean.getRedPacketPrice() : isSelectSkuBean.getExchangePrice()), String.valueOf(100), 2);
            // Shows the price divided by 100 at scale 2, for example 1200 becomes "12.00".
            tvPriceNormal.setText(sellPrice);
            List<RedSkuValueListBean> mRedSkuValue = JSONObject.parseArray(mSkucheckBean.getSkuJson(), RedSkuValueListBean.class);
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mRedSkuValue.size(); i++) {
                sb.append(mRedSkuValue.get(i).getValue()).append(" ");
            }
            tvGoodsSpecification.setText(sb.substring(0, sb.length() - 1));

            String checkedPrice = DecimalMath.divideScaled(String.valueOf(isFromRedPackage && !isFromRedBean ? mSkucheckBean.getRedPacketPrice() : mSkucheckBean.getExchangePrice()), String.valueOf(100), 2);

            exchangePrice = DecimalMath.subtractScaled(redBalance, checkedPrice, 2);
            if (mSkucheckBean.getStock() == 0) {
                tvConversion.setEnabled(false);
                tvConversion.setText(getResources().getString(R.string.handed_out));
            } else {
                if (Double.parseDouble(exchangePrice) < 0) {
                    tvConversion.setEnabled(false);
                    tvConversion.setText(getResources().getString((isFromRedPackage && !isFromRedBean) ? R.string.red_un_enough : R.string.xi_dou_un_enough));
                } else {
                    tvConversion.setEnabled(true);
                    tvConversion.setText(getResources().getString(R.string.immediately_change));
                }
            }
        });
    }

    private void initBanner() {
        BannerLoader.create().setupImageBanner(banner, mUrlList, true, 3000);
    }

    /**
     * Offsets at or above zero and below the WebView height use scale = scrollY / (height - 200)
     * and alpha = 2.55 * scale. For a height of 1200 and scrollY 100, scale is 0.1 and alpha is
     * 0.255. The last branch runs only when scrollY is at least the WebView height and at most 50.
     */
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY <= 0) {
            rvTitleLayout.setAlpha(0f);
        } else if (scrollY < (webView.getHeight())) {
            changeTitleButtonStatus(R.id.tv_detail);
            final float scale = (float) scrollY / ((webView.getHeight()) - 200);
            final float alpha = 255 * scale;
            rvTitleLayout.setAlpha(alpha / 100);
        } else if (scrollY > 50) {
            changeTitleButtonStatus(R.id.tv_detail);
        } else {
            StatusBarUtil.setColor(RedGoodsDetailActivity.this, Color.argb(0xFF, 0xF2, 0xF2, 0xF2), 120);
            rvTitleLayout.setBackgroundColor(Color.argb(0xFF, 0xF2, 0xF2, 0xF2));
        }

    }

    /**
     * Bolds the tab for the given id and sets the other tab to the normal typeface; both tabs keep
     * the same colour.
     */
    private void changeTitleButtonStatus(int buttonWidgetId) {
        if (buttonWidgetId == R.id.tv_goods) {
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_goods_detail;
    }

    /**
     * 微信分享图
     */
    View WeChatView;

    /**
     * Shows a full-width bottom dialog with three actions: a WeChat mini-program share, opening
     * ShareActivity, and cancel.
     */
    private void share() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_share, null);
        RelativeLayout rlCopyConnect = view.findViewById(R.id.rl_copy_connect);
        RelativeLayout rlEwm = view.findViewById(R.id.rl_ewm);
        RelativeLayout rlShareWechat = view.findViewById(R.id.rl_share_wx);
        Button btCancel = view.findViewById(R.id.bt_cancel);
        Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        dialog.show();
        rlShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null view means the goods have not loaded, so the tap is ignored.
                if (WeChatView == null) return;
                viewBitmap = getViewBitmap(WeChatView);
                WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
                miniProgramObject.webpageUrl = " ";
                // AppConfig.IS_TRUE chooses between the release and the preview mini-program type.
                miniProgramObject.miniprogramType = AppConfig.IS_TRUE ? WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE :
                        WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;// 正式版:0，测试版:1，体验版:2
                miniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                // Red-packet mode passes a JSON query with the intent goodsId, the selected SKU
                // id, type 0 and the stored invitation code; other modes pass the goodsId and the
                // invite code from AppPrefs as plain query parameters.
                if (isFromRedPackage && !isFromRedBean) {
                    final JSONObject jb = new JSONObject();
                    jb.put("id", goodsId);
                    jb.put("skuId", mSkucheckBean.getId());
                    jb.put("type", 0);
                    jb.put("inviteCode", SpUtils.getValue(mContext, "invitationCode", ""));
                    miniProgramObject.path = "/subpackages/redPacket/goods/index?data=" + jb.toJSONString();            //小程序页面路径
                }else{
                    miniProgramObject.path = String.format("/subpackages/exchangeZone/goods/index?id=%d&inviteCode=%s", goodsId, AppPrefs.Companion.getInviteCode(mContext));
                }
                WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
                msg.title = goodsName;                    // 小程序消息title
                msg.description = "小程序描述";               // 小程序消息desc
                // getThumb is asked to recycle the bitmap, so viewBitmap refers to a recycled
                // bitmap after this line.
                msg.thumbData = getThumb(viewBitmap, true);                      // 小程序消息封面图片

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("miniProgram");
                req.message = msg;
                req.scene = 0;
                BaseApplication.mWxApi.sendReq(req);
            }
        });

        rlEwm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareActivity.startAction((BaseActivity) mContext);
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Inflates the share card and fills its goods image and both price texts with the selected SKU
     * price divided by 100. The price field is chosen by isFromRedPackage alone.
     */
    public View getLayoutView(int xmlResId) {
        String price = DecimalMath.divideScaled(String.valueOf(isFromRedPackage ? mSkucheckBean.getRedPacketPrice() : mSkucheckBean.getExchangePrice()), String.valueOf(100), 2);
        View view = getLayoutInflater().inflate(xmlResId, null);
        ImageView ivGoodsPic = view.findViewById(R.id.iv_goods_pic);
        TextView tvVipPrice = view.findViewById(R.id.tv_vip_price);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        ImageLoader.loadImage(mContext, ivGoodsPic, mSkucheckBean.getImg());
        tvVipPrice.setText("¥" + price);
        tvPrice.setText("¥" + price);
        return view;
    }

    /**
     * Measures with UNSPECIFIED specs so that the detached view takes its natural size, lays it
     * out at the origin and copies its drawing cache. This is needed because the view is never
     * attached to a window.
     */
    private Bitmap getViewBitmap(View addViewContent) {
        addViewContent.setDrawingCacheEnabled(true);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        addViewContent.measure(widthSpec, heightSpec);
        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(), addViewContent.getMeasuredHeight());
        addViewContent.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(addViewContent.getDrawingCache());
        return bitmap;
    }

    /**
     * 提取缩略图
     */
    public static byte[] getThumb(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, output);
        if (needRecycle) {
            bmp.recycle();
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
     * 生成请求事务标识
     */
    private static String buildTransaction(final String string) {
        return (string == null) ? String.valueOf(System.currentTimeMillis()) : string + System.currentTimeMillis();
    }

}
