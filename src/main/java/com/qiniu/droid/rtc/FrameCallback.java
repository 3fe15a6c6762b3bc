package com.qiniu.droid.rtc;

import java.nio.ByteBuffer;

/**
 *  一帧数据回调事件监听器
 */

public interface FrameCallback {
    /**
     * 一帧数据回调
     * @param trackId TrackId
     * @param data 数据 Buffer
     * @param size Buffer size
     * @param width 宽
     * @param height 高
     * @param rotation 方向
     */
    void onFrame(String trackId, ByteBuffer data, int size, int width, int height, int rotation);
}
