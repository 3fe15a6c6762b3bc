/*
 * Runs the launch screen: it shows the version label and, until consent is stored, blocks
 * everything behind a non-cancelable policy dialog, with a second dialog if the user declines.
 * Once consent exists, initThreeSDK starts the third-party SDKs and a Handler calls finishJudge
 * after delayTime. finishJudge goes to GuideActivity when the guide flag is unset, or else to
 * startAdvert. startAdvert asks the server for a start-advert resource and opens
 * LaunchAdvertActivity or MainActivity depending on the reply. The finishFlag counter and mHandler
 * are shared by these paths, and onDestroy drops any pending callback.
 */
package com.tellenix.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.fn.sdk.FnAdSDK;
import com.fn.sdk.config.FnConfig;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.tellenix.app.AppConfig;
import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.activity.login.LaunchAdvertActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.home.ActivityCommonBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.CountdownTimer;
import com.tellenix.app.util.HuaweiUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.unicorn.UnicornInitCallback;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.AgreementSpan;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 欢迎页面
 */
public class SplashActivity extends BaseActivity {

    /**
     * Counts finishJudge calls; only the call that raises it to 1 navigates, so any later call
     * does nothing.
     */
    private int finishFlag = 0;
    /**
     * Static WeChat API handle set by registerToWX; it is null until that runs.
     */
    public static IWXAPI mWxApi;

