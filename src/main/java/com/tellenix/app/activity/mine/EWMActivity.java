package com.tellenix.app.activity.mine;

import com.tellenix.app.activity.ShareActivity;
import com.tellenix.app.base.BaseActivity;

/**
 * The user's invitation QR code (二维码): the invitation posters of ShareActivity, which carry
 * the invitation link as a QR code. The mine and setting screens open it under this name.
 */
public class EWMActivity {

    public static void startAction(BaseActivity activity) {
        ShareActivity.startAction(activity);
    }
}
