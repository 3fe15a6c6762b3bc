/*
 * Shows a centered confirmation dialog before sending one bitmap to WeChat, either to a chat or to
 * Timeline. getNewInstance is an instance method: it stores the context, share type and bitmap on
 * an already created fragment and returns it. It must run before the view is created, because
 * initData and onResume read those fields. The share type chooses both the labels set in initData
 * and the scene used when the open button is pressed; any value other than "shareFriend" means
 * Timeline.
 */
package com.tellenix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellenix.app.R;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.util.BitmapUtils;
import com.tellenix.app.util.ScreenUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.util.Objects;

public class ShareTipDialogFragment extends DialogFragment {
    private Dialog dialog;
    private Context context;
    @BindView(R.id.share_type_tv)
    TextView shareTypeTv;
    @BindView(R.id.cancel_share_tv)
    TextView cancelShareTv;
    @BindView(R.id.open_share_tv)
    TextView openShareTv;

    private String shareType;
    private Bitmap bitmap;

    /**
     * Returns this for chaining, as in new ShareTipDialogFragment().getNewInstance(ctx,
     * "shareFriend", bmp).show(...).
     */
    public ShareTipDialogFragment getNewInstance(Context context, String shareType, Bitmap bitmap) {
        this.context = context;
        this.shareType = shareType;
        this.bitmap = bitmap;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.share_tip_dialog_fragment_layout, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        params.gravity = Gravity.CENTER;
        // Width is four fifths of the screen width, so 1080 px gives 864 px. Touches outside do
        // not cancel, so the two buttons are the intended way to close it.
        params.width = ScreenUtil.getScreenWidth(context) * 4 / 5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(params);
        dialog.setCanceledOnTouchOutside(false);
    }

    private void initData() {
        if (TextUtils.equals(shareType, "shareFriend")) {
            shareTypeTv.setText("分享到好友");
            openShareTv.setText("分享到好友");
        } else {
            shareTypeTv.setText("去朋友圈分享");
            openShareTv.setText("打开朋友圈");
        }
    }


    @OnClick({R.id.cancel_share_tv, R.id.open_share_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_share_tv:
                dialog.dismiss();
                break;
            case R.id.open_share_tv:
                if (TextUtils.equals(shareType, "shareFriend")) {
                    // Scene 0 is a WeChat chat session and 1 is Timeline; the dialog is dismissed
                    // after sending.
                    share(bitmap, 0);
                } else {
                    share(bitmap, 1);
                }
                dialog.dismiss();
                break;
        }
    }

    /**
     * Expects a non-null bitmap, because it is compressed and scaled directly. The payload goes
     * through BitmapUtils.compressToBitmap with limit 300, and the 120 by 120 thumbnail through
     * compressToMaxSize with limit 100.
     */
    private void share(Bitmap bitmap, int type) {
        //初始化WXImageObject和WXMediaMessage对象
        WXImageObject imageObject = new WXImageObject(BitmapUtils.compressToBitmap(bitmap, false, 300));
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        //配置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        msg.thumbData = BitmapUtils.compressToMaxSize(thumbBmp, false, 100);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = type;
        req.userOpenId = "YOUR_WECHAT_APP_ID";
        BaseApplication.mWxApi.sendReq(req);
    }

    /**
     * Same scheme as in ShareDialogFragment: the type prefix plus the current millisecond, so
     * "img" at 123 ms gives "img123".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
