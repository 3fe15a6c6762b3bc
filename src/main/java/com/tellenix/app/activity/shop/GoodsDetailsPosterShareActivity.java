/*
 * Shows a swipeable set of share posters and lets the user send the visible one as an image or
 * save it to the gallery. init reads the intent extras and the cached user profile and sizes the
 * pager. initBannerData then fetches the poster list for the share type. A non-empty list builds
 * the page dots and calls getTwoCode, and once Glide loads the QR image it goes to the adapter
 * together with the posters. Until that chain completes, bannerAdapter stays null and share or
 * save clicks do nothing.
 */
package com.tellenix.app.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonObject;
import com.tellenix.app.R;
import com.tellenix.app.activity.ShareActivity;
import com.tellenix.app.adapter.shop.GoodsDetailsPosterAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BasePermissionActivity;
import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.PosterListBean;
import com.tellenix.app.bean.UserInfoBean;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.BitmapUtils;
import com.tellenix.app.util.ScreenUtil;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.ImageUtils;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the pager listener itself so that onPageSelected can move the highlighted dot.
 */
public class GoodsDetailsPosterShareActivity extends BasePermissionActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_share_wx)
    RelativeLayout rlShareWx;
    @BindView(R.id.rl_share_wx_circle)
    RelativeLayout rlShareWxCircle;
    @BindView(R.id.rl_download)
    RelativeLayout rlDownload;
    @BindView(R.id.rl_copy_connect)
    RelativeLayout rlCopyConnect;
    @BindView(R.id.vp_card)
    ViewPager vpCard;
    @BindView(R.id.viewPagerContainer)
    RelativeLayout mViewPagerContainer;
    private int currentPosition = 0;
    @BindView(R.id.ll_dots_loop)
    LinearLayout llDotsLoop;
    private GoodsDetailsPosterAdapter bannerAdapter;
    /**
     * Index of the dot that is currently enabled; onPageSelected disables it before enabling the
     * new one, so it must stay within llDotsLoop's children.
     */
    private int previousSelectedPosition;
    private String shareType = "share";
    /**
     * Share link, derived in init from the shareUrl extra or, when that is empty, from the
     * invitation code.
     */
    private String content;
    /**
     * Last captured page; it is kept in a field because the save path writes it only after the
     * permission result arrives.
     */
    private Bitmap bitmap;
    private String invitationCode;
    private RelativeLayout.LayoutParams params;
    private String mobile;
    private String nickname;
    private String headImg;
    /**
     * Opens ShareActivity rather than this screen, and passes no extras.
     */
    public static void startAction(BaseActivity context) {
        Intent intent = new Intent(context, ShareActivity.class);
        context.startActivityByLeft(intent);
    }

    /**
     * init reads these extras back. An empty shareType falls back to "share" there, and an empty
     * shareUrl makes init build the link from invitationCode.
     */
    public static void startAction(BaseActivity context, String invitationCode,String shareUrl,String shareType) {
        Intent intent = new Intent(context, GoodsDetailsPosterShareActivity.class);
        intent.putExtra("invitationCode", invitationCode);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("shareType", shareType);
        context.startActivityByLeft(intent);
    }

    @Override
    protected void init() {

        invitationCode = getIntent().getStringExtra("invitationCode");
        String shareUrl = getIntent().getStringExtra("shareUrl");
        shareType = getIntent().getStringExtra("shareType");
        shareType = TextUtils.isEmpty(shareType)?"share":shareType;
        ViewGroup.LayoutParams layoutParams = vpCard.getLayoutParams();
        // API 26 and API 28 or above get a pager four fifths of the screen wide; API 27 and
        // anything up to 25 get three fifths. On a 1080 px screen that gives 864 px against 648
        // px.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            layoutParams.width = (ScreenUtil.getScreenWidth(mContext) * 4) / 5;
        } else {
            layoutParams.width = (ScreenUtil.getScreenWidth(mContext) * 3) / 5;
        }
        vpCard.setLayoutParams(layoutParams);
        if(TextUtils.isEmpty(shareUrl)){
            content = "https://h5.shop.example/#/friend_invitation?inviteCode="+invitationCode;
        }else{
            // A shareUrl that starts with "http" is used as is; anything else, such as a relative
            // path, is appended to the H5 host.
            content = shareUrl.startsWith("http")?shareUrl:"https://h5.shop.example/"+shareUrl;
        }
        // When no cached profile exists, the three profile fields stay null and go to the adapter
        // unchanged.
        UserInfoBean.DataBean dataBean = (UserInfoBean.DataBean) SpUtils.getObject(mContext, "user_info_data_bean");
        if(dataBean!=null){
            headImg = dataBean.getHeadImg();
            mobile = dataBean.getMobile();
            nickname = dataBean.getNickname();
        }
        initBannerData();
    }

    private void initBannerData() {
        // The endpoint path ends with shareType, so the default type requests the "share" poster
        // list. A missing body, a code other than 200 or an empty list all end silently with no
        // pager; only transport failures show the network toast.
        RetrofitClient.getService(ApiType.API)
                .getPosterList((String) SpUtils.get(mContext, "token", ""),"v1_1_4/poster/list/"+shareType)
                .enqueue(new Callback<PosterListBean>() {
                    @Override
                    public void onResponse(Call<PosterListBean> call, Response<PosterListBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                List<PosterListBean.DataBean> list = response.body().getData();
                                if (!CheckUtils.isEmpty(list)){
                                    initBanner(list);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PosterListBean> call, Throwable t) {
                        ToastUtil.showRes(R.string.net_error);
                    }
                });
    }

    private void initBanner(List<PosterListBean.DataBean> bannerList) {
        llDotsLoop.removeAllViews();
        // Adds one 8 x 3 dp dot per poster, each after the first spaced 6 dp from its neighbour.
        // All start disabled so the selector drawable shows them as unselected.
        for (int i = 0; i < bannerList.size(); i++) {
            View view = new View(this.mContext);
            view.setBackgroundResource(R.drawable.sel_banner_dot_bg);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(8f), DensityUtil.dp2px(3f));
            if (i != 0) params.leftMargin = DensityUtil.dp2px(6f);
            view.setEnabled(false);
            llDotsLoop.addView(view, params);
        }
        // Needs a non-empty list, which initBannerData checks before calling. The tracked dot is
        // reset to match the freshly built row.
        llDotsLoop.getChildAt(0).setEnabled(true);
        previousSelectedPosition = 0;
        getTwoCode(bannerList);
    }

    private void getTwoCode(List<PosterListBean.DataBean> bannerList) {
        // The QR scene comes from the stored invitation code, not from the one passed in the
        // intent.
        String scene = (String) SpUtils.get(mContext,"invitationCode","");
        JsonObject params = new JsonObject();
        params.addProperty("scene", scene);
        params.addProperty("page", "pages/index/index");
        RetrofitClient.getService(ApiType.API)
                .getQrCode((String) SpUtils.get(mContext, "token", ""), params)
                .enqueue(new Callback<BaseDataBean>() {
                    @Override
                    public void onResponse(Call<BaseDataBean> call, Response<BaseDataBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                String url = (String) response.body().getData();
                                // Relative paths from the server become full URLs on the OSS host;
                                // a value that already contains "http" is loaded directly.
                                if(!url.contains("http")){
                                    url = "https://oss.shop.example/"+url;
                                }
                                // The adapter is created only once Glide delivers the QR bitmap.
                                // If that load never completes, no adapter is set and the clicks
                                // that need one return early.
                                Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        bannerAdapter = new GoodsDetailsPosterAdapter(GoodsDetailsPosterShareActivity.this, vpCard,resource, bannerList,"https://oss.shop.example/"+headImg,mobile,nickname,shareType);
                                        // One offscreen page on each side, a 30 dp margin and
                                        // disabled clipping on both the pager and its container
                                        // let the neighbouring posters show beside the current
                                        // one.
                                        vpCard.setOffscreenPageLimit(1);
                                        vpCard.setPageMargin(DensityUtil.dp2px(30f));
                                        vpCard.setClipChildren(false);
                                        mViewPagerContainer.setClipChildren(false);
                                        vpCard.setCurrentItem(0);
                                        vpCard.addOnPageChangeListener(GoodsDetailsPosterShareActivity.this);
                                        vpCard.setAdapter(bannerAdapter);
                                    }
                                });

                            } else {
                                ToastUtil.showMessage(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseDataBean> call, Throwable t) {
                        ToastUtil.showRes(R.string.net_error);
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    /**
     * Share and save each snapshot the pager's current item from the adapter's view map; a null
     * adapter or a failed capture aborts without feedback.
     */
    @OnClick({R.id.iv_close, R.id.rl_share_wx, R.id.rl_share_wx_circle, R.id.rl_download, R.id.rl_copy_connect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.rl_share_wx:
                bitmap = bannerAdapter == null ? null : ImageUtils.captureView(bannerAdapter.getViewHashMap(vpCard.getCurrentItem()));
                if(bitmap==null){
                    return;
                }
                // Scene 0 targets a chat session and 1 the timeline, matching the SDK's scene
                // constants. The screen finishes right after the request is sent.
                share(bitmap,0);
                finish();
                break;
            case R.id.rl_share_wx_circle:
                bitmap = bannerAdapter == null ? null : ImageUtils.captureView(bannerAdapter.getViewHashMap(vpCard.getCurrentItem()));
                if(bitmap==null){
                    return;
                }
                share(bitmap,1);
                finish();
                break;
            case R.id.rl_download:
                bitmap = bannerAdapter == null ? null : ImageUtils.captureView(bannerAdapter.getViewHashMap(vpCard.getCurrentItem()));
                if(bitmap==null){
                    return;
                }
                // Saving is deferred to requestPermissionsSuccrsListener, which writes the bitmap
                // captured here.
                onRequestPermissions(phoneState, 1000, "请允许此读取手机存储权限");
                break;
            case R.id.rl_copy_connect:
                ToastUtil.show("开发中..");
                break;
        }
    }

    @Override
    public void requestPermissionsSuccrsListener(int type) {
        // Ignores type and saves whatever bitmap the latest download click captured.
        saveToSystemGallery(mContext, bitmap);
    }

    @Override
    public void requestPermissionsFaild(int type) {
        super.requestPermissionsFaild(type);
    }

    /**
     * Builds an image message whose thumbnail is a scaled 120 x 120 copy encoded as PNG. The copy
     * is made before the source bitmap is recycled, so the caller's bitmap cannot be drawn again
     * after this call.
     */
    private void share(Bitmap bitmap, int platform) {
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        bitmap.recycle();
        msg.thumbData = BitmapUtils.toPngBytes(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = platform;
        req.userOpenId = "YOUR_WX_APP_ID";
        BaseApplication.mWxApi.sendReq(req);
    }

    private String buildTransaction(String type) {
        // Builds a request id from the type followed by the current time in milliseconds, or from
        // the time alone when type is null. Shares made in different milliseconds therefore get
        // distinct ids.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPxels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Moves the highlight from the tracked dot to the selected page's dot. The indexes line up
        // because initBanner creates one dot per poster.
        currentPosition = position;
        llDotsLoop.getChildAt(previousSelectedPosition).setEnabled(false);
        llDotsLoop.getChildAt(currentPosition).setEnabled(true);
        previousSelectedPosition = currentPosition;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 把图片保存到系统相册
     */
    public static void saveToSystemGallery(Context context, Bitmap bitmap) {

        // The folder is vgmap at the root of external storage. The mkdir result is ignored, so a
        // failed create surfaces only as the write exception below.
        File file = new File(Environment.getExternalStorageDirectory(), "vgmap");
        // 保存的文件夹已存在,直接保存到vgmap文件夹下，否则创建vgmap文件夹并将文件保存
        if (!file.exists()) {
            file.mkdir();
        }

        //使用当前时间戳拼接文件名
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String fileName = timeStamp + ".jpg";
        File imageFile = new File(file, fileName);

        try {
            // Writes a JPEG at quality 100. A failed open or write is only printed, and the method
            // still goes on to the gallery steps.
            FileOutputStream fos = new FileOutputStream(imageFile);
            //将bitmap压缩成输出流写到FOS这个文件输出流中
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //更新图库
        String insertedUri = null;
        try {
            // insertImage adds its own copy of the image to MediaStore. Only without that copy does
            // the broadcast below ask the scanner to pick up the file in the vgmap folder.
            insertedUri = MediaStore.Images.Media.insertImage(context.getContentResolver(), imageFile.getAbsolutePath(), fileName, null);
            // The success toast appears only when the media store accepted its copy.
            if (insertedUri != null) {
                ToastUtil.show("保存成功");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //发广播通知图库更新
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile));
        if (insertedUri == null) context.sendBroadcast(mediaScanIntent);
    }


}
