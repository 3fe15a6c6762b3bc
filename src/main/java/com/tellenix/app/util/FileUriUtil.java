package com.tellenix.app.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * content:// uris for files the app shares with other apps, through the FileProvider the
 * manifest declares with the authority {package}.fileprovider.
 */
public class FileUriUtil {

    public static Uri getUriForFile(Context context, String path) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }
}
