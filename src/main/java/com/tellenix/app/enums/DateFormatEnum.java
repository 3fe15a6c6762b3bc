/*
 * Each constant carries one fixed SimpleDateFormat pattern, which getValue returns unchanged.
 */
package com.tellenix.app.enums;

/**
 * <pre>
 *     desc   : 日期格式枚举，value 是 SimpleDateFormat 的格式
 * </pre>
 */
public enum DateFormatEnum {
    YYYYMMDD("yyyy-MM-dd"),
    YYYYMMDDHHMM("yyyy-MM-dd HH:mm"),
    YYYYMMDDHHMMSS("yyyy-MM-dd HH:mm:ss"),
    /**
     * The pattern letters yy print only the last two digits of the year.
     */
    YYMMDDHHMMSS("yy-MM-dd HH:mm:ss"),
    MMDDHHMM("MM-dd HH:mm"),
    /**
     * The non-ASCII characters in this pattern are not pattern letters, so SimpleDateFormat copies
     * them into the output as they are.
     */
    YYYY年MM月DD日("yyyy年MM月dd日");

    private final String value;

    DateFormatEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
