/*
 * Wraps a Handler bound to the main Looper, so runnables posted from any thread run on the main
 * thread. Messages that reach the handler go to dispatchMessage, which subclasses override and
 * which does nothing by default.
 */
package com.tellenix.app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 描述  主线程Handler
 */
public class MainThreadHandler {

    private Handler handler;


    public MainThreadHandler() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                MainThreadHandler.this.dispatchMessage(msg);
            }
        };
    }

    protected void dispatchMessage(Message msg) {
    }

    public void post(Runnable r) {
        handler.post(r);
    }

    public void postDelayed(Runnable r, long delay) {
        handler.postDelayed(r, delay);
    }

    public void removeMessagesAndCallbacks(int what, Runnable r) {
        // what 0 and a null runnable both mean "skip", so messages with code 0 cannot be removed
        // through these methods.
        if (what != 0) {
            handler.removeMessages(what);
        }
        if (r != null) {
            handler.removeCallbacks(r);
        }
    }

    public void removeMessages(int what) {
        removeMessagesAndCallbacks(what, null);
    }

    public void cancelRunnable(Runnable r) {
        removeMessagesAndCallbacks(0, r);
    }
}
