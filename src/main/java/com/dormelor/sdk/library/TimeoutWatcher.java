package com.dormelor.sdk.library;

/**
 * Waits for the session's timeout and reports an error if it has not completed by then.
 */
public class TimeoutWatcher implements Runnable {
    public final RequestSession task;

    public TimeoutWatcher(RequestSession requestSession) {
        this.task = requestSession;
    }

    public void run() {
        try {
            Thread.sleep(task.timeoutMillis);
            if (task.completed) {
                return;
            }
            if (task.callback != null) {

                task.reportError("", "", "", "", 50200, "");

            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
