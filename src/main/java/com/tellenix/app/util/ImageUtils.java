/*
 * Converts bitmaps between JPEG or PNG bytes, streams, drawables and files, shrinks them,
 * downloads them and saves them to a file or the gallery. Shrinking lowers JPEG quality in steps
 * of 10 until the encoding fits 1 MiB. It can also decode with an inSampleSize taken from the
 * image-to-screen size ratio; loadScaledBitmap samples first and compresses second. Failures are
 * mostly printed and turned into null results or toasts.
 */
package com.tellenix.app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * @describe 图片工具
 **/
public class ImageUtils {

    //图片压缩：通过调整图片大小压缩
    public static Bitmap compressAndSample(Context context, Bitmap image) {
        // The encoding must drop under 1024 * 1024 = 1,048,576 bytes. At quality 0 the loop stops
        // even if the encoding is still larger.
        int maxSize = 1024 * 1024;

        int quality = 100;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, quality, os);
        byte[] bytes = os.toByteArray();
        // Each pass re-encodes the whole image at 10 lower quality (100, 90, 80... 0) until the JPEG
        // fits. Only the last encoding stays in os.
        while (quality > 0 && bytes.length > maxSize) {
            quality = quality - 10;
            os.reset();
            image.compress(Bitmap.CompressFormat.JPEG, quality, os);
            bytes = os.toByteArray();
        }

