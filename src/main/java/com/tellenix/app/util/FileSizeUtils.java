/*
 * Turns a byte count into a two-decimal GB, MB or KB string, or into a plain byte string below
 * 1024.
 */
package com.tellenix.app.util;

import java.text.DecimalFormat;

public class FileSizeUtils {

    public static final String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        String fileSizeString = "";
        // Integer division picks the unit. For 1536 bytes, 1536/1024 = 1, so the KB branch formats
        // 1.5 as "1.50 KB" with the default locale's decimal mark.
        if(size / (1024 * 1024 * 1024) >= 1) {
            fileSizeString = df.format((float) size / (1024 * 1024 * 1024)) + " GB";
        } else if(size / (1024 * 1024) >= 1) {
            fileSizeString = df.format((float) size / (1024 * 1024)) + " MB";
        } else if(size / 1024 >= 1) {
            fileSizeString = df.format((float) size / 1024) + " KB";
        } else {
            fileSizeString = size + " B";
        }
        return fileSizeString;
    }

}
