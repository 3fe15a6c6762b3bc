/*
 * Shows a carousel of share posters for one product and lets the user send the current poster to
 * WeChat or save it to the gallery. init parses the product JSON passed by startAction, and
 * getTwoCode then asks getShareQrCode for an image tied to the product id and the stored
 * invitation code. Once Glide has loaded that image, initBanner builds the poster adapter from the
 * product images, that bitmap and the stored user profile. Until then bannerAdapter is null, so
 * the share and save buttons do nothing. Sharing captures the visible poster view as a bitmap and
 * sends it through the app's WeChat API. Saving asks for storage permission first and then writes
 * the bitmap as a JPEG.
 */
package com.tellenix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.GoodsDetailsSharePagerAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BasePermissionActivity;
import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.GoodsDetailBean;
import com.tellenix.app.bean.MerchandiseImgListBean;
import com.tellenix.app.bean.UserInfoBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.util.BitmapUtils;
import com.tellenix.app.util.ImageUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsDetailsSharePosterActivity extends BasePermissionActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.share_poster_banner)
    Banner sharePosterBanner;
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
    @BindView(R.id.share_poster_indicator)
    RectangleIndicator sharePosterIndicator;
    @BindView(R.id.viewPagerContainer)
    LinearLayout viewPagerContainer;


    private GoodsDetailsSharePagerAdapter bannerAdapter;
    /**
     * Parsed from the intent extra in init; getTwoCode reads its id and initBanner reads its name,
     * price and images.
     */
    private GoodsDetailBean.DataBean goodsDetailBean;
    /**
     * Poster captured by the last share or download click. The download path leaves it here so the
     * permission callback can save it later.
     */
    private Bitmap bitmap;

    /**
     * Passes the product as a JSON string under the key "goodsDetailsJson", which init reads back.
     */
    public static void startAction(BaseActivity activity, String goodsDetailsJson) {
        Intent intent = new Intent(activity,GoodsDetailsSharePosterActivity.class);
        intent.putExtra("goodsDetailsJson",goodsDetailsJson);
        activity.startActivityByLeft(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_details_share_poster;
    }

    @Override
    public void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        String goodsDetailsJson = getIntent().getStringExtra("goodsDetailsJson");
        goodsDetailBean = JsonUtils.parseObject(goodsDetailsJson, GoodsDetailBean.DataBean.class);

      // Must run after the parse above, because the scene string uses the product id.
      getTwoCode();

    }

    /**
     * Reads the profile stored under "user_info_data_bean". Each field stays an empty string when
     * no profile is stored, and the mobile number is passed in the userWxCode position.
     */
    private void initBanner(List<MerchandiseImgListBean> merchandiseImgList, Bitmap twoCodeBitmap) {
        UserInfoBean.DataBean dataBean = (UserInfoBean.DataBean) SpUtils.getObject(mContext, "user_info_data_bean");
        String headPortrait = "";
        String shareName = "";
        String userWxCode = "";
        if (dataBean != null) {
            userWxCode = dataBean.getMobile();
            headPortrait = dataBean.getHeadImg();
            shareName = dataBean.getNickname();
        }
        // The stored path is prefixed with the media host; with no profile, the result is the host
        // alone.
        headPortrait = "https://media-files.example/" + headPortrait;
        bannerAdapter = new GoodsDetailsSharePagerAdapter(this, merchandiseImgList, twoCodeBitmap,
                headPortrait, userWxCode, shareName, goodsDetailBean.getName(), goodsDetailBean.getRealPrice());

        sharePosterBanner.setAdapter(bannerAdapter);
        // The indicator is a separate view taken from this layout rather than one the banner
        // creates.
        sharePosterBanner.setIndicator(sharePosterIndicator,false);
        sharePosterBanner.setIndicatorHeight(BannerUtils.dp2px(3.5f));
        sharePosterBanner.setIndicatorNormalWidth(BannerUtils.dp2px(8));
        sharePosterBanner.setIndicatorSelectedWidth(BannerUtils.dp2px(15));
        sharePosterBanner.setIndicatorNormalColor(getResources().getColor(R.color.color_d8d8d8));
        sharePosterBanner.setIndicatorSelectedColor(getResources().getColor(R.color.color_white));
        sharePosterBanner.setBannerGalleryEffect(18, 20);

    }

    /**
     * Builds the scene as "id,0,invitationCode,". For example, product id 57 with invitation code
     * "X1" gives "57,0,X1,". The request is sent with the stored token.
     */
    private void getTwoCode() {
        String invitationCode = SpUtils.getValue(mContext, "invitationCode", "");
        String scene = String.format("%d,0,%s,", goodsDetailBean.getId(), invitationCode);
        JsonObject params = new JsonObject();
        params.addProperty("scene", scene);
        RetrofitClient.getService(ApiType.API).getShareQrCode(SpUtils.getValue(mContext, "token", ""), params).enqueue(new Callback<BaseDataBean>() {
            @Override
            public void onResponse(Call<BaseDataBean> call, Response<BaseDataBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {

                    // Data without "http" is treated as a relative path and prefixed with the
                    // media host; otherwise it is loaded as a full URL.
                    Glide.with(mContext).asBitmap().load(!((String) response.body().getData()).contains("http") ? "https://media-files.example/" + ((String) response.body().getData()) : ((String) response.body().getData())).into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Glide delivers the bitmap asynchronously; this guard skips building
                            // the banner when no product was parsed.
                            if (goodsDetailBean == null) return;
                            initBanner(goodsDetailBean.getMerchandiseImgList(), resource);
                        }

                    });
                }
            }

            @Override
            public void onFailure(Call<BaseDataBean> call, Throwable t) {
                ToastUtil.show(R.string.net_error);
            }
        });
    }


    @OnClick({R.id.iv_close, R.id.rl_share_wx, R.id.rl_share_wx_circle, R.id.rl_download, R.id.rl_copy_connect})
    public void onViewClicked(View view) {
        // Until the banner exists, only close and copy-link get past this check, because the other
        // actions need bannerAdapter.
        if (bannerAdapter == null && view.getId() != R.id.iv_close && view.getId() != R.id.rl_copy_connect) return;
        switch (view.getId()) {
            case R.id.iv_close:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.rl_share_wx:
                //微信
                bitmap = ImageUtils.captureView(bannerAdapter.getViewHashMap(sharePosterBanner.getCurrentItem()==0?0:sharePosterBanner.getCurrentItem()-1));
                // A failed capture aborts the share without sending the broadcast.
                if (null == bitmap) return;
                if (goodsDetailBean.isSelfShareReduce()) { //是自购优惠
                    // Sent before the share is handed off, whenever the product is flagged for a
                    // self-share discount.
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("goodsShareGetReduce"));
                }
                share(bitmap, 0);
                // The activity closes right after the request goes to WeChat, so the recycled
                // bitmap is not used again here.
                this.finish();

                break;
            case R.id.rl_share_wx_circle:
                //朋友圈
                bitmap = ImageUtils.captureView(bannerAdapter.getViewHashMap(sharePosterBanner.getCurrentItem()==0?0:sharePosterBanner.getCurrentItem()-1));
                if (null == bitmap) return;
                if (goodsDetailBean.isSelfShareReduce()) { //是自购优惠
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("goodsShareGetReduce"));
                }
                share(bitmap, 1);
                this.finish();

                break;
            case R.id.rl_download:
                //保存海报到相册
               bitmap = ImageUtils.captureView(bannerAdapter.getViewHashMap(sharePosterBanner.getCurrentItem()==0?0:sharePosterBanner.getCurrentItem()-1));
                if (null == bitmap) return;
                // Request code 1000; the result comes back through
                // requestPermissionsSuccrsListener or requestPermissionsFaild.
                onRequestPermissions(phoneState,1000,"请允许此读取手机存储权限");

                break;
            case R.id.rl_copy_connect:
                //复制链接
                ToastUtil.show("开发中..");
                break;
            default:
                break;


        }
    }

    @Override
    public void requestPermissionsSuccrsListener(int requestCode) {
        // Saves the bitmap captured by the download click that triggered the permission request.
        saveToSystemGallery(mContext, bitmap);
    }

    @Override
    public void requestPermissionsFaild(int requestCode) {
        // Only delegates, so a refusal is handled entirely by the base class.
        super.requestPermissionsFaild(requestCode);
    }

    /**
     * @param bitmap
     * @param flag   0分享给朋友，1分享到朋友圈
     */
    private void share(Bitmap bitmap, int flag) {
        // Wraps the bitmap as the message's image and builds a 120x120 PNG thumbnail from it. The
        // source bitmap is recycled once the thumbnail exists, so it must not be drawn afterwards.
        WXImageObject WXImageObject = new WXImageObject(bitmap);
//构建一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = WXImageObject;
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        bitmap.recycle();
        msg.thumbData = BitmapUtils.toPngBytes(thumbBitmap, true);
//构建一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
//transaction字段用于唯一识别一个请求
        req.transaction = buildTransaction("img");
        req.message = msg;
//WXSceneTimeline:分享到朋友圈;WXSceneSession:分享到微信好友
        req.scene = flag;
//调用api接口发送数据到微信
        req.userOpenId = "YOUR_WECHAT_APP_ID";
        // Sends through the shared API instance held by BaseApplication.
        BaseApplication.mWxApi.sendReq(req);
    }

    /**
     * Returns the type followed by the current time in milliseconds, such as "img" plus the millis
     * value; with a null type it returns the millis alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ?
                String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }




    /**
     * 保存bitm到本地并通知图库更新
     *
     * @param context 上下文
     * @param bmp     需要保存的bitmap
     */
    public static void saveToSystemGallery(Context context, Bitmap bmp) {
        //生成路径
        String root = Environment.getExternalStorageDirectory().toString();
        // Files go into this folder under the external storage root, and mkdir is called only when
        // the folder is missing.
        String dirName = "vgmap";
        File appDir = new File(root, dirName);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        //文件名为时间
        long timeStamp = System.currentTimeMillis();
        // The current millisecond time is used as the file name, with ".jpg" appended.
        String sd = timeStamp + ".jpg";
        File file = new File(appDir, sd);

        //先保存
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            // JPEG at quality 100. A write failure is printed and the method returns without the
            // gallery insert below.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        //再通知图库更新
        String insertedUri = null;
        try {
            // Registers the saved file with MediaStore under the same name; the success toast
            // follows only when no exception is thrown.
            insertedUri = MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), sd, null);
            ToastUtil.show("保存成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // When insertImage added no copy of its own, the media scanner indexes the written path.
        if (insertedUri == null) context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }



}
