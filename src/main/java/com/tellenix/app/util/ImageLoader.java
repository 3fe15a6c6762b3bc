/*
 * Each loader builds one Glide request from the caller's context, sets its options, and starts the
 * load by handing it to into(imageView). Most public methods are other names that forward to a few
 * core loaders, such as loadImage, loadWithSize, loadCircleImage and the loadRoundedImage
 * overloads, so changing a core loader changes every name that forwards to it. Rounded loads crop
 * to fill the target first and round afterwards. The pixel-radius forms raise any radius below 1
 * to 1. A size set by override replaces the view's own size as the target that the crop and the
 * rounding work to.
 */
package com.tellenix.app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Loads images from a URL into an ImageView with Glide. The plain loaders show GIFs animated;
 * the others add a circle crop, rounded corners, a blur, a placeholder or a decode size. Radii
 * given as "px" come from the caller's dp2px, the others are in dp; a size is a width in dp.
 * ImageLoaderHolder and ImageLoaderHolder.ImageLoader reach the same loaders.
 */
public class ImageLoader {

    /** The corner radius of the rounded loaders that take none. */
    private static final int DEFAULT_RADIUS_DP = 6;

    // region plain

    public static void loadImage(Context context, ImageView imageView, String url) {
        // Glide.with(context) ties the request to that context's lifecycle. into(imageView) first
        // clears any earlier request on the same view, so a reused list row shows only its latest
        // url. No placeholder or error image is set here, so a failed load or a null url leaves
        // the view empty.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * This and each three-argument loader below, down to reloadImage, only forwards to loadImage,
     * so they all show images the same way, GIFs animated included.
     */
    public static void load(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void display(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void displayImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void displayGoodsImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void displayNullableImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void loadAvatar(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void loadHeadImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void loadBackground(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void loadCover(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void loadFeedbackImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void loadFrameImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void loadGoodsImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void loadGridImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void loadIcon(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void loadImageCompat(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void loadImageDefault(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void loadImageOriginal(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    /**
     * This overload takes no options, so it loads exactly as loadImage does. The overload below
     * applies RequestOptions, and the five-argument one also rounds the corners.
     */
    public static void loadImageWithOptions(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void loadLogoImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void loadShareImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void loadSimpleImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void loadTagImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void reloadImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    /**
     * Extra options (may be null) applied to a plain load.
     */
    public static void loadImageWithOptions(Context context, ImageView imageView, String url, RequestOptions options) {
        // apply returns the builder to carry on with, so its result is kept. Null options are
        // skipped, which leaves a plain load.
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (options != null) {
            request = request.apply(options);
        }
        request.into(imageView);
    }

    /**
     * Shows the placeholder while loading and when the load fails.
     */
    public static void load(Context context, ImageView imageView, String url, Drawable placeholder) {
        // Glide shows the error image both for a failed load and for a null url when no fallback
        // is set. Passing the same drawable to both keeps the placeholder on screen in every case
        // except success.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * Reports the outcome to listener (may be null).
     */
    public static void loadImageWithListener(Context context, ImageView imageView, String url, RequestListener<Drawable> listener) {
        // When a listener callback returns true, Glide treats the event as handled and does not
        // set the image or the error drawable on the view itself.
        Glide.with(context).load(url).listener(listener).into(imageView);
    }

    public static void loadGif(Context context, ImageView imageView, String url) {
        // asGif decodes only GIF data, so a url that points at a still image fails here, while
        // loadImage shows either kind.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    public static void loadWithPlaceholder(Context context, ImageView imageView, String url, int placeholderRes) {
        // placeholderRes is a drawable resource id, used both while loading and on failure.
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    // endregion

    // region decode size

    /**
     * Decodes the image no smaller than widthDp on its shorter side, not at full size.
     */
    public static void loadWithSize(Context context, ImageView imageView, String url, int widthDp) {
        // override with one value sets both the target width and the target height to
        // dp2px(widthDp). The decode therefore works towards a square of that size, not the view's
        // measured size.
        Glide.with(context).load(url).override(DensityUtil.dp2px(context, widthDp)).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url, int widthDp) {
        loadWithSize(context, imageView, url, widthDp);
    }

    public static void loadImageWithSize(Context context, ImageView imageView, String url, int widthDp) {
        loadWithSize(context, imageView, url, widthDp);
    }

    public static void loadScaledImage(Context context, ImageView imageView, String url, int widthDp) {
        loadWithSize(context, imageView, url, widthDp);
    }

    public static void loadImageCrop(Context context, ImageView imageView, String url, int widthDp) {
        // centerCrop works to the override size, so the result is a square of dp2px(widthDp)
        // pixels on each side, cut from the middle of the image.
        Glide.with(context).load(url).override(DensityUtil.dp2px(context, widthDp)).centerCrop().into(imageView);
    }

    // endregion

    // region circle, rounded, blurred

    public static void loadCircleImage(Context context, ImageView imageView, String url) {
        // circleCrop crops to a centred square and masks it to a circle. loadCircle below only
        // forwards here.
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    public static void loadCircle(Context context, ImageView imageView, String url) {
        loadCircleImage(context, imageView, url);
    }

    /**
     * The dp radius goes through dp2px and then into the pixel-radius loader, so it also gets that
     * loader's floor of 1 and its crop-then-round order. For example, the default 6 dp is passed
     * on as dp2px(6) pixels.
     */
    public static void loadRoundImage(Context context, ImageView imageView, String url, int radiusDp) {
        loadRoundedImage(context, imageView, url, DensityUtil.dp2px(context, radiusDp));
    }

    /**
     * This and the next three no-radius forms each use DEFAULT_RADIUS_DP, so changing that
     * constant changes all four.
     */
    public static void loadRoundImage(Context context, ImageView imageView, String url) {
        loadRoundImage(context, imageView, url, DEFAULT_RADIUS_DP);
    }

    public static void loadRounded(Context context, ImageView imageView, String url) {
        loadRoundImage(context, imageView, url, DEFAULT_RADIUS_DP);
    }

    public static void loadImageRounded(Context context, ImageView imageView, String url) {
        loadRoundImage(context, imageView, url, DEFAULT_RADIUS_DP);
    }

    public static void displayRoundImage(Context context, ImageView imageView, String url) {
        loadRoundImage(context, imageView, url, DEFAULT_RADIUS_DP);
    }

    /**
     * Cropped to fill the view, then its corners rounded by radiusDp.
     */
    public static void loadRoundCover(Context context, ImageView imageView, String url, int radiusDp) {
        // CenterCrop runs before RoundedCorners, so the rounding is drawn on the edges left after
        // cropping. In the reverse order, the crop could cut the rounded corners off.
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(context, radiusDp)))
                .into(imageView);
    }

    public static void loadRoundedImage(Context context, ImageView imageView, String url, int radiusPx) {
        loadRoundedImage(context, imageView, url, null, radiusPx);
    }

    /**
     * The argument types match loadRoundImage(Context, ImageView, String, int), but here the
     * radius is already in pixels and is not converted again.
     */
    public static void loadRounded(Context context, ImageView imageView, String url, int radiusPx) {
        loadRoundedImage(context, imageView, url, radiusPx);
    }

    /**
     * Cropped to fill the view with corners rounded by radiusPx, plus extra options (may be null).
     */
    public static void loadRoundedImage(Context context, ImageView imageView, String url, RequestOptions options, int radiusPx) {
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (options != null) {
            request = request.apply(options);
        }
        // RoundedCorners accepts only a radius above 0, so Math.max turns 0 or -5 into 1, which
        // gives corners too small to see. This transform call comes after apply, so it replaces
        // any transformation set in options; other options, such as placeholders, stay.
        request.transform(new CenterCrop(), new RoundedCorners(Math.max(radiusPx, 1))).into(imageView);
    }

    /**
     * This and the next four loaders that take options and a pixel radius only forward to
     * loadRoundedImage. Note that loadImageWithOptions with a radius rounds the corners, while its
     * overloads without a radius do not.
     */
    public static void displayRound(Context context, ImageView imageView, String url, RequestOptions options, int radiusPx) {
        loadRoundedImage(context, imageView, url, options, radiusPx);
    }

    public static void loadRoundImage(Context context, ImageView imageView, String url, RequestOptions options, int radiusPx) {
        loadRoundedImage(context, imageView, url, options, radiusPx);
    }

    public static void loadCornerImage(Context context, ImageView imageView, String url, RequestOptions options, int radiusPx) {
        loadRoundedImage(context, imageView, url, options, radiusPx);
    }

    public static void loadImage(Context context, ImageView imageView, String url, RequestOptions options, int radiusPx) {
        loadRoundedImage(context, imageView, url, options, radiusPx);
    }

    public static void loadImageWithOptions(Context context, ImageView imageView, String url, RequestOptions options, int radiusPx) {
        loadRoundedImage(context, imageView, url, options, radiusPx);
    }

    /**
     * Rounded by radiusDp and decoded for a width of widthDp.
     */
    public static void loadRoundedImage(Context context, ImageView imageView, String url, int radiusDp, int widthDp) {
        // Both values go through dp2px. override makes the target a square dp2px(widthDp) pixels
        // wide, CenterCrop fills that square, and then the dp2px(radiusDp) rounding is applied.
        Glide.with(context).load(url)
                .override(DensityUtil.dp2px(context, widthDp))
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(context, radiusDp)))
                .into(imageView);
    }

    /**
     * Options (may be null), corners rounded by radiusPx, decoded for a width of widthDp.
     */
    public static void loadRoundedImage(Context context, ImageView imageView, String url, RequestOptions options, int radiusPx, int widthDp) {
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (options != null) {
            request = request.apply(options);
        }
        // override is set after apply, so any size inside options is replaced by the square
        // dp2px(widthDp) target. The radius is floored at 1, as in the five-argument form.
        request.override(DensityUtil.dp2px(context, widthDp))
                .transform(new CenterCrop(), new RoundedCorners(Math.max(radiusPx, 1)))
                .into(imageView);
    }

    /**
     * Forwards the same arguments; the width is still in dp, while the radius is in pixels.
     */
    public static void loadImage(Context context, ImageView imageView, String url, RequestOptions options, int radiusPx, int widthDp) {
        loadRoundedImage(context, imageView, url, options, radiusPx, widthDp);
    }

    /**
     * Options (may be null), decoded at widthPx by heightPx, corners rounded by radiusPx.
     */
    public static void loadImage(Context context, ImageView imageView, String url, RequestOptions options, int widthPx, int heightPx, int radiusPx) {
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (options != null) {
            request = request.apply(options);
        }
        // Width and height are used as given, without dp2px. For example, with override(300, 200)
        // on a 1200 by 600 image, CenterCrop scales by the larger ratio, 200/600, down to 400 by
        // 200. It then keeps the middle 300 by 200, and the corners of that are rounded.
        request.override(widthPx, heightPx)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(radiusPx, 1)))
                .into(imageView);
    }

    public static void displayResizedRound(Context context, ImageView imageView, String url, RequestOptions options, int widthPx, int heightPx, int radiusPx) {
        loadImage(context, imageView, url, options, widthPx, heightPx, radiusPx);
    }

    /**
     * Rounds only the corners flagged true, by radiusDp, decoded for a width of widthDp.
     */
    public static void loadCornerImage(Context context, ImageView imageView, String url, int radiusDp,
                                       boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight, int widthDp) {
        // radius is a float because GranularRoundedCorners takes floats. A corner flagged false
        // gets 0 and stays square.
        float radius = DensityUtil.dp2px(context, radiusDp);
        // GranularRoundedCorners takes its radii in the order top left, top right, bottom right,
        // bottom left. The two bottom flags are therefore passed in the reverse of this method's
        // parameter order. For example, setting only topLeft and topRight to true rounds the top
        // of a card and leaves its bottom square.
        Glide.with(context).load(url)
                .override(DensityUtil.dp2px(context, widthDp))
                .transform(new CenterCrop(), new GranularRoundedCorners(
                        topLeft ? radius : 0, topRight ? radius : 0, bottomRight ? radius : 0, bottomLeft ? radius : 0))
                .into(imageView);
    }

    /**
     * Blurred with the given blur radius after scaling down by sampling.
     */
    public static void loadBlurImage(Context context, ImageView imageView, String url, int blurRadius, int sampling) {
        // BlurTransformation first shrinks the image by the sampling factor and then blurs the
        // smaller copy. For example, sampling 4 on a 400-pixel-wide image blurs a 100-pixel-wide
        // copy, which costs less than blurring at full size.
        Glide.with(context).load(url).transform(new BlurTransformation(blurRadius, sampling)).into(imageView);
    }

    // endregion
}
