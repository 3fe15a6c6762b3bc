/*
 * Splash advertisement screen that parses an ActivityCommonItem from the JSON passed by
 * startAction, shows its image at full screen width and counts down before opening MainActivity.
 * Each tick updates the skip label on the main thread, and when the countdown finishes it opens
 * the main screen and closes the top activity. Tapping the image opens the main screen and then
 * follows the item's redirect through HomeSkipRouter, while tapping the label only opens the main
 * screen. Both click paths stop the countdown, and onDestroy stops it again.
 */
package com.tellenix.app.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.home.ActivityCommonItem;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.CountdownTimer;
import com.tellenix.app.util.HomeSkipRouter;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.ScreenUtil2;
import com.tellenix.app.util.ImageLoader;

/**
 * @description: 闪屏界面
 */
public class LaunchAdvertActivity extends BaseActivity {

    /**
     * Intent extra key under which startAction stores the advert JSON and init reads it back.
     */
    private static final String LAUNCH_JSON = "LaunchAdvertActivity";
    @BindView(R.id.ad_container_rl)
    RelativeLayout adContainerRl;
    @BindView(R.id.launch_iv)
    ImageView launchIv;
    @BindView(R.id.skip_activity_tv)
    TextView skipActivityTv;
    private ActivityCommonItem activityCommonItem;
    private HomeSkipRouter skipConfigActivityUtil;
    private int flag = -1;
    /**
     * Countdown that drives both the skip label and the automatic move to the main screen.
     */
    private CountdownTimer payCountdown = new CountdownTimer() {//倒计时
        @Override
        protected void onTick(final long tick, Object data) {
            // The label update is posted to the main thread, where views may be touched; the null
            // check covers the view having been unbound by then.
            FormatUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (skipActivityTv != null) {
                        // Shows one more than the tick value, so a tick of 0 reads 跳过1.
                        skipActivityTv.setText(String.format("跳过%d", tick + 1));
                    }
                }
            });
        }

        @Override
        protected void onFinish(Object data) {
            payCountdown.stop();
            MainActivity.startAction((BaseActivity) mContext);
            ActivityStackManager.getInstance().finishTopActivity();
        }
    };

    /**
     * The json must parse into an ActivityCommonItem, since init uses the parsed object's image
     * URL directly.
     */
    public static void startAction(BaseActivity baseActivity, String json) {
        Intent intent = new Intent(baseActivity, LaunchAdvertActivity.class);
        intent.putExtra(LAUNCH_JSON, json);
        baseActivity.startActivityByLeft(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_launch_advert;
    }

    @Override
    protected void init() {

        activityCommonItem = JsonUtils.parseObject(getIntent().getStringExtra(LAUNCH_JSON), ActivityCommonItem.class);
        skipConfigActivityUtil = new HomeSkipRouter((BaseActivity) mContext);
        ImageLoader.loadImage(mContext, launchIv, activityCommonItem.getImgUrl(), ScreenUtil2.getScreenWidth(mContext));
        // Interval 1 and count 5 are set before start; the skip label is made visible only after
        // the countdown has started.
        payCountdown.setInterval(1L);
        payCountdown.setCount(5L);
        payCountdown.start();
        skipActivityTv.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.launch_iv, R.id.skip_activity_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.launch_iv:
                MainActivity.startAction((BaseActivity) mContext);
                // MainActivity is started first, so the redirect target is launched after the main
                // screen.
                skipConfigActivityUtil.skip(activityCommonItem.getRedirectType(), activityCommonItem.getRedirectParamJson());
                break;
            case R.id.skip_activity_tv:
                MainActivity.startAction((BaseActivity) mContext);
                break;
        }
        // Stopping before finish keeps the countdown's onFinish from starting MainActivity a
        // second time.
        payCountdown.stop();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopped again here for exits that do not go through onViewClicked, such as the back key.
        payCountdown.stop();

    }
}