    private Handler mHandler;
    /**
     * Delay in milliseconds before finishJudge runs, used by all three places that post it.
     */
    private int delayTime = 1000;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tv_ver_code)
    TextView tvVerCode;
    private String versionName;
    private boolean isAgree = true;

    private CountdownTimer countdownExecutor = new CountdownTimer() {
        @Override
        protected void onTick(long time, Object object) {

        }

        @Override
        protected void onFinish(Object object) {
            countdownExecutor.stop();
        }
    };

    @Override
    protected void init() {
        setStatusBar();
        // A missing "isAgree" key reads as false, so a fresh install shows the policy dialog; the
        // field's initial true is always overwritten here.
        isAgree = (boolean) SpUtils.getValue(mContext, "isAgree", false);
        if (!isAgree) {
            builderPolicy();
        } else {
            // Consent already stored: start SDKs at once and navigate after delayTime. The Handler
            // is created on the main thread here, so its Runnable runs there too.
            initThreeSDK();
            mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishJudge();
                }
            }, delayTime);
        }
        //获取当前版本号
        PackageManager pm = mContext.getPackageManager();
        // Runs on both branches, so the label is set even while the consent dialog is up; e.g.
        // versionName "2.3.1" gives "版本v2.3.1". If the package lookup fails, the label keeps its
        // layout text.
        try {
            PackageInfo packageInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
            tvVerCode.setText("版本" + "v" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initThreeSDK() {
        // A missing "isInitThreeSDK" key reads as true, so the SDKs start unless that flag was
        // stored as false. Both callers reach this only after isAgree is true or has just been
        // saved.
        boolean isInitThreeSDK = (boolean) SpUtils.getValue(mContext, "isInitThreeSDK", true);
        if (isInitThreeSDK) {
            //向微信注册
            registerToWX();
            //七鱼SDK初始化
            Unicorn.init(getApplication(), "YOUR_UNICORN_APP_KEY", options(), new UnicornInitCallback(getApplication()));
            StreamingEnv.init(getApplicationContext());
            //京东联盟
            initJDAlliance();
            //初始化FnAdSDK
            if (!HuaweiUtils.isHuaweiNotch(mContext)) {
                // FnAdSDK is skipped on devices where HuaweiUtils.isHuaweiNotch returns true;
                // every other SDK in this block starts regardless.
                initFnConfig();
            }
            // Written only when this block runs, after the SDK starts above.
            AppPrefs.Companion.setFlag(mContext, false);
        }
    }

    private void registerToWX() {
        // The API object is created with this activity as context and a null app id; registerApp
        // then registers the id string.
        mWxApi = WXAPIFactory.createWXAPI(SplashActivity.this, null);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Builds Unicorn options with a fresh default StatusBarNotificationConfig; no other option is
     * set.
     */
    private com.qiyukf.unicorn.api.YSFOptions options() {
        com.qiyukf.unicorn.api.YSFOptions options = new com.qiyukf.unicorn.api.YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        return options;
    }

    private void initFnConfig() {
        // test and debug both follow the inverse of AppConfig.IS_TRUE: both on when it is false,
        // both off when it is true.
        boolean istrue = !AppConfig.IS_TRUE;
        FnConfig config = new FnConfig.Builder()
                .appId("YOUR_FN_APP_ID")//设置AppId
                .test(istrue)
                .debug(istrue) // 是否开启调试模式
                .build();

        // The SDK is given the application instance rather than this activity.
        FnAdSDK.initFnSDK(BaseApplication.getInstance(), config);
    }

    private Button btAgree;
    private Button btDisAgree;
    private TextView tvPolicy;
    private RelativeLayout lLayout_bg_bottom;
    private AgreementSpan clickableSpan;
    private SpannableString spannable;

    /**
     * First consent dialog. Both buttons dismiss it; agree stores consent and follows the same
     * SDK-then-navigate path as init, while disagree opens builderPolicy2.
     */
    public void builderPolicy() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_policy, null);
        lLayout_bg_bottom = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        btDisAgree = (Button) view.findViewById(R.id.bt_disagree);
        tvPolicy = (TextView) view.findViewById(R.id.tv_policy);
        btAgree = (Button) view.findViewById(R.id.bt_agree);
        final Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Non-cancelable, so back or an outside tap cannot close it and the user must press a
        // button.
        dialog.setCancelable(false);

        spannable = new SpannableString(mContext.getString(R.string.policy_detail));
        // Offsets are fixed character indexes into R.string.policy_detail, so changing that
        // string's text means moving them; setSpan throws IndexOutOfBoundsException if the string
        // is shorter than an end index. The last range of each colour runs to the string's end.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#5B9ED4")), 28, 35, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#5B9ED4")), 36, 42, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#429FD9")), 328, 335, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#429FD9")), 336, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        clickableSpan = new AgreementSpan(mContext, true);
        // Each range gets a new AgreementSpan over the same offsets as its colour span; reusing
        // the clickableSpan field works because setSpan keeps the object it is given, and the
        // field ends up holding only the last one.
        spannable.setSpan(clickableSpan, 28, 35, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        clickableSpan = new AgreementSpan(mContext, false);
        spannable.setSpan(clickableSpan, 36, 42, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        clickableSpan = new AgreementSpan(mContext, true);
        spannable.setSpan(clickableSpan, 328, 335, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        clickableSpan = new AgreementSpan(mContext, false);
        spannable.setSpan(clickableSpan, 336, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tvPolicy.setText(spannable);
        // LinkMovementMethod lets taps inside the TextView reach clickable spans; without it they
        // would not respond.
        tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        //设置大小
        lLayout_bg_bottom.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Consent is saved before initThreeSDK, so a later launch skips the dialog even if this
        // activity dies before navigating.
        btAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //同意按钮
                SpUtils.putValue(mContext, "isAgree", true);
                initThreeSDK();
                // Replaces mHandler so onDestroy can cancel this pending finishJudge.
                mHandler = new Handler();
                // 将Runnable投递到消息队列，1000毫秒后执行
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishJudge();
                    }
                }, delayTime);
                dialog.dismiss();
            }
        });
        btDisAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //不同意按钮
                builderPolicy2();
                // The first dialog closes only after the second one has been shown.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Second dialog shown after a refusal. Agree repeats the consent path; disagree finishes every
     * activity on ActivityStackManager's stack without storing anything, so the next launch asks
     * again.
     */
    public void builderPolicy2() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_policy2, null);
        lLayout_bg_bottom = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        btDisAgree = (Button) view.findViewById(R.id.bt_disagree);
        btAgree = (Button) view.findViewById(R.id.bt_agree);
        final Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        //设置大小
        lLayout_bg_bottom.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        btAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //同意按钮
                SpUtils.putValue(mContext, "isAgree", true);
                initThreeSDK();
                mHandler = new Handler();
                // 将Runnable投递到消息队列，1000毫秒后执行
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishJudge();
                    }
                }, delayTime);
                dialog.dismiss();
            }
        });
        btDisAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //不同意按钮
                ActivityStackManager.getInstance().finishAllActivities();
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Each call bumps finishFlag; the navigation is posted with runOnUiThread and runs only when
     * the count is exactly 1.
     */
    private void finishJudge() {
        finishFlag = finishFlag + 1;
        //切换到主线程执行
        SplashActivity.this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (finishFlag == 1) {
                    // A missing "is_guide_show" key reads as false, so the guide opens until that
                    // flag is stored as true. The guide branch finishes this activity itself,
                    // while startAdvert finishes it when its reply arrives.
                    boolean isGuideShow = (boolean) SpUtils.getValue(getApplicationContext(), "is_guide_show", false);
                    if (!isGuideShow) {
                        // mContext is cast to BaseActivity, so this throws ClassCastException if
                        // mContext is anything else.
                        GuideActivity.startAction((BaseActivity) mContext);
                        finish();
                    } else {
                        startAdvert();
                    }
                }
            }

        });
    }

    /**
     * 京东联盟初始化
     */
    private void initJDAlliance() {
        // Starts the SDK asynchronously with the application instance; both outcomes are ignored,
        // so launch never waits on it.
        KeplerApiManager.asyncInitSdk(BaseApplication.getInstance(),
                "YOUR_JD_APP_KEY", "YOUR_JD_APP_SECRET", new AsyncInitListener() {
                    @Override
                    public void onSuccess() {
                        //京东联盟初始化成功
                    }

                    @Override
                    public void onFailure() {
                        //京东联盟初始化失败
                    }
                });
    }


    /**
     * 启动页面
     */
    private void startAdvert() {
        // Asynchronous Retrofit call; the splash stays up until one of the callbacks below runs.
        RetrofitClient.getService(ApiType.API).getActivityCommon("v1_1_4/common/resource/position/start_advert")
                .enqueue(new Callback<ActivityCommonBean>() {
                    @Override
                    public void onResponse(Call<ActivityCommonBean> call, Response<ActivityCommonBean> response) {
                        // The advert opens only when the body exists, code is 200 and data is
                        // non-empty; e.g. a 200 reply with an empty list goes to MainActivity.
                        if (response.body() != null && response.body().getCode() == 200 && !CheckUtils.isEmpty(response.body().getData())) {
                            Intent intent = new Intent(SplashActivity.this, LaunchAdvertActivity.class);
                            // Only the first data item is passed on, as JSON under the extra key
                            // "LaunchAdvertActivity".
                            intent.putExtra("LaunchAdvertActivity", JsonUtils.toJson(response.body().getData().get(0)));
                            startActivity(intent);
                            // 0, 0 turns off the transition animation.
                            overridePendingTransition(0, 0);
                        } else {
                            MainActivity.startAction((BaseActivity) mContext);
                        }
                        // Both branches end by finishing this activity.
                        ActivityUtils.finishActivity(SplashActivity.this);
                    }
                    @Override
                    public void onFailure(Call<ActivityCommonBean> call, Throwable throwable) {
                        // On network failure the app still opens MainActivity, then closes
                        // whatever ActivityStackManager holds on top and shows the net_error
                        // toast.
                        MainActivity.startAction((BaseActivity) mContext);
                        ActivityStackManager.getInstance().finishTopActivity();
                        ToastUtil.show(R.string.net_error);
                    }
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onDestroy() {
        // mHandler is null when the consent dialog was never answered; otherwise the pending
        // finishJudge is removed so it cannot navigate after destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
