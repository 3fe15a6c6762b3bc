package com.fn.sdk.library;

/**
 * Builds the text of a channel error as it is collected into the strategy's error buffer.
 */
public class ErrorBuilder {

    /**
     * @param source the channel's name, or the request id
     */
    public static String build(String source, String channelId, int code, String msg) {
        return String.format("[%s:%s] %d, %s;", source, channelId, code, msg);
    }
}
