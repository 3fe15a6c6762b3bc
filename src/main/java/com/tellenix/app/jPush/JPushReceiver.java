/*
 * Handles JPush callbacks and offers static wrappers around the JPush alias and tag APIs. When a
 * notification, or one of its action buttons, is opened, it starts MainActivity in a new task. It
 * then parses the push's extras JSON and redirects through SkipHandler. The redirect runs at once
 * from AppManager's current activity, or, if there is none, waits for MainActivity's first resume.
 * SRPushReceiver calls the same redirect. Each wrapper tags its request with a fixed sequence
 * number from 1 to 8. JPush hands that number back in the result, letting onTagOperatorResult tell
 * the operations apart.
 */
package com.tellenix.app.jPush;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.tellenix.app.MainActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.tellenix.app.launcher.ForegroundMonitor;
import com.tellenix.app.myapp.AppManager;
import com.tellenix.app.util.SkipHandler;
import com.tellenix.app.util.JsonUtils;

import java.util.HashSet;
import java.util.Set;

public class JPushReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        try {
            Intent mIntent = new Intent(context, MainActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
            // notificationExtras is the push's extras JSON string. Any exception from the launch
            // or the redirect is swallowed by the catch below.
            redirect(context, notificationMessage.notificationExtras);
        }catch (Throwable ignored){}
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        try {
            // If the Intent carries no extras, bundle is null. The method then ends in the
            // swallowed exception, at the latest at getString, so no redirect happens.
            Bundle bundle = intent.getExtras();
            Intent mIntent = new Intent(context, MainActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.putExtras(bundle);
            context.startActivity(mIntent);
            redirect(context, bundle.getString(JPushInterface.EXTRA_EXTRA));
        }catch (Throwable ignored){}
    }

    /**
     * startActivity returns before MainActivity is created, so the redirect runs from whichever
     * activity AppManager reports as current; with none yet, it waits until MainActivity resumes.
     * The extras JSON is read as a HomeResourceChildItem; its redirect type and parameter JSON pick
     * the destination.
     */
    static void redirect(Context context, String extras) {
        // Declared final because the lifecycle callback below captures it when no activity is
        // current yet.
        final HomeResourceChildItem homeResourceChildItem = JsonUtils.parseObject(extras,HomeResourceChildItem.class);
        // An activity is already tracked, so the redirect runs right away from it, without waiting
        // for MainActivity.
        if (AppManager.getInstance().currentActivity() != null) {
            SkipHandler redirectHelper = new SkipHandler(AppManager.getInstance().currentActivity());
            redirectHelper.handleSkip(homeResourceChildItem.getRedirectType(),homeResourceChildItem.getRedirectParamJson());
            return;
        }
        final Application app = (Application) context.getApplicationContext();
        // Registered on the Application, so it sees every activity's resume. Resumes of activities
        // other than MainActivity are skipped and the callback stays registered.
        app.registerActivityLifecycleCallbacks(new ForegroundMonitor.EmptyLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (!(activity instanceof MainActivity)) {
                    return;
                }
                // Unregistering before the redirect makes it fire only once, even if handleSkip
                // throws or MainActivity resumes again later.
                app.unregisterActivityLifecycleCallbacks(this);
                try {
                    // Exceptions from the cast or the redirect are swallowed. The callback is
                    // already removed, so nothing retries.
                    SkipHandler redirectHelper = new SkipHandler((BaseActivity) activity);
                    redirectHelper.handleSkip(homeResourceChildItem.getRedirectType(),homeResourceChildItem.getRedirectParamJson());
                }catch (Throwable ignored){}
            }
        });
    }

    /**
     * Alias operations use sequences 1 (set), 2 (delete) and 3 (get); tag operations use 4 to 8.
     */
    public static void setAlias(Context context, String alias) {
        int sequence = 1;
        setAlias(context, sequence, alias);
    }

    public static void deleteAlias(Context context) {
        int sequence = 2;
        deleteAlias(context, sequence);
    }

    public static void getAlias(Context context) {
        int sequence = 3;
        getAlias(context, sequence);
    }

    private static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.setAlias(context, sequence, alias);
    }


    private static void deleteAlias(Context context, int sequence) {
        JPushInterface.deleteAlias(context, sequence);
    }

    private static void getAlias(Context context, int sequence) {
        JPushInterface.getAlias(context, sequence);
    }


    /**
     * tag 设置
     *
     * @param tags tags
     */
    public static void setTags(Context context, String[] tags) {
        int sequence = 4;
        setTags(context, sequence, tags);
    }

    public static void addTags(Context context, String[] tags) {
        int sequence = 5;
        addTags(context, sequence, tags);
    }

    public static void deleteTags(Context context, String[] tags) {
        int sequence = 6;
        deleteTags(context, sequence, tags);
    }

    public static void cleanTags(Context context) {
        int sequence = 7;
        cleanTags(context, sequence);
    }

    public static void getAllTags(Context context) {
        int sequence = 8;
        getAllTags(context, sequence);
    }

    private static void setTags(Context context, int sequence, String[] tags) {
        // The array becomes a set, so duplicates collapse: {"a","a","b"} sends {"a","b"}. A null
        // array throws a NullPointerException here.
        Set<String> tagSet = new HashSet<String>();
        for (int i = 0; i < tags.length; i++) {
            tagSet.add(tags[i]);
        }

        JPushInterface.setTags(context, sequence, tagSet);
    }

    private static void addTags(Context context, int sequence, String[] tags) {
        Set<String> tagSet = new HashSet<String>();
        for (int i = 0; i < tags.length; i++) {
            tagSet.add(tags[i]);
        }
        JPushInterface.addTags(context, sequence, tagSet);
    }

    private static void deleteTags(Context context, int sequence, String[] tags) {
        Set<String> tagSet = new HashSet<String>();
        for (int i = 0; i < tags.length; i++) {
            tagSet.add(tags[i]);
        }
        JPushInterface.deleteTags(context, sequence, tagSet);
    }

    private static void cleanTags(Context context, int sequence) {
        JPushInterface.cleanTags(context, sequence);
    }

    private static void getAllTags(Context context, int sequence) {
        JPushInterface.getAllTags(context, sequence);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The sequence identifies which wrapper started the operation: 4 is setTags, 5 addTags, 6
        // deleteTags, 7 cleanTags and 8 getAllTags.
        int sequence = jPushMessage.getSequence();
        if (sequence == 4) {
            jPushMessage.getErrorCode();
        }
        // Default handling continues for every sequence, including 4.
        super.onTagOperatorResult(context, jPushMessage);
    }

}
