/*
 * A screen with two publishing choices and a close button. Picking picture-and-text opens a
 * multi-select image picker with camera support, and the paths it returns are forwarded to
 * SendActivity. The three views reach onClick through ButterKnife bindings. The picker's answer
 * comes back through onActivityResult, matched by REQUEST_CODE.
 */
package com.tellenix.app.activity.group;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;

import java.util.ArrayList;

public class ChooseSendTypeActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_send_pic_text)
    RelativeLayout rlSendPicText;
    @BindView(R.id.rl_send_video)
    RelativeLayout rlSendVideo;

    /**
     * Passed to the picker as its pre-selected list. This class only ever creates it, empty, in
     * init.
     */
    private ArrayList<String> imagePaths;
    /**
     * Links the picker launched in sendPicText to the branch in onActivityResult; results for any
     * other request code are passed to super and otherwise ignored.
     */
    private static final int REQUEST_CODE = 2;

    public static void startAction(BaseActivity mContext) {
        mContext.startActivityByLeft(new Intent(mContext, ChooseSendTypeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_send_type;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        imagePaths = new ArrayList<>();
    }

    @OnClick({R.id.rl_send_pic_text, R.id.rl_send_video, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_send_pic_text:
                sendPicText();
                break;
            case R.id.rl_send_video:
                // video publishing is not handled here
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    /**
     * 发布图文
     */
    private void sendPicText() {
        // Multi-select mode with camera capture, at most 9 images and preview turned off.
        ImageSelector.builder().useCamera(true)
                .setSingle(false)
                .setMaxSelectCount(9)
                .setSelected(imagePaths)
                .canPreview(false)
                .start(this, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent are checked before forwarding.
        if (requestCode == REQUEST_CODE && data != null) {
            // The picker puts the chosen paths under the "select_result" extra; that list goes
            // unchanged to SendActivity.
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            SendActivity.startAction((BaseActivity) mContext, images);
        }
    }
}
