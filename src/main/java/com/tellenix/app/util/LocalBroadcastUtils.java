/*
 * Wraps LocalBroadcastManager so that broadcasts stay inside the app process. The register
 * overloads build an IntentFilter from one, two or three action strings and attach the receiver.
 * Unregister detaches the receiver, and send delivers an Intent to the matching local receivers.
 * Register and unregister must be given the same receiver object for the detach to take effect.
 */
package com.tellenix.app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 在应用内使用的广播，LocalBroadcast
 * 对androidx.localbroadcastmanager.content.LocalBroadcastManager进行封装
 *
 */
public class LocalBroadcastUtils {

    /**
     * 注册广播接收器
     * 可以传多个action
     *
     */
    public static BroadcastReceiver registerLocalReceiver(final Context context, String action1, String action2, final BroadcastReceiver receiver) {
        // A null receiver registers nothing and returns null; otherwise the same receiver is
        // returned so the caller can keep it for unregisterLocalReceiver.
        if (receiver == null) {
            return null;
        }
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action1);
        // A receiver registered here fires for either action; the incoming Intent's action tells
        // the two apart.
        intentFilter.addAction(action2);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
        return receiver;
    }

    /**
     * 注册广播接收器
     * 可以传多个action
     *
     */
    public static BroadcastReceiver registerLocalReceiver(final Context context, String action1, String action2, String action3, final BroadcastReceiver receiver) {
        if (receiver == null) {
            return null;
        }
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action1);
        intentFilter.addAction(action2);
        intentFilter.addAction(action3);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
        return receiver;
    }

    /**
     * 注册广播接收器
     *
     */
    public static BroadcastReceiver registerLocalReceiver(final Context context, String action, final BroadcastReceiver receiver) {
        if (receiver == null) {
            return null;
        }
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
        return receiver;
    }

    /**
     * 取消注册广播接收器
     *
     * @param receiver 广播接收器
     */
    public static void unregisterLocalReceiver(final Context context, final BroadcastReceiver receiver) {
        // Null is ignored, so callers may pass back a receiver whose registration returned null.
        if (receiver == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * 发送广播
     *
     */
    public static void sendLocalBroadcast(final Context context, final Intent intent) {
        // A null intent is dropped without sending anything.
        if (intent == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
