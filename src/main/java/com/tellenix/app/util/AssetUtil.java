/*
 * Reads a whole asset file into a String.
 */
package com.tellenix.app.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AssetUtil {

    /**
     * The UTF-8 text of an asset file, or an empty string when it can't be read.
     */
    public static String readText(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            // Copies the asset in 4 KB chunks into memory, so the entire asset is held at once
            // before it is decoded.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding happens only after all bytes are read, so a multi-byte UTF-8 character
            // split across two chunks still decodes correctly.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtil.logException(e);
            return "";
        }
    }
}
