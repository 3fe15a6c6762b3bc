/*
 * Builds a share poster for a product and lets the user choose which of its images is the poster's
 * main picture. Both the product details and the candidate image list arrive as JSON strings in
 * the intent. initData fills in the name, coupon, prices and sales count, and shows the image
 * flagged as main. It then sets the QR code: one is built locally for "jd" and "taobao" products,
 * and for any other type it is fetched from the server. The arrow buttons move mainIndex through
 * the list, and the select button returns mainIndex to the caller, which started this screen for a
 * result.
 */
package com.tellenix.app.activity.jingdong;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.AppConfig;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.JingDong.JDGoodsDetailsBean;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.BarcodeUtil;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.TitleBarBuilder;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 京东换海报
 */
public class JDChangePosterActivity extends BaseActivity {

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
    @BindView(R.id.share_goods_img_iv)
    ImageView shareGoodsImgIv;
    @BindView(R.id.turn_left_img_iv)
    ImageView turnLeftImgIv;
    @BindView(R.id.turn_right_img_iv)
    ImageView turnRightImgIv;
    @BindView(R.id.select_img_iv)
    ImageView selectImgIv;
    @BindView(R.id.top_discount_price_tv)
    TextView topDiscountPriceTv;
    @BindView(R.id.down_price_tv)
    TextView downPriceTv;
    @BindView(R.id.share_goods_name_tv)
    TextView shareGoodsNameTv;
    @BindView(R.id.discount_price_tv)
    TextView discountPriceTv;
    @BindView(R.id.original_price_tv)
    TextView originalPriceTv;
    @BindView(R.id.sale_count_tv)
    TextView saleCountTv;
    @BindView(R.id.two_code_iv)
    ImageView twoCodeIv;
    @BindView(R.id.show_select_num_tv)
    TextView showSelectNumTv;
    /**
     * Kept in a field so that the target's own onDestroy can clear this request from Glide.
     */
    private SimpleTarget<Bitmap> mainSimpleTarget;

    @Override
    public int getLayoutId() {
        return R.layout.activity_j_d_change_poster;
    }

    /**
     * Parsed from the "selectedGoods" extra; the arrows and the position counter index into this
     * list.
     */
    private List<VipEquityBean> goodsImgLists;
    /**
     * Zero-based position of the image on display; it is also the value returned to the caller on
     * select.
     */
    private int mainIndex = 0;
    private JDGoodsDetailsBean goodsDetailsBean;

