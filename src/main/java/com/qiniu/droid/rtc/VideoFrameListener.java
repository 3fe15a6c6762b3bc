package com.qiniu.droid.rtc;

import org.webrtc.VideoFrame;

/**
 * Frames arrive either as textures through onTextureFrame or as bytes through onByteFrame.
 * rowStride is given separately from width, so rows can be padded.
 */
public interface VideoFrameListener {

    /**
     * 视频帧回调开始事件回调
     */
    void onStart();

    /**
     * 视频帧回调纹理结构事件回调
     *
     * @param bufferTexture 视频纹理帧对象
     * @param timeStamp     当前帧的时间戳
     */
    void onTextureFrame(VideoFrame.TextureBuffer bufferTexture, long timeStamp);

    /**
     * 视频帧回调字节帧事件回调
     *
     * @param data      视频帧数据
     * @param width     视频帧的宽
     * @param height    视频帧的高
     * @param rowStride 视频帧每个像素行的 row 字节数
     * @param format    视频帧的字节格式类型
     * @param pts       当前帧的时间戳
     */
    void onByteFrame(byte[] data, int width, int height, int rowStride, int format, long pts);

    /**
     * 视频帧回调停止回调
     */
    void onStop();

}
