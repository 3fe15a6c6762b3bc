/*
 * Turns a Bitmap into image bytes or a saved file. One method writes a full-quality JPEG into a
 * "qrcode" folder on external storage and asks the media scanner to index it. Another encodes
 * lossless PNG bytes. Two more lower JPEG quality in steps of 5 until the output fits a kilobyte
 * limit, returning either the bytes or a re-decoded Bitmap. When the recycle flag is set, the
 * source bitmap is recycled after its last compress, so the caller must not draw or reuse it
 * afterwards.
 */
package com.tellenix.app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * 保存二维码图片到本地相册
     */
    public static boolean saveBitmapToQrcodeDir(Bitmap bitmap, String fileName, Context context) {
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "qrcode";
        File dir = new File(sdDir);
        if (!dir.exists()) {
            // The mkdirs result is not checked; if the folder is still missing, opening the stream
            // below throws an IOException and the method returns false.
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            boolean complete = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            Uri uri = Uri.fromFile(file);
            // The scan broadcast lets gallery apps see the new file; it is sent even when compress
            // reported failure.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // The result is the compress outcome, true only when the JPEG was fully written.
            return !complete ? false : true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static byte[] toPngBytes(Bitmap bitmap, boolean isNeedRecycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (isNeedRecycle) {
            bitmap.recycle();
        }
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * 压缩图片直到不超过指定大小(KB)
     */
    public static byte[] compressToMaxSize(Bitmap bitmap, boolean isNeedRecycle, int maxSizeInKb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first attempt is lossless PNG; if it already fits the limit, that PNG is returned
        // and no JPEG step runs.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Sizes use integer division, so a 100 KB limit accepts up to 102399 bytes. Quality steps
        // 100, 95, … 5, 0, then the loop stops with the quality 0 result.
        for (int options = 100; options >= 0 && baos.toByteArray().length / 1024 > maxSizeInKb; options -= 5) {//循环判断压缩后图片是否大于指定大小
            baos.reset();//重置baos即清空baos
            if (options < 0) {
                options = 1;
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }
        if (isNeedRecycle) {
            bitmap.recycle();
        }
        byte[] retByte = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retByte;
    }

    /**
     * 把图片压缩到指定大小以内,采用质量压缩
     *
     * @param bitmap         原图片
     * @param isNeedRecycle  是否需要同时回收原来位图对象
     * @param maxSizeInKb    期望格式化的大小
     */
    public static Bitmap compressToBitmap(Bitmap bitmap, boolean isNeedRecycle, int maxSizeInKb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        while (options >= 0 && baos.toByteArray().length / 1024 > maxSizeInKb) {
            baos.reset();
            // Quality is applied before options drops, so 100, 95, … 0 are tried in turn; with a
            // 50 KB limit, a 60 KB PNG and a 40 KB JPEG at quality 100, the loop stops after one
            // step.
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 5;
        }

        if (isNeedRecycle) {
            bitmap.recycle();
        }

        // The final bytes are decoded into a new Bitmap; it may still exceed the limit if quality
        // 0 was not small enough.
        Bitmap retBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return retBitmap;
    }


}
