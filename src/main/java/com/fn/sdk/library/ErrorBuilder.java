package com.fn.sdk.library;

/**
 * Builds the text of a channel error as it is collected into the strategy's error buffer.
 */
public class ErrorBuilder {

    public static String build(String channelName, String channelId, int code, String msg) {
        return String.format("[%s:%s] %d, %s;", channelName, channelId, code, msg);
    }
}
