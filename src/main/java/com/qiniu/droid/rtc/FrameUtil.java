/*
 * Turns a VideoFrame into a JPEG, either decoded into an in-memory Bitmap or written to a file on
 * a background thread. Both paths go through writeJpeg. It gets an I420 buffer, copies its planes
 * into one contiguous buffer with YuvHelper.a, and reorders the chroma to NV21. YuvImage then
 * compresses the result at quality 100. File saving hands off to SavePictureTask. That task
 * reports back through a Handler on the main looper using the Notify task classes, so
 * FrameSaveCallback methods run on the main thread.
 */
package com.qiniu.droid.rtc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.webrtc.Logging;
import org.webrtc.VideoFrame;
import org.webrtc.YuvHelper;

public class FrameUtil {

    private static final String TAG = "QNUtil";

    public interface FrameSaveCallback {

        void onSuccess();

        void onError(String error);

    }


    /**
     * 将 VideoFrame 转换为 Bitmap
     *
     * @param videoFrame VideoFrame
     * @return Bitmap
     */
    public static Bitmap toBitmap(VideoFrame videoFrame) {
        // The result goes through a full JPEG encode and decode, so the Bitmap carries JPEG
        // compression rather than the raw frame pixels.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        writeJpeg(videoFrame, outputStream);
        byte[] bytes = outputStream.toByteArray();
        Logging.a(TAG, "convert frame to Bitmap success.");
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 保存图片文件
     *
     * @param videoFrame 视频帧
     * @param photoPath  保存图片的路径
     * @param callback   保存后的回调
     */
    public static void saveFrame(VideoFrame videoFrame, String photoPath, FrameSaveCallback callback) {
        // The Handler is bound to the main looper, so the success and error callbacks reach the
        // caller on the main thread, not on the worker thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // Each call starts its own new thread, and the method returns before the file is written.
        Thread t = new Thread(SavePictureTask.create(photoPath, videoFrame, handler, callback));
        t.start();
    }

    static void writeJpeg(VideoFrame videoFrame, OutputStream out) {
        // This flag is set only when the buffer came from the i() path. That way k() is called on
        // that buffer after the copy, and never on a buffer the frame itself holds.
        boolean releaseI420Frame = false;
        VideoFrame.I420Buffer i420Buffer;
        if (videoFrame.a() instanceof VideoFrame.I420Buffer) {
            // Input is already I420.
            i420Buffer = (VideoFrame.I420Buffer) videoFrame.a();
        } else {
            // Convert other formats to I420.
            i420Buffer = videoFrame.a().i();
            releaseI420Frame = true;
        }
        int width = videoFrame.d();
        int height = videoFrame.e();
        // One full Y plane plus two quarter-size chroma planes. For example, 640x480 gives 307200
        // + 2 × 76800 = 460800 bytes.
        int minSize = width * height * 3 / 2;
        int size = minSize;
        ByteBuffer buf = ByteBuffer.allocateDirect(size);

        YuvHelper.a(i420Buffer.c(), i420Buffer.f(),
                i420Buffer.d(), i420Buffer.g(),
                i420Buffer.e(), i420Buffer.h(),
                buf,
                i420Buffer.a(), i420Buffer.b(),
                videoFrame.b());
        if (releaseI420Frame) {
            i420Buffer.k();
        }

        ((Buffer) buf).rewind();

        // I420 转换为 NV21 供 YuvImage 编码
        int len = width * height * 3 / 2;
        ByteBuffer nv21 = ByteBuffer.allocateDirect(len);
        swapChroma(buf.array(), nv21.array(), width, height);
        ((Buffer) nv21).rewind();

        YuvImage yuvImage = new YuvImage(nv21.array(), ImageFormat.NV21, width, height, null);
        // This writes the whole frame into the caller's stream and leaves the stream open, so
        // closing it is the caller's job.
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, out);
    }


    /**
     * Rewrites planar I420 as NV21. The Y plane is copied unchanged. Then the U and V planes, each
     * width*height/4 bytes with U first, are interleaved after it as V,U pairs.
     */
    private static void swapChroma(byte[] i420, byte[] dst, int width, int height) {
        if (null == dst) {
            dst = new byte[i420.length];
        }

        int bufLen = width * height; // y len
        int bufV = bufLen / 4 + bufLen; // v 起始位置

        // 复制前面的Y
        System.arraycopy(i420, 0, dst, 0, bufLen);

        // 换成 V、U 交错格式
        int bufNv = bufLen;
        int n = bufV;
        // For a 4x2 frame: Y occupies 0–7, U starts at 8 and V at 10. The loop runs for m=8 and 9,
        // writing dst[8]=V0, dst[9]=U0, dst[10]=V1 and dst[11]=U1.
        for (int m = bufLen; m < bufV; m++, n++, bufNv += 2) {
            dst[bufNv] = i420[n];
            dst[bufNv + 1] = i420[m];
        }
    }

}
