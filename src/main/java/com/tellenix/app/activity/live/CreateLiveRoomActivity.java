/*
 * Sets up a live broadcast for a host and then either starts it now or schedules it as a notice.
 * Once permissions are granted, it opens a front-camera preview through a MediaStreamingManager.
 * The user picks a cover image, which is compressed and uploaded, and chooses portrait or
 * landscape. The uploaded cover in liveRoomIcon, the title field and the orientation code in
 * cameraOri are shared by both flows, and both flows refuse to send a request until the title and
 * cover are set. Creating a room passes the returned push data to livingActivity and closes this
 * screen, while a notice posts a chosen start time and finishes. The streaming manager follows the
 * activity lifecycle through pause, resume and destroy.
 */
package com.tellenix.app.activity.live;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BasePermissionActivity;
import com.tellenix.app.bean.BaseBean;
import com.tellenix.app.bean.LiveRoomBean;
import com.tellenix.app.bean.UpLoadPicBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.CameraPreviewFrameView;
import com.tellenix.app.view.DialogBuilder;
import com.tellenix.app.view.timeselectview.TimePickerView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements StreamingStateChangedListener so the push engine reports state changes to
 * onStateChanged, which only logs them.
 */
public class CreateLiveRoomActivity extends BasePermissionActivity implements StreamingStateChangedListener{

