package com.qiniu.droid.rtc;

import org.webrtc.VideoFrame;

/**
 * Deprecated. onTextureBuffer returns an int, unlike the VideoFrameListener callbacks, which
 * return nothing.
 */
@Deprecated
public interface TextureFrameListener extends StateListener2 {

    /**
     * 视频纹理回调
     *
     * @param width     视频帧宽度
     * @param height    视频帧高度
     * @param textureId 视频纹理ID
     * @param type      纹理类型
     * @param timeStamp 视频帧时间戳
     */
    int onTextureBuffer(int width, int height, int textureId, VideoFrame.TextureBuffer.Type type, long timeStamp);

    /**
     * 视频字节帧回调
     *
     * @param data      数据指针
     * @param width     视频帧的宽
     * @param height    视频帧的高
     * @param rowStride 视频帧每个像素行的 row 字节数
     * @param format    视频帧的字节格式类型
     * @param pts       视频帧的时间戳
     */
    void onByteBuffer(byte[] data, int width, int height, int rowStride, int format, long pts);

}
