/*
 * Packs four characters into one int, with the first character in the lowest byte, to name pixel
 * formats.
 */
package com.qiniu.droid.rtc;

public class FourCC {

    public static final int FOURCC_I420 = fourCC('I', '4', '2', '0');
    public static final int FOURCC_NV21 = fourCC('N', 'V', '2', '1');
    public static final int FOURCC_NV12 = fourCC('N', 'V', '1', '2');
    public static final int FOURCC_ABGR = fourCC('A', 'B', 'G', 'R');

    public static final int INVALID = -1;

    public static int fourCC(char a, char b, char c, char d) {
        // For example, 'I','4','2','0' give 0x49, 0x34, 0x32 and 0x30, which pack to 0x30323449.
        return a | (b << 8) | (c << 16) | (d << 24);
    }
}
