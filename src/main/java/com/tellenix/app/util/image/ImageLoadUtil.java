package com.tellenix.app.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.tellenix.app.util.ImageLoader;

/**
 * The loaders of util.ImageLoader under this package's name.
 */
public class ImageLoadUtil extends ImageLoader {

    public static void loadPicture(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }
}
