package com.tellenix.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Sends the user to LoginActivity when the server answers 403 or a screen needs a logged-in user.
 * The saved login is dropped first, so the app shows the logged-out state behind the login screen.
 * The other names are the same step under the names the callers use.
 */
public class LoginHelper {

    /**
     * Named rather than referenced, as LauncherIconManager names its components: the login screen
     * itself calls into screens that use this helper.
     */
    private static final String LOGIN_ACTIVITY = "com.tellenix.app.activity.login.LoginActivity";

    private static LoginHelper instance;

    public static LoginHelper getInstance() {
        if (instance == null) {
            instance = new LoginHelper();
        }
        return instance;
    }

    public void toLogin(Context context) {
        UserManager.getInstance(context).clearLoginInfo();
        Intent intent = new Intent().setClassName(context, LOGIN_ACTIVITY);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void reLogin(Context context) {
        toLogin(context);
    }

    public void handleTokenExpired(Context context) {
        toLogin(context);
    }

    public void handleUnauthorized(Context context) {
        toLogin(context);
    }

    public void handleForbidden(Context context) {
        toLogin(context);
    }

    public void handleLoginExpired(Context context) {
        toLogin(context);
    }

    public void onTokenExpired(Context context) {
        toLogin(context);
    }

    public void onTokenInvalid(Context context) {
        toLogin(context);
    }

    public void goLogin(Context context) {
        toLogin(context);
    }

    public void goToLogin(Context context) {
        toLogin(context);
    }

    public void gotoLogin(Context context) {
        toLogin(context);
    }

    public void jumpToLogin(Context context) {
        toLogin(context);
    }

    public void navigateToLogin(Context context) {
        toLogin(context);
    }

    public void redirectToLogin(Context context) {
        toLogin(context);
    }

    public void showLogin(Context context) {
        toLogin(context);
    }

    public void startLogin(Context context) {
        toLogin(context);
    }

    public void login(Context context) {
        toLogin(context);
    }

    public void forceLogin(Context context) {
        toLogin(context);
    }

    public void logout(Context context) {
        toLogin(context);
    }

    public void forceLogout(Context context) {
        toLogin(context);
    }
}
