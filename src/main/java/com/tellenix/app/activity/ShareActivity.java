/*
 * Shows a pager of poster cards fetched from the server for a share type, then captures the card
 * on screen as a bitmap and either sends it to WeChat (chat or moments) or saves it to the gallery
 * after a storage permission grant. init reads the intent extras and cached user info, sizes the
 * pager, then starts the poster request; its callback builds the page-indicator dots and the
 * adapter. The click handler and the permission callback share the captured bitmap through a
 * field, so a capture must happen before the permission request whose success saves it.
 */
package com.tellenix.app.activity;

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

import com.tellenix.app.R;
import com.tellenix.app.adapter.BannerAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BasePermissionActivity;
import com.tellenix.app.bean.PosterListBean;
import com.tellenix.app.bean.UserInfoBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.util.BitmapUtils;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.ImageUtils;
import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.ScreenUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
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

public class ShareActivity extends BasePermissionActivity implements ViewPager.OnPageChangeListener {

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
    @BindView(R.id.ll_dots_loop)
    LinearLayout llDotsLoop;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv4)
    ImageView iv4;


    private String invitationCode;

    private RelativeLayout.LayoutParams params;
    //默认选择轮播图的初始位置
    private int currentPosition = 0;
    //记录前一个位置的下标
    private int previousSelectedPosition;
    private BannerAdapter bannerAdapter;
    private Bitmap bitmap;
    /**
     * Falls back to "share" in init when the extra is missing or empty; it is also the last
     * segment of the poster-list path and is passed to the adapter.
     */
    private String shareType = "share";
    private String mobile;
    private String nickname;
    private String headImg;
    private String content;


    /**
     * Opens the screen with no extras, so init sees null for every extra: shareType becomes
     * "share" and the invitation link is built from a null code.
     */
    public static void startAction(BaseActivity context) {
        context.startActivityByLeft(new Intent(context, ShareActivity.class));
    }

    /**
     * Each argument travels as an intent extra under its own name and is read back in init; a null
     * or empty shareUrl makes init build the invitation link instead.
     */
    public static void startAction(BaseActivity context, String invitationCode,String shareUrl, String shareType) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("invitationCode", invitationCode);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("shareType", shareType);
        context.startActivityByLeft(intent);
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Moves the enabled state from the previously selected dot to the new one, so exactly one dot
     * is lit; it assumes the dots were built by initBanner with one child per page.
     */
    @Override
    public void onPageSelected(int i) {
        this.currentPosition = i;
        llDotsLoop.getChildAt(previousSelectedPosition).setEnabled(false);
        llDotsLoop.getChildAt(currentPosition).setEnabled(true);
        previousSelectedPosition = currentPosition;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    @Override
    protected void init() {

        invitationCode = getIntent().getStringExtra("invitationCode");
        String shareUrl = getIntent().getStringExtra("shareUrl");
        shareType = getIntent().getStringExtra("shareType");
        if (TextUtils.isEmpty(shareType)) {
            shareType = "share";
        }
        //轮播图参数
        ViewGroup.LayoutParams params = vpCard.getLayoutParams();
        // Pages are 4/5 of the screen width on API levels above 25 except 27, and 3/5 otherwise;
        // on a 1080 px wide screen that is 864 px or 648 px.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            params.width = 4 * ScreenUtil.getScreenWidth(mContext) / 5;
        } else {
            params.width = 3 * ScreenUtil.getScreenWidth(mContext) / 5;
        }

        vpCard.setLayoutParams(params);

        // An empty shareUrl yields the invitation page carrying the code, a value starting with
        // "http" is used as is, and any other value is appended to the H5 host base, so "a/b"
        // becomes that base followed by "a/b".
        if (TextUtils.isEmpty(shareUrl)) {
            content = "https://h5.app.example/#/friend_invitation?inviteCode=" + invitationCode;
        } else if (shareUrl.startsWith("http")) {
            content = shareUrl;
        } else {
            content = "https://h5.app.example/" + shareUrl;
        }
        // User details are optional: without a cached bean, headImg, mobile and nickname stay null
        // and the adapter receives nulls.
        UserInfoBean.DataBean dataBean = (UserInfoBean.DataBean) SpUtils.getObject(mContext, "user_info_data_bean");
        if (dataBean != null) {
            headImg = dataBean.getHeadImg();
            mobile = dataBean.getMobile();
            nickname = dataBean.getNickname();
        }

        // Runs last so shareType and the user fields are already set when the request path and the
        // adapter use them.
        initBannerData();
    }

    private void initBannerData() {
        // The path ends with the share type, so for "share" it is "v1_1_4/poster/list/share"; the
        // stored token is sent, or an empty string if none is saved.
        RetrofitClient.getApi(ApiType.API).getPosterList(SpUtils.getValue(mContext, "token", ""), "v1_1_4/poster/list/" + shareType).enqueue(new Callback<PosterListBean>() {
            private String tag;

            @Override
            public void onResponse(Call<PosterListBean> call, Response<PosterListBean> response) {
                // A missing body, a code other than 200 or an empty list leaves the pager without
                // an adapter, which makes the share and download buttons return early.
                if (response.body() != null && response.body().getCode() == 200) {
                    List<PosterListBean.DataBean> card_list = response.body().getData();
                    if (!CheckUtils.isEmpty(card_list)) {
                        initBanner(card_list);
                    }
                }
            }

            @Override
            public void onFailure(Call<PosterListBean> call, Throwable t) {
                // Only transport failures reach here; server-side error codes are handled silently
                // in onResponse.
                ToastUtil.showShort(R.string.net_error);
            }
        });
    }


    private void initBanner(List<PosterListBean.DataBean> card_list) {
        // Clearing first keeps the dot count equal to the card count, which onPageSelected relies
        // on when it indexes dots by page.
        llDotsLoop.removeAllViews();
        for (int i = 0; i < card_list.size(); i++) {
            View dots = new View(mContext);
            dots.setBackgroundResource(R.drawable.sel_banner_dot_bg);
            // Each dot is 8 dp wide and 3 dp tall; all but the first get a 6 dp left gap.
            LinearLayout.LayoutParams dotsParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(8.0F), DensityUtil.dp2px(3.0F));
            //第一个点没有左外边距
            if (i != 0) {
                dotsParams.leftMargin = DensityUtil.dp2px(6.0F);
            }
            dots.setEnabled(false);
            llDotsLoop.addView(dots, dotsParams);
        }
        // The first dot is lit and previousSelectedPosition reset to 0 so the first page change
        // disables the right dot.
        llDotsLoop.getChildAt(0).setEnabled(true);
        previousSelectedPosition = 0;
        // The avatar name is turned into a full image address only when it is present; otherwise
        // the adapter gets null.
        bannerAdapter = new BannerAdapter(this, vpCard, card_list, headImg == null ? null : "https://images.app.example/" + headImg, mobile, nickname, shareType);
        vpCard.setPageMargin(DensityUtil.dp2px(30.0F));
        // Turning off clipping on both the pager and its container lets neighbouring cards show
        // beside the narrowed pager.
        vpCard.setClipChildren(false);
        mViewPagerContainer.setClipChildren(false);
        vpCard.setCurrentItem(0);
        vpCard.addOnPageChangeListener(this);
        vpCard.setAdapter(bannerAdapter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }


    @OnClick({R.id.iv_close, R.id.rl_share_wx, R.id.rl_share_wx_circle, R.id.rl_download, R.id.rl_copy_connect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.rl_share_wx:

                // The adapter keeps a view per page; if the pager has no adapter yet or the
                // current page's view is not recorded, nothing can be captured and the click is
                // ignored.
                if (bannerAdapter == null || bannerAdapter.getViewHashMap(vpCard.getCurrentItem()) == null) {
                    return;
                }
                bitmap = ImageUtils.captureView(bannerAdapter.getViewHashMap(vpCard.getCurrentItem()));
                if (bitmap == null) {
                    return;
                }
                // Scene 0 sends to a WeChat chat; the screen closes right after the request is
                // handed to the SDK.
                share(bitmap, 0);
                finish();

                break;
            case R.id.rl_share_wx_circle:
                if (bannerAdapter == null || bannerAdapter.getViewHashMap(vpCard.getCurrentItem()) == null) {
                    return;
                }
                bitmap = ImageUtils.captureView(bannerAdapter.getViewHashMap(vpCard.getCurrentItem()));
                if (bitmap == null) {
                    return;
                }
                // Scene 1 posts to WeChat moments; otherwise the same flow as the chat share.
                share(bitmap, 1);
                finish();
                break;
            case R.id.rl_download:
                if (bannerAdapter == null || bannerAdapter.getViewHashMap(vpCard.getCurrentItem()) == null) {
                    return;
                }
                LogUtil.e("share" + vpCard.getCurrentItem());
                // The capture is stored in the field before asking for permission because the
                // success callback saves whatever that field holds.
                bitmap = ImageUtils.captureView(bannerAdapter.getViewHashMap(vpCard.getCurrentItem()));
                if (bitmap == null) {
                    return;
                }
                onRequestPermissions(phoneState, 1000, "请允许此读取手机存储权限");
                break;
            case R.id.rl_copy_connect:
                ToastUtil.showShort("开发中..");
                break;
            default:
                break;
        }
    }

    @Override
    public void requestPermissionsSuccrsListener(int code) {
        saveToSystemGallery(mContext, bitmap);
    }

    @Override
    public void requestPermissionsFaild(int code) {
        super.requestPermissionsFaild(code);
    }

    /**
     * The 120×120 thumbnail is made before the original is recycled, since a recycled bitmap can
     * no longer be read or scaled.
     */
    private void share(Bitmap bitmap, int scence) {
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = imageObject;
        //创建缩略图
        Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        //释放原图
        bitmap.recycle();
        wxMediaMessage.thumbData = BitmapUtils.toPngBytes(bitmap1, true);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = wxMediaMessage;
        req.scene = scence;
        req.userOpenId = "YOUR_WX_APP_ID";
        BaseApplication.mWxApi.sendReq(req);
    }

    /**
     * Produces the type followed by the current time in milliseconds, such as "img" plus the
     * millis, or only the millis when the type is null.
     */
    private String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 保存图片至相册中
     */
    public static void saveToSystemGallery(Context context, Bitmap bitmap) {
        //创建一个路径
        File file = new File(Environment.getExternalStorageDirectory(), "vgmap");
        //判断该路径是否存在
        if (!file.exists()) {
            // mkdir creates just this one folder under the external storage root; its result is
            // not checked, so a failure surfaces when the file is opened.
            file.mkdir/*创建目录*/();
        }
        // Naming by the current millisecond gives each save its own file unless two saves fall in
        // the same millisecond.
        String fileName = System.currentTimeMillis() + ".jpg";
        //在指定路径下创建文件
        File imageFile = new File(file, fileName);
        // Quality 100 keeps the JPEG at its highest setting; if the file cannot be opened or
        // written the method returns before touching the gallery.
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            //压缩方式
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();

            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        try {
            // Inserts the saved file into the media store; the success toast only shows when this
            // call does not throw.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    imageFile.getAbsolutePath(), fileName, null);
            ToastUtil.showShort("保存成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Asks the media scanner to index the new file, with a file Uri for its path.
        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                Uri.fromFile(imageFile)));
    }
}
