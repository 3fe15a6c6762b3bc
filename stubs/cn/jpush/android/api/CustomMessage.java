package cn.jpush.android.api;

/**
 * Stand-in for JPush's custom (in-app) message (push service, not served by any registry).
 */
public class CustomMessage {

    public String message;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "'}";
    }
}
