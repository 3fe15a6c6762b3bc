/*
 * Plays a live stream and shows its host and audience. startAction passes the room id, display
 * mode, stream URL, type, password and stream name as extras. init configures the player, requests
 * room details, starts a 10-second poll of the online count and begins playback. Room details fill
 * in the host avatar and name and keep the title and image for sharing. Each poll updates the
 * viewer label, tracks the peak count and opens LiveFinishActivity when the stream is reported not
 * live. The end of playback and the back key both raise a leave dialog, and onDestroy stops
 * playback and the timer.
 */
package com.tellenix.app.activity.live;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.LiveRoomDetailBean;
import com.tellenix.app.bean.OnLinePeopleBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.CircleImageView;
import com.tellenix.app.view.widget.MediaController;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LivePlayerActivity extends BaseActivity implements PLOnCompletionListener,
        PLOnErrorListener, PLOnInfoListener, PLOnPreparedListener, PLOnVideoSizeChangedListener, MediaController.OnShrinkListener {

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

    private String url;
    private int roomId;
    private boolean mIsLiveStreaming;
    private AVOptions options;
    private Intent intent;
    private String imageUrl;
    private String roomTitle;
    private String nickName;
    private int onLinePeople;
    private String headImg;
    private View liveView;
    private Timer timer;
    private TimerTask timerTask;
    private String pwd;
    /**
     * Highest online count seen across polls, handed to the finish screen; it starts at 0.
     */
    private int online;
    /**
     * init overwrites this "H" default with the extra, which is null when the caller omitted it,
     * and then neither aspect-ratio branch runs.
     */
    private String liveBroadcastMode = "H";
    private String type;
    private MediaController mediaController;
    private String streamName;
    /**
     * Rotation state toggled by onShrink; false means the next shrink rotates to 90.
     */
    private boolean isShrink;

    public static void startAction(BaseActivity activity, int id, String liveBroadcastMode,
                                   String url, String liveType, String pwd, String streamName) {
        Intent intent = new Intent(activity, LivePlayerActivity.class);
        intent.putExtra("roomId", id);
        intent.putExtra("liveBroadcastMode", liveBroadcastMode);
        intent.putExtra("url", url);
        intent.putExtra("type", liveType);
        intent.putExtra("pwd", pwd);
        intent.putExtra("streamName", streamName);
        activity.startActivityByLeft(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    protected void init() {
        setStatusBar();
        intent = getIntent();
        // These keys must match those written in startAction; a missing room id becomes 0.
        roomId = intent.getIntExtra("roomId", 0);
        liveBroadcastMode = intent.getStringExtra("liveBroadcastMode");
        url = intent.getStringExtra("url");
        type = intent.getStringExtra("type");
        pwd = intent.getStringExtra("pwd");
        streamName = intent.getStringExtra("streamName");
        // All options are set before setAVOptions hands them to the view.
        options = new AVOptions();
        options.setInteger("mediacodec", 2);
        // 按直播流播放
        options.setInteger("live-streaming", 1);
        // 打开失败时的重试次数
        options.setInteger("open-retry-times", 3);
        // 精确 seek 开关
        options.setInteger("accurate-seek", 1);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnInfoListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnVideoSizeChangedListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setAVOptions(options);
        // "H" and "S" select different aspect-ratio settings; any other mode leaves the view's
        // default.
        if ("H".equals(liveBroadcastMode)) {
            mVideoView.setDisplayAspectRatio(1);
        } else if ("S".equals(liveBroadcastMode)) {
            mVideoView.setDisplayAspectRatio(2);
        }
        getRoomDetail();
        // With a delay of 0 and a period of 10000 ms, the first poll fires at once and then every
        // 10 seconds until onDestroy cancels the timer. The task runs on the timer's own thread
        // and only enqueues the request.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                getOnLinePeople();
            }
        };
        timer.schedule(timerTask, 0, 10000);
        //实例化MediaController
        mediaController = new MediaController(mContext,liveBroadcastMode,true);
        mediaController.setOnClickSpeedAdjustListener(mOnClickSpeedAdjustListener);
        mediaController.setOnShrinkListener(this);
        mVideoView.setMediaController(mediaController);
        mVideoView.setVideoPath(url);
        mVideoView.start();
    }

    private void getRoomDetail() {
        // This request uses the broadcast-room path and sends the room password. Results are
        // handled as on the notice screen: a null body is ignored, 200 fills the data, 403 goes to
        // login and any other code toasts the message.
        RetrofitClient.getService(ApiType.API).getLiveRoomDetail(
                SpUtils.getValue(mContext, "token", ""), "v1_1_4/qi/niu/live/broadcast/room/details/" + roomId, pwd).enqueue(new Callback<LiveRoomDetailBean>() {
            private LiveRoomDetailBean.DataBean roomData;

            @Override
            public void onResponse(Call<LiveRoomDetailBean> call, Response<LiveRoomDetailBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        roomData = response.body().getData();
                        if (roomData != null) {
                            setRoomData(roomData);
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().toLogin(mContext);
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

    private void setRoomData(LiveRoomDetailBean.DataBean data) {
        nickName = data.getNickName();
        imageUrl = data.getImageUrl();
        onLinePeople = data.getOnline();
        roomTitle = data.getRoomTitle();
        headImg = data.getHeadImg();
        // getLayoutView reads imageUrl, so that field is assigned first. liveView stays null until
        // this runs, and the share dialog passes it on as is.
        liveView = getLayoutView(R.layout.live_share);
        if (headImg != null) {
            ImageLoader.loadHeadImage(mContext, ivUserIcon, headImg);
        }
        tvUserName.setText(data.getNickName());
        // Shows the bare count from the details; the next successful poll replaces it with the
        // count plus a suffix.
        tvPeopleCount.setText(String.valueOf(onLinePeople));
    }

    /**
     * Each speed option passes its own fixed integer to setPlaySpeed, and this listener is the
     * only link between the controller buttons and the player.
     */
    private MediaController.OnSpeedAdjustListener mOnClickSpeedAdjustListener = new MediaController.OnSpeedAdjustListener(){

        @Override
        public void onNormalSpeed() {
            mVideoView.setPlaySpeed(65537);
        }

        @Override
        public void onDoubleSpeed() {
            mVideoView.setPlaySpeed(131073);
        }

        @Override
        public void onHalfSpeed() {
            mVideoView.setPlaySpeed(65538);
        }

    };

    private void getOnLinePeople() {
        // The path suffix is the stream name, not the room id. Failures are dropped silently, so
        // the label keeps its last value until a later poll succeeds.
        RetrofitClient.getService(ApiType.API).getOnlinePeople(
                SpUtils.getValue(mContext, "token", ""), "v1_1_4/qi/niu/live/online/" + streamName).enqueue(new Callback<OnLinePeopleBean>() {
            private OnLinePeopleBean.DataBean onLinePeopleData;

            @Override
            public void onResponse(Call<OnLinePeopleBean> call, Response<OnLinePeopleBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        onLinePeopleData = response.body().getData();
                        if (onLinePeopleData != null) {
                            // Keeps the maximum: polls returning 5, 12 and 8 leave online at 12,
                            // which the finish screen receives.
                            online = onLinePeopleData.getOnline() > online ? onLinePeopleData.getOnline() : online;
                            // A negative count is shown as 0, so -1 displays as "0人观看".
                            tvPeopleCount.setText((onLinePeopleData.getOnline() > 0 ? onLinePeopleData.getOnline() : 0) + "人观看");
                            if (!onLinePeopleData.isLiveStatus()) {
                                // mContext is cast to BaseActivity, so it must be this activity.
                                // This screen is not finished here, and the timer keeps running.
                                LiveFinishActivity.startAction((BaseActivity) mContext, imageUrl, headImg, nickName, false, online);
                            }
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().toLogin(mContext);
                    } else {
                        ToastUtil.show(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<OnLinePeopleBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void onPrepared(int i) {

    }

    @Override
    public void onInfo(int i, int i1) {

    }

    /**
     * The end of playback does not close the screen; the user chooses in the dialog.
     */
    @Override
    public void onCompletion() {
        showDialog();
    }

    /**
     * Builds a new dialog on each call and stretches its root to match the parent after show.
     * Cancel only closes the dialog, and leave closes it and pops this activity.
     */
    private void showDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_live_finish, null);
        RelativeLayout rlRoot = view.findViewById(R.id.rl_root);
        TextView tvCancle = view.findViewById(R.id.tv_cancle);
        TextView tvLeave = view.findViewById(R.id.tv_leave);
        final Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        dialog.show();
        rlRoot.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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
    public void onVideoSizeChanged(int i, int i1) {

    }

    /**
     * Known codes are only logged with a message, and any other code passes silently. Every code
     * returns false.
     */
    @Override
    public boolean onError(int i) {

        switch (i) {
            case -2: {
                LogUtil.logError("播放器打开失败");
                break;
            }
            case -3: {
                LogUtil.logError("网络异常");
                break;
            }
            case -2003: {
                LogUtil.logError("硬解失败");
                break;
            }
            case -5: {
                LogUtil.logError("预加载失败");
                break;
            }
            case -1:{
                LogUtil.logError( "未知错误");
                break;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the timer is cancelled. The timer is the one init created and
        // is nulled afterwards.
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        timer.cancel();
        timer = null;
    }

    @OnClick({R.id.iv_share, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                ActivityStackManager.getInstance().finishCurrentActivity();
                break;
            case R.id.iv_share:
                share();
                break;
        }
    }

    /**
     * Inflated with a null parent and never attached here; it loads the share image only when
     * imageUrl is already set.
     */
    public View getLayoutView(int view) {
        View liveView = LayoutInflater.from(mContext).inflate(view, null);
        ImageView ivImage = liveView.findViewById(R.id.iv_live_bg);
        if (imageUrl != null) {
            ImageLoader.loadShareImage(mContext, ivImage, imageUrl);
        }
        return liveView;
    }

    /**
     * Works like the notice screen's dialog, but also passes the room password to
     * MiniProgramShare, where the notice screen passes null.
     */
    private void share() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_share, null);
        RelativeLayout rlShareWx = view.findViewById(R.id.rl_share_wx);
        Button btCancel = view.findViewById(R.id.bt_cancel);
        final Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        dialog.show();
        rlShareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiniProgramShare miniProgramShare = new MiniProgramShare(mContext, roomId, type, roomTitle, imageUrl, liveView, pwd);
                miniProgramShare.shareToMiniProgram();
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
     * Back is consumed and the leave dialog is shown, so back alone never closes the screen. Other
     * keys get default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onShrink() {
        if (isShrink) {
            mVideoView.setDisplayOrientation(0);
        }else {
            mVideoView.setDisplayOrientation(90);
        }
        mVideoView.setDisplayAspectRatio(1);
        isShrink=!isShrink;
    }
}
