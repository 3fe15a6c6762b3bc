/*
 * A Glide bitmap transformation that center-crops an image to the requested size and then draws it
 * with rounded corners. The corner radius is given in dp and converted to pixels once, using the
 * system display density. transform crops through Glide's TransformationUtils, and toRoundedBitmap
 * paints the cropped bitmap through a BitmapShader into a rounded rectangle on a bitmap taken from
 * Glide's pool when one is available. Equality and hashing both use getCacheKey, which joins the
 * class name and the rounded pixel radius, so two instances built with the same dp value compare
 * equal.
 */
package com.tellenix.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.BitmapTransformation;

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Corner radius in pixels, not dp.
     */
    private float radius = 0f;
    private Context context;

    public RoundedCornersTransformation(Context context, int dp) {
        this.context = context;
        // Uses the system density rather than the passed context: with density 3.0 and dp 8, the
        // radius is 3.0 * 8 = 24 px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    /**
     * A null input returns null; the output keeps the input's size and is always ARGB_8888 so the
     * corners can hold transparency.
     */
    private Bitmap toRoundedBitmap(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) return null;
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // Falls back to a new bitmap when the pool has none of that size and config.
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP makes the shader map source pixels one-to-one over the same-sized rectangle; only
        // the rounded area is painted, so the corners stay transparent on a freshly created
        // bitmap.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public String toString() {
        return null;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && getCacheKey().equals(((RoundedCornersTransformation) o).getCacheKey());
    }

    @Override
    public int hashCode() {
        return getCacheKey().hashCode();
    }

    /**
     * With a 24.0 px radius the key is the class name followed by "24"; radii of 23.6 and 24.4
     * both round to 24 and so give equal keys.
     */
    public String getCacheKey() {
        return getClass().getName() + Math.round(radius);
    }

    @Override
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Center-crop scales the source to fill outWidth by outHeight and trims the overflow, so
        // the rounded corners fall on the final image edges.
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return toRoundedBitmap(pool, bitmap);
    }

}
