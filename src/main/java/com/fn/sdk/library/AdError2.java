package com.fn.sdk.library;

/**
 * An SDK error: a numeric code and its message.
 */
public class AdError2 {

    private int code;
    private String message;

    public AdError2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
