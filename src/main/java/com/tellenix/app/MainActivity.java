/*
 * Hosts the four-tab main screen: a pager of four fragments under a bottom bar whose selected and
 * normal layouts are swapped to mark the current tab. Tab changes come from bar clicks through
 * onViewClicked and switchTabs, from page selection in onPageSelected, and from a local broadcast
 * carrying a target position. All three write the shared currentPosition. The second and third
 * tabs send logged-out users to login and back to the first tab. On init it also starts three
 * independent requests: an update check that may show a dialog and download, a recharge-status
 * fetch cached in preferences, and a launcher-icon lookup.
 */
package com.tellenix.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.base.BasePermissionActivity;
import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.UpdateAppBean;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.fragment.MineFragment;
import com.tellenix.app.fragment.home.HomeFragment;
import com.tellenix.app.fragment.local.HomeLocalBestGoodsFragment;
import com.tellenix.app.fragment.order.HomeOrderFragment;
import com.tellenix.app.launcher.LauncherIconManager;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.ApkDownloader;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.DialogBuilder;
import com.tellenix.app.view.NoScrollViewPager;
import com.tellenix.app.view.player.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as a page listener on vp, so every page change drives the bottom bar.
 */
public class MainActivity extends BasePermissionActivity implements ViewPager.OnPageChangeListener {
    /**
     * 首页
     */
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.rl_home_sel)
    RelativeLayout rlHomeSel;
    @BindView(R.id.rl_home_normal)
    RelativeLayout rlHomeNor;
    /**
     * 订单
     */
    @BindView(R.id.iv_car_icon)
    ImageView ivCarIcon;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.rl_car)
    RelativeLayout rlCar;
    /**
     * 我的
     */
    @BindView(R.id.iv_mine_icon)
    ImageView ivMineIcon;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.rl_mine)
    RelativeLayout rlMine;
    @BindView(R.id.vp)
    NoScrollViewPager vp;
    /**父类*/
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    /**
     * 攻略选中
     */
    @BindView(R.id.rl_strategies_sel)
    RelativeLayout rlStrategiesSel;
    /**
     * 攻略未选中
     */
    @BindView(R.id.rl_strategies_normal)
    RelativeLayout rlStrategiesNormal;
    /**
     * 订单选中
     */
    @BindView(R.id.rl_car_sel)
    RelativeLayout rlCarSel;
    /**
     * 我的选中
     */
    @BindView(R.id.rl_mine_sel)
    RelativeLayout rlMineSel;
    /**
     * Pages in tab order: 0 HomeFragment, 1 HomeLocalBestGoodsFragment, 2 HomeOrderFragment, 3
     * MineFragment. It must be filled in init before the adapter is set, because the adapter reads
     * it for both count and items.
     */
    private List<BaseLazyLoadFragment> fragments;
    /**
     * Download address from the latest update response; read by both permission-success paths.
     */
    private String updateUrl;
    /**
     * Installed version code sent to the server in the update check.
     */
    private int localVersion;
    /**
     * Update dialog, kept so onDestroy can dismiss it.
     */
    private DialogBuilder customAlertDialog;
    /**
     * Update type from the server; the value "mandatory_update" makes the cancel button finish the
     * top activity.
     */
    private String updateType;
    private String updateTime;
    /**
     * Index of the tab shown, 0 to 3; set from the launch intent, broadcasts, clicks and page
     * selection, and read by onKeyDown.
     */
    private int currentPosition;
    /**
     * Raised by either broadcast and cleared the next time page 1 is selected through the
     * anonymous page listener set in init.
     */
    private boolean paySkipPosition;
    /**
     * Handles the two local actions registered in init: "changepos" switches to the tab in the
     * "skipPosition" extra, and "login_san_ren" only raises paySkipPosition.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (TextUtils.equals(intent.getAction(), "changepos")) {//更改位置
                    // Reset to 0 first, so if vp has already been released the position falls back
                    // to the first tab without switching.
                    currentPosition = Constants.DEFAULT_VALUE;
                    if (vp != null) {
                        // A missing extra gives 0, the home tab; a value outside 0 to 3 is stored
                        // but switchTabs changes nothing for it.
                        currentPosition = intent.getIntExtra("skipPosition", Constants.DEFAULT_VALUE);
                        paySkipPosition = true;
                        switchTabs(currentPosition);
                    }
                } else if (TextUtils.equals(intent.getAction(), "login_san_ren")){
                    paySkipPosition = true;
                }
            }
        }
    };
    /**
     * Serves pages straight from the fragments list, so list order is page order.
     */
    private FragmentStatePagerAdapter mAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        public BaseLazyLoadFragment getFragment(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        // Left empty, so pages leaving the offscreen window are not removed from the fragment
        // manager; each fragment stays attached once created.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    };

    /**
     * Opens the main screen on the home tab, since no "currentPosition" extra is set and init
     * falls back to 0.
     */
    public static void startAction(BaseActivity activity) {
        activity.startActivityByLeft(new Intent(activity, MainActivity.class));
    }

    /**
     * Opens the main screen on the given tab index, which init reads from the "currentPosition"
     * extra.
     */
    public static void startAction(BaseActivity activity, int currentPosition) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("currentPosition", currentPosition);
        activity.startActivityByLeft(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void init() {
        // The starting tab comes from the launch intent, set by the startAction overloads.
        currentPosition = getIntent().getIntExtra("currentPosition", Constants.DEFAULT_VALUE);
        // Registered for both actions here and unregistered in onDestroy.
        LocalBroadcastUtils.registerLocalReceiver(mContext, "changepos","login_san_ren", receiver);
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new HomeLocalBestGoodsFragment());
        fragments.add(new HomeOrderFragment());
        fragments.add(new MineFragment());
        // This activity and the anonymous listener below both receive page events: ViewPager keeps
        // listeners added with addOnPageChangeListener apart from the single one given to
        // setOnPageChangeListener.
        vp.addOnPageChangeListener(this);
        vp.setAdapter(mAdapter);
        // A limit of 4 keeps all four pages alive around any current page, so switching tabs does
        // not recreate them.
        vp.setOffscreenPageLimit(4);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Clears paySkipPosition the first time page 1 is selected after a broadcast.
                if (i == 1 && paySkipPosition) {
                    HomeLocalBestGoodsFragment item = (HomeLocalBestGoodsFragment) mAdapter.getItem(1);
                    paySkipPosition = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Marks home as selected before any page event arrives.
        initBottomIcon();
        // Posted so the jump runs after the pager has been laid out; false jumps without the
        // scroll animation.
        vp.post(() -> vp.setCurrentItem(currentPosition, false));
        // The three requests below run independently; none waits on another.
        update();
        hideIolAndTel();
        initChangeAppLogo();
    }

    /**
     * Fetches the recharge status and caches its data as a Boolean under "rechargeStatus" in
     * shared preferences. A null body or null data leaves the stored value untouched, and a
     * network failure shows a short error toast.
     */
    private void hideIolAndTel() {
        RetrofitClient.getService(ApiType.API).getRechargeStatus().enqueue(new Callback<BaseDataBean>() {
            @Override
            public void onResponse(Call<BaseDataBean> call, Response<BaseDataBean> response) {
                if (response.body() != null && response.body().getData() != null) {
                    SPUtils.getInstance().put("rechargeStatus", (Boolean) response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<BaseDataBean> call, Throwable throwable) {
                ToastUtil.showShort(R.string.net_error);
            }
        });
    }


    /**
     * 跳转系统浏览器
     */
    private void skipBrowser(String browserurl) {

        // An implicit VIEW intent lets the system choose an app that handles the URL.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(browserurl);
        intent.setData(uri);
        startActivity(intent);

    }

    /**
     * Posts type "Android" and the installed version code. When the server reports a newer version
     * with a download URL, it shows a non-cancelable dialog whose confirm button requests
     * permissions before downloading. A failed package lookup only prints the stack trace and
     * skips the request.
     */
    private void update() {
        try {
            localVersion = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "Android");
            jsonObject.put("version", String.valueOf(localVersion));
            RetrofitClient.getService(ApiType.API)
                    .checkAppUpdate(jsonObject)
                    .enqueue(new Callback<UpdateAppBean>() {
                        // Holds the response data while onResponse runs its checks.
                        private UpdateAppBean.DataBean dataBean;

                        @Override
                        public void onResponse(Call<UpdateAppBean> call, Response<UpdateAppBean> response) {
                            // A missing body or any code other than 200 ends silently, as does
                            // null data below.
                            if (response.body() == null || response.body().getCode() != 200) {
                                return;
                            }
                            dataBean = response.body().getData();
                            if (dataBean == null) {
                                return;
                            }
                            long appVersionCode = getAppVersionCode(mContext);
                            // The server version is parsed as an integer and must exceed the
                            // installed code. With 80 installed, "81" shows the dialog, while "80"
                            // or "79" returns.
                            if (Integer.parseInt(dataBean.getVersion()) <= appVersionCode) {
                                return;
                            }
                            // Without a download URL no dialog is shown.
                            if (dataBean.getDownLoadUrl() == null) {
                                return;
                            }
                            // Stored on the activity so requestPermissionsSuccrsListener can also
                            // start the download.
                            updateUrl = dataBean.getDownLoadUrl();
                            updateType = dataBean.getUpdateType();
                            customAlertDialog = new DialogBuilder(mContext);
                            // setCancelable(false) stops back presses and outside taps from
                            // closing the dialog, so only the two buttons act on it.
                            customAlertDialog.buildUnSendCancelableDialog().setCancelable(false)
                                    .setTitle("更新提醒")
                                    .setContent(dataBean.getContent())
                                    .setConfirmButtonStyled("更新", 0, "", "", this::requestUpdatePermission)
                                    .setCancelButtonStyled("取消", 0, "", "", this::onCancelUpdate)
                                    .showOnly();
                        }

                        /**
                         * 申请读写手机权限
                         */
                        private void requestUpdatePermission(View view) {
                            // The download starts only after the permissions are granted; a denial
                            // opens the permission settings screen for the app instead.
                            XXPermissions.with(MainActivity.this).permission(phoneState).request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    if (TextUtils.isEmpty(updateUrl)) return;
                                    // URLs containing this fixed host open in the system browser;
                                    // every other URL is downloaded by ApkDownloader.
                                    if (updateUrl.contains("https://a.app.qq.com")) {
                                        skipBrowser(updateUrl);
                                    } else {
                                        ApkDownloader apkDownloader = new ApkDownloader(mContext, updateUrl);
                                        apkDownloader.start3();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    XXPermissions.startPermissionActivity(MainActivity.this, permissions);
                                }
                            });
                        }

                        private void onCancelUpdate(View view) {
                            //判断是否是强制更新 是的话则直接关闭应用
                            if ("mandatory_update".equals(updateType)) {
                                ActivityStackManager.getInstance().finishTopActivity();
                            }
                        }

                        // A network failure is ignored; no new check runs until update() is called
                        // again.
                        @Override
                        public void onFailure(Call<UpdateAppBean> call, Throwable throwable) {

                        }
                    });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Permission result from the base class: any request code other than the chat code repeats the
     * browser-or-download choice of the dialog's grant path. It returns early while no update URL
     * has been received.
     */
    @Override
    public void requestPermissionsSuccrsListener(int requestCode) {
        if (requestCode != REQUEST_CODE_PERMISSION_CHAT) {
            if (TextUtils.isEmpty(updateUrl)) return;
            if (updateUrl.contains("https://a.app.qq.com")) {
                skipBrowser(updateUrl);
            } else {
                ApkDownloader apkDownloader = new ApkDownloader(mContext, updateUrl);
                apkDownloader.start3();
            }
        }
    }

    /**
     * After a denied request the update check runs again, which shows the dialog again if a newer
     * version still exists.
     */
    @Override
    public void requestPermissionsFaild(int requestCode) {
        super.requestPermissionsFaild(requestCode);
        update();
    }

    /**
     * Only the home pair is toggled here; the other tabs' layouts are not touched.
     */
    private void initBottomIcon() {
        rlHomeNor.setVisibility(View.GONE);
        rlHomeSel.setVisibility(View.VISIBLE);
    }

    /**
     * 图标是否需要更换
     */
    private void initChangeAppLogo() {
        // For a 200 response with data, passes its type to LauncherIconManager.setCampaign;
        // failures and other responses make no call.
        RetrofitClient.getService(ApiType.API)
                .getVipEquity()
                .enqueue(new Callback<VipEquityBean>() {
                    @Override
                    public void onResponse(Call<VipEquityBean> call, Response<VipEquityBean> response) {
                        if (response.body() != null && response.body().getData() != null && response.body().getCode() == 200) {
                            LauncherIconManager.INSTANCE.setCampaign(response.body().getData().getType());
                        }
                    }

                    @Override
                    public void onFailure(Call<VipEquityBean> call, Throwable throwable) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An exception from unregistering is only printed, so the dialog is still dismissed.
        try {
            LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (customAlertDialog != null)
            customAlertDialog.dismiss();
    }

    /**
     * Resets all four tabs to their unselected layouts, then switchTabs marks the clicked one.
     * Clicks arrive only through the normal layouts; the selected layouts have no click handler.
     */
    @OnClick({R.id.rl_home_normal, R.id.rl_car, R.id.rl_mine,R.id.rl_strategies_normal})
    public void onViewClicked(View view) {
        rlHomeSel.setVisibility(View.GONE);
        rlStrategiesSel.setVisibility(View.GONE);
        rlCarSel.setVisibility(View.GONE);
        rlMineSel.setVisibility(View.GONE);
        rlHomeNor.setVisibility(View.VISIBLE);
        rlStrategiesNormal.setVisibility(View.VISIBLE);
        rlCar.setVisibility(View.VISIBLE);
        rlMine.setVisibility(View.VISIBLE);
        switch (view.getId()) {
            case R.id.rl_home_normal:
                switchTabs(0);
                break;
            case R.id.rl_strategies_normal:
                switchTabs(1);
                break;
            case R.id.rl_car:
                switchTabs(2);
                break;
            case R.id.rl_mine:

                switchTabs(3);
                break;
        }
    }

    /**
     * Marks tab i as selected and moves the pager without animation. Tabs 1 and 2 need a login;
     * when logged out, home is selected instead and the login screen opens. An i outside 0 to 3
     * does nothing. It resets no other tab itself; onViewClicked does that before calling, and
     * onPageSelected does it when the page actually changes.
     */
    private void switchTabs(int i) {
        if (i == 0) {
            // 首页
            rlHomeSel.setVisibility(View.VISIBLE);
            rlHomeNor.setVisibility(View.GONE);
            vp.setCurrentItem(0, false);
            currentPosition = 0;
        } else if (i == 1) {
            //攻略
            if (!UserManager.getInstance().isLogin(mContext)) {
                rlHomeSel.setVisibility(View.VISIBLE);
                rlHomeNor.setVisibility(View.GONE);
                vp.setCurrentItem(0, false);
                currentPosition = 0;
                LoginActivity.startAction((BaseActivity) mContext);
            } else {
                rlStrategiesSel.setVisibility(View.VISIBLE);
                rlStrategiesNormal.setVisibility(View.GONE);
                vp.setCurrentItem(1, false);
                currentPosition = 1;
            }
        } else if (i == 2) {
            // 订单
            if (!UserManager.getInstance().isLogin(mContext)) {
                rlHomeSel.setVisibility(View.VISIBLE);
                rlHomeNor.setVisibility(View.GONE);
                vp.setCurrentItem(0, false);
                currentPosition = 0;
                LoginActivity.startAction((BaseActivity) mContext);
            } else {
                rlCarSel.setVisibility(View.VISIBLE);
                rlCar.setVisibility(View.GONE);
                vp.setCurrentItem(2, false);
                currentPosition = 2;
            }
        } else if (i == 3) {
            // 我的
            rlMineSel.setVisibility(View.VISIBLE);
            rlMine.setVisibility(View.GONE);
            vp.setCurrentItem(3, false);
            currentPosition = 3;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        rlHomeSel.setVisibility(View.GONE);
        rlStrategiesSel.setVisibility(View.GONE);
        rlCarSel.setVisibility(View.GONE);
        rlMineSel.setVisibility(View.GONE);
        rlHomeNor.setVisibility(View.VISIBLE);
        rlStrategiesNormal.setVisibility(View.VISIBLE);
        rlCar.setVisibility(View.VISIBLE);
        rlMine.setVisibility(View.VISIBLE);

        switch (i) {
            case 0:
                // 首页
                rlHomeSel.setVisibility(View.VISIBLE);
                rlHomeNor.setVisibility(View.GONE);
                currentPosition = 0;
                break;
            case 1:
                // 攻略
                if (!UserManager.getInstance().isLogin(mContext)) {
                    // A logged-out user is sent back to page 0, which reruns this method for case
                    // 0 and selects home, and then the login screen opens; currentPosition is set
                    // by that nested call.
                    vp.setCurrentItem(0, false);
                    LoginActivity.startAction((BaseActivity) mContext);
                } else {
                    rlStrategiesSel.setVisibility(View.VISIBLE);
                    rlStrategiesNormal.setVisibility(View.GONE);
                    currentPosition = 1;
                }
                break;
            case 2:
                // 订单
                if (!UserManager.getInstance().isLogin(mContext)) {
                    vp.setCurrentItem(0, false);
                    LoginActivity.startAction((BaseActivity) mContext);
                } else {
                    rlCarSel.setVisibility(View.VISIBLE);
                    rlCar.setVisibility(View.GONE);
                    currentPosition = 2;
                }
                break;
            case 3:
                // 我的
                rlMineSel.setVisibility(View.VISIBLE);
                rlMine.setVisibility(View.GONE);
                currentPosition = 3;
                break;
        }
    }


    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On tab 1 a back press goes first to the video player. If the player handles it, the
        // method returns false and finishes nothing. Otherwise every back press finishes the top
        // activity through ActivityStackManager instead of the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentPosition == 1) {
                if (JCVideoPlayer.backPress()) {
                    return false;
                }
            }
            ActivityStackManager.getInstance().finishTopActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取当前应用的versionCode
     */
    public static long getAppVersionCode(Context context) {
        long appVersionCode = Constants.DEFAULT_VALUE;
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), Constants.DEFAULT_VALUE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                appVersionCode = packageInfo.getLongVersionCode();
            } else {
                appVersionCode = packageInfo.versionCode;
            }

        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return appVersionCode;
    }

}
