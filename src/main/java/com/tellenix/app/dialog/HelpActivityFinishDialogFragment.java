/*
 * Shows the dialog for a finished boost: the share button carries the number of shares left today,
 * and a countdown runs until the order's shortcut expires. initData starts the CountdownTimer;
 * each tick hands its view update to FormatUtils.post, writing the remaining time or, at zero,
 * broadcasting "refreshHelpList", popping the host activity and dismissing. The share button sends
 * the boost request, whose success takes the same closing path. onDestroy stops and drops the
 * timer.
 */
package com.tellenix.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellenix.app.R;
import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.helpActivity.BootOrderDetailsBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.CountdownTimer;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.ScreenUtil;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//助力完成弹框
public class HelpActivityFinishDialogFragment extends DialogFragment {
    /**
     * Each tick gets the remaining count; the update is wrapped in a Runnable given to
     * FormatUtils.post before it touches the views.
     */
    private CountdownTimer countdownExecutor = new CountdownTimer() {
        @Override
        protected void onTick(final long remaining, Object tag) {
            super.onTick(remaining, tag);
            FormatUtils.post(new Runnable() {
                @Override
                public void run() {
                    // A positive count shows the formatted time; zero or less closes the dialog
                    // the same way a successful share does. context is cast to Activity, so the
                    // host must be one.
                    if (remaining > 0) {
                        helpFinishDownTimeTv.setText(FormatUtils.formatDurationShort(remaining));

                    } else {
                        LocalBroadcastUtils.sendLocalBroadcast(context, new Intent("refreshHelpList"));
                        ActivityStackManager.getInstance().popActivity((Activity) context);
                        dismiss();

                    }

                }
            });
        }

        @Override
        protected void onFinish(Object tag) throws InterruptedException {
            super.onFinish(tag);
            // Stops the timer once the countdown reports it has finished.
            countdownExecutor.stop();

        }
    };


    @BindView(R.id.help_invite_num_tv)
    TextView helpInviteNumTv;
    @BindView(R.id.help_finish_down_time_tv)
    TextView helpFinishDownTimeTv;

    @BindView(R.id.close_help_iv)
    ImageView closeHelpIv;
    @BindView(R.id.invite_friend_help_btn_tv)
    TextView inviteFriendHelpBtnTv;
    @BindView(R.id.limit_spell_group_ll)
    LinearLayout limitSpellGroupLl;

    private Context context;

    /**
     * The order is also written to the arguments as JSON so onCreate can restore it after
     * re-creation.
     */
    public HelpActivityFinishDialogFragment(Context context, BootOrderDetailsBean bootOrderDetailsBean) {
        this.context = context;
        this.bootOrderDetailsBean = bootOrderDetailsBean;
        Bundle bundle = new Bundle();
        bundle.putString("bootOrderDetailsBean", JsonUtils.toJson(bootOrderDetailsBean));
        setArguments(bundle);
    }

    /**
     * Used when the system re-creates the dialog: onCreate then reads the order back from the
     * arguments.
     */
    public HelpActivityFinishDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only on re-creation; context then becomes the host activity.
        if (savedInstanceState != null) {
            context = getActivity();
            bootOrderDetailsBean = JsonUtils.parseObject(getArguments().getString("bootOrderDetailsBean"), BootOrderDetailsBean.class);
        }
    }

    /**
     * Set by the constructor or restored in onCreate; initData and the share request read it.
     */
    private BootOrderDetailsBean bootOrderDetailsBean;

    private Dialog dialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.help_activity_finish_dialog_layout, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // The %d is filled with the order's shortcut count for today.
        inviteFriendHelpBtnTv.setText(String.format("分享好友（今日还剩%d次）", bootOrderDetailsBean.getShortcutNum()));
        // The count is the whole seconds left until expiry: an expiry 65,999 ms after now gives
        // 65, since integer division truncates.
        countdownExecutor.setCount((bootOrderDetailsBean.getShortcutExpireTime() - System.currentTimeMillis()) / 1000);
        // Started after binding, because ticks write into helpFinishDownTimeTv.
        countdownExecutor.start();

    }


    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        params.gravity = Gravity.CENTER; // 中央居中
        // Four fifths of the screen width, multiplied before dividing; a 1080 px screen gives 864.
        params.width = ScreenUtil.getScreenWidth(context) * 4 / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(params);
        dialog.setCanceledOnTouchOutside(false); // 点击其他地方不消失

    }

    private void initHelpConfirmShare() {

        // With order id 12 the path is "v1_1_4/activity/boost/initiate/12/shortcut". Code 200
        // broadcasts the refresh, pops the host activity and dismisses; 403 starts the login flow;
        // other codes and network failures change nothing.
        RetrofitClient.getService(ApiType.API)
                .initiateBoost(AppPrefs.INSTANCE.getToken(context), String.format("%s%d/shortcut", "v1_1_4/activity/boost/initiate/", bootOrderDetailsBean.getId()))
                .enqueue(new Callback<BaseDataBean>() {
                    @Override
                    public void onResponse(Call<BaseDataBean> call, Response<BaseDataBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                LocalBroadcastUtils.sendLocalBroadcast(context, new Intent("refreshHelpList"));
                                ActivityStackManager.getInstance().popActivity((Activity) context);
                                dismiss();
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().login(context);
                            }


                        }
                    }

                    @Override
                    public void onFailure(Call<BaseDataBean> call, Throwable t) {

                    }
                });


    }

    @OnClick({R.id.close_help_iv, R.id.invite_friend_help_btn_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_help_iv:
                dismiss();
                break;
            case R.id.invite_friend_help_btn_tv:
                // The request is asynchronous, so the dialog closes before the response arrives;
                // the response handler still uses context to broadcast and pop the activity.
                initHelpConfirmShare();
                dismiss();
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps ticks from posting updates to views that are being destroyed;
        // after this the field is null.
        if (null != countdownExecutor) {
            countdownExecutor.stop();
            countdownExecutor = null;

        }


    }
}
