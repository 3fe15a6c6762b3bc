package com.tellenix.app.myapp;

import com.tellenix.app.base.BaseActivity;

/**
 * The push receivers' name for the activity stack; it reads ActivityStackManager.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    public static AppManager getInstance() {
        return instance;
    }

    public BaseActivity currentActivity() {
        return ActivityStackManager.getInstance().getTopActivity();
    }
}
