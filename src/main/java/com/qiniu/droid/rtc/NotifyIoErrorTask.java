/*
 * Runnable that passes an IOException's message to FrameSaveCallback.onError. SavePictureTask
 * posts it so the error reaches the handler's thread.
 */
package com.qiniu.droid.rtc;

import java.io.IOException;

final class NotifyIoErrorTask implements Runnable {

    private final FrameUtil.FrameSaveCallback callback;
    private final IOException exception;

    private NotifyIoErrorTask(FrameUtil.FrameSaveCallback callback, IOException exception) {
        this.callback = callback;
        this.exception = exception;
    }

    public static Runnable create(FrameUtil.FrameSaveCallback callback, IOException exception) {
        return new NotifyIoErrorTask(callback, exception);
    }

    @Override
    public void run() {
        callback.onError(exception.getMessage());
    }
}
