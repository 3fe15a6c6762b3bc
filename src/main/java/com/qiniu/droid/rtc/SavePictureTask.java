/*
 * Runnable run on a worker thread by FrameUtil.saveFrame. It opens the target path, writes the
 * frame as JPEG through FrameUtil.writeJpeg, and closes the file. On success or on a caught
 * IOException, it posts one matching notification to the handler, which is success, file-not-found
 * or general IO error. Every field is final and set once through create.
 */
package com.qiniu.droid.rtc;

import android.os.Handler;

import org.webrtc.Logging;
import org.webrtc.VideoFrame;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class SavePictureTask implements Runnable {

    private final String path;

    private final VideoFrame frame;

    private final FrameUtil.FrameSaveCallback callback;

    private final Handler handler;

    private SavePictureTask(String path, VideoFrame frame, Handler handler, FrameUtil.FrameSaveCallback callback) {
        this.path = path;
        this.frame = frame;
        this.handler = handler;
        this.callback = callback;
    }

    public static Runnable create(String path, VideoFrame frame, Handler handler, FrameUtil.FrameSaveCallback callback) {
        return new SavePictureTask(path, frame, handler, callback);
    }

    @Override
    public void run() {
        File out = new File(path);
        Logging.a("QNUtil", "save frame picture path: " + out.getAbsolutePath());
        try {
            // FileOutputStream throws FileNotFoundException here when the path cannot be opened,
            // for example when its parent directory does not exist.
            FileOutputStream fos = new FileOutputStream(out);
            try {
                FrameUtil.writeJpeg(frame, fos);
            } finally {
                fos.close();
            }
            Logging.a("QNUtil", "save frame picture success: " + out.getAbsolutePath());
            // The success callback is posted only after the stream has been closed.
            handler.post(NotifySuccessTask.create(callback));
        } catch (FileNotFoundException e) {
            Logging.c("QNUtil", "save frame picture error: " + e.getMessage());
            handler.post(NotifyFileNotFoundTask.create(callback, e));
        } catch (IOException e) {
            Logging.c("QNUtil", "save frame picture error: " + e.getMessage());
            handler.post(NotifyIoErrorTask.create(callback, e));
        }
    }
}