    /**
     * The caller gets result code 33456 with a "mainIndex" extra under the request code passed as
     * quest; a back press returns without that result.
     */
    public static void startAction(BaseActivity baseActivity, String details, String bean, int quest){
        Intent intent = new Intent(baseActivity, JDChangePosterActivity.class);
        intent.putExtra("JDJson", details);
        intent.putExtra("selectedGoods", bean);
        baseActivity.startActivityForResult(intent, quest);
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(JDChangePosterActivity.this, getResources().getColor(R.color.color_fff),0);
        new TitleBarBuilder(this).setTitleText("分享海报").setLeftIco(R.mipmap.icon_back).setLeftIcoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });
        // Runs after the title bar is built; the bound views are already in place when it is
        // called.
        initData();
    }

    private void initData() {
        goodsDetailsBean = JsonUtils.parseObject(getIntent().getStringExtra("JDJson"), JDGoodsDetailsBean.class);
        goodsImgLists = JsonUtils.parseList(getIntent().getStringExtra("selectedGoods"), VipEquityBean.class);
        shareGoodsNameTv.setText(goodsDetailsBean.getName());
        downPriceTv.setText(FormatUtils.formatYenPlain(goodsDetailsBean.getCoupon()));
        // The shown price is the price minus the coupon, so a price of 100 with a coupon of 30
        // shows the formatted value of 70; the same value is used for the top label.
        discountPriceTv.setText(FormatUtils.formatYenPlain(goodsDetailsBean.getPrice() - goodsDetailsBean.getCoupon()));
        topDiscountPriceTv.setText(FormatUtils.formatYenPlain(goodsDetailsBean.getPrice() - goodsDetailsBean.getCoupon()));
        String priceText;
        // Only "jd" and "taobao" are matched; any other type, null included, gets the "拼多多" label.
        if (TextUtils.equals(goodsDetailsBean.getType(), "jd")){
            priceText = "京东参考价";
        }else if (TextUtils.equals(goodsDetailsBean.getType(), "taobao")){
            priceText = "淘宝参考价";
        }else {
            priceText = "拼多多参考价";
        }
        // The label and the raw price are joined with no separator, e.g. "京东参考价" followed by 100.
        originalPriceTv.setText(String.format("%s%s", priceText, goodsDetailsBean.getPrice()));
        saleCountTv.setText(String.format("%s件", goodsDetailsBean.getOrderCount()));
        // Each image flagged as main sets mainIndex and starts a load, so if several are flagged
        // the last one wins. If none is flagged, mainIndex stays 0 and no image is loaded until an
        // arrow is pressed.
        for (int i = 0; i < goodsImgLists.size(); i++) {
            if (goodsImgLists.get(i).isMainImg()){
                mainIndex = i;
                ImageLoader.loadRoundImage(mContext, shareGoodsImgIv, goodsImgLists.get(mainIndex).getUrl(), null, DensityUtils.dp2px(mContext, 8.0F));
            }
        }
        showSelectNumTv.setText(String.format("%d/%d", mainIndex + 1, goodsImgLists.size()));

        if (TextUtils.equals(goodsDetailsBean.getType(), "jd")) {
            // An empty invite code is used when none has been stored.
            String  invitationCode = SpUtils.getValue(mContext, "invitationCode", "");
            // The link carries the sku id, type and invite code; env is "p" or "t" depending on
            // AppConfig.IS_TRUE.
            Bitmap bt = BarcodeUtil.createQrBitmap("https://h5.shop.example/?name=cps&id=" + goodsDetailsBean.getSkuId() + "&type=" + goodsDetailsBean.getType() + "&inviteCode=" + invitationCode + "&env=" + (AppConfig.IS_TRUE ? "p" : "t"),
                    100, 100, "utf-8", "H", "0",
                    Color.BLACK, Color.WHITE);
            twoCodeIv.setImageBitmap(bt);
        }else if (TextUtils.equals(goodsDetailsBean.getType(), "taobao")) {
            // The %d conversion needs getId() to return an integer type; any other value throws
            // IllegalFormatConversionException when the string is formatted.
            Bitmap bt = BarcodeUtil.createQrBitmap(String.format(Locale.getDefault(),"%s#/cps?id=%d&type=t&tpwd=%s", "https://h5.shop.example/", goodsDetailsBean.getId(), goodsDetailsBean.getLittleTPwd()),
                    100, 100, "utf-8", "H", "0",
                    Color.BLACK, Color.WHITE);
            twoCodeIv.setImageBitmap(bt);
        }else {
            getTwoCode();//拼多多
        }
    }

    /**
     * Asks the server for a QR image, sending the user's token and a scene string. On success it
     * loads the returned image into twoCodeIv through Glide, and if that load fails it builds the
     * QR code locally.
     */
    private void getTwoCode() {
        String invitationCode = SpUtils.getValue(mContext, "invitationCode", "");
        // The scene has sku id, "0" and invite code, each followed by a comma, so sku 123 with
        // code AB gives "123,0,AB,".
        String sence = String.format("%s,%s,%s,", goodsDetailsBean.getSkuId(), "0", invitationCode);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("scene", sence);
        RetrofitClient.getService(ApiType.API).getSceneQrCode(SpUtils.getValue(mContext,"token",""), jsonObject).enqueue(new Callback<BaseDataBean>() {
            @Override
            public void onResponse(Call<BaseDataBean> call, Response<BaseDataBean> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses; those are dropped
                // without any message.
                if (null != response.body()){
                    if (response.body().getCode() == 200){
                        String appointUrl = (String) response.body().getData();
                        // Any URL that does not contain "http" anywhere is treated as a path and
                        // prefixed with the files host.
                        if (!appointUrl.contains("http")){
                            appointUrl = "https://files.shop.example/" + appointUrl;
                        }
                        mainSimpleTarget = new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                twoCodeIv.setImageBitmap(bitmap);
                            }

                            // Fall back to a locally generated QR code
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // The invite code is read again here, so its value at failure time
                                // is used.
                                Bitmap bt = BarcodeUtil.createQrBitmap("https://h5.shop.example/?name=cps&id=" + goodsDetailsBean.getSkuId() + "&type=" + goodsDetailsBean.getType() + "&inviteCode=" + SpUtils.getValue(mContext, "invitationCode", "") + "&env=" + (AppConfig.IS_TRUE ? "p" : "t"),
                                        100, 100, "utf-8", "H", "0",
                                        Color.BLACK, Color.WHITE);
                                twoCodeIv.setImageBitmap(bt);
                            }

                            @Override
                            public void onDestroy() {
                                super.onDestroy();
                                if (mainSimpleTarget != null) {
                                    // Clears both this target's request and Glide's whole bitmap
                                    // pool memory.
                                    Glide.with(getApplication()).clear(mainSimpleTarget);
                                    Glide.get(getApplication()).getBitmapPool().clearMemory();
                                }
                            }
                        };
                        // The response arrives asynchronously, so the QR view stays empty until
                        // this load completes.
                        Glide.with(mContext).asBitmap().load(appointUrl).into(mainSimpleTarget);
                    } else {
                        ToastUtil.showToast(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseDataBean> call, Throwable t) {
                // Transport failures only show the network-error toast, which leaves the QR view
                // unset.
                ToastUtil.showToastRes(R.string.net_error);
            }
        });
    }

    /**
     * The bounds checks keep mainIndex within 0 to size-1, so arrow presses at either end do
     * nothing.
     */
    @OnClick({R.id.turn_left_img_iv, R.id.turn_right_img_iv, R.id.select_img_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.turn_left_img_iv:
                if (mainIndex>0){
                    mainIndex -= 1;
                    ImageLoader.loadRoundImage(mContext, shareGoodsImgIv, goodsImgLists.get(mainIndex).getUrl(), null, DensityUtils.dp2px(mContext, 8.0F));
                    // The counter shows the one-based position, so the first of five images reads
                    // "1/5".
                    showSelectNumTv.setText(String.format("%d/%d", mainIndex + 1, goodsImgLists.size()));
                }
                break;
            case R.id.turn_right_img_iv:
                if (mainIndex<goodsImgLists.size() - 1){
                    mainIndex += 1;
                    ImageLoader.loadRoundImage(mContext, shareGoodsImgIv, goodsImgLists.get(mainIndex).getUrl(), null, DensityUtils.dp2px(mContext, 8.0F));
                    showSelectNumTv.setText(String.format("%d/%d", mainIndex + 1, goodsImgLists.size()));
                }
                break;
            case R.id.select_img_iv:
                Intent intent = new Intent();
                intent.putExtra("mainIndex", mainIndex);
                // 33456 is the result code the caller must check; the intent carries the
                // zero-based index under "mainIndex".
                setResult(33456, intent);
                finish();
                break;
        }
    }
}
