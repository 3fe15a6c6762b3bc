package com.tellenix.app.myapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.tellenix.app.base.BaseActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * The stack of open activities. BaseActivity pushes itself in onCreate and pops itself in
 * onDestroy, so the top is the activity created last and not yet destroyed.
 */
public class ActivityStackManager {

    private static ActivityStackManager instance;

    private final Stack<BaseActivity> activityStack = new Stack<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public void pushActivity(BaseActivity activity) {
        activityStack.add(activity);
    }

    /**
     * Only takes the activity off the stack; BaseActivity calls it from onDestroy.
     */
    public void removeActivity(BaseActivity activity) {
        activityStack.remove(activity);
    }

    /**
     * Takes the activity off the stack and finishes it if it is still running.
     */
    public void popActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Null when no activity is open.
     */
    public BaseActivity getTopActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    public void finishTopActivity() {
        popActivity(getTopActivity());
    }

    public void finishCurrentActivity() {
        finishTopActivity();
    }

    public void finishActivitiesOfClass(Class<?> cls) {
        Iterator<BaseActivity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            BaseActivity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    public void finishAllActivities() {
        while (!activityStack.isEmpty()) {
            popActivity(activityStack.lastElement());
        }
    }

    /**
     * Finishes every activity, then kills the process of this app whose name is processName.
     */
    public static void killProcessByName(Context context, String processName) {
        getInstance().finishAllActivities();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(processName)) {
                Process.killProcess(info.pid);
            }
        }
    }
}
