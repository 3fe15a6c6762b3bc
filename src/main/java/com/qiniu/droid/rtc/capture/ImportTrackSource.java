/*
 * Publishes frames that the app pushes in itself. An ExternalVideoCapturer serves as the capturer,
 * and inputVideoFrame wraps each raw NV21 byte array in a VideoFrame, shows it on the local
 * renderer and hands the same frame to that capturer. Frames are dropped until startCapture2 has
 * created the capturer, and again after dispose clears it.
 */
package com.qiniu.droid.rtc.capture;

import android.content.Context;

import com.qiniu.droid.rtc.QNSourceType;
import com.qiniu.droid.rtc.external.ExternalVideoCapturer;

import org.webrtc.Logging;
import org.webrtc.NV21Buffer;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;
import org.webrtc.v;

public class ImportTrackSource extends VideoTrackSource {
    private ExternalVideoCapturer externalCapturer;

    public ImportTrackSource(Context context, PeerConnectionFactory factory, v.a_2 sourceObserver) {
        super("VideoTrackImport", context, factory, sourceObserver);
    }

    @Override
    public QNSourceType getSourceType() {
        return QNSourceType.VIDEO_EXTERNAL;
    }

    @Override
    VideoCapturer createCapturer() {
        if (externalCapturer == null) {
            externalCapturer = new ExternalVideoCapturer();
        }
        return externalCapturer;
    }

    @Override
    public void dispose(DisposeStage stage) {
        super.dispose(stage);
        if (externalCapturer != null) {
            externalCapturer.dispose();
            externalCapturer = null;
        }
    }

    /**
     * data is read as NV21 at the given width and height; the release callback is null, and one
     * frame object goes to both the renderer and the capturer.
     */
    public void inputVideoFrame(byte[] data, int width, int height, int rotation, long timestamp) {
        if (externalCapturer == null) {
            Logging.c(tag, "inputVideoFrame error :externalVideoCapturer can't be null!");
            return;
        }
        if (data == null) {
            Logging.c(tag, "inputVideoFrame error : frame data can't be null!");
            return;
        }
        NV21Buffer buffer = new NV21Buffer(data, width, height, null);
        VideoFrame frame = new VideoFrame(buffer, rotation, timestamp);
        super.deliverFrame(frame);
        externalCapturer.deliverFrame(frame);
    }
}
