package cn.jpush.android.api;

/**
 * Stand-in for JPush's notification message (push service, not served by any registry). The
 * extras are the notification's JSON extras string.
 */
public class NotificationMessage {

    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras + "'}";
    }
}
