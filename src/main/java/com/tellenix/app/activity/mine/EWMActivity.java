/*
 * Shows the signed-in user's profile card with a QR code of their invitation link, and lets them
 * save that card as an image. init reads the stored profile and code, fills the views and draws
 * the QR code. The save button captures the card into bitmap and asks for storage permission. The
 * permission callback then hands that bitmap to the share helper with the album target.
 */
package com.tellenix.app.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BasePermissionActivity;
import com.tellenix.app.bean.UserInfoBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.BarcodeUtil;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.ImageUtils;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.view.TitleBarBuilder;

/**
 * 我的二维码: the user's avatar, nickname and invitation code over a QR code of the friend
 * invitation page with that code, which the user can save to the gallery. Everything comes from
 * the profile stored at login.
 */
public class EWMActivity extends BasePermissionActivity {

    /**
     * Request code for the storage permission; the grant callback does not check it, as it is the
     * only one used here.
     */
    private static final int SAVE_CODE = 1000;

    /**
     * The invitation link the QR code holds, as ShareActivity builds it.
     */
    String inviteLink;
    /**
     * Set by onSaveClicked before the permission request and read in the grant callback.
     */
    private Bitmap bitmap;

    public static void startAction(BaseActivity activity) {
        activity.startActivityByLeft(new Intent(activity, EWMActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ewm;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        new TitleBarBuilder(this).setTitle("我的二维码").setLeftIcon(R.mipmap.icon_back)
                .setLeftClickListener(view -> ActivityStackManager.getInstance().finishTopActivity());
        UserInfoBean.DataBean userInfo = AppPrefs.companion.getUserInfoBean(mContext);
        String invitationCode = AppPrefs.companion.getInvitationCode(mContext);
        // The stored code is the fallback; a non-empty code on the profile wins.
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getInvitationCode())) {
                invitationCode = userInfo.getInvitationCode();
            }
            ((TextView) findViewById(R.id.ewm_nickname_tv)).setText(userInfo.getNickname());
            String headImg = userInfo.getHeadImg();
            if (!TextUtils.isEmpty(headImg)) {
                // Avatar paths without an http prefix are taken as relative to the image host.
                ImageLoader.loadAvatar(mContext, findViewById(R.id.ewm_head_iv),
                        headImg.startsWith("http") ? headImg : "https://images.app.example/" + headImg);
            }
        }
        ((TextView) findViewById(R.id.ewm_invite_code_tv)).setText(String.format("邀请码：%s", invitationCode));
        inviteLink = "https://h5.app.example/#/friend_invitation?inviteCode=" + invitationCode;
        // Square QR image: 200dp converted to pixels, used for both sides.
        int size = DensityUtil.dp2px(200);
        ((ImageView) findViewById(R.id.ewm_code_iv)).setImageBitmap(
                BarcodeUtil.createQrBitmap(inviteLink, size, size, "utf-8", "H", "0", Color.BLACK, Color.WHITE));
        findViewById(R.id.ewm_save_tv).setOnClickListener(this::onSaveClicked);
    }

    private void onSaveClicked(View view) {
        bitmap = ImageUtils.captureView(findViewById(R.id.ewm_content_ll));
        // A null capture leaves nothing to save, so no permission is asked.
        if (bitmap == null) {
            return;
        }
        onRequestPermissions(phoneState, SAVE_CODE, "请允许此读取手机存储权限");
    }

    @Override
    public void requestPermissionsSuccrsListener(int requestCode) {
        ShareConfigBean shareConfigBean = new ShareConfigBean();
        shareConfigBean.setShareType("image");
        shareConfigBean.setPlatform("album");
        shareConfigBean.setBitmap(bitmap);
        new WxShareHelper(mContext, shareConfigBean).share();
    }
}
