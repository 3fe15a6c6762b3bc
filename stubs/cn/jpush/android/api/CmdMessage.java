package cn.jpush.android.api;

/**
 * Stand-in for JPush's command result (push service, not served by any registry).
 */
public class CmdMessage {

    public int cmd;
    public String extra;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", extra='" + extra + "'}";
    }
}
