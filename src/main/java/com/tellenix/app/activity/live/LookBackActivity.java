/*
 * Plays back a recorded live room from a URL passed in the launching Intent, using the PLDroid
 * texture video view with a custom MediaController for speed changes and rotation. startAction
 * packs the room values into extras, and init reads them back, configures and starts the player,
 * then requests room details that fill the host header and the share card. Reaching the end of the
 * video or pressing Back opens a leave-confirmation dialog, while the share icon opens a bottom
 * sheet that hands the room data to MiniProgramShare.
 */
package com.tellenix.app.activity.live;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.LiveRoomDetailBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.CircleImageView;
import com.tellenix.app.view.widget.MediaController;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Of the player and controller callbacks implemented here, only completion and shrink do any work.
 */
public class LookBackActivity extends BaseActivity implements com.pili.pldroid.player.PLOnCompletionListener, com.pili.pldroid.player.PLOnErrorListener,
        com.pili.pldroid.player.PLOnInfoListener, com.pili.pldroid.player.PLOnPreparedListener,
        com.pili.pldroid.player.PLOnVideoSizeChangedListener, MediaController.OnShrinkListener {
    @BindView(R.id.PLVideoView)
    PLVideoTextureView mVideoView;
    @BindView(R.id.iv_image)
    CircleImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_people_count)
    TextView tvPeopleCount;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * init overwrites this default with the Intent extra; when the extra is absent the field
     * becomes null and neither aspect-ratio branch runs.
     */
    private String liveBroadcastMode = "H";
    private AVOptions options;
    private MediaController mediaController;
    private boolean isShrink;

    /**
     * Share card inflated in setRoomData; it stays null until room details arrive, then is passed
     * to MiniProgramShare as the thumbnail source.
     */
    private View liveView;

    private String headImg;
    private String nickName;
    private String imageUrl;
    private int onLinePeople;
    private String roomTitle;
    private int roomId;
    private String streamName;
    private String url;
    private Intent intent;
    private String type;
    /**
     * Password from extras, sent with the detail request and reduced to a yes/no flag when shared.
     */
    private String pwd;

    /**
     * Every value must be passed here because init reads them back only from these extra keys; a
     * missing roomId reads as 0.
     */
    public static void startAction(BaseActivity activity, int roomId, String liveBroadcastMode, String url, String type,String pwd,String streamName) {
        Intent intent = new Intent(activity, LookBackActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("liveBroadcastMode", liveBroadcastMode);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        intent.putExtra("pwd",pwd);
        intent.putExtra("streamName",streamName);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        setStatusBar();
        intent = getIntent();
        roomId = intent.getIntExtra("roomId", 0);
        liveBroadcastMode = intent.getStringExtra("liveBroadcastMode");
        url = intent.getStringExtra("url");
        type = intent.getStringExtra("type");
        pwd = intent.getStringExtra("pwd");
        streamName = intent.getStringExtra("streamName");
        options = new AVOptions();
        options.setInteger("mediacodec", 2);
        options.setInteger("accurate-seek",1);

        // Listeners and options are set before setVideoPath and start, so events from this source
        // reach the activity.
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnInfoListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnVideoSizeChangedListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setAVOptions(options);
        if ("H".equals(liveBroadcastMode)) {
            mVideoView.setDisplayAspectRatio(1);
        } else if ("S".equals(liveBroadcastMode)) {
            mVideoView.setDisplayAspectRatio(2);
        }

        // The speed buttons route to mOnClickSpeedAdjustListener and the controller's rotate
        // action routes to onShrink.
        mediaController = new MediaController(mContext, liveBroadcastMode, false);
        mediaController.setOnClickSpeedAdjustListener(mOnClickSpeedAdjustListener);
        mediaController.setOnShrinkListener(this);
        mVideoView.setMediaController(mediaController);
        mVideoView.setVideoPath(url);
        // Playback starts before the detail request; the reply only changes the header and share
        // data, not the stream.
        mVideoView.start();
        getRoomDetail();
    }

    // Play speed: high 16 bits numerator, low 16 bits denominator
    private MediaController.OnSpeedAdjustListener mOnClickSpeedAdjustListener = new MediaController.OnSpeedAdjustListener() {

        @Override
        public void onNormalSpeed() {
            // 65537 is 0x00010001: 1 over 1, normal speed.
            mVideoView.setPlaySpeed(65537);
        }

        @Override
        public void onDoubleSpeed() {
            // 131073 is 0x00020001: 2 over 1, double speed.
            mVideoView.setPlaySpeed(131073);
        }

        @Override
        public void onHalfSpeed() {
            // 65538 is 0x00010002: 1 over 2, half speed.
            mVideoView.setPlaySpeed(65538);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_player;
    }



    @Override
    public void onPrepared(int i) {
    }

    @Override
    public void onVideoSizeChanged(int i, int i1) {
    }

    @Override
    public boolean onError(int i) {
        return false;
    }

    @Override
    public void onInfo(int i, int i1) {
    }

    @Override
    public void onCompletion() {
        // The end of the video offers the same stay-or-leave choice as Back instead of closing the
        // screen.
        showDialog();
    }

    private void getRoomDetail() {
        // Sends the saved token (empty if none), a path ending in roomId, e.g.
        // .../playBack/details/12, and pwd. Code 200 with data fills the header, 403 starts login,
        // and other codes toast the server message; a null body does nothing and a network failure
        // toasts net_error.
        RetrofitClient.getService(ApiType.API).getLiveRoomDetail(SpUtils.getValue(mContext, "token", ""), "v1_1_4/qi/niu/live/playBack/details/" + roomId, pwd)
                .enqueue(new Callback<LiveRoomDetailBean>() {
                    private LiveRoomDetailBean.DataBean dataBean;

                    @Override
                    public void onResponse(Call<LiveRoomDetailBean> call, Response<LiveRoomDetailBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                dataBean = response.body().getData();
                                if (dataBean != null) {
                                    setRoomData(dataBean);
                                }
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().startLogin(mContext);
                            } else {
                                ToastUtil.show(response.body().getMessage());
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<LiveRoomDetailBean> call, Throwable t) {
                        ToastUtil.showRes(R.string.net_error);
                    }
                });

    }

    /**
     * imageUrl must be assigned before getLayoutView runs, since that method reads the field to
     * load the card background; swapping the lines would load the previous image or none.
     */
    private void setRoomData(LiveRoomDetailBean.DataBean data) {
        headImg = data.getHeadImg();
        nickName = data.getNickName();
        imageUrl = data.getImageUrl();
        onLinePeople = data.getOnline();
        roomTitle = data.getRoomTitle();
        liveView = getLayoutView(R.layout.live_share);
        if (headImg != null) {
            ImageLoader.loadHeadImage(mContext, ivUserIcon, data.getHeadImg());
        }
        tvUserName.setText(data.getNickName());
        tvPeopleCount.setText(String.valueOf(onLinePeople));
    }

    /**
     * Close finishes through the activity stack manager without the confirmation that Back shows.
     */
    @OnClick({R.id.iv_share, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                ActivityStackManager.getInstance().finishCurrentActivity();
                break;
            case R.id.iv_share:
                share();
                break;
            default:
                break;
        }
    }

    public View getLayoutView(int layoutId) {
        // Inflated with no parent, so the view stays detached and unmeasured until
        // MiniProgramShare captures it.
        View view = LayoutInflater.from(mContext).inflate(layoutId, null);
        ImageView ivLiveBg = view.findViewById(R.id.iv_live_bg);
        if (imageUrl != null) {
            ImageLoader.loadImage(mContext, ivLiveBg, imageUrl);
        }
        return view;
    }

    /**
     * Room fields are read when the share row is clicked, not when the sheet opens, so details
     * arriving in the meantime are still used; the sheet is pinned to the bottom at full width
     * before it is shown.
     */
    private void share() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_share, null);
        RelativeLayout rlShareWx = (RelativeLayout) view.findViewById(R.id.rl_share_wx);
        Button btCancel = (Button) view.findViewById(R.id.bt_cancel);
        Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
        rlShareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MiniProgramShare(mContext, roomId, type, roomTitle, imageUrl, liveView,pwd).shareToMiniProgram();
                dialog.dismiss();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 弹出退出提示框
     */
    private void showDialog() {
        // A new dialog is inflated on every call; Cancel only dismisses it, while Leave dismisses
        // it and finishes the activity.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_live_finish, null);
        RelativeLayout rlRoot = (RelativeLayout) dialogView.findViewById(R.id.rl_root);
        TextView tvCancle = (TextView) dialogView.findViewById(R.id.tv_cancle);
        TextView tvLeave = (TextView) dialogView.findViewById(R.id.tv_leave);
        Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(dialogView);
        dialog.show();
        rlRoot.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ActivityStackManager.getInstance().finishCurrentActivity();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one just after init has already called start.
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaController != null) {
            // The controller's popup window is dismissed before pausing so it does not stay over
            // another screen.
            mediaController.getWindow().dismiss();
        }
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and shows the leave dialog instead of finishing; other keys fall
        // through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onShrink() {
        // Toggles rotation by the flag: the first call (false) sets 90 degrees, the second sets 0,
        // and so on. Both paths then set aspect ratio 1, the same value as the "H" branch in init,
        // whatever mode was chosen.
        if (!isShrink) {
            mVideoView.setDisplayOrientation(90);
        } else {
            mVideoView.setDisplayOrientation(0);
        }
        mVideoView.setDisplayAspectRatio(1);
        isShrink = !isShrink;

    }
}
