package com.tellenix.app.util;

/**
 * The loaders of ImageLoader, reached as ImageLoaderHolder.x or ImageLoaderHolder.ImageLoader.x.
 */
public class ImageLoaderHolder extends com.tellenix.app.util.ImageLoader {

    public static class ImageLoader extends com.tellenix.app.util.ImageLoader {
    }
}
