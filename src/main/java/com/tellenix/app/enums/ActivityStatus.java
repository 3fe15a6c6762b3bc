package com.tellenix.app.enums;

/**
 * <pre>
 *     desc   : 活动状态枚举
 * </pre>
 */

public enum ActivityStatus {
    //待开始
    ToStart("to_start"),
    //进行中
    Starting("starting"),
    //已结束
    End("end"),
    //已停止
    Stopped("stopped");

    /**
     * Each constant carries the exact string used for matching. It differs in case from the
     * constant name.
     */
    private String value = "";

    private ActivityStatus(String index) {
        this.value = index;
    }

    public String getValue() {
        return value;
    }
}
