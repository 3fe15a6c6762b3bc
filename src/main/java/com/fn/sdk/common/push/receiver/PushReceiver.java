/*
 * Receives JPush callbacks and mostly logs them. Registration and custom messages are relayed as
 * app broadcasts, with the message body in a "msg" extra. Tag, alias and mobile-number results go
 * to the JPushMessageReceiver defaults, and so do opened notifications. Notification-button clicks
 * are sorted by the extra string they carry, while command results, connection state and settings
 * checks are only logged.
 */
package com.fn.sdk.common.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class PushReceiver extends JPushMessageReceiver {

    private static final String TAG = "PushReceiver";

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * @Description 注册
     */
    @Override
    public void onRegister(Context context, String registerId) {
        // The register id is only logged; the broadcast sent next carries no extras.
        Log.e(TAG, "[onRegister] " + registerId);
        Intent intent = new Intent("com.jiguang.demo.register");
        context.sendBroadcast(intent);
    }

    /**
     * @Description 自定义消息
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
        Intent intent = new Intent("com.jiguang.demo.message");
        // Only customMessage.message is put in the intent; the other fields of the message are
        // logged but not forwarded.
        intent.putExtra("msg", customMessage.message);

        context.sendBroadcast(intent);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }

    /**
     * @Description 点击通知将会回调该函数，开发者可以自定义实现点击通知之后的行为
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        // Calls the JPushMessageReceiver default first, unlike the arrival and dismiss callbacks,
        // which only log.
        super.onNotifyMessageOpened(context, notificationMessage);
        Log.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // Reads the extra stored under the JPush action key; its value tells which button was
        // pressed.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Only the three literal values below are recognized; any other non-null value falls
        // through to the undefined-button log.
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        }else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        }else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        }else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        // Logs the whole message plus its cmd and extra fields, each on its own line.
        Log.e(TAG, "[onCommandResult] " + cmdMessage+"\n"+cmdMessage.cmd+"\n"+cmdMessage.extra);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean b, int i) {
        // As the log labels show, b reports whether notifications are on and i is the source
        // value.
        super.onNotificationSettingsCheck(context, b, i);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + b + ",source:" + i);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        // b is the connection state passed by JPush; nothing here acts on it beyond the log.
        Log.e(TAG, "[onConnected] " + b);
    }

}
