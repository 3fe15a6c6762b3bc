/*
 * Runnable that calls FrameSaveCallback.onSuccess once the picture is written. It is posted to the
 * handler's thread.
 */
package com.qiniu.droid.rtc;

final class NotifySuccessTask implements Runnable {

    private final FrameUtil.FrameSaveCallback callback;

    private NotifySuccessTask(FrameUtil.FrameSaveCallback callback) {
        this.callback = callback;
    }

    public static Runnable create(FrameUtil.FrameSaveCallback callback) {
        return new NotifySuccessTask(callback);
    }

    @Override
    public void run() {
        callback.onSuccess();
    }
}
