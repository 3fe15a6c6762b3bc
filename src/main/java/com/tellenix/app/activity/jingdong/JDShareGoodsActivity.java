/*
 * Builds a share screen for one product that arrives as JSON. It composes copyable promotional
 * text from three checkboxes, shows the product images for selection, and renders a poster view
 * with a QR or mini-program code that is later snapshotted to a bitmap. A click sets
 * shareChannelType and asks for storage permission. requestPermissionsSuccrsListener then builds
 * the poster, either straight away with a local QR code or after fetching a code image from the
 * server. Once the poster's main image loads, getImgBitmapList loads every selected image and,
 * depending on the channel, sends it through the WX SDK, saves it to the gallery, or collects the
 * files for a system share chooser, with shared fields carrying state across these asynchronous
 * steps.
 */
package com.tellenix.app.activity.jingdong;

import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.AppConfig;
import com.tellenix.app.R;
import com.tellenix.app.activity.CommonH5Activity;
import com.tellenix.app.adapter.jingDong.JDShareGoodsAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BasePermissionActivity;
import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.JingDong.JDGoodsDetailsBean;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.dialog.ShareTipDialogFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.util.BarcodeUtil;
import com.tellenix.app.util.BitmapUtils;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.TitleBarBuilder;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JDShareGoodsActivity extends BasePermissionActivity {

    /**
     * Passed as the request code when opening JDChangePosterActivity, but onActivityResult
     * compares it against the result code, so that screen must finish with this value as its
     * result for the choice to be applied.
     */
    public static final int SELECT_IMG_CODE = 33456;
    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_rightIco2)
    ImageView titleRightIco2;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.close_h5_iv)
    ImageView closeH5Iv;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.share_get_money_tv)
    TextView shareGetMoneyTv;
    @BindView(R.id.share_mini_tv)
    TextView shareMiniTv;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.rl_share_wx)
    RelativeLayout rlShareWx;
    @BindView(R.id.rl_share_wx_circle)
    RelativeLayout rlShareWxCircle;
    @BindView(R.id.jd_share_rl)
    RelativeLayout jdShareRl;
    @BindView(R.id.coupon_link_cb)
    CheckBox couponLinkCb;
    @BindView(R.id.invite_code_cb)
    CheckBox inviteCodeCb;
    @BindView(R.id.region_link_cb)
    CheckBox regionLinkCb;
    @BindView(R.id.copy_text_rl)
    RelativeLayout copyTextRl;
    @BindView(R.id.share_font_tv)
    TextView shareFontTv;
    @BindView(R.id.share_img_list_rv)
    RecyclerView shareImgListRv;
    @BindView(R.id.change_main_img_tv)
    TextView changeMainImgTv;
    @BindView(R.id.other_share_rl)
    RelativeLayout otherShareRl;
    @BindView(R.id.save_pic_tv)
    TextView savePicTv;
    private JDShareGoodsAdapter shareGoodsAdapter;
    private JDGoodsDetailsBean goodsDetailsBean;
    /**
     * Every image of the product, parsed from the bean's image JSON. The same list object is
     * handed to the adapter, so the selected and main flags set there are read here.
     */
    private List<VipEquityBean> goodsImgLists;
    /**
     * Subset of goodsImgLists that is currently ticked. The poster and every share path iterate
     * this list, and the entry whose isMainImg is true becomes the poster image.
     */
    private List<VipEquityBean> selectedGoodsImgLists = new ArrayList<>();
    /**
     * Landing URL for this product, built once in initData. It feeds the coupon text line, the
     * poster QR code for "taobao" items and the fallback QR code in getTwoCode.
     */
    private String couponLink;
    private String inviteCode;
    /**
     * Name and price block without any link lines; showShareFont appends the optional lines to it.
     */
    private String contentStr;
    private String couponLinkStr;
    private String inviteCodeStr;
    private String linkContent;
    private String linkContentStr;
    /**
     * One-letter platform code, set as a side effect of getGoodsType and empty until that method
     * first runs.
     */
    private String typeStr = "";
    /**
     * Poster currently inflated into jdShareRl, kept so that a rebuild removes the old view first
     * instead of stacking a second one.
     */
    private View contentView;
    /**
     * Snapshot of the poster view taken in getImgBitmapList. It is used in place of the raw main
     * image whenever that image is saved or shared.
     */
    private Bitmap mainImgBitmap;
    /**
     * Records which button started the current run: shareFriend, shareFriendCircle, systemShare or
     * down. It is read later inside asynchronous image callbacks, so a new click changes how
     * pending callbacks act.
     */
    private String shareChannelType;
    /**
     * Set true on every click in onViewClicked. The code-image fallback in getTwoCode and the send
     * in shareWxMini only act while it is true.
     */
    private boolean isExecute;
    /**
     * Initial share text: contentStr's block followed by couponLinkStr, shown before any checkbox
     * changes.
     */
    private String content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_j_d_share_goods;
    }

    /**
     * Launch helper; the goods bean JSON travels under the JDJson extra, which initData reads
     * back.
     */
    public static void startAction(BaseActivity activity, String data) {
        Intent intent = new Intent(activity, JDShareGoodsActivity.class);
        intent.putExtra("JDJson", data);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        new TitleBarBuilder(this)
                .setTitle("分享商品")
                .setLeftIcon(R.mipmap.icon_back)
                .setRightText("操作流程")
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                })
                .setRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The right-hand title text opens the operation-steps page in
                        // CommonH5Activity.
                        String h5Url = "https://h5.shop.example/#/cps/shareSteps";
                        CommonH5Activity.startAction((BaseActivity) mContext, "操作流程", h5Url);
                    }
                });
        // initData fills the bound views, so it runs after the title bar is configured.
        initData();
    }

    /**
     * Expects the JDJson extra to hold a goods bean. Parses it, fills the commission line and the
     * image strip, wires the three checkboxes, and builds the coupon link and both text blocks.
     */
    private void initData() {
        String json = getIntent().getStringExtra("JDJson");
        goodsDetailsBean = JsonUtils.parseObject(json, JDGoodsDetailsBean.class);
        shareGetMoneyTv.setText(String.format("好友成功购买后，你将获得佣金%s", FormatUtils.formatYenPlain(goodsDetailsBean.getCommission())));
        goodsImgLists = JsonUtils.parseList(goodsDetailsBean.getImgJson(), VipEquityBean.class);
        // The strip is only set up when there is at least one image, because initShareImgList
        // preselects index 0.
        if (!CheckUtils.isEmpty(goodsImgLists)) {
            initShareImgList(goodsImgLists);
        }
        // Invitation code from shared preferences, defaulting to empty. It is used in the invite
        // line, the region link and both coupon link formats.
        inviteCode = SpUtils.getValue(mContext, "invitationCode", "");
        linkContent = String.format("https://h5.shop.example//#/friend_invitation?inviteCode=%s&isRegister=1", inviteCode);
        couponLinkCb.setOnCheckedChangeListener(couponLinkListener);
        inviteCodeCb.setOnCheckedChangeListener(inviteCodeListener);
        regionLinkCb.setOnCheckedChangeListener(regionLinkListener);
        // Called here for its side effect. It sets typeStr, which the coupon link on the following
        // lines embeds; the returned label is ignored.
        getGoodsType();
        if (TextUtils.equals(goodsDetailsBean.getType(), "taobao")) {
            shareMiniTv.setVisibility(View.GONE);
            try {
                // For "taobao" items the link uses the hash route with a numeric id and a
                // URL-encoded short tpwd. Long.valueOf throws NumberFormatException if the id is
                // not numeric.
                couponLink = String.format(Locale.getDefault(), "%s#/cps?id=%d&type=%s&tpwd=%s", "https://h5.shop.example/", Long.valueOf(goodsDetailsBean.getId()), typeStr, URLEncoder.encode(goodsDetailsBean.getLittleTPwd(), "UTF-8"));
                // The full tpwd is placed right after the divider, ahead of the link prompt.
                couponLinkStr = String.format("— — — — — — — — — — — — — — — — — — — — —%s点击下方链接，即可领券下单\n%s", goodsDetailsBean.getTpwd(), couponLink);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // Other types use a query-string link with skuId, typeStr and inviteCode; env is p or
            // t depending on AppConfig.IS_TRUE.
            couponLink = String.format(Locale.getDefault(), "%s?name=cps&id=%s&type=%s&inviteCode=%s&env=%s", "https://h5.shop.example/", goodsDetailsBean.getSkuId(), typeStr, inviteCode, AppConfig.IS_TRUE ? "p" : "t");
            couponLinkStr = String.format("— — — — — — — — — — — — — — — — — — — — —点击下方链接，即可领券下单\n%s", couponLink);
        }
        // The offer price is price minus coupon. For example, a price of 99.0 with a coupon of
        // 20.0 gives 79.0 before formatYenPlain formats it.
        contentStr = String.format("%s\n— — — — — — — — — — — — — — — — — — — — — — — —\n【%s】%s💰\n【优享价】%s👍\n", goodsDetailsBean.getName(), getGoodsType(), FormatUtils.formatYenPlain(goodsDetailsBean.getPrice()), FormatUtils.formatYenPlain(goodsDetailsBean.getPrice() - goodsDetailsBean.getCoupon()));
        content = String.format("%s\n— — — — — — — — — — — — — — — — — — — — — — — —\n【%s】%s💰\n【优享价】%s👍\n%s", goodsDetailsBean.getName(), getGoodsType(), FormatUtils.formatYenPlain(goodsDetailsBean.getPrice()), FormatUtils.formatYenPlain(goodsDetailsBean.getPrice() - goodsDetailsBean.getCoupon()), couponLinkStr);
        // The initial text is set directly rather than through showShareFont, because the invite
        // and region strings are still unset here.
        shareFontTv.setText(content);
    }

    /**
     * Maps the bean type to a price label and, as a side effect, sets typeStr. "jd" gives j,
     * "taobao" gives t, and any other value, including null, gives p.
     */
    private String getGoodsType() {
        String goodsPrice;
        if (TextUtils.equals(goodsDetailsBean.getType(), "jd")) {
            typeStr = "j";
            goodsPrice = "京东参考价";
        } else if (TextUtils.equals(goodsDetailsBean.getType(), "taobao")) {
            typeStr = "t";
            goodsPrice = "淘宝参考价";
        } else {
            typeStr = "p";
            goodsPrice = "拼多多参考价";
        }
        return goodsPrice;
    }

    /**
     * Checking rebuilds couponLinkStr from couponLink alone, without the tpwd that initData places
     * in it for "taobao" items. Unchecking empties it, so showShareFont leaves the link out.
     */
    CompoundButton.OnCheckedChangeListener couponLinkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                couponLinkStr = String.format("— — — — — — — — — — — — — — — — — — — — —点击下方链接，即可领券下单\n%s", couponLink);
            } else {
                couponLinkStr = "";
            }
            showShareFont();
        }
    };

    /**
     * inviteCodeStr stays null until this box is first toggled. showShareFont treats null and
     * empty alike through TextUtils.isEmpty.
     */
    CompoundButton.OnCheckedChangeListener inviteCodeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                inviteCodeStr = String.format("【邀请码】%s🤝", inviteCode);
            } else {
                inviteCodeStr = "";
            }
            showShareFont();
        }
    };
    /**
     * Adds or removes the invitation-page line that is built from linkContent.
     */
    CompoundButton.OnCheckedChangeListener regionLinkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                linkContentStr = String.format("海量优惠券戳我》%s", linkContent);
            } else {
                linkContentStr = "";
            }
            showShareFont();
        }
    };

    /**
     * Picks one of eight layouts depending on which of the three optional strings are non-empty.
     * The order is always contentStr, then the invite line, the region line and the coupon line,
     * skipping empty ones. For example, with coupon and invite set and region empty, the second
     * branch gives contentStr, the invite line, then the coupon line.
     */
    private void showShareFont() {
        if (!TextUtils.isEmpty(couponLinkStr) && !TextUtils.isEmpty(inviteCodeStr) && !TextUtils.isEmpty(linkContentStr)) {
            shareFontTv.setText(String.format("%s\n%s\n%s\n%s", contentStr, inviteCodeStr, linkContentStr, couponLinkStr));
        } else if (!TextUtils.isEmpty(couponLinkStr) && !TextUtils.isEmpty(inviteCodeStr)) {
            shareFontTv.setText(String.format("%s\n%s\n%s", contentStr, inviteCodeStr, couponLinkStr));
        } else if (!TextUtils.isEmpty(couponLinkStr) && !TextUtils.isEmpty(linkContentStr)) {
            shareFontTv.setText(String.format("%s\n%s\n%s", contentStr, linkContentStr, couponLinkStr));
        } else if (!TextUtils.isEmpty(inviteCodeStr) && !TextUtils.isEmpty(linkContentStr)) {
            shareFontTv.setText(String.format("%s\n%s\n%s", contentStr, inviteCodeStr, linkContentStr));
        } else if (!TextUtils.isEmpty(couponLinkStr)) {
            shareFontTv.setText(String.format("%s\n%s", contentStr, couponLinkStr));
        } else if (!TextUtils.isEmpty(linkContentStr)) {
            shareFontTv.setText(String.format("%s\n%s", contentStr, linkContentStr));
        } else if (!TextUtils.isEmpty(inviteCodeStr)) {
            shareFontTv.setText(String.format("%s\n%s", contentStr, inviteCodeStr));
        } else {
            shareFontTv.setText(contentStr);
        }
    }

    /**
     * Sets up a horizontal strip with 10dp white dividers and marks image 0 as both selected and
     * main, adding it to selectedGoodsImgLists. The list must be non-empty, and it is the same
     * goodsImgLists object that the following lines read.
     */
    private void initShareImgList(List<VipEquityBean> shareImgLists) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        shareImgListRv.addItemDecoration(Divider
                .builder()
                .color(Color.WHITE)
                .size(DensityUtil.dp2px(10.0F))
                .build()
        );
        shareImgListRv.setLayoutManager(layoutManager);
        shareGoodsAdapter = new JDShareGoodsAdapter();
        shareGoodsAdapter.setNewData(shareImgLists);
        shareGoodsAdapter.multipleChoose(0);
        shareGoodsAdapter.setMainImg(0);
        selectedGoodsImgLists.add(goodsImgLists.get(0));
        shareImgListRv.setAdapter(shareGoodsAdapter);
        shareGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // After the adapter updates the tapped item, the selection list is rebuilt from
                // every bean's isSelected flag. It therefore follows the adapter's state, in list
                // order.
                shareGoodsAdapter.multipleChoose(position);
                selectedGoodsImgLists.clear();
                for (VipEquityBean goodsImg : goodsImgLists) {
                    if (goodsImg.isSelected()) {
                        selectedGoodsImgLists.add(goodsImg);
                    }
                }
            }
        });
    }

    /**
     * Applies the main-image choice returned from JDChangePosterActivity. Only the returned index
     * is marked main, and if that image was not selected it is selected and appended. For example,
     * mainIndex 2 with image 2 unticked sets both flags on it and adds it to the end of
     * selectedGoodsImgLists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == SELECT_IMG_CODE) {
                int mainIndex = data.getIntExtra("mainIndex", 0);
                for (int i = 0; i < goodsImgLists.size(); i++) {
                    if (mainIndex == i) {
                        goodsImgLists.get(i).setMainImg(true);
                        if (!goodsImgLists.get(i).isSelected()) {
                            goodsImgLists.get(i).setSelected(true);
                            selectedGoodsImgLists.add(goodsImgLists.get(i));
                        }
                    } else {
                        goodsImgLists.get(i).setMainImg(false);
                    }
                    shareGoodsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Rebuilds the poster view at full screen size inside jdShareRl, fills in the name, sales
     * count and prices, and places either the passed code bitmap or a locally generated QR code.
     * The main image is then loaded with Glide, and only its ready callback continues to
     * getImgBitmapList. So no share or save starts if that load fails or if no selected image is
     * marked main.
     */
    private void getShareMainImg(Bitmap bitmap) {
        if (contentView != null) {
            jdShareRl.removeView(contentView);
        }
        contentView = LayoutInflater.from(mContext).inflate(R.layout.jd_share_goods_layout, jdShareRl, false);
        ViewGroup.LayoutParams cvl = contentView.getLayoutParams();
        cvl.height = DensityUtil.getScreenHeight(mContext);
        cvl.width = DensityUtil.getScreenWidth(mContext);
        TextView shareGoodsName = contentView.findViewById(R.id.share_goods_name_tv);
        TextView saleCountTv = contentView.findViewById(R.id.sale_count_tv);
        TextView discountPriceTv = contentView.findViewById(R.id.discount_price_tv);
        TextView topDiscountPriceTv = contentView.findViewById(R.id.top_discount_price_tv);
        TextView downPriceTv = contentView.findViewById(R.id.down_price_tv);
        TextView originalPriceTv = contentView.findViewById(R.id.original_price_tv);
        final ImageView shareGoodsIv = contentView.findViewById(R.id.share_goods_img_iv);
        ImageView twoCodeIv = contentView.findViewById(R.id.two_code_iv);
        contentView.setLayoutParams(cvl);
        jdShareRl.addView(contentView);

        shareGoodsName.setText(goodsDetailsBean.getName());
        String saleCountStr = String.format("%s件", goodsDetailsBean.getOrderCount());
        saleCountTv.setText(saleCountStr);
        discountPriceTv.setText(FormatUtils.formatYenPlain(goodsDetailsBean.getPrice() - goodsDetailsBean.getCoupon()));
        topDiscountPriceTv.setText(FormatUtils.formatYenPlain(goodsDetailsBean.getPrice() - goodsDetailsBean.getCoupon()));
        downPriceTv.setText(FormatUtils.formatYenPlain(goodsDetailsBean.getCoupon()));
        // getGoodsType supplies the platform label shown before the original price.
        originalPriceTv.setText(String.format("%s%s", getGoodsType(), FormatUtils.formatYenPlain(goodsDetailsBean.getPrice())));
        // A null bitmap comes from requestPermissionsSuccrsListener for "jd" and "taobao" items,
        // so the code drawn is a 90dp-square QR code of the product link.
        if (bitmap == null) {
            String linkStr;
            if (TextUtils.equals(goodsDetailsBean.getType(), "taobao")) {
                shareMiniTv.setVisibility(View.GONE);
                linkStr = couponLink;
            } else {
                // Non-taobao types re-read the invitation code and rebuild the query-string link
                // in the same shape as couponLink.
                String inviteCode = SpUtils.getValue(mContext, "invitationCode", "");
                linkStr = String.format("%s?name=cps&id=%s&type=%s&inviteCode=%s&env=%s", "https://h5.shop.example/", goodsDetailsBean.getSkuId(), typeStr, inviteCode, AppConfig.IS_TRUE ? "p" : "t");
            }
            Bitmap twoCodeBitmap = BarcodeUtil.createQrBitmap(linkStr, DensityUtils.dip2px(mContext, 90.0F), DensityUtils.dip2px(mContext, 90.0F), "utf-8", "H", "0", Color.BLACK, Color.WHITE);
            twoCodeIv.setImageBitmap(twoCodeBitmap);
        } else {
            twoCodeIv.setImageBitmap(bitmap);
        }
        if (!CheckUtils.isEmpty(selectedGoodsImgLists)) {
            for (VipEquityBean shareImg : selectedGoodsImgLists) {
                if (shareImg.isMainImg()) {
                    String shareImgUrl = shareImg.getUrl();
                    // Relative image paths get the asset host prefixed; any URL that already
                    // contains "http" is used as it is.
                    if (!shareImgUrl.contains("http")) {
                        shareImgUrl = "https://assets.oss.example/" + shareImgUrl;
                    }
                    Glide.with(mContext).load(shareImgUrl).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                            shareGoodsIv.setImageDrawable(drawable);
                            // Continuing only from here means the snapshot taken in
                            // getImgBitmapList already contains the loaded product image.
                            getImgBitmapList();
                        }
                    });
                }
            }
        }
    }

    /**
     * Asks the server for a mini-program code image for this item, then loads that image and hands
     * it to getShareMainImg as the poster's code. The scene string is skuId, p and inviteCode,
     * with a trailing comma; for skuId 123 and code AB it is "123,p,AB,".
     */
    private void getTwoCode() {
        String inviteCode = SpUtils.getValue(mContext, "invitationCode", "");
        String scene = String.format("%s,p,%s,", goodsDetailsBean.getSkuId(), inviteCode);
        JsonObject object = new JsonObject();
        object.addProperty("scene", scene);
        object.addProperty("page", "subpackages/cps/goods/index");
        RetrofitClient.getService(ApiType.API)
                .getMiniProgramCode(SpUtils.getValue(mContext, "token", ""), object)
                .enqueue(new Callback<BaseDataBean>() {
                    @Override
                    public void onResponse(Call<BaseDataBean> call, Response<BaseDataBean> response) {
                        // A null body ends silently; a code other than 200 shows the server's
                        // message.
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                // The data field is cast to String and used as the image URL, with
                                // the asset host prefixed when it is relative.
                                String url = (String) response.body().getData();
                                if (!url.contains("http")) {
                                    url = "https://assets.oss.example/" + url;
                                }
                                Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                        getShareMainImg(bitmap);
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable drawable) {
                                        super.onLoadFailed(drawable);
                                        // fall back to a locally generated QR code of the coupon link
                                        if (isExecute) {
                                            Bitmap twoCodeBitmap = BarcodeUtil.createQrBitmap(couponLink, 100, 100, "utf-8", "H", "0", Color.BLACK, Color.WHITE);
                                            getShareMainImg(twoCodeBitmap);
                                        }
                                        isExecute = false;
                                    }

                                    @Override
                                    public void onDestroy() {
                                        super.onDestroy();
                                    }
                                });
                            } else {
                                ToastUtil.showText(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseDataBean> call, Throwable t) {
                        // A network failure only shows a toast, and no poster is built.
                        ToastUtil.showToast(R.string.net_error);
                    }
                });
    }

    /**
     * Snapshots the poster, then loads each selected image as a bitmap and acts on it according to
     * shareChannelType when it arrives. Whenever the entry is the main image, the poster snapshot
     * is used instead of the raw image. The loads may finish in any order, so files are saved in
     * completion order.
     */
    private void getImgBitmapList() {
        if (!CheckUtils.isEmpty(selectedGoodsImgLists)) {
            if (contentView != null) {
                if (ImageUtils.getViewBitmap(contentView) != null) {
                    mainImgBitmap = ImageUtils.getViewBitmap(contentView);
                }
                for (int i = 0; i < selectedGoodsImgLists.size(); i++) {
                    VipEquityBean shareImg = selectedGoodsImgLists.get(i);
                    String shareUrl = shareImg.getUrl();
                    if (!shareUrl.contains("http")) {
                        shareUrl = "https://assets.oss.example/" + shareUrl;
                    }
                    int position = i;
                    Glide.with(mContext).asBitmap().load(shareUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            if (TextUtils.equals(shareChannelType, "down")) {
                                if (shareImg.isMainImg()) {
                                    saveToSystemGallery(mContext, mainImgBitmap, shareImg.isMainImg());
                                } else {
                                    saveToSystemGallery(mContext, bitmap, shareImg.isMainImg());
                                }
                            } else if (TextUtils.equals(shareChannelType, "shareFriend")) {
                                // getShareMainImg only reaches this point when a selected image is
                                // main, so a single selection is that main image. It is sent
                                // straight through share, with channel 0 here and 1 on the circle
                                // path.
                                if (selectedGoodsImgLists.size() == 1) {
                                    share(mainImgBitmap, 0);
                                } else {
                                    // With several images, all of them are saved to the gallery,
                                    // and the main one also opens ShareTipDialogFragment with the
                                    // poster.
                                    if (shareImg.isMainImg()) {
                                        saveToSystemGallery(mContext, mainImgBitmap, shareImg.isMainImg());
                                        ShareTipDialogFragment shareTipDialogFragment = new ShareTipDialogFragment();
                                        shareTipDialogFragment.getNewInstance(mContext, "shareFriend", mainImgBitmap);
                                        shareTipDialogFragment.show(getSupportFragmentManager(), "share_type");
                                    } else {
                                        saveToSystemGallery(mContext, bitmap, shareImg.isMainImg());
                                    }
                                }
                            } else if (TextUtils.equals(shareChannelType, "shareFriendCircle")) {
                                if (selectedGoodsImgLists.size() == 1) {
                                    share(mainImgBitmap, 1);
                                } else {
                                    if (shareImg.isMainImg()) {
                                        saveToSystemGallery(mContext, mainImgBitmap, shareImg.isMainImg());
                                        ShareTipDialogFragment shareTipDialogFragment = new ShareTipDialogFragment();
                                        shareTipDialogFragment.getNewInstance(mContext, "shareFriendCircle", mainImgBitmap);
                                        shareTipDialogFragment.show(getSupportFragmentManager(), "share_type");
                                    } else {
                                        saveToSystemGallery(mContext, bitmap, shareImg.isMainImg());
                                    }
                                }
                            } else if (TextUtils.equals(shareChannelType, "systemShare")) {
                                // System share only saves here; saveToSystemGallery opens the
                                // chooser once every selected image has been written.
                                if (shareImg.isMainImg()) {
                                    saveToSystemGallery(mContext, mainImgBitmap, shareImg.isMainImg());
                                } else {
                                    saveToSystemGallery(mContext, bitmap, shareImg.isMainImg());
                                }
                            }
                        }
                    });
                }
                // This toast is shown right after the loads are queued, before the Glide callbacks
                // have saved anything.
                if (TextUtils.equals(shareChannelType, "down")) {
                    ToastUtil.showToast("保存成功");
                }
            }
        }
    }

    /**
     * Sends one image message through the WX SDK. The full image goes through
     * BitmapUtils.compressToBitmap, and the thumbnail is a 120 by 120 scaled copy passed through
     * compressToMaxSize. channel is copied into req.scene unchanged.
     */
    private void share(Bitmap shareBitmap, int channel) {
        WXImageObject imageObject = new WXImageObject(BitmapUtils.compressToBitmap(shareBitmap, false, 350));
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;
        Bitmap thumBmp = Bitmap.createScaledBitmap(shareBitmap, 120, 120, true);
        byte[] thumByte = BitmapUtils.compressToMaxSize(thumBmp, false, 120);
        mediaMessage.thumbData = thumByte;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = mediaMessage;
        req.scene = channel;
        req.userOpenId = "YOUR_WX_APP_ID";
        BaseApplication.mWxApi.sendReq(req);
    }

    /**
     * Files written in the current systemShare run. onViewClicked clears it before each run, and
     * its size is compared with selectedGoodsImgLists to tell when every image has been saved.
     */
    private ArrayList<File> selectFile = new ArrayList<>();

    /**
     * The transaction id is the type followed by the millisecond clock, or the clock alone when
     * type is null.
     */
    private String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Writes the bitmap as a quality-100 JPEG into a vgmap folder under the external storage root,
     * named after the millisecond clock, then registers it with MediaStore and records it in
     * selectFile.
     */
    public void saveToSystemGallery(Context context, Bitmap bmp, boolean isMainImg) {
        //生成路径
        String root = Environment.getExternalStorageDirectory().toString();
        File appDir = new File(root, "vgmap");
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        //文件名为时间
        String timeStamp = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, timeStamp);
        //保存图片
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A failed write returns before the file is added to selectFile. In a systemShare run
            // the count then stays below the selection size and the chooser does not open.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        //通知相册更新
        String insertedUri = null;
        try {
            // insertImage copies the file into the media store and returns the new item's URI, or
            // null.
            insertedUri = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), timeStamp, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // When insertImage added no copy of its own, the media scanner indexes the file so it appears in the gallery.
        if (insertedUri == null) context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        selectFile.add(file);
        // The chooser opens when the number of files written in this run equals the number of
        // selected images. With three images selected, that happens on the third save.
        if (TextUtils.equals(shareChannelType, "systemShare") && (selectedGoodsImgLists.size() == selectFile.size())) {
            originalShareImage(mContext, selectFile);
        }
    }

    /**
     * Shares all the files through one ACTION_SEND_MULTIPLE chooser. From Android 7.0, file URIs
     * placed in an intent raise FileUriExposedException, so those versions use MediaStore content
     * URIs and older ones use file URIs directly.
     */
    public static void originalShareImage(Context context, ArrayList<File> imageFiles) {
        Intent share = new Intent();
        ArrayList<Uri> imageUris = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上
            for (File imageFile : imageFiles) {
                imageUris.add(getImageContentUri(context, imageFile));
            }
        } else {
            for (File imageFile : imageFiles) {
                imageUris.add(Uri.fromFile(imageFile));
            }
        }
        share.setAction(Intent.ACTION_SEND_MULTIPLE);
        share.setType("image/*");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        context.startActivity(Intent.createChooser(share, "Share"));
    }

    /**
     * Finds the MediaStore row whose DATA column equals the file's absolute path and returns a
     * content URI built from that row's id. If there is no row, it inserts one for a file that
     * exists and returns null for a missing file; the cursor is closed on each path.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Copies whatever shareFontTv currently shows, so the clipboard matches the current checkbox
     * choices.
     */
    private void getCopyFont() {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(shareFontTv.getText().toString());
        ToastUtil.showText((CharSequence) "分享内容已复制到粘贴板");
    }

    /**
     * Runs after the storage permission request. "jd" and "taobao" items get a local QR code,
     * while other types first fetch a mini-program code from the server.
     */
    @Override
    public void requestPermissionsSuccrsListener(int requestCode) {
        if (TextUtils.equals(goodsDetailsBean.getType(), "jd") || TextUtils.equals(goodsDetailsBean.getType(), "taobao")) {
            getShareMainImg(null);
        } else {
            getTwoCode();
        }
    }

    @OnClick({R.id.copy_text_rl, R.id.change_main_img_tv, R.id.rl_share_wx, R.id.rl_share_wx_circle, R.id.other_share_rl, R.id.save_pic_tv, R.id.share_mini_tv})
    public void onViewClicked(View view) {
        // Set on every click so that the fallback in getTwoCode and the send in shareWxMini can
        // act for this click.
        isExecute = true;
        switch (view.getId()) {
            case R.id.copy_text_rl:
                getCopyFont();
                break;
            case R.id.change_main_img_tv:
                // The change-poster screen receives the bean and the full image list as JSON; its
                // answer is handled in onActivityResult.
                JDChangePosterActivity.startAction((BaseActivity) mContext, JsonUtils.toJson(goodsDetailsBean), JsonUtils.toJson(goodsImgLists), SELECT_IMG_CODE);
                break;
            case R.id.rl_share_wx:
                shareChannelType = "shareFriend";
                onRequestPermissions(phoneState, 1000, "请允许此读取手机存储权限");
                break;
            case R.id.rl_share_wx_circle:
                shareChannelType = "shareFriendCircle";
                onRequestPermissions(phoneState, 1000, "请允许此读取手机存储权限");
                break;
            case R.id.other_share_rl:
                shareChannelType = "systemShare";
                // Clearing first makes the count in saveToSystemGallery start from zero for this
                // run. The text is copied because the chooser intent carries only images.
                selectFile.clear();
                getCopyFont();
                onRequestPermissions(phoneState, 1000, "请允许此读取手机存储权限");
                break;
            case R.id.save_pic_tv:
                shareChannelType = "down";
                onRequestPermissions(phoneState, 1000, "请允许此读取手机存储权限");
                break;
            case R.id.share_mini_tv:
                shareWxMini();
                break;
        }
    }

    /**
     * Loads the selected main image and sends it as the thumbnail of a mini-program message to a
     * chat session. The message path carries id, type and inviteCode as a JSON query value.
     * Nothing is sent if no selected image is marked main.
     */
    private void shareWxMini() {
        for (int i = 0; i < selectedGoodsImgLists.size(); i++) {
            VipEquityBean shareImg = selectedGoodsImgLists.get(i);
            if (shareImg.isMainImg()) {
                String shareUrl = shareImg.getUrl();
                if (!shareUrl.contains("http")) {
                    shareUrl = "https://assets.oss.example/" + shareUrl;
                }
                Glide.with(getApplication()).asBitmap().load(shareUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        if (isExecute) {
                            WXMiniProgramObject object = new WXMiniProgramObject();
                            object.webpageUrl = " ";
                            object.miniprogramType = AppConfig.IS_TRUE ? 0 : 2;
                            object.userName = "YOUR_MINI_PROGRAM_ID";
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("id", goodsDetailsBean.getSkuId());
                            jsonObject.put("type", typeStr);
                            jsonObject.put("inviteCode", inviteCode);
                            // For skuId 123, type j and invite code AB, the data value is a JSON
                            // object with those three keys and values.
                            object.path = "/subpackages/cps/goods/index?data=" + jsonObject.toJSONString();
                            LogUtil.debug(object.path);
                            WXMediaMessage msg = new WXMediaMessage(object);
                            msg.title = goodsDetailsBean.getName();//小程序消息title
                            msg.description = "小程序描述";//小程序消息desc
                            msg.thumbData = BitmapUtils.compressToMaxSize(bitmap, false, 110);//小程序消息封面图片

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("miniProgram");
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneSession;//分享到会话
                            BaseApplication.mWxApi.sendReq(req);
                            isExecute = true;
                        }
                    }
                });
            }
        }
    }

    /**
     * Compresses the bitmap to a quality-60 JPEG byte array. When need is true it recycles the
     * bitmap after compressing, so the caller must not use that bitmap afterwards.
     */
    public static byte[] getThumb(Bitmap bitmap, boolean need) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
        if (need) {
            bitmap.recycle();
        }
        byte[] result = bos.toByteArray();
        try {
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
