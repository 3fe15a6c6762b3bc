/*
 * Runs the host side of a live broadcast. It reads room details from its launch intent, requests
 * permissions, and once they are granted builds a streaming profile and camera setting and
 * prepares a MediaStreamingManager on the preview view. The activity registers itself as the
 * manager's state, session, status and audio callback, and when the state reaches READY it starts
 * pushing on a worker thread and saves the start time in preferences. A Timer polls the viewer
 * count every ten seconds and keeps the peak in online. Leaving through the confirm dialog stops
 * the stream, saves the end time and opens the finish screen with that peak.
 */
package com.tellenix.app.activity.live;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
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

import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BasePermissionActivity;
import com.tellenix.app.bean.OnLinePeopleBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.CameraPreviewFrameView;
import com.tellenix.app.view.CircleImageView;

import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述:进入直播间是直播界面
 */
public class livingActivity extends BasePermissionActivity implements AudioSourceCallback,StreamStatusCallback,StreamingSessionListener, StreamingStateChangedListener {

    /**
     * Stays null until live() runs after a permission grant; onResume, onPause, onDestroy and the
     * streaming threads check for that before using it.
     */
    private MediaStreamingManager mMediaStreamingManager;
    private StreamingProfile mProfile;
    /**
     * Start and end are epoch milliseconds, saved as strings under the preference keys
     * "start_time" and "end_time".
     */
    private long startTime;
    private long endTime;
    //直播推流和播放地址
    private String url;
    //直播分享图
    private String liveRoomIcon;
    //直播间名字
    private String nickName;
    //用户头像
    private String headImg;
    //横竖屏
    private String cameraOri;
    //直播推流
    private String streamName;
    @BindView(R.id.cameraPreview_surfaceView)
    CameraPreviewFrameView mCameraPreviewSurfaceView;
    @BindView(R.id.iv_image)
    CircleImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    //在线人数
    @BindView(R.id.tv_people_count)
    TextView tvPeopleCount;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_beauty)
    ImageView ivBeauty;
    @BindView(R.id.iv_change_camera)
    ImageView ivChangeCamera;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    //直播在线人数
    private int online;
    /**
     * The Timer runs its task on its own background thread; onDestroy cancels it and sets the
     * field to null.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Kept as a field so the beauty toggle can change this same setting object and push its
     * face-beauty values to the running manager.
     */
    private CameraStreamingSetting camerasetting;
    //是否是美颜  默认是true
    private boolean isBeauty = true;
    //弹框对象
    private Dialog dialog;
    //直播房间标题
    private String roomTitle;
    /**
     * Read with a default of 0 when the extra is absent, and passed to the share call.
     */
    private int roomId;
    //直播间密码
    private String pwd;
    /**
     * Inflated once in init with the room cover already loaded, then reused as the picture view
     * for every share.
     */
    private View liveView;
    private Intent intent;


    /**
     * 开始直播的入口
     */
    public static void startAction(BaseActivity context, String url, String liveRoomIcon, String nickName, String headImg, String cameraOri, int roomId,
                                   String streamName, String roomTitle, String pwd) {
        // Each extra key written here is read back under the same name in init(); roomId is the
        // only int extra.
        Intent intent = new Intent(context, livingActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("liveRoomIcon", liveRoomIcon);
        intent.putExtra("nickName", nickName);
        intent.putExtra("cameraOri", cameraOri);
        intent.putExtra("roomId", roomId);
        intent.putExtra("headImg", headImg);
        intent.putExtra("streamName", streamName);
        intent.putExtra("roomTitle", roomTitle);
        intent.putExtra("pwd", pwd);
        context.startActivityByLeft(intent);
    }



    @Override
    protected void init() {
        setStatusBar();
        // The extras are read before any view work because getLayoutView reads liveRoomIcon and
        // later steps read nickName, headImg and cameraOri.
        intent = getIntent();
        url = intent.getStringExtra("url");
        liveRoomIcon = intent.getStringExtra("liveRoomIcon");
        nickName = intent.getStringExtra("nickName");
        headImg = intent.getStringExtra("headImg");
        cameraOri = intent.getStringExtra("cameraOri");
        streamName = intent.getStringExtra("streamName");
        roomTitle = intent.getStringExtra("roomTitle");
        pwd = intent.getStringExtra("pwd");
        roomId = intent.getIntExtra("roomId", 0);
        // This must come after liveRoomIcon is set, because getLayoutView loads the cover only
        // when that field is non-null.
        liveView = getLayoutView(R.layout.live_share);
        //检测录音,相机,读取内存权限
        onRequestPermissions(chat, REQUEST_CODE_PERMISSION_CHAT, "请允许拍照权限、读取相册传输");
        tvUserName.setText(nickName);
        if (headImg != null) {
            ImageLoader.loadAvatar(mContext, ivUserIcon, headImg);
        }
        // Only the exact string "H" gives landscape; null or any other value gives portrait.
        // live() uses the same test for the encoding orientation, so the screen and the stream
        // agree.
        if ("H".equals(cameraOri)) {
            //横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            //竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        //创建一个定时器,用于更新在线人数
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                getOnLinePeople();

            }
        };
        // A delay of 0 makes the first poll run at once, then every 10 000 ms on the timer's
        // thread.
        timer.schedule(timerTask, 0, 10*1000);  //10秒执行一次
    }
    
    /**
     * 加载模版
     * @param layoutId
     * @return
     */
    public View getLayoutView(int layoutId) {
        // The view is inflated with no parent and returned detached; without a cover URL the image
        // keeps whatever the layout sets.
        View layout = LayoutInflater.from(mContext).inflate(layoutId, null);
        ImageView imageView = (ImageView) layout.findViewById(R.id.iv_live_bg);
        if (liveRoomIcon != null) {
            ImageLoader.loadCover(mContext, imageView, liveRoomIcon);
        }
        return layout;
    }

    /**
     * 获取在线人数
     */
    private void getOnLinePeople() {
        // The token is read again on every poll, so a token saved after a relogin is used on the
        // next tick.
        String token = SpUtils.getValue(mContext, "token", "");
        RetrofitClient.getService(ApiType.API).getOnlinePeople(token, "v1_1_4/qi/niu/live/online/" + streamName).enqueue(new Callback<OnLinePeopleBean>() {
            @Override
            public void onResponse(Call<OnLinePeopleBean> call, Response<OnLinePeopleBean> response) {

                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        OnLinePeopleBean.DataBean data = response.body().getData();
                        if (data != null) {
                            // online keeps the highest count seen while the label shows the latest
                            // one. For example, replies of 5, 8 and 3 leave online at 5, 8, 8
                            // while the label reads 5, 8, 3.
                            online = (data.getOnline() > online ? data.getOnline() : online);
                            // Negative counts are shown as 0.
                            tvPeopleCount.setText(((data.getOnline() > 0 ?data.getOnline() : 0) +"人观看"));
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().reLogin(mContext);
                    } else {
                        ToastUtil.show(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<OnLinePeopleBean> call, Throwable throwable) {
                // Each failed poll shows a toast, so a lasting outage toasts about once every ten
                // seconds.
                ToastUtil.show(R.string.net_error);
            }
        });
    }

    /**
     * The request code is not checked, so any successful permission request starts the stream.
     */
    @Override
    public void requestPermissionsSuccrsListener(int mRequestCode) {
        //开始直播
        live();
    }

    /**
     * 进行推流
     */
    private void live() {
        try {
            mProfile = new StreamingProfile();
            // The encoding orientation follows the same "H" test as the screen orientation, and
            // the publish URL is the intent's url.
            mProfile.setVideoQuality(20)
                    .setAudioQuality(10)
                    .setEncodingSizeLevel(1)
                    .setEncodingOrientation("H".equals(cameraOri) ? StreamingProfile.ENCODING_ORIENTATION.LAND:StreamingProfile.ENCODING_ORIENTATION.PORT)
                    .setEncoderRCMode(StreamingProfile.EncoderRCModes.BITRATE_PRIORITY)
                    .setPublishUrl(url);
            //创建直播设置对象
            camerasetting = new CameraStreamingSetting();
            // Beauty starts on at 0.5 for all three values, which matches isBeauty defaulting to
            // true, so the first tap of the beauty icon turns it off.
            camerasetting.setContinuousFocusModeEnabled(true)
                    .setFrontCameraMirror(true)
                    .setCameraFacingId(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT)
                    .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                    .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
                    //设置美颜
                    .setBuiltInFaceBeautyEnabled(true)
                    .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.5f, 0.5f, 0.5f))
                    .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);

            //创建直播管理者类
            mMediaStreamingManager = new MediaStreamingManager(mContext, mCameraPreviewSurfaceView,
                    AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
            // prepare receives both the camera setting and the profile; pushing starts later from
            // onStateChanged, not here.
            mMediaStreamingManager.prepare(camerasetting, mProfile);
            mMediaStreamingManager.setStreamingStateListener(this);
            mMediaStreamingManager.setStreamingSessionListener(this);
            mMediaStreamingManager.setStreamStatusCallback(this);
            mMediaStreamingManager.setAudioSourceCallback(this);

        } catch (URISyntaxException e) {
            // On a URISyntaxException only the stack trace is printed; nothing retries and no
            // error is shown to the user.
            e.printStackTrace();
        }

    }

    /**
     * 直播状态改变调用
     */
    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {
        LogUtil.e("streamingState = " + streamingState + "extra = " + extra);
        switch (streamingState) {
            case PREPARING:
                LogUtil.e("PREPARING");
            case READY:
                LogUtil.e("READY");
                // startStreaming runs on a new thread rather than in this callback. The start time
                // is taken after it returns and stored as a string.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mMediaStreamingManager != null) {
                            mMediaStreamingManager.startStreaming();
                            startTime = System.currentTimeMillis();
                            SpUtils.putValue(mContext, "start_time", String.valueOf(startTime));
                        }
                    }
                }).start();
                break;
            // The remaining states are only logged; this method does not reconnect after IOERROR
            // or DISCONNECTED.
            case CONNECTING:
                LogUtil.e("连接中");
                break;
            case STREAMING:
                LogUtil.e("推流中");
                break;
            case SHUTDOWN:
                LogUtil.e("直播中断");
                break;
            case IOERROR:
                LogUtil.e("网络连接失败");

                break;
            case OPEN_CAMERA_FAIL:
                LogUtil.e("摄像头打开失败");
                break;
            case DISCONNECTED:
                LogUtil.e("已经断开连接");
                break;
            case TORCH_INFO:
                LogUtil.e("开启闪光灯");
                break;
            default:
                break;
        }
    }


    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {

    }

    @Override
    public int onPreviewFpsSelected(List<int[]> list) {
        return -1;
    }

    @Override
    public boolean onRestartStreamingHandled(int i) {
        // Streaming is restarted on a new thread, and false is returned whether or not that
        // restart succeeds.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mMediaStreamingManager != null) {
                    mMediaStreamingManager.startStreaming();
                }
            }
        }).start();
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause tie the camera and stream to the activity's visibility; the null check
        // covers the time before permission is granted.
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.pause();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the main screen is opened.
        MainActivity.startAction((BaseActivity) mContext);
    }

    @Override
    public boolean onRecordAudioFailedHandled(int i) {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stream_by_camera;
    }


    @OnClick({R.id.iv_close, R.id.iv_beauty, R.id.iv_change_camera, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                //弹框提醒是否结束直播，确定则结束直播，并跳转到结束界面
                 showDialog();
                break;
            //美颜
            case R.id.iv_beauty:
                // This toggles beauty. When isBeauty is true the filter is disabled with values
                // 0,0,0, pushed to the manager, and the flag becomes false; the next tap restores
                // 0.5,0.5,0.5 and sets it back to true.
                if (isBeauty) {
                    camerasetting.setBuiltInFaceBeautyEnabled(false);
                    camerasetting.setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0f, 0f, 0f));
                } else {
                    camerasetting.setBuiltInFaceBeautyEnabled(true);
                    camerasetting.setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.5f, 0.5f, 0.5f));
                }
                // Only the face-beauty values reach the running manager, so other fields changed
                // on camerasetting would not apply mid-stream.
                mMediaStreamingManager.updateFaceBeautySetting(camerasetting.getFaceBeautySetting());
                isBeauty = !isBeauty;
                break;
            //前后置摄像头
            case R.id.iv_change_camera:
                mMediaStreamingManager.switchCamera();
                break;
            case R.id.iv_share:
                share();
                break;
        }
    }

    /**
     * 直播间的分享
     */
    private void share() {
        // Builds a dialog docked at the bottom of the screen and stretched to full width, with a
        // share row and a cancel button.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_share, null);
        final RelativeLayout rl_share_wx = (RelativeLayout) layout.findViewById(R.id.rl_share_wx);
        Button bt_cancel = (Button) layout.findViewById(R.id.bt_cancel);

        final Dialog shareDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        shareDialog.setContentView(layout);
        Window window = shareDialog.getWindow();
        // 显示在底部
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        // 宽度铺满
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        shareDialog.show();
        rl_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share carries the room id, title, cover, the prepared liveView and the room
                // password; the dialog closes right after the share call.
                new MiniProgramShare(mContext, roomId, "Live_broadcast", roomTitle, liveRoomIcon, liveView, pwd).shareToMiniProgram();
                shareDialog.dismiss();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (true is returned) so the confirm dialog opens instead of the
        // activity closing; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 显示提示离开的弹框
     */
    private void showDialog() {
        // Each call inflates and shows a new dialog and overwrites the dialog field, which
        // onDestroy dismisses.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_live_finish, null);
        RelativeLayout rlRoot = (RelativeLayout) layout.findViewById(R.id.rl_root);
        TextView tv_cancle = (TextView) layout.findViewById(R.id.tv_cancle);
        TextView tv_leave = (TextView) layout.findViewById(R.id.tv_leave);

        dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(layout);
        dialog.show();
        // The root's layout params are set after show so that the content fills the dialog window.
        rlRoot.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Streaming stops before the end time is taken. The finish screen then gets the
                // peak viewer count, and the top activity on the stack manager is closed.
                mMediaStreamingManager.stopStreaming();
                endTime = System.currentTimeMillis();
                SpUtils.putValue(mContext, "end_time", String.valueOf(endTime));
                LiveFinishActivity.startAction((BaseActivity) mContext, liveRoomIcon, headImg,nickName,
                        true,online);

                ActivityStackManager.getInstance().finishTopActivity();


            }
        });
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        return null;
    }

    @Override
    public void onAudioSourceAvailable(ByteBuffer byteBuffer, int i, long l, boolean b) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled first so that no poll starts while the activity is torn down.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (mMediaStreamingManager != null) {
            // destroy releases the streaming manager; it is only called if live() created one.
            mMediaStreamingManager.destroy();
        }
    }
}
