package cn.jpush.android.api;

/**
 * Stand-in for JPush's alias/tag operation result (push service, not served by any registry).
 * The sequence is the number the caller passed with the operation.
 */
public class JPushMessage {

    private final int sequence;
    private final int errorCode;

    public JPushMessage(int sequence, int errorCode) {
        this.sequence = sequence;
        this.errorCode = errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
