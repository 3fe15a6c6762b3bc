package com.tellenix.app.myapp;

import com.tellenix.app.exception.BehaviorCallback;
import com.tellenix.app.exception.CrashHandler;
import com.tellenix.app.exception.LifeCycleCallback;
import com.tellenix.app.launcher.LauncherIconManager;

import cn.jpush.android.api.JPushInterface;

/**
 * The application the manifest names. Adds the crash handler, push set-up, the launcher icon
 * switch and the statistics callbacks that BehaviorTracker reports to.
 */
public class SubBaseApplication extends BaseApplication {

    private static SubBaseApplication instance;

    /**
     * No statistics receiver is set in the app, so both stay null and BehaviorTracker skips its
     * reports.
     */
    private LifeCycleCallback onBehaviorStatistics;
    private BehaviorCallback onBehaviorEventStatistics;

    public static SubBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The package name is the process name that CrashHandler kills after reporting a crash.
        new CrashHandler().init(this, getPackageName());
        JPushInterface.init(this);
        LauncherIconManager.INSTANCE.startMonitoring(this);
    }

    public LifeCycleCallback getOnBehaviorStatistics() {
        return onBehaviorStatistics;
    }

    public BehaviorCallback getOnBehaviorEventStatistics() {
        return onBehaviorEventStatistics;
    }
}
