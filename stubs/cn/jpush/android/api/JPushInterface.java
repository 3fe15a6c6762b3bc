package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.helper.Logger;

import java.util.Set;

/**
 * Stand-in for JPush's JPushInterface (push service, not served by any registry). No push
 * connection is made here: init only records the application context, and the alias and tag
 * operations, which need the push server, are logged and dropped, so no operation result ever
 * reaches a JPushMessageReceiver. The action and extra names are the ones the app's receivers
 * compare.
 */
public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String TAG = "JPushInterface";

    private static Context appContext;
    private static boolean debugMode;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        if (debugMode) {
            Logger.d(TAG, "init: no push server here, nothing will be delivered");
        }
    }

    public static void setAlias(Context context, int sequence, String alias) {
        drop("setAlias", sequence);
    }

    public static void deleteAlias(Context context, int sequence) {
        drop("deleteAlias", sequence);
    }

    public static void getAlias(Context context, int sequence) {
        drop("getAlias", sequence);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        drop("setTags", sequence);
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        drop("addTags", sequence);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        drop("deleteTags", sequence);
    }

    public static void cleanTags(Context context, int sequence) {
        drop("cleanTags", sequence);
    }

    public static void getAllTags(Context context, int sequence) {
        drop("getAllTags", sequence);
    }

    private static void drop(String operation, int sequence) {
        Logger.i(TAG, operation + " (sequence " + sequence + ") not sent: "
                + (appContext == null ? "init was not called" : "no push connection"));
    }
}
