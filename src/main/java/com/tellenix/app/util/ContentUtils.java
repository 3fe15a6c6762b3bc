package com.tellenix.app.util;

/**
 * Text of the posted materials. The content is shown as it was posted (the share button copies
 * the same raw text); a missing content shows as empty.
 */
public class ContentUtils {

    public static String parseContent(String content) {
        return content == null ? "" : content;
    }

    public static String formatContent(String content) {
        return parseContent(content);
    }
}
