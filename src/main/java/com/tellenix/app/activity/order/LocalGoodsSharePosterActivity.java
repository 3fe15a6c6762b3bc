package com.tellenix.app.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.tellenix.app.R;
import com.tellenix.app.adapter.order.LocalGoodsDetailsSharePagerAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BasePermissionActivity;
import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.order.GoodsDetailsBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.ImageUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.youth.banner.Banner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Share poster of a local goods: the goods' poster pictures in a carousel, each with the goods'
 * mini program code, over the title, price, sales and remark. The poster on screen can go to a
 * WeChat chat or the timeline or be saved to the gallery; the code alone can be saved too. While
 * the goods is in a boost (help) activity, the help invitation can be shared as a mini program.
 */
public class LocalGoodsSharePosterActivity extends BasePermissionActivity {

    private static final int SAVE_POSTER = 1000;
    private static final int SAVE_CODE = 1001;

    @BindView(R.id.local_share_bg_iv)
    ImageView localShareBgIv;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.share_poster_banner)
    Banner sharePosterBanner;
    @BindView(R.id.pay_price_tv)
    TextView payPriceTv;
    @BindView(R.id.common_share_get_price_tv)
    TextView commonShareGetPriceTv;
    @BindView(R.id.common_share_get_sales_tv)
    TextView commonShareGetSalesTv;
    @BindView(R.id.common_share_get_name_tv)
    TextView commonShareGetNameTv;
    @BindView(R.id.common_share_get_reason_tv)
    TextView commonShareGetReasonTv;
    @BindView(R.id.share_two_code_iv)
    ImageView shareTwoCodeIv;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.rl_download)
    RelativeLayout rlDownload;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.rl_share_wx)
    RelativeLayout rlShareWx;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.rl_share_wx_circle)
    RelativeLayout rlShareWxCircle;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.rl_copy_connect)
    RelativeLayout rlCopyConnect;
    @BindView(R.id.share_content_ll)
    LinearLayout shareContentLl;
    @BindView(R.id.scroll_gesture_ll)
    LinearLayout scrollGestureLl;

    private GoodsDetailsBean goodsDetailsBean;
    /**
     * -1 when the goods is in no boost activity.
     */
    private int boostActivityId;
    private int helpId;
    private Bitmap twoCodeBitmap;
    /**
     * Last captured poster or code; saving reads it after the permission callback.
     */
    private Bitmap bitmap;

    /**
     * goodsDetailsJson must be a serialized order.GoodsDetailsBean with the poster price, original
     * price, remark and sales already set. boostActivityId is -1 outside a boost activity; helpId
     * is the user's help record in it.
     */
    public static void startAction(BaseActivity activity, String goodsDetailsJson, int boostActivityId, int helpId) {
        Intent intent = new Intent(activity, LocalGoodsSharePosterActivity.class);
        intent.putExtra("goodsDetailsJson", goodsDetailsJson);
        intent.putExtra("boostActivityId", boostActivityId);
        intent.putExtra("helpId", helpId);
        activity.startActivityByLeft(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_goods_share_poster;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        goodsDetailsBean = JsonUtils.parseObject(getIntent().getStringExtra("goodsDetailsJson"), GoodsDetailsBean.class);
        boostActivityId = getIntent().getIntExtra("boostActivityId", -1);
        helpId = getIntent().getIntExtra("helpId", 0);
        if (goodsDetailsBean == null) {
            return;
        }
        commonShareGetNameTv.setText(goodsDetailsBean.getTitle());
        payPriceTv.setText(FormatUtils.formatYenPlain(goodsDetailsBean.getPrice()));
        commonShareGetPriceTv.setText(FormatUtils.formatYenPlain(goodsDetailsBean.getOriginalPrice()));
        commonShareGetSalesTv.setText(String.format("已售%d", goodsDetailsBean.getSaleNum()));
        commonShareGetReasonTv.setText(goodsDetailsBean.getRemark());
        if (!CheckUtils.isEmpty(goodsDetailsBean.getImages())) {
            ImageLoader.load(mContext, localShareBgIv, goodsDetailsBean.getImages().get(0).getUrl());
        }
        getTwoCode();
    }

    /**
     * Asks for the goods' mini program code; the scene is "goods id,boost activity id (0 when
     * none),invitation code,", and the carousel is built once the code image has loaded.
     */
    private void getTwoCode() {
        String scene = String.format("%d,%d,%s,", goodsDetailsBean.getId(), Math.max(boostActivityId, 0),
                SpUtils.getValue(mContext, "invitationCode", ""));
        JsonObject params = new JsonObject();
        params.addProperty("scene", scene);
        RetrofitClient.getService(ApiType.API).getShareQrCode(SpUtils.getValue(mContext, "token", ""), params).enqueue(new Callback<BaseDataBean>() {
            @Override
            public void onResponse(Call<BaseDataBean> call, Response<BaseDataBean> response) {
                if (response.body() == null || response.body().getCode() != 200 || response.body().getData() == null) {
                    return;
                }
                String url = (String) response.body().getData();
                Glide.with(mContext).asBitmap().load(url.contains("http") ? url : "https://media-files.example/" + url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        twoCodeBitmap = resource;
                        shareTwoCodeIv.setImageBitmap(resource);
                        if (!CheckUtils.isEmpty(goodsDetailsBean.getPosterImages())) {
                            sharePosterBanner.setAdapter(new LocalGoodsDetailsSharePagerAdapter(mContext, goodsDetailsBean, resource));
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseDataBean> call, Throwable t) {
                ToastUtil.show(R.string.net_error);
            }
        });
    }

    /**
     * The poster as shown, or null before it has been laid out.
     */
    private Bitmap capturePoster() {
        return ImageUtils.captureView(shareContentLl);
    }

    private void shareImage(Bitmap image, String platform) {
        ShareConfigBean shareConfigBean = new ShareConfigBean();
        shareConfigBean.setShareType("image");
        shareConfigBean.setPlatform(platform);
        shareConfigBean.setBitmap(image);
        new WxShareHelper(mContext, shareConfigBean).share();
    }

    @OnClick({R.id.iv_close, R.id.rl_share_wx, R.id.rl_share_wx_circle, R.id.rl_download, R.id.rl_copy_connect, R.id.save_to_mini_rl, R.id.other_local_share_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.rl_share_wx:
            case R.id.rl_share_wx_circle:
                bitmap = capturePoster();
                if (bitmap == null) return;
                shareImage(bitmap, view.getId() == R.id.rl_share_wx ? "wxFriend" : "wxCircle");
                finish();
                break;
            case R.id.rl_download:
                bitmap = capturePoster();
                if (bitmap == null) return;
                onRequestPermissions(phoneState, SAVE_POSTER, "请允许此读取手机存储权限");
                break;
            case R.id.save_to_mini_rl:
                if (twoCodeBitmap == null) return;
                bitmap = twoCodeBitmap;
                onRequestPermissions(phoneState, SAVE_CODE, "请允许此读取手机存储权限");
                break;
            case R.id.other_local_share_rl:
                shareHelpInvitation();
                break;
            case R.id.rl_copy_connect:
                ToastUtil.show("开发中..");
                break;
            default:
                break;
        }
    }

    /**
     * Shares the user's help invitation of the boost activity as a mini program card, with the
     * first poster picture as its cover. Outside a boost activity there is none to share.
     */
    private void shareHelpInvitation() {
        if (boostActivityId == -1 || helpId <= 0 || goodsDetailsBean == null) {
            return;
        }
        ShareConfigBean shareConfigBean = new ShareConfigBean();
        shareConfigBean.setPath(String.format("/subpackages/local/boost/inviteFriends/index?id=%d&inviteCode=%s", helpId, AppPrefs.companion.getInviteCode(mContext)));
        shareConfigBean.setTitle(goodsDetailsBean.getTitle());
        if (!CheckUtils.isEmpty(goodsDetailsBean.getPosterImages())) {
            shareConfigBean.setCoverImg(goodsDetailsBean.getPosterImages().get(0).getUrl());
        } else if (!CheckUtils.isEmpty(goodsDetailsBean.getImages())) {
            shareConfigBean.setCoverImg(goodsDetailsBean.getImages().get(0).getUrl());
        }
        if (TextUtils.isEmpty(shareConfigBean.getCoverImg())) {
            return;
        }
        new WxShareHelper(mContext, shareConfigBean).loadCoverAndShareMiniProgram();
    }

    @Override
    public void requestPermissionsSuccrsListener(int requestCode) {
        shareImage(bitmap, "album");
    }
}