        ByteArrayInputStream inputStream = new ByteArrayInputStream(os.toByteArray());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        //inJustDecodeBounds 设置为 true 时，decodeStream 不会得到真正的图片，而是返回空，但是，Options 的 outWidth,outHeight 会被赋值。
        //获取图片和屏幕的宽度比值，用比值来压缩图片
        BitmapFactory.decodeStream(inputStream, null, options);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Integer division is used, so a 4000x3000 image on a 1080x1920 screen gives ratios of 3
        // and 1, and inSampleSize becomes 3. An image smaller than the screen gives 0 and falls
        // back to 1.
        int widthRatio = options.outWidth / wm.getDefaultDisplay().getWidth();
        int heightRatio = options.outHeight / wm.getDefaultDisplay().getHeight();
        int ratio = widthRatio > heightRatio ? widthRatio : heightRatio;
        options.inJustDecodeBounds = false;
        options.inSampleSize = ratio > 1 ? ratio : 1;
        //从头重新读取压缩后的数据
        inputStream.reset();
        return BitmapFactory.decodeStream(inputStream, null, options);
    }

    public static Bitmap loadScaledBitmap(Context context, String bmpPath) {
        // If the file cannot be decoded, compressUnderLimit receives null and throws
        // NullPointerException.
        return compressUnderLimit(decodeFileSampled(context,bmpPath));
    }

    public static Bitmap decodeFileSampled(Context context, String bmpPath) {
        //不加载bitmap到内存中,inJustDecodeBounds=true,仅仅解析width和height
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(bmpPath, options);

        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getApplicationContext().getResources().getDisplayMetrics();
        //通过options中outWidth和outHeight中获得目标图片压缩的采样大小inSampleSize
        int widthRatio = options.outWidth / dm.widthPixels;
        int heightRatio = options.outHeight / dm.heightPixels;
        int ratio = widthRatio > heightRatio ? widthRatio : heightRatio;
        options.inJustDecodeBounds = false;
        options.inSampleSize = ratio > 1 ? ratio : 1;
        //在通过采样控制图片的大小
        return BitmapFactory.decodeFile(bmpPath, options);
    }

    public static Bitmap compressUnderLimit(Bitmap image) {
        int maxSize = 1024 * 1024;

        int quality = 100;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, quality, os);
        byte[] bytes = os.toByteArray();
        // Same quality loop as compressAndSample, but the result is decoded without sampling, so
        // its pixel dimensions stay the same.
        while (quality > 0 && bytes.length > maxSize) {
            quality = quality - 10;
            os.reset();
            image.compress(Bitmap.CompressFormat.JPEG, quality, os);
            bytes = os.toByteArray();
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(os.toByteArray()), null, null);
    }

    //根据指定宽度和高度对图片进行压缩处理
    public static void scaleImageFile(String sourceImagePath, String targetImagePath, int targetWidth, int targetHeight, int quality) {
        // 加载图片文件
        Bitmap bitmap = BitmapFactory.decodeFile(sourceImagePath);
        if (bitmap == null) {
            return;
        }
        // 获取图片原始宽度和高度
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 创建缩放矩阵并设置目标宽度和高度
        Matrix matrix = new Matrix();
        // Width and height are scaled independently, so the aspect ratio is not kept: scaling
        // 200x100 to 100x100 uses factors of 0.5 and 1.0.
        float scaleWidth = ((float) targetWidth) / width;
        float scaleHeight = ((float) targetHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        // 缩放图片
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        // 保存缩放后的图片文件
        saveBitmapToFile(targetImagePath, quality, resultBitmap);
        // 释放资源
        if (!bitmap.isRecycled()) {
            // Both bitmaps are recycled after saving, so neither may be used afterwards.
            bitmap.recycle();
        }
        if (!resultBitmap.isRecycled()) {
            resultBitmap.recycle();
        }
    }

    /**
     * @param view 获取view的截图
     * @return Bitmap
     */
    public static Bitmap captureView (View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap cache = view.getDrawingCache();
        //防止缓存为空
        Bitmap bitmap = null;
        if (cache != null && !cache.isRecycled()) {
            // The copy is needed because the cache is destroyed below. A null or recycled cache
            // yields null.
            bitmap = Bitmap.createBitmap(cache);
        }
        //避免下次获取到缓存
        view.destroyDrawingCache();
        //关闭绘图缓存
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    public static Bitmap getViewBitmap(View view) { return captureView(view); }

    /**
     * outWidthMin is used as the JPEG quality. The File is returned whatever happened, and write
     * errors are only printed.
     */
    public static File saveBitmapToFile(String bmpPath, int outWidthMin, Bitmap bitmap) {
        File file = new File(bmpPath);
        // 将要保存图片的路径
        try {
            FileOutputStream bos = new FileOutputStream(file);
            try {
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, outWidthMin, bos)) {
                    bos.flush();
                }
            } finally {
                bos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Drawable 转成bitmap
     * @param drawable
     * @return
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        // A drawable without an intrinsic size reports -1, which makes createBitmap throw
        // IllegalArgumentException. Non-opaque drawables get ARGB_8888 to keep alpha.
        Bitmap bitmap = Bitmap
                .createBitmap(
                        width,
                        height,
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return bitmap;
    }

    //获取字节流图片文件
    public static InputStream bitmapToPngStream(Bitmap bitmap, int quality){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so compress ignores quality here and the result matches the overload
        // without quality.
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return isBm;
    }

    //获取字节流图片文件
    public static InputStream bitmapToPngStream(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return isBm;
    }

    //获取字节流图片文件
    public static byte[] bitmapToPngBytes(Bitmap bitmap, int quality){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
        return baos.toByteArray();
    }

    //获取字节流图片文件
    public static byte[] bitmapToPngBytes(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    //获取字节流图片文件
    public static byte[] drawableToPngBytes(Drawable drawable){
        // Any drawable other than a BitmapDrawable makes this cast throw ClassCastException.
        BitmapDrawable bmpDrawable = (BitmapDrawable) drawable;
        Bitmap bitmap = bmpDrawable.getBitmap();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    //字节数组转Bitmap
    public static Bitmap decodeBitmapFromBytes(byte[] bytes){
        // Returns null when the bytes are not a decodable image; a null array throws
        // NullPointerException.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap;
    }

    //将url转为流
    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            try {
                // The cast accepts only HTTP(S) URLs. Any other scheme throws ClassCastException,
                // which is caught below and gives null.
                int fileSize = ((HttpURLConnection) conn).getContentLength();
                conn.connect();
                InputStream is = conn.getInputStream();
                try {
                    // An unknown length (-1 or 0) falls back to the default buffer size.
                    BufferedInputStream bis = fileSize > 0 ? new BufferedInputStream(is, fileSize) : new BufferedInputStream(is);
                    bitmap = BitmapFactory.decodeStream(bis);
                    bis.close();
                } finally {
                    is.close();
                }
            } finally {
                if (conn instanceof HttpURLConnection) {
                    ((HttpURLConnection) conn).disconnect();
                }
            }
        } catch (Exception e) {
            // Any failure, from a malformed URL to an undecodable body, is printed and leaves
            // bitmap null.
            e.printStackTrace();
        }
        return bitmap;
    }

    //保存图片到相册
    public static void saveBitmapToGallery(Context context, Bitmap bitmap) {
        File path = new File(Environment.getExternalStorageDirectory(), "vgmap");

        if (!path.exists()) {
            // mkdir creates only this one folder level at the external storage root.
            path.mkdir();
        }
        // The name is the time in milliseconds, so two saves in the same millisecond write to the
        // same file.
        String imageName = System.currentTimeMillis() + ".jpg";
        File imageFile = new File(path, imageName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtil.show("保存失败");
            // After a failed write the user sees a toast and the gallery step is skipped, while
            // finally still closes the stream.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("保存失败");
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String insertedUri = null;
        try {//使用MediaStore将图片插入到系统相册
            // The toast shows only if insertImage does not throw. The scan broadcast below is sent
            // only when insertImage added no copy.
            insertedUri = MediaStore.Images.Media.insertImage(context.getContentResolver(), imageFile.getAbsolutePath(), imageName, null);
            ToastUtil.show("保存成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        if (insertedUri == null) context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
    }
}
