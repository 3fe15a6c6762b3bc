package com.tellenix.app.activity.shop;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.shop.GoodsDetailAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.ActivityLimitBean;
import com.tellenix.app.bean.GoodsDetailBean;
import com.tellenix.app.bean.MerchandiseImgListBean;
import com.tellenix.app.enums.ActivityStatus;
import com.tellenix.app.enums.SpellGroupTypeEnum;
import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.HtmlContentLoader;
import com.tellenix.app.util.DecimalUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.view.NoScrollWebView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity implements View.OnScrollChangeListener {
    private int lowestPriceSkuId;
    private int skuId;
    private String name;
    private String subName;
    private GoodsDetailBean.DataBean data;
    private boolean isThreadStart;
    private double selectTokens;
    private DecimalFormat decimalFormat;
    @BindView(R.id.vp_picture)
    ViewPager vpPicture;
    @BindView(R.id.loop_dec)
    TextView tvPage;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.open_vip_price_tv)
    TextView openVipPriceTv;
    @BindView(R.id.vip_less_price)
    TextView vipLessPrice;
    @BindView(R.id.show_discounts_ll)
    LinearLayout showDiscountsLl;
    @BindView(R.id.vip_save_price_tv)
    TextView vipSavePriceTv;
    @BindView(R.id.vip_save_ll)
    LinearLayout vipSaveLl;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;

    @BindView(R.id.open_vip_save_price_tv)
    TextView openVipSavePriceTv;
    @BindView(R.id.know_vip_ll)
    LinearLayout knowVipLl;

    @BindView(R.id.tv_detail_sr_number)
    TextView tvDetailSrNumber;
    @BindView(R.id.tv_ship_location)
    TextView tvShipLocation;
    @BindView(R.id.tv_express_type)
    TextView tvExpressType;
    @BindView(R.id.ll_have_goods)
    LinearLayout llYouHuo;
    @BindView(R.id.no_goods_ll)
    LinearLayout noGoodsLl;
    //判断是否有货，没货显示
    private TextView activityGoodsNoTipsTv;
    private int currentPosition = 0;
    boolean isRunning = false;

    private int sales = 0;
    @BindView(R.id.tv_image_list)
    NoScrollWebView tvImageList;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    View WeChatView;
    @BindView(R.id.ll_detail_title)
    RelativeLayout rvTitleLayout;
    @BindView(R.id.tv_goods_desc)
    TextView goodsDesc;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.sale_count)
    TextView tvSaleCount;
    private String img;
    private boolean isXiDouPay;
    private GoodsDetailBean.DataBean.MerchandiseSkuListBean selectedSku;
    private List<GoodsDetailBean.DataBean.MerchandiseSkuListBean> merchandiseSkuList;
    private int activityId;
    private ActivityLimitBean activityLimitBean;
    private long lowesPrice;
    private boolean popularizeVip;
    private int vipLevel;
    /**
     * Builds the page from data; when data is null nothing is filled. decimalFormat is set first
     * because fillTopPriceView formats with it.
     */
    private void initGoodsData() {
        decimalFormat = new DecimalFormat("0.00");
        if (data == null) return;

        name = data.getName();
        subName = data.getSubName();
        // A sku passed in together with an activity takes priority over the server's lowest-price
        // sku; -1 in either field means it was not given.
        if (activityId != -1 && skuId != -1) {
            lowestPriceSkuId = skuId;
        } else {
            lowestPriceSkuId = data.getLowestPriceSkuId();
        }
        // If the preselected sku has no stock and some sku does, switch to the in-stock sku with
        // the lowest VIP price and take its activity id, with null stored as -1.
        if(selectedSku != null && selectedSku.getStock() < 1 && getMinPriceSkuBean() != null){
            selectedSku = getMinPriceSkuBean();
            lowestPriceSkuId = selectedSku.getId();
            skuId = selectedSku.getId();
            activityId = selectedSku.getActivityId() == null?-1:selectedSku.getActivityId();
        }
        getMerchandiseCouponList(lowestPriceSkuId);

        if (data.getDeliveryRes() != null && data.getDeliveryRes().getAddress() != null) {
            // The address is comma-separated. A second part of "市辖区" or an empty second part shows
            // the first part; any other second part is shown instead. For "a,b", "b" is shown; for
            // "a" or "a,", "a" is shown.
            if (data.getDeliveryRes().getAddress().split(",").length > 1) {
                if ("市辖区".equals(data.getDeliveryRes().getAddress().split(",")[1])) {

                    tvShipLocation.setText(data.getDeliveryRes().getAddress().split(",")[0]);
                } else if ("".equals(data.getDeliveryRes().getAddress().split(",")[1])) {

                    tvShipLocation.setText(data.getDeliveryRes().getAddress().split(",")[0]);
                } else {

                    tvShipLocation.setText(data.getDeliveryRes().getAddress().split(",")[1]);
                }
            } else {
                tvShipLocation.setText(data.getDeliveryRes().getAddress().split(",")[0]);
            }
        }
        tvExpressType.setText("快递:--");
        // selectedSku must be non-null from here on; it is dereferenced without a check.
        showActivityLabel(selectedSku.getSecTagName());
        for (int i = 0; i < merchandiseSkuList.size(); i++) {
            //最低价商品
            if (merchandiseSkuList.get(i).getId() == lowestPriceSkuId) {
                //有库存，隐藏无货提示
                if(getRealStock(merchandiseSkuList.get(i)) > 0){
                    noGoodsLl.setVisibility(View.GONE);
                    // Rush activities skip initLlYouHuoView.
                    if(activityLimitBean == null || !TextUtils.equals(activityLimitBean.getActivityType(),"rush")){
                        initLlYouHuoView();
                    }
                } else {
                    //没有库存：准会员活动且非会员时隐藏无货提示
                    if(activityLimitBean != null && TextUtils.equals(activityLimitBean.getUserRange(),"ready_vip")){
                        //准会员
                        if(vipLevel > 0 || popularizeVip){
                            noGoodsLl.setVisibility(View.VISIBLE);
                        }else {
                            noGoodsLl.setVisibility(View.GONE);
                        }
                    }else{
                        // 如果不是排除到货通知标签之外皆可显示
                        noGoodsLl.setVisibility(activityLimitBean == null || !TextUtils.equals(activityLimitBean.getRecommendType(),"specialGoods") ? View.VISIBLE : View.GONE);
                    }


                    fillTopPriceView(merchandiseSkuList.get(i));

                    if (activityGoodsNoTipsTv != null) {
                        activityGoodsNoTipsTv.setText("该规格暂时无货");
                        activityGoodsNoTipsTv.setVisibility(View.VISIBLE);
                    }
                    llYouHuo.setVisibility(View.GONE);
                }
            }
            // With an activity (activityId != -1) an out-of-stock sku still passes, so the
            // lowest-price sku can be selected and the loop ended even without stock.
            if (getRealStock(merchandiseSkuList.get(i)) > 0 || activityId != -1) {
                if (merchandiseSkuList.get(i).getId() == lowestPriceSkuId) {
                        // For XiDou payment without stock, the selection falls back to
                        // getMinXiDouStockSkuBean instead of this sku.
                        if(isXiDouPay && getRealStock(merchandiseSkuList.get(i)) <=0){
                            selectedSku = getMinXiDouStockSkuBean();
                        }else {
                            selectedSku = merchandiseSkuList.get(i);
                        }
                    showSelectedSkuStr();
                    if (merchandiseSkuList.get(i).getEstimateTokens() > 0) {
                        selectTokens = merchandiseSkuList.get(i).getEstimateTokens();
                        // 奖励：%sSR
                        tvDetailSrNumber.setText(String.format("奖励：%sSR",DecimalUtil.formatAmount(""+selectTokens)));
                    }
                    fillTopPriceView(merchandiseSkuList.get(i));
                    break;
                } else {
                    // Skus before the match still overwrite the reward text, activityId and top
                    // price; the last one seen before the break wins.
                    if (merchandiseSkuList.get(i).getEstimateTokens() > 0) {
                        selectTokens = merchandiseSkuList.get(i).getEstimateTokens();
                        // 奖励：%sSR
                        tvDetailSrNumber.setText(String.format("奖励：%sSR",DecimalUtil.formatAmount(""+selectTokens)));
                    } else {
                        tvDetailSrNumber.setText("该商品购买不参与获得平台成长值奖励");
                    }
                    if(merchandiseSkuList.get(i).getActivityId() != null){
                        activityId = merchandiseSkuList.get(i).getActivityId();
                    }
                   initTopPrice(merchandiseSkuList.get(i));
                    // This uses selectedSku's VIP price, not the sku of the current iteration.
                    tvVipPrice.setText(FormatUtils.formatYenFromCentsPlain(selectedSku.getVipPrice()));
                    TextViewUtils.setPriceFont(mContext, tvVipPrice);
                }

            }
        }
        initShowGuideOpenVip(data);
        if (!TextUtils.isEmpty(subName)) {
            goodsDesc.setVisibility(View.VISIBLE);
            goodsDesc.setText(subName);
        } else {
            goodsDesc.setVisibility(View.GONE);
        }
        sales = data.getSales();
        //销量
        tvSaleCount.setText("已售:" + (sales) + "件");
        //轮播图
        initLoopView(data.getMerchandiseImgList());
        // Needs a non-empty image list; the first image's URL is kept in img.
        img = data.getMerchandiseImgList().get(0).getUrl();
        WeChatView = getLayoutView(R.layout.mini_project_pic);
        tvImageList.getSettings().setJavaScriptEnabled(true);
        HtmlContentLoader loader = new HtmlContentLoader();
        loader.loadRichText(data.getDetailMobileHtml(), tvImageList);
        tvImageList.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open in this same WebView; returning true stops any other app from
                // handling them.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }
        });
    }
    private void fillTopPriceView(GoodsDetailBean.DataBean.MerchandiseSkuListBean bean){
        initTopPrice(bean);
        // With share reduction and no today-pay flag, the shown price is activityPrice minus
        // shareReduceAmount, otherwise lowesPrice, both in cents. For example, 1990 - 200 = 1790
        // cents shows "17.90".
        tvVipPrice.setText(TextViewUtils.formatPriceText(decimalFormat.format(PriceUtil.centsToYuan(data.isShareReduceFlag() && !data.isTodayPayFlag() ? selectedSku.getActivityPrice() - selectedSku.getShareReduceAmount() : lowesPrice))));

        // Only for a started pintuan activity: the single-buy price is the VIP price for members
        // and the normal price otherwise.
        if(activityLimitBean != null && selectedSku != null && TextUtils.equals(activityLimitBean.getActivityStatus(),ActivityStatus.Starting.getValue()) && TextUtils.equals(activityLimitBean.getActivityType(),"pintuan")){
            tvPrice.setText(String.format("单买价：%s", FormatUtils.formatYenFromCentsPlain(FormatUtils.hasMembership(mContext) ?selectedSku.getVipPrice(): selectedSku.getPrice())));
        }
        TextViewUtils.setPriceFont(mContext, tvVipPrice);
    }
    private void initShowGuideOpenVip(GoodsDetailBean.DataBean data) {
        if (UserManager.getInstance().isLoggedIn(mContext) && !FormatUtils.hasMembership(mContext)) {
            if(activityLimitBean != null && TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellVip.getValue())){
                openVipSavePriceTv.setText("开通会员可专享超值拼团优惠");
            }else{
                // For a non-preferential activity sku, show the membership cost per card unit.
                // Otherwise show price minus VIP price, e.g. 5000 - 4500 = 500 cents saved.
                if (activityId != -1 && !TextUtils.equals(selectedSku.getType(),"preferential")) {
                    // 开通会员每%s仅需%s
                    String cardUnit = getVipCardUnit(data);
                    openVipSavePriceTv.setText(String.format("开通会员每%s仅需%s", cardUnit, FormatUtils.formatCentsPlain(data.getPopularizeVipPrice())));
                } else {
                    // 开通会员本单预计可为你省下%s
                    openVipSavePriceTv.setText(String.format("开通会员本单预计可为你省下%s", FormatUtils.formatYenFromCentsPlain((selectedSku.getPrice() - selectedSku.getVipPrice()))));
                }
            }

        }
        //会员且不是活动商品时显示VIP专享
        if (FormatUtils.hasMembership(mContext) && activityId == -1) {
            showDiscountsLl.setVisibility(View.VISIBLE);
            vipSaveLl.setVisibility(View.VISIBLE);
            vipSavePriceTv.setText(FormatUtils.formatYuanFromCents((selectedSku.getPrice() - selectedSku.getVipPrice())));
        }
        if(!UserManager.getInstance().isLoggedIn(mContext)){
            selectedSku.getPrice();
        }
        vipLessPrice.setText(String.format("本单预计可省%s", FormatUtils.formatYuanFromCents(selectedSku.getPrice() - selectedSku.getVipPrice())));
        String cardUnit = getVipCardUnit(data);
        openVipPriceTv.setText(String.format("%s/%s", FormatUtils.formatCentsPlain(data.getPopularizeVipPrice()), cardUnit));
    }
    private String getVipCardUnit(GoodsDetailBean.DataBean data) {
        // Falls back to "年" when the server gives no unit.
        return TextUtils.isEmpty(data.getPopularizeVipVoucherUnit())?"年":data.getPopularizeVipVoucherUnit();
    }
    /**
     * Returns the in-stock sku with the lowest VIP price, or null when no sku has stock. Because
     * the test is <=, a tie goes to the later sku.
     */
    private GoodsDetailBean.DataBean.MerchandiseSkuListBean getMinPriceSkuBean(){
        List<GoodsDetailBean.DataBean.MerchandiseSkuListBean> merchandiseSkuListBeans = new ArrayList<>();
        for (GoodsDetailBean.DataBean.MerchandiseSkuListBean merchandiseSkuList1 : merchandiseSkuList) {
              if(merchandiseSkuList1.getStock()> 0){
                  merchandiseSkuListBeans.add(merchandiseSkuList1);
              }
        }
        if(CheckUtils.isEmpty(merchandiseSkuListBeans)) return null;
        long price = merchandiseSkuListBeans.get(0).getVipPrice();
        GoodsDetailBean.DataBean.MerchandiseSkuListBean minPriceSkuBean = merchandiseSkuListBeans.get(0);
        for(int i = 0;i < merchandiseSkuListBeans.size() ;i++){
            if (i != merchandiseSkuListBeans.size() -1)  {
                if(merchandiseSkuListBeans.get(i+1).getVipPrice() <= price){
                    price = merchandiseSkuListBeans.get(i + 1).getVipPrice();
                    minPriceSkuBean = merchandiseSkuListBeans.get(i + 1);
                }
            }
        }
        return minPriceSkuBean;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * @description 初始化轮播图
     **/
    private void initLoopView(List<MerchandiseImgListBean> a) {
        if (a != null && a.size() > 0) {
            GoodsDetailAdapter goodsDetailAdapter = new GoodsDetailAdapter(mContext, a);
            vpPicture.setAdapter(goodsDetailAdapter);
            vpPicture.setCurrentItem(currentPosition);
            tvPage.setText((currentPosition + 1) + "/" + a.size());

            vpPicture.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    LogUtil.log("onPageSelected  " + position);
                    // The counter moves forward one step per selection, whatever the selected
                    // index is, and wraps from the last image back to 0.
                    if (currentPosition < a.size() - 1) {
                        currentPosition++;
                    } else {
                        currentPosition = 0;
                    }
                    tvPage.setText((currentPosition + 1) + "/" + a.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // A single image does not auto-scroll.
            if (a.size() == 1) {
                isRunning = false;
            } else {
                isRunning = true;
            }

            // isThreadStart keeps this to one thread even if the view is set up again. The loop
            // runs while isRunning is true, advancing one page every 3000 ms on the UI thread.
            if (!isThreadStart) {
                new Thread() {
                    @Override
                    public void run() {
                        while (isRunning) {
                            try {
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The view can be null once unbound while the thread still
                                    // runs.
                                    if (vpPicture != null) {
                                        vpPicture.setCurrentItem(vpPicture.getCurrentItem() + 1);
                                    }
                                }
                            });
                        }
                    }
                }.start();
                isThreadStart = true;
            }
        }
    }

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

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // At the top the title bar is fully transparent.
        if (scrollY <= 0) {   //设置标题的背景颜色
            rvTitleLayout.setAlpha(0);
        } else if (scrollY < tvImageList.getHeight()) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            changeTitleButtonStatus(R.id.tv_detail);
            // The divisor is the web view height minus 200. For a height of 1200 and scrollY 100:
            // scale = 0.1 and alpha = 255 * 0.1 / 100 = 0.255.
            float scale = (float) scrollY / (tvImageList.getHeight() - (200));
            float alpha = (255 * scale) / 100;
            rvTitleLayout.setAlpha(alpha);

        } else if (scrollY > 50) {
            changeTitleButtonStatus(R.id.tv_detail);
        } else {
            //滑动到banner下面设置普通颜色
            StatusBarUtil.a(this, Color.argb(255, 242, 242, 242), 120);
            rvTitleLayout.setBackgroundColor(Color.argb(255, 242, 242, 242));
        }

        // The join-VIP strip appears only past the banner height plus 150dp.
        int position = vpPicture.getHeight() + DensityUtils.dp2px(mContext,150)  ;

        //不是会员的时候滑动才显示

        if (scrollY > position && vipLevel<=0 && !popularizeVip) {

            knowVipLl.setAlpha(0);
            knowVipLl.setVisibility(View.VISIBLE);
            // The fade runs over 500 more pixels. With position 1000 and scrollY 1200, alpha =
            // 1200 / 1500 = 0.8.
            position = position + 500;
            knowVipLl.setAlpha((float) scrollY / position);

        }


    }

}
