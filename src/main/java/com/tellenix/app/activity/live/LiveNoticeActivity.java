/*
 * Shows a pre-broadcast notice for a live room. startAction puts the room id and type into an
 * Intent, and init reads them back and requests the waiting-room details. The response callback
 * then fills in the cover images, the title and the formatted start time. The same details are
 * kept in fields so the share dialog can later pass the id, type, title, image URL and a
 * pre-inflated share view to MiniProgramShare. Sharing before the details arrive passes a null
 * title, image and view, because those fields are only set in setRoomData.
 */
package com.tellenix.app.activity.live;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.LiveRoomDetailBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.RoundImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveNoticeActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.iv_live_bg)
    RoundImageView ivLiveBg;
    @BindView(R.id.tv_live_tittle)
    TextView tvLiveTittle;
    @BindView(R.id.tv_live_start_time)
    TextView tvLiveStartTime;
    private Intent intent;
    /**
     * Share card inflated from live_share in setRoomData; it stays null until a successful details
     * response.
     */
    private View liveView;
    private String roomTitle;
    private String startTime;
    private String imageUrl;
    private int id;
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_notice;
    }

    /**
     * The extras keys "type" and "id" must match what init reads, and the id becomes the path
     * suffix of the details request.
     */
    public static void startAction(BaseActivity activity, int id, String type) {
        Intent intent = new Intent(activity, LiveNoticeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        setStatusBar();
        intent = getIntent();
        type = intent.getStringExtra("type");
        // The default is the field's current value, which is 0 on a fresh instance, so a missing
        // extra requests details for room 0.
        id = intent.getIntExtra("id", id);
        getRoomDetail();
    }

    private void getRoomDetail() {
        // The token comes from shared preferences with "" as the fallback, and the id is appended
        // to the path, so id 42 gives ".../waitingStart/details/42". No password is sent here.
        RetrofitClient.getService(ApiType.API).getLiveRoomDetail(
                SpUtils.getValue(mContext, "token", ""), "v1_1_4/qi/niu/live/waitingStart/details/" + id, null).enqueue(new Callback<LiveRoomDetailBean>() {

            @Override
            public void onResponse(Call<LiveRoomDetailBean> call, Response<LiveRoomDetailBean> response) {
                // A null body, as Retrofit returns for a non-2xx status, is ignored silently. Code
                // 200 with data fills the screen, 403 sends the user to login, and any other code
                // toasts the server message.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        LiveRoomDetailBean.DataBean roomData = response.body().getData();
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
        imageUrl = data.getImageUrl();
        roomTitle = data.getRoomTitle();
        startTime = data.getStartTime();
        // imageUrl must be assigned before this call, because getLayoutView reads that field to
        // load the share image.
        liveView = getLayoutView(R.layout.live_share);
        if (imageUrl != null) {
            ImageLoader.loadImage(mContext, ivBg, imageUrl);
            ImageLoader.loadImage(mContext, ivLiveBg, imageUrl);
            // ivBg is loaded twice from the same URL, the second time blurred, while ivLiveBg gets
            // only the plain image.
            ImageLoader.loadBlurImage(mContext, ivBg, imageUrl, 23, 8);
        }
        // The title and time are set even when imageUrl is null. Only the image loads are skipped.
        tvLiveStartTime.setText("开播时间:" + DateUtil.formatDate(startTime, "yyyy-MM-dd HH:mm"));
        tvLiveTittle.setText(roomTitle);
    }


    /**
     * Both icons route here. Close pops the current activity through the app's stack manager.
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
        }
    }

    /**
     * The layout is inflated with a null parent, so its root layout params are not applied. The
     * returned view is never attached to this screen; it is only handed to MiniProgramShare.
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
     * Opens a full-width dialog anchored at the bottom. Tapping the share row builds the share
     * from the current field values and closes the dialog, and cancel only closes it.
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
                MiniProgramShare miniProgramShare = new MiniProgramShare(mContext, id, type, roomTitle, imageUrl, liveView, null);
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

}
