/*
 * Receives JPush broadcasts and dispatches on the Intent action. Custom messages go to
 * handleMessage. An opened notification starts MainActivity in a new task with the push's extras,
 * then redirects through JPushReceiver.redirect. Registration, notification-received and
 * connection-change actions are matched but do nothing. Any exception during dispatch is logged at
 * debug level rather than thrown. formatBundle renders a Bundle as one line per key and expands
 * the JSON extras field.
 */
package com.tellenix.app.jPush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.helper.Logger;

import com.tellenix.app.MainActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.tellenix.app.myapp.AppManager;
import com.tellenix.app.util.SkipHandler;
import com.tellenix.app.util.JsonUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SRPushReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // May be null. In the notification-opened branch, a null bundle throws at getString,
            // and the catch below logs it.
            Bundle bundle = intent.getExtras();
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                // registration is not handled
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                handleMessage(context, bundle);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                // received notifications are not handled
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Intent mIntent = new Intent(context, MainActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // MainActivity receives the full push bundle, while the redirect uses only the
                // EXTRA_EXTRA JSON string from it.
                mIntent.putExtras(bundle);
                context.startActivity(mIntent);
                // MainActivity is not yet showing here, so the redirect runs from whatever
                // activity AppManager reports as current; with none yet, it waits until MainActivity resumes.
                JPushReceiver.redirect(context, bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // connection changes are not handled
            }
        } catch (Exception e) {
            Logger.d(LOG_TAG, e.toString());
        }


    }

    /**
     * Each entry becomes a "\nkey:K, value:V" line. The notification id is read as an int, the
     * connection-change flag as a boolean, and anything else through get. The extras JSON gives
     * one line per top-level key. For example, extras {"a":"x","b":"y"} under key K give "key:K,
     * value: [a - x]" and "key:K, value: [b - y]".
     */
    private static String formatBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // Missing or empty extras are logged and add no line; the loop moves on to the
                // next key.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Logger.i(LOG_TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(LOG_TAG, "Get message extra JSON error!");
                }

            } else {
                // String concatenation turns a null value into the text "null" instead of
                // throwing.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }


    private void handleMessage(Context context, Bundle bundle) {

    }

}
