/*
 * Holds an integer error code and a message, with no setters, and formats both for logging.
 */
package com.qiniu.droid.rtc.core;

public class RtcError {
    private int errorCode;
    private String errorMessage;

    public RtcError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Only code 0 counts as success; RtcDevice reports its failures with 20300.
     */
    public boolean isSuccess() {
        return (getErrorCode() == 0);
    }

    @Override
    public String toString() {
        return "[ ErrorCode: " + errorCode + ", ErrorMessage : " + errorMessage + " ]";
    }
}
