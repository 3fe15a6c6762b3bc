/*
 * Hosts two child pages in one container and shows one or the other, based on the VIP level and
 * promotion flag stored in preferences. One child lists VIP rights and the other introduces them
 * to users without rights. setAliveActivity is the single place that decides which child to show
 * and tells it to load. It runs from init, when the page becomes visible, from local broadcasts
 * and from reloadData. The isLoginIn flag, set around login, chooses between a child's full first
 * load and its lighter reload.
 */
package com.tellenix.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.tellenix.app.R;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.UserInfoBean;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeNineFragment extends BaseLazyLoadFragment {

    private VipRightsFragment vipRightsFragment;
    private RightsInterestsFragment rightsInterestsFragment;
    /**
     * Set by a login broadcast or by reloadData. On the next rebuild by a logged-in user, the
     * shown child runs its full first load instead of its reload, and the flag is then cleared.
     */
    private boolean isLoginIn;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_nine_layout;
    }

    @Override
    protected void init(View rootView) {
        //注册广播监听  刷新会员权益页面
        setAliveActivity();
    }

    /**
     * Also registers the receiver for the fresh_vip_info and login_san_ren actions, before the
     * child pages are chosen.
     */
    private void setAliveActivity() {
        //判断用户具有的权益 进行展示不同的页面
        LocalBroadcastUtils.registerLocalReceiver(mContext, "fresh_vip_info", receiver);
        LocalBroadcastUtils.registerLocalReceiver(mContext, "login_san_ren", receiver);
        // A level above 0 or the popularizeVip flag counts as having VIP rights.
        int vipLevel = (int) SpUtils.getValue(mContext, "vip_level", 0);
        boolean popularizeVip = (boolean) SpUtils.getValue(mContext, "popularizeVip", false);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The children are added only while their fields are null, under the tags un_vip and vip.
        // Later calls reuse them and only toggle hide and show.
        if (rightsInterestsFragment == null) {
            rightsInterestsFragment = RightsInterestsFragment.getNewInstance();
            transaction.add(R.id.frame_layout, rightsInterestsFragment, "un_vip");
        }
        if (vipRightsFragment == null) {
            vipRightsFragment = VipRightsFragment.getNewInstance(false);
            transaction.add(R.id.frame_layout, vipRightsFragment, "vip");
        }
        if (vipLevel > 0 || popularizeVip) {
            //有vip权益 展示会员页面
            if (rightsInterestsFragment != null) {
                transaction.hide(rightsInterestsFragment);
            }
            //加载数据
            if (UserManager.getInstance().isLogin(mContext)) {
                if (isLoginIn) {
                    vipRightsFragment.initLazyLoadData();
                    isLoginIn = false;
                } else {
                    vipRightsFragment.reloadVipRights(mContext);
                }
            }
            transaction.show(vipRightsFragment);
        } else {
            //用户不具备vip权益，展示vip介绍页面
            if (vipRightsFragment != null) {
                transaction.hide(vipRightsFragment);
            }
            //加载数据
            if (UserManager.getInstance().isLogin(mContext)) {
                if (isLoginIn) {
                    rightsInterestsFragment.initLazyLoadData();
                    isLoginIn = false;
                } else {
                    rightsInterestsFragment.reloadRightsInterests(mContext);

                    // Only the non-VIP reload path also broadcasts fresh_tab_one.
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_tab_one"));
                }
            }
            transaction.show(rightsInterestsFragment);
        }
        // commitAllowingStateLoss lets the switch commit even after state has been saved, for
        // example when a broadcast arrives while the page is in the background.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Left empty: loading happens in setAliveActivity, which init and the later triggers call.
     */
    @Override
    protected void initLazyLoadData() {
    }

    /**
     * Fetches the user info only to catch a 403 code, which opens login. Every other outcome,
     * including failure, is dropped.
     */
    private void initUserData() {
        RetrofitClient.getService(ApiType.API).getUserInfo(SpUtils.getValue(mContext, "token", "")).enqueue(new Callback<UserInfoBean>() {
            private UserInfoBean.DataBean dataBean;

            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().toLogin(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible to a logged-in user, the session is checked and the
        // children are rebuilt from the stored VIP state.
        if (isVisibleToUser) {
            if (UserManager.getInstance().isLogin(mContext)) {
                initUserData();
                setAliveActivity();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // fresh_vip_info rebuilds at once with a full load. login_san_ren only sets the
                // flag, so the full load waits for the next rebuild.
                if (TextUtils.equals(intent.getAction(), "fresh_vip_info")) {
                    //用户已经登录
                    if (UserManager.getInstance().isLogin(mContext)) {
                        isLoginIn = true;
                        //加载数据
                        setAliveActivity();
                    }
                } else if (TextUtils.equals(intent.getAction(), "login_san_ren")) {
                    //在该页面上 登录后刷新数据
                    if (UserManager.getInstance().isLogin(mContext)) {
                        isLoginIn = true;
                    }
                }
            }
        }
    };

    public void reloadData() {
        // The flag is set even for a logged-out user, so the first rebuild after login does the
        // full load.
        isLoginIn = true;
        if (UserManager.getInstance().isLogin(mContext)) {
            setAliveActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from setAliveActivity, so local broadcasts stop reaching this
        // fragment after it is destroyed.
        LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
    }
}
