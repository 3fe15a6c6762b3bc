package com.tellenix.app.util;

import android.content.Context;

import com.tellenix.app.myapp.BaseApplication;

/**
 * The saved login state: the "login" flag and "token" that the login screens store with SpUtils,
 * and the membership (isMember) read from "vip_level" and "popularizeVip".
 */
public class UserManager {

    private static UserManager instance;

    /**
     * The application context of the latest getInstance call, used by the methods that take none.
     */
    private Context context;
    private boolean vip;
    private boolean verified;
    private boolean needRefresh;

    public static UserManager getInstance() {
        return getInstance(BaseApplication.getAppContext());
    }

    public static UserManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserManager();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public static UserManager from(Context context) {
        return getInstance(context);
    }

    public static UserManager with(Context context) {
        return getInstance(context);
    }

    public boolean isLogin(Context context) {
        return (boolean) SpUtils.getValue(context, "login", false);
    }

    public boolean isLoggedIn(Context context) {
        return isLogin(context);
    }

    /**
     * With setLoggedIn, the isLoggedIn property Kotlin callers assign.
     */
    public boolean isLoggedIn() {
        return isLogin(context);
    }

    /**
     * A 403 for a user the app still counts as logged in means the saved token has expired.
     */
    public boolean shouldRelogin(Context context) {
        return isLogin(context);
    }

    public void setLoggedIn(boolean login) {
        SpUtils.putValue(context, "login", login);
    }

    public void setLogin(boolean login) {
        setLoggedIn(login);
    }

    /**
     * Drops the saved token and the logged-in flag.
     */
    public void clearLoginInfo() {
        SpUtils.removeValue(context, "token");
        SpUtils.putValue(context, "login", false);
    }

    public void clear() {
        clearLoginInfo();
    }

    public void clearUser() {
        clearLoginInfo();
    }

    public void logout() {
        clearLoginInfo();
    }

    /**
     * The goods detail's gate before buying, the cart, sharing and the open-vip page: a logged-in
     * user passes, anyone else is sent to login.
     */
    public boolean hasMembership(Context context) {
        return isLogin(context);
    }

    /**
     * A vip level above 0 or a promoted vip counts as membership.
     */
    public boolean isMember(Context context) {
        return (int) SpUtils.getValue(context, "vip_level", 0) > 0
                || (boolean) SpUtils.getValue(context, "popularizeVip", false);
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isRealName() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
