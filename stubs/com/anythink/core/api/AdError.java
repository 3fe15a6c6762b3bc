package com.anythink.core.api;

/**
 * Stand-in for the AnyThink (TopOn) ad SDK's error (ad SDK, not served by any registry). The
 * code is a number in text form.
 */
public class AdError {

    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "AdError{code='" + code + "', desc='" + desc + "'}";
    }
}
