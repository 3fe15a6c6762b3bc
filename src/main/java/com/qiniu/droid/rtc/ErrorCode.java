/*
 * Integer result codes shared across the SDK, where zero means success and every other value is an
 * error. Each constant's name embeds its own numeric value, so a name and its number must always
 * change together. The codes fall into 100xx, 200xx and 300xx blocks. Inside a block, related
 * codes sit in runs of consecutive numbers. Deprecated entries still compile and keep their
 * values. A new code must therefore not reuse any listed number, deprecated or not.
 */
package com.qiniu.droid.rtc;

public class ErrorCode {
    /**
     * The only non-error value; any other constant here denotes a failure.
     */
    public static final int SUCCESS = 0;

    /**
     * The first block starts here and runs from 10001 up to 10063, with gaps between the
     * sub-groups.
     */
    public static final int ERROR_10001 = 10001;
    public static final int ERROR_10002 = 10002;
    /**
     * Still defined and usable, but the compiler flags each reference to it.
     */
    @Deprecated
    public static final int ERROR_10003 = 10003;
    public static final int ERROR_10004 = 10004;

    public static final int ERROR_10005 = 10005;
    public static final int ERROR_10006 = 10006;

    public static final int ERROR_10011 = 10011;
    public static final int ERROR_10012 = 10012;

    public static final int ERROR_10021 = 10021;
    public static final int ERROR_10022 = 10022;

    // 已弃用
    @Deprecated
    public static final int ERROR_10031 = 10031;
    // 已弃用
    @Deprecated
    public static final int ERROR_10032 = 10032;

    // 已弃用
    @Deprecated
    public static final int ERROR_10041 = 10041;
    @Deprecated
    public static final int ERROR_10042 = 10042;
    @Deprecated
    public static final int ERROR_10043 = 10043;

    /**
     * A run of five consecutive codes, 10051 to 10055.
     */
    public static final int ERROR_10051 = 10051;
    public static final int ERROR_10052 = 10052;
    public static final int ERROR_10053 = 10053;
    public static final int ERROR_10054 = 10054;
    public static final int ERROR_10055 = 10055;

    public static final int ERROR_10061 = 10061;
    public static final int ERROR_10062 = 10062;
    public static final int ERROR_10063 = 10063;

    // 已弃用
    @Deprecated
    public static final int ERROR_20001 = 20001;

    // 已弃用
    @Deprecated
    public static final int ERROR_20051 = 20051;

    /**
     * The 20xxx block starts here, running from 20100 to 20503. It interleaves active and
     * deprecated codes.
     */
    public static final int ERROR_20100 = 20100;

    // 已弃用
    @Deprecated
    public static final int ERROR_20101 = 20101;
    public static final int ERROR_20102 = 20102;

    public static final int ERROR_20103 = 20103;

    // 已弃用
    @Deprecated
    public static final int ERROR_20104 = 20104;

    public static final int ERROR_20105 = 20105;
    public static final int ERROR_20106 = 20106;
    public static final int ERROR_20107 = 20107;

    // 已弃用
    @Deprecated
    public static final int ERROR_20108 = 20108;
    @Deprecated
    public static final int ERROR_20109 = 20109;

    public static final int ERROR_20110 = 20110;
    public static final int ERROR_20111 = 20111;

    // 已弃用
    @Deprecated
    public static final int ERROR_20200 = 20200;

    /**
     * Codes 20300 and 20400 each stand alone in their own hundred.
     */
    public static final int ERROR_20300 = 20300;

    public static final int ERROR_20400 = 20400;

    public static final int ERROR_20500 = 20500;
    public static final int ERROR_20501 = 20501;

    // 已弃用
    @Deprecated
    public static final int ERROR_20502 = 20502;

    public static final int ERROR_20503 = 20503;

    /**
     * The last block: five consecutive codes, 30001 to 30005.
     */
    public static final int ERROR_30001 = 30001;
    public static final int ERROR_30002 = 30002;
    public static final int ERROR_30003 = 30003;
    public static final int ERROR_30004 = 30004;
    public static final int ERROR_30005 = 30005;
}
