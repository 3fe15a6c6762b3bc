/*
 * Shows a daily sign-in screen: on start it tries to sign the user in, then loads and draws the
 * user's level, growth value, progress bar and a seven-day reward strip. init copies the bound
 * per-day views into arrays indexed 1 to 7, reads the saved token and calls signIn. signIn either
 * goes straight to getSignInfo or, when the server returns a sign-in id, waits one second on the
 * main-thread handler and calls getSignInResult. getSignInResult shows a reward dialog and then
 * calls getSignInfo. All three requests send the same token field, so it must be read before the
 * first request.
 */
package com.tellenix.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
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
import com.tellenix.app.bean.SignInBean;
import com.tellenix.app.bean.SignInInfoBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.CustomProgressView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignActivity extends BaseActivity {


    /**
     * Opens this screen through the caller's startActivityByLeft and passes no extras; everything
     * shown here is fetched from the server.
     */
    public static void startAction(BaseActivity activity) {
        Intent intent = new Intent(activity, SignActivity.class);
        activity.startActivityByLeft(intent);
    }
    /**
     * Consecutive sign-in days from the last summary response; setSignInfoData compares it with
     * each day number to pick that day's colours and mark.
     */
    private int signNum;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_vip_level)
    TextView tvVipLevel;
    @BindView(R.id.tv_grow_up_num)
    TextView tvGrowUpNum;
    @BindView(R.id.progressBar)
    CustomProgressView mCustomProgressView;
    @BindView(R.id.tv_sign_days)
    TextView tvSignDays;
    @BindView(R.id.tv_reward_type1)
    TextView tvRewardType1;
    @BindView(R.id.tv_reward_num1)
    TextView tvRewardNum1;
    @BindView(R.id.iv_sign_flag1)
    ImageView ivSignFlag1;
    @BindView(R.id.tv_reward_type2)
    TextView tvRewardType2;
    @BindView(R.id.tv_reward_num2)
    TextView tvRewardNum2;
    @BindView(R.id.iv_sign_flag2)
    ImageView ivSignFlag2;
    @BindView(R.id.tv_reward_type3)
    TextView tvRewardType3;
    @BindView(R.id.tv_reward_num3)
    TextView tvRewardNum3;
    @BindView(R.id.iv_sign_flag3)
    ImageView ivSignFlag3;
    @BindView(R.id.tv_reward_type4)
    TextView tvRewardType4;
    @BindView(R.id.tv_reward_num4)
    TextView tvRewardNum4;
    @BindView(R.id.iv_sign_flag4)
    ImageView ivSignFlag4;
    @BindView(R.id.tv_reward_type5)
    TextView tvRewardType5;
    @BindView(R.id.tv_reward_num5)
    TextView tvRewardNum5;
    @BindView(R.id.iv_sign_flag5)
    ImageView ivSignFlag5;
    @BindView(R.id.tv_reward_type6)
    TextView tvRewardType6;
    @BindView(R.id.tv_reward_num6)
    TextView tvRewardNum6;
    @BindView(R.id.iv_sign_flag6)
    ImageView ivSignFlag6;
    @BindView(R.id.tv_reward_type7)
    TextView tvRewardType7;
    @BindView(R.id.tv_reward_num7)
    TextView tvRewardNum7;
    @BindView(R.id.iv_sign_flag7)
    ImageView ivSignFlag7;
    @BindView(R.id.iv_invite_friend)
    ImageView ivInviteFriend;
    @BindView(R.id.rl_sign_shopping)
    RelativeLayout rlSignShopping;
    /**
     * Login token read in init, with an empty string if none was saved; every request in this
     * class sends it.
     */
    private String token;
    @BindView(R.id.iv)
    ImageView ivBg;
    @BindView(R.id.tv_day1)
    TextView tvDay1;
    @BindView(R.id.tv_day2)
    TextView tvDay2;
    @BindView(R.id.tv_day3)
    TextView tvDay3;
    @BindView(R.id.tv_day4)
    TextView tvDay4;
    @BindView(R.id.tv_day5)
    TextView tvDay5;
    @BindView(R.id.tv_day6)
    TextView tvDay6;
    @BindView(R.id.tv_day7)
    TextView tvDay7;
    /**
     * Eight slots let the day number be used directly as the index. Slots 1 to 7 hold the views;
     * slot 0 stays null, and the loop in setSignInfoData never reads it because it starts at 1.
     */
    private int size = 8;
    private TextView[]tvRewardNums = new TextView[size] ;
    private ImageView[] ivSignFlags = new ImageView[size];
    private TextView[] tvRewardTypes = new TextView[size];
    private TextView[] tvDays = new TextView[size];
    /**
     * Handler on the main looper, so the delayed result query runs on the UI thread where it can
     * touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void init() {

        // Copy the seven bound views of each kind into slots 1 to 7 so setSignInfoData can reach
        // day i as array[i].
        tvRewardNums[1] = tvRewardNum1;
        tvRewardNums[2] = tvRewardNum2;
        tvRewardNums[3] = tvRewardNum3;
        tvRewardNums[4] = tvRewardNum4;
        tvRewardNums[5] = tvRewardNum5;
        tvRewardNums[6] = tvRewardNum6;
        tvRewardNums[7] = tvRewardNum7;

        tvRewardTypes[1] = tvRewardType1;
        tvRewardTypes[2] = tvRewardType2;
        tvRewardTypes[3] = tvRewardType3;
        tvRewardTypes[4] = tvRewardType4;
        tvRewardTypes[5] = tvRewardType5;
        tvRewardTypes[6] = tvRewardType6;
        tvRewardTypes[7] = tvRewardType7;

        tvDays[1] = tvDay1;
        tvDays[2] = tvDay2;
        tvDays[3] = tvDay3;
        tvDays[4] = tvDay4;
        tvDays[5] = tvDay5;
        tvDays[6] = tvDay6;
        tvDays[7] = tvDay7;

        ivSignFlags[1] = ivSignFlag1;
        ivSignFlags[2] = ivSignFlag2;
        ivSignFlags[3] = ivSignFlag3;
        ivSignFlags[4] = ivSignFlag4;
        ivSignFlags[5] = ivSignFlag5;
        ivSignFlags[6] = ivSignFlag6;
        ivSignFlags[7] = ivSignFlag7;

        //设置状态栏
        setStatusBar();
        // Read before signIn on the next step, because signIn and the calls it leads to all send
        // this value.
        token = SpUtils.getValue(mContext, "token", "");

        signIn();
    }

    /**
     * Starts the sign-in request. A 200 reply with a null id, or any other code, leads straight to
     * getSignInfo. A 200 reply with an id schedules getSignInResult for that id one second later.
     * A null body or a network failure makes no further call.
     */
    private void signIn() {
        RetrofitClient.getService(ApiType.API).signIn(token
        ).enqueue(new Callback<SignInBean>() {
            private SignInBean.DataBean signData;
            // Stored on the callback object so the delayed lambda below can read it.
            private Integer signId;

            @Override
            public void onResponse(retrofit2.Call<SignInBean> call, Response<SignInBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {

                        signData = response.body().getData();
                        signId = signData.getId();
                        if (signId == null) {
                            getSignInfo();
                        } else {
                            //稍等片刻再查询签到结果
                            handler.postDelayed(() -> getSignInResult(signId), 1000);
                        }
                    } else {
                        getSignInfo();
                    }

                }
            }

            @Override
            public void onFailure(retrofit2.Call<SignInBean> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the user's sign-in summary behind a progress dialog. On code 200 it hides the dialog
     * and passes any non-null data to setSignInfoData. On 403 it sends the user to login through
     * LoginHelper. A null body hides the dialog; a network failure hides it and shows a toast.
     */
    private void getSignInfo() {
        //签到用户信息
        startProgressDialog();
        RetrofitClient.getService(ApiType.API).getSignInInfo(token, "v1_1_4/signIn").enqueue(new Callback<SignInInfoBean>() {

            private SignInInfoBean.DataBean data;

            @Override
            public void onResponse(retrofit2.Call<SignInInfoBean> call, Response<SignInInfoBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        stopProgressDialog();
                        data = response.body().getData();
                        if (data != null) {
                            setSignInfoData(data);
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().toLogin(mContext);
                    }

                } else {
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<SignInInfoBean> call, Throwable t) {
                stopProgressDialog();
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    /**
     * Draws the summary: the level text with a trailing '>', the growth value, and a 0–100
     * progress bar. The bar's current value is the rate times 100, truncated to int; for example,
     * a rate of 0.456 gives 45.
     */
    private void setSignInfoData(SignInInfoBean.DataBean data) {
        //用户积分部分
        tvVipLevel.setText(data.getVipLevelStr() + ">");
        tvGrowUpNum.setText("成长值: " + data.getExp());
        mCustomProgressView.setProgressMax(100);
        mCustomProgressView.setProgressCurrent((int) (data.getRate() * 100.0));
        mCustomProgressView.setCp_background_color(getResources().getColor(R.color.color_ffaeae));
        mCustomProgressView.setCp_progress_color(getResources().getColor(R.color.color_fff));
        mCustomProgressView.setCp_background_is_stroke(false);

        signNum = data.getSignNum();
        tvSignDays.setText("已经连续签到" + signNum + "天");
        //按已签到天数设置每天奖励的颜色和标记
        for (int i = 1; i < size; i++) {
            // Each day i is in one of three states against signNum. If equal, it is the current
            // day: red text and the selected mark. If below, it is an earlier signed day: grey
            // text and the normal mark. If above, it is not yet reached: dark text and a hidden
            // mark. Example: signNum 3 greys days 1 and 2, highlights day 3 and leaves days 4 to 7
            // unmarked. signNum 0 leaves all seven unmarked, and 8 or more greys all seven.
            if (signNum == i) {
                tvRewardNums[i].setTextColor(getResources().getColor(R.color.color_e8323e));
                tvRewardTypes[i].setTextColor(getResources().getColor(R.color.color_e8323e));
                tvDays[i].setTextColor(getResources().getColor(R.color.color_e8323e));
                ivSignFlags[i].setImageResource(R.mipmap.icon_sign_sel);
                ivSignFlags[i].setVisibility(View.VISIBLE);
            } else if (signNum > i) {
                tvRewardNums[i].setTextColor(getResources().getColor(R.color.color_999999));
                tvRewardTypes[i].setTextColor(getResources().getColor(R.color.color_999999));
                tvDays[i].setTextColor(getResources().getColor(R.color.color_999999));
                ivSignFlags[i].setImageResource(R.mipmap.icon_sign_normal);
                ivSignFlags[i].setVisibility(View.VISIBLE);
            } else {
                tvRewardNums[i].setTextColor(getResources().getColor(R.color.color_333));
                tvRewardTypes[i].setTextColor(getResources().getColor(R.color.color_333));
                tvDays[i].setTextColor(getResources().getColor(R.color.color_333));
                // INVISIBLE rather than GONE keeps the mark's space, so the day row keeps its
                // layout.
                ivSignFlags[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Asks for the outcome of the sign-in with the given id, which is appended to the request
     * path. On 200 it hides the progress dialog, shows the reward dialog, then calls getSignInfo
     * so the strip shows the new day. On 403 it shows the progress dialog and goes to login. A
     * null body or a failure hides the dialog and shows a network-error toast.
     */
    private void getSignInResult(Integer signId) {
        //签到结果
        RetrofitClient.getService(ApiType.API).getSignInResult(token,
                "v1_1_4/signIn/result/" + signId).enqueue(new Callback<SignInBean>() {

            private SignInBean.DataBean data;

            @Override
            public void onResponse(retrofit2.Call<SignInBean> call, Response<SignInBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        stopProgressDialog();
                        data = response.body().getData();
                        showSignSuccess(data);
                        getSignInfo();

                    } else if (response.body().getCode() == 403) {
                        startProgressDialog();
                        LoginHelper.getInstance().toLogin(mContext);
                    }
                } else {
                    stopProgressDialog();
                    ToastUtil.showToast(R.string.net_error);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<SignInBean> call, Throwable t) {
                stopProgressDialog();
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }


    /**
     * Receives clicks from three ids through the binding class. Only the back icon has a case; it
     * closes the top activity through ActivityStackManager.
     */
    @OnClick({R.id.iv_back, R.id.tv_vip_level, R.id.rl_sign_shopping})
    public void onClick(View v) {
        //根据点击事件的id，做相应的处理
        switch (v.getId()) {

            case R.id.iv_back:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
        }

    }


    /**
     * Views of the most recent reward dialog; each call of showSignSuccess replaces them.
     */
    private TextView tvRewardNum;
    private Button btGetReward;
    private ImageView ivClose;
    private Dialog dialog;
    /**
     * Builds and shows a full-width reward dialog whose text is the result's prize content. The
     * claim button and the close icon both just dismiss it.
     */
    public void showSignSuccess(SignInBean.DataBean data) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_sign_success, null);
        tvRewardNum= (TextView) view.findViewById(R.id.tv_reward_num);
        btGetReward = (Button) view.findViewById(R.id.bt_get_reward);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Width is changed through the window's attributes after setContentView so the dialog
        // spans the screen width.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);



        btGetReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

        tvRewardNum.setText(data.getPrizeContent());
    }

    @Override
    public int getLayoutId() {
        // Layout for this screen; it must contain every id that SignActivity_ViewBinding looks up,
        // since each of those lookups is required.
        return R.layout.activity_sign;
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this handler, including a
        // result query still waiting out its one-second delay.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
