/*
 * Runnable that passes a FileNotFoundException's message to FrameSaveCallback.onError.
 * SavePictureTask posts it to its Handler, so it runs on that handler's thread.
 */
package com.qiniu.droid.rtc;

import java.io.FileNotFoundException;

final class NotifyFileNotFoundTask implements Runnable {

    private final FrameUtil.FrameSaveCallback callback;
    private final FileNotFoundException exception;

    private NotifyFileNotFoundTask(FrameUtil.FrameSaveCallback callback, FileNotFoundException exception) {
        this.callback = callback;
        this.exception = exception;
    }

    public static Runnable create(FrameUtil.FrameSaveCallback callback, FileNotFoundException exception) {
        return new NotifyFileNotFoundTask(callback, exception);
    }

    @Override
    public void run() {
        // The callback gets whatever getMessage returns, which may be null.
        callback.onError(exception.getMessage());
    }
}
