/*
 * Shows the summary screen after a live session: a blurred background, the avatar and nickname
 * passed in the Intent, and, for the host only, the viewer, time and share views. startAction
 * packs the values as extras and init reads them back under the same keys, so the two must stay in
 * step. The session length is taken from "start_time" and "end_time" values in SpUtils, which are
 * stored outside this class. Every clickable view closes the screen through ActivityStackManager.
 */
package com.tellenix.app.activity.live;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.view.CircleImageView;

public class LiveFinishActivity extends BaseActivity {
    private Intent intent;
    private String imageUrl;
    private String headImg;
    private String nickName;
    private int online;
    private String startTime;
    private boolean isZhuBo;
    private String endTime;
    /**
     * End value minus start value from SpUtils; only read inside init.
     */
    private long livingTimeCount;
    @BindView(R.id.iv_live_bg)
    ImageView ivLiveBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_more_look_back)
    TextView tvMoreLookBack;
    @BindView(R.id.iv_image)
    CircleImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_look_count)
    TextView tvLookCount;
    @BindView(R.id.tv_time_count)
    TextView tvTimeCount;
    @BindView(R.id.tv_share_count)
    TextView tvShareCount;
    @BindView(R.id.bt_confirm)
    Button btConfirm;


    /**
     * isZhuBo decides in init whether the stats views are shown; online is the count written into
     * tvLookCount.
     */
    public static void startAction(BaseActivity activity, String imageUrl, String headImg, String nickName, boolean isZhuBo, int online) {
        Intent intent = new Intent(activity, LiveFinishActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("headImg", headImg);
        intent.putExtra("nickName", nickName);
        intent.putExtra("online", online);
        intent.putExtra("isZhuBo", isZhuBo);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        setStatusBar();
        intent = getIntent();
        imageUrl = intent.getStringExtra("imageUrl");
        nickName = intent.getStringExtra("nickName");
        headImg = intent.getStringExtra("headImg");
        // Missing extras fall back to 0 viewers and the non-host layout.
        online = intent.getIntExtra("online", 0);
        isZhuBo = intent.getBooleanExtra("isZhuBo", false);
        // A null URL skips loading, so the view keeps whatever the layout gives it.
        if (imageUrl != null) {
            ImageLoader.loadBlurImage(mContext, ivLiveBg, imageUrl, 23, 8);
        }
        if (headImg != null) {
            ImageLoader.loadImage(mContext, ivUserIcon, headImg);
        }
        tvUserName.setText(nickName);
        // The count is followed by the 人 suffix, e.g. online 12 gives "12人".
        tvLookCount.setText(online + "人");

        if (isZhuBo) {
            startTime = SpUtils.getValue(mContext, "start_time", "");
            endTime = SpUtils.getValue(mContext, "end_time", "");
            // The two stored strings are parsed as longs and subtracted, e.g. end 5000 and start
            // 2000 give 3000, which goes to DateUtil.formatDuration.
            livingTimeCount = Long.parseLong(endTime) - Long.parseLong(startTime);
            // A zero or negative result leaves tvTimeCount with its layout text, though it is
            // still made visible below.
            if (livingTimeCount > 0) {
                tvTimeCount.setText(DateUtil.formatDuration(livingTimeCount));
            }
            tvTimeCount.setVisibility(View.VISIBLE);
            tvLookCount.setVisibility(View.VISIBLE);
            tvShareCount.setVisibility(View.VISIBLE);
        } else {
            // Non-hosts see none of the three stats views, so the count set above stays hidden.
            tvTimeCount.setVisibility(View.GONE);
            tvLookCount.setVisibility(View.GONE);
            tvShareCount.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_more_look_back, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            // All three ids share one branch and close the top activity.
            case R.id.iv_back:
            case R.id.tv_more_look_back:
            case R.id.bt_confirm:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Must define all nine ids bound in LiveFinishActivity_ViewBinding.
        return R.layout.acitivity_live_finish;
    }


}
