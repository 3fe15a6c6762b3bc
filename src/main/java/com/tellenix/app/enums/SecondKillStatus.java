/*
 * Each constant pairs a fixed status code string (value) with a fixed display label (text).
 */
package com.tellenix.app.enums;

/**
 * <pre>
 *     desc   : 秒杀场次状态枚举，value 与 ActivityStatus 的状态串相同
 * </pre>
 */
public enum SecondKillStatus {
    //待开始
    ToStart("to_start", "待开始"),
    //进行中
    Starting("starting", "进行中"),
    //已结束
    end("end", "已结束");

    /**
     * For ToStart and Starting, name() differs from value, so matching a status string must go
     * through getValue and not through valueOf or name().
     */
    private final String value;
    private final String text;

    SecondKillStatus(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