    @BindView(R.id.cameraPreview_surfaceView)
    CameraPreviewFrameView cameraPreviewSurfaceView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_live_img)
    ImageView ivLiveImg;
    @BindView(R.id.et_live_tittle)
    EditText etLiveTittle;
    @BindView(R.id.bt_start_live)
    Button btStartLive;
    @BindView(R.id.tv_create_notice)
    TextView tvCreateNotice;
    @BindView(R.id.iv_camera_orientation)
    ImageView ivCameraOrientation;
    @BindView(R.id.tv_orientation)
    TextView tvOrientation;
    @BindView(R.id.rl_change_orientation)
    RelativeLayout rlChangeOrientation;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cb_create_video)
    CheckBox cbCreateVideo;
    /**
     * Recreated empty on each cover pick and passed as the preselected list, so the selector opens
     * with nothing chosen.
     */
    private ArrayList<String> imagePaths=null;
    /**
     * Cover value returned by the upload endpoint. It stays null until an upload answers code 200,
     * and both the start and notice flows stop at a dialog while it is empty.
     */
    private String liveRoomIcon=null;
    private static final int REQUEST_CODE=2;
    /**
     * Orientation code sent as liveBroadcastMode: "S" for portrait, "H" for landscape. It starts
     * as "S" to match the PORT encoding set in live().
     */
    private String cameraOri="S";
    /**
     * Label shown in the start confirmation dialog; it is changed together with cameraOri by the
     * orientation toggle.
     */
    private String cameraType="竖屏直播";
    /**
     * Epoch milliseconds of the start time chosen in the picker, sent as startTime by
     * createNotice.
     */
    private long liveTime;
    /**
     * True while portrait is selected; the orientation toggle picks its branch from this flag and
     * then flips it.
     */
    private boolean isS=true;
    private TimePickerView mPickerView;
    private MediaStreamingManager mMediaStreamingManager;
    /**
     * Kept as a field so the orientation toggle can change its encoding orientation and hand the
     * same object back to the manager.
     */
    private StreamingProfile mProfile;
    private CameraStreamingSetting camerasetting;
    /**
     * These fields are filled from the create-room response just before they are passed on to
     * livingActivity.
     */
    private String liveUrl;
    private String nickName;
    private String headImg;
    private int roomId;
    private String roomTitle;
    private boolean isCreateVideo;
    @Override
    public int getLayoutId() {
        return R.layout.acitivity_create_live_room;
    }

    /**
     * Launches this screen through BaseActivity.startActivityByLeft rather than a plain
     * startActivity.
     */
    public static void startAction(BaseActivity baseActivity){
        Intent intent=new Intent(baseActivity,CreateLiveRoomActivity.class);
        baseActivity.startActivityByLeft(intent);
    }



    /**
     * No camera work happens here; the preview only starts after the permission request succeeds
     * and the success callback calls live().
     */
    @Override
    protected void init() {
        onRequestPermissions(chat, REQUEST_CODE_PERMISSION_CHAT,"请允许拍照权限、读取相册传输");//传入请求的标识，自己定义，RequestCode
        setStatusBar();//解决状态栏颜色

    }

    /**
     * Permission success callback from the base permission activity; in this class it is the only
     * caller of live().
     */
    @Override
    public void requestPermissionsSuccrsListener(int requestCode) {
        //直播
        live();
    }

    /**
     * Builds the encoder profile and camera settings, prepares the manager with both, registers
     * this activity for state callbacks and resumes it, which drives the camera preview in
     * cameraPreviewSurfaceView. No publish URL is set on the profile here.
     */
    private void live(){
        //配置推流
        mProfile = new StreamingProfile();
        // Encoding starts in portrait, matching the initial cameraOri "S"; the toggle later swaps
        // this on the same mProfile.
        mProfile.setVideoQuality(20)
                .setAudioQuality(10)
                .setEncodingSizeLevel(1)
                .setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.PORT)
                .setEncoderRCMode(StreamingProfile.EncoderRCModes.BITRATE_PRIORITY);
        camerasetting=new CameraStreamingSetting();
        camerasetting.setContinuousFocusModeEnabled(true)//持续自动对焦
                .setFrontCameraMirror(true)//镜像设置
                .setCameraFacingId( CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT)
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(1.0f, 1.0f, 0.8f)) //美颜设置

                .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY); //美颜滤镜

        // Software video and audio codecs, rendering into the bound preview view.
        mMediaStreamingManager=new MediaStreamingManager(mContext,cameraPreviewSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
        mMediaStreamingManager.prepare(camerasetting, mProfile);
        mMediaStreamingManager.setStreamingStateListener(this);
        mMediaStreamingManager.resume();

    }
    /**
     * mMediaStreamingManager is null whenever live() has not run, so every lifecycle hook checks
     * it first.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mMediaStreamingManager!=null){
            mMediaStreamingManager.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMediaStreamingManager!=null){
            mMediaStreamingManager.resume();
        }

    }

    /**
     * Releases the streaming manager and camera when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaStreamingManager!=null){
            mMediaStreamingManager.destroy();
        }
    }

    /**
     * Single handler for the five clickable views wired by the generated binding. The start and
     * notice branches run the same title and cover checks before they diverge.
     */
    @OnClick({R.id.iv_back, R.id.iv_live_img, R.id.bt_start_live, R.id.tv_create_notice,R.id.rl_change_orientation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //关闭当前界面
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.iv_live_img:
                //打开相册
                updateImag();
                break;
            case R.id.bt_start_live:
                //开始直播
                if (TextUtils.isEmpty(etLiveTittle.getText().toString())){
                    ToastUtil.showText("请填写直播间名称");
                    return;
                }
                // With no cover uploaded, a one-button dialog explains the requirement; its
                // confirm action is empty.
                if (TextUtils.isEmpty(liveRoomIcon)){
                    new DialogBuilder(mContext)
                            .buildOneButtonDialog()
                            .setTitle("直播封面上传说明")
                            .setContent("1、首次直播请上传直播封面\n2、封面质量将影响直播热度")

                            .setConfirmButtonStyled("知道啦", 0, "", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).showOnly();
                    return;
                }

                // Summarizes the title and orientation label for the host. Only the confirm button
                // calls createLiveRoom; cancel just closes the dialog.
                new DialogBuilder(mContext)
                        .buildUnSendDialog()
                        .setTitle("直播信息")
                        .setContent("直播名称:" + etLiveTittle.getText().toString() +
                                "\n摄像头方向:" + cameraType)

                        .setConfirmButtonStyled("确认无误", 0, "", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                createLiveRoom();
                            }
                        })
                        .setCancelButtonStyled("取消直播", 0, "", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).showOnly();

                break;
            case R.id.tv_create_notice:
                //创建预告
                if (TextUtils.isEmpty(etLiveTittle.getText().toString())){
                    ToastUtil.showText("请填写直播间名称");
                    return;
                }
                if (TextUtils.isEmpty(liveRoomIcon)){
                    new DialogBuilder(mContext)
                            .buildOneButtonDialog()
                            .setTitle("直播封面上传说明")
                            .setContent("1、首次直播请上传直播封面\n2、封面质量将影响直播热度")

                            .setConfirmButtonStyled("知道啦", 0, "", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).showOnly();
                    return;
                }
                //创建时间选择器
                chooseTime();
                break;
            case R.id.rl_change_orientation:
                //切换横竖屏
                // Without camera permission live() never ran: the chosen orientation is still
                // kept for the room or notice, and only the push profile is left alone.
                if (isS){
                    ivCameraOrientation.setImageResource(R.mipmap.icon_hengping);
                    cameraOri="H";
                    cameraType="横屏直播";
                    tvOrientation.setText("横屏直播");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    if (mMediaStreamingManager!=null){
                        mProfile.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.LAND);
                        mMediaStreamingManager.setStreamingProfile(mProfile);
                    }
                }else{
                    cameraOri="S";
                    cameraType="竖屏直播";
                    tvOrientation.setText("竖屏直播");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    if (mMediaStreamingManager!=null){
                        mProfile.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.PORT);
                        mMediaStreamingManager.setStreamingProfile(mProfile);
                    }
                    ivCameraOrientation.setImageResource(R.mipmap.icon_shuping);
                }
                // Flipped after the branch so the next tap takes the other path; for example, the
                // first tap from portrait sets "H" and leaves isS false.
                isS = !isS;
                if (mMediaStreamingManager!=null){
                    // The manager is told after the requested orientation has already been changed
                    // above.
                    mMediaStreamingManager.notifyActivityOrientationChanged();
                }
                break;
        }
    }

    /**
     * Opens a full date-and-time picker that starts at the current time, does not wrap and can be
     * dismissed. A selected date is stored in liveTime and shown in a confirmation dialog, and
     * only its confirm button calls createNotice.
     */
    private void chooseTime(){
        mPickerView = new TimePickerView(this, TimePickerView.Type.ALL, "live", "yuyue");
        mPickerView.setTime(new Date());
        mPickerView.setCyclic(false);
        mPickerView.setCancelable(true);
        mPickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                liveTime = date.getTime();
                new DialogBuilder(mContext)
                        .buildUnSendDialog()
                        .setTitle("预告信息")
                        .setContent("直播名称:" + etLiveTittle.getText().toString() +
                                "\n直播时间:" + DateUtil.formatDate(date))

                        .setConfirmButtonStyled("确认无误", 0, "", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                createNotice();
                            }
                        })
                        .setCancelButtonStyled("取消预告", 0, "", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).showOnly();
            }
        });
        mPickerView.show();
    }
    //创建预告
    private void createNotice() {

        // Posts the cover, title, startTime and orientation code with the stored token. Unlike
        // createLiveRoom, it sends no password or playBacked flag.
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("imageUrl",liveRoomIcon);
        jsonObject.put("roomTitle",etLiveTittle.getText().toString());
        jsonObject.put("startTime",liveTime);
        jsonObject.put("liveBroadcastMode",cameraOri);
        RetrofitClient.getService(ApiType.API).createLiveNotice(SpUtils.getValue(mContext,
                        "token", ""),jsonObject)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        // Code 200 shows the server message and closes the screen, 403 routes to
                        // login, and any other code only shows the message. A null body is ignored
                        // without feedback.
                        if(response.body()!=null){
                            if(response.body().getCode()==200){
                                ToastUtil.showText(response.body().getMessage());
                                finish();
                            }else if(response.body().getCode()==403){
                                LoginHelper.getInstance().goLogin(mContext);
                            }else{
                                ToastUtil.showText(response.body().getMessage());
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable throwable) {
                        ToastUtil.showRes(R.string.net_error);
                    }
                });
    }
    private void createLiveRoom(){

        // Same request shape as createNotice, but with the password text and the playBacked flag
        // instead of a start time.
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("imageUrl",liveRoomIcon);
        jsonObject.put("roomTitle",etLiveTittle.getText().toString());
        jsonObject.put("liveBroadcastMode",cameraOri);
        jsonObject.put("password",etPassword.getText().toString());
        // playBacked mirrors the checkbox state and is always sent, as true or false.
        if (cbCreateVideo.isChecked()){
            jsonObject.put("playBacked",true);
        }else{
            jsonObject.put("playBacked",false);
        }
        RetrofitClient.getService(ApiType.API).createLiveRoom(SpUtils.getValue(mContext,
                        "token", ""), jsonObject)
                .enqueue(new Callback<LiveRoomBean>() {
                    // dataBean and streamName live only in this callback, while the other response
                    // values are copied into activity fields.
                    private LiveRoomBean.DataBean dataBean;
                    private  String streamName;
                    @Override
                    public void onResponse(Call<LiveRoomBean> call, Response<LiveRoomBean> response) {
                        if(response.body()!=null){
                            if(response.body().getCode()==200){
                               dataBean = response.body().getData();
                                // A 200 response with no data does nothing: the screen stays open
                                // and no message appears.
                                if(dataBean!=null){
                                    liveUrl = dataBean.getPushUrl();
                                    nickName = dataBean.getNickName();
                                    headImg = dataBean.getHeadImg();
                                    roomId = dataBean.getId();
                                    streamName=dataBean.getStreamName();
                                    roomTitle = dataBean.getRoomTitle();
                                    // Hands over the push URL, cover, host nickname and avatar,
                                    // orientation code, room id, stream name, title and the typed
                                    // password, then closes this screen through the activity
                                    // stack.
                                    livingActivity.startAction((BaseActivity)mContext,liveUrl,liveRoomIcon,nickName,headImg
                                            ,cameraOri,roomId,streamName,roomTitle,etPassword.getText().toString());
                                    ActivityStackManager.getInstance().finishTopActivity();
                                }

                            }else if(response.body().getCode()==403){
                                LoginHelper.getInstance().goLogin(mContext);
                            }else{
                                ToastUtil.showText(response.body().getMessage());
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<LiveRoomBean> call, Throwable t) {
                        ToastUtil.showRes(R.string.net_error);
                    }
                });
    }


    /**
     * Opens the image selector limited to a single pick, with the camera allowed and preview off.
     * The chosen path comes back through onActivityResult under REQUEST_CODE.
     */
    private void updateImag(){
        imagePaths=new ArrayList<>();
        //选择直播封面图片
        com.donkingliang.imageselector.utils.ImageSelector.builder()
                .useCamera(true)
                .setSingle(false)
                .setMaxSelectCount(1)
                .setSelected(imagePaths)
                .canPreview(false)
                .start(this, REQUEST_CODE);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result with this request code and non-null data is passed on, and the paths are read
        // from the select_result extra.
        if (requestCode == REQUEST_CODE && data != null) {
            displayIcon(data.getStringArrayListExtra("select_result"));

        }
    }

    /**
     * Uploads the first selected path, so the list must hold at least one entry, because get(0) is
     * read without a check.
     */
    private void displayIcon(ArrayList<String> list){

        String commodityImagePath =list.get(0);

        File imgFile = new File(commodityImagePath);

        try {
            // The image is compressed to a new file before upload, and the part keeps the original
            // file's name under the form field "file".
            RequestBody imgFileBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                    new Compressor(mContext).compressToFile(imgFile));
            MultipartBody.Part imgPart = MultipartBody.Part.createFormData("file",
                    imgFile.getName(), imgFileBody);
            // The progress dialog opens only after compression succeeds, and both callbacks close
            // it.
            startProgressDialog();
            RetrofitClient.getService(ApiType.API).uploadImage(SpUtils.getValue(mContext, "token", ""),"v1_1_4/upload/uploadImg/test",imgPart)
                    .enqueue(new Callback<UpLoadPicBean>() {
                        @Override
                        public void onResponse(Call<UpLoadPicBean> call, Response<UpLoadPicBean> response) {
                            stopProgressDialog();
                            if (response.body() != null) {
                                if (response.body().getCode() == 200) {
                                    // On 200, the returned data becomes the cover for both flows.
                                    // A value starting with "http" is loaded as is, and any other
                                    // value is joined to a fixed base URL for display only, while
                                    // liveRoomIcon keeps the raw value that is later sent.
                                    liveRoomIcon = response.body().getData();
                                    if (liveRoomIcon != null && liveRoomIcon.length() > 0) {
                                        if (liveRoomIcon.startsWith("http")) {
                                            ImageLoader.load(mContext, ivLiveImg, liveRoomIcon);
                                        } else {
                                            ImageLoader.load(mContext, ivLiveImg, "https://oss-bucket.example/" + liveRoomIcon);
                                        }
                                    }
                                } else if (response.body().getCode() == 403) {
                                    stopProgressDialog();
                                    LoginHelper.getInstance().goLogin(mContext);
                                }

                            } else {
                                // A null body shows the network error; a non-200, non-403 code
                                // leaves liveRoomIcon holding its previous value with no message.
                                ToastUtil.showRes(R.string.net_error);
                            }
                        }
                        @Override
                        public void onFailure(Call<UpLoadPicBean> call, Throwable t) {
                            stopProgressDialog();
                            ToastUtil.showRes(R.string.net_error);
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs push-engine states; nothing here changes the UI or the create flow.
     */
    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {
        LogUtil.e("streamingState = "+streamingState+"extra = "+extra);
        switch (streamingState) {
            // PREPARING has no break, so that state logs both "PREPARING" and "READY".
            case PREPARING:
                LogUtil.e("PREPARING");
            case READY:
                LogUtil.e("READY");
                break;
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
        }
    }
}
