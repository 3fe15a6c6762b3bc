/*
 * Plain mutable holder for raw frame bytes, stride, dimensions and timestamp, with no validation.
 */
package com.qiniu.droid.rtc;

public class RawFrame {
    public byte[] data;
    public int stride;
    public int width;
    public int height;
    public long timestamp;
}
