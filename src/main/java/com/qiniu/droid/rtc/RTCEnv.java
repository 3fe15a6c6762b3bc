/*
 * Process-wide static setup for the SDK. init sets the initialized flag, logs the version, and
 * then initializes three singletons with the given context. The log level lives only here and
 * defaults to INFO. File-log switches are forwarded to LogFileManager. None of these statics are
 * synchronized.
 */
package com.qiniu.droid.rtc;

import android.content.Context;

import com.qiniu.droid.rtc.setup.EnvInitializer;
import com.qiniu.droid.rtc.util.ContextHelper;
import com.qiniu.droid.rtc.util.LogFileManager;

import org.webrtc.Logging;

public class RTCEnv {

    private static final String TAG = "QNRTCEnv";

    private static QNLogLevel logLevel = QNLogLevel.INFO;
    private static boolean initialized = false;

    /**
     * 初始化 RTC SDK 运行环境
     *
     * @param context Android 应用的上下文
     */
    public static void init(Context context) {
        // The flag is set before the singleton inits run. So isInitialized already returns true
        // even if one of the following init calls throws.
        initialized = true;
        Logging.a(TAG, "QNRTCEnv init, version: WebRTC-f31eb9;QNDroidRTC-2.3.0");
        // These three inits run in this fixed order on every call to init, including repeated
        // calls.
        EnvInitializer.getInstance().init(context);
        LogFileManager.getInstance().init(context);
        ContextHelper.getInstance().init(context);
    }

    /**
     * RTC SDK 运行环境是否初始化
     *
     * @return false 为未初始化
     */
    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * 设置日志等级
     *
     * @param level 日志等级，默认 QNLogLevel.INFO
     */
    public static void setLogLevel(QNLogLevel level) {
        // This only stores the level, with no null check, and changes nothing else here.
        logLevel = level;
    }

    /**
     * 获取当前日志等级
     *
     * @return 设置好的日志等级
     */
    public static QNLogLevel getLogLevel() {
        return logLevel;
    }

    /**
     * 是否开启日志文件
     *
     * @param enable true 为开启
     */
    public static void setFileLogEnabled(boolean enable) {
        LogFileManager.getInstance().setEnabled(enable);
    }

    /**
     * 设置日志文件数量
     *
     * @param count 日志文件数量，不可少于等于0
     */
    public static void setLogFileCount(int count) {
        // Zero or negative counts are logged and ignored. For example, passing 0 leaves whatever
        // count LogFileManager already had.
        if (count <= 0) {
            Logging.c(TAG, "Log file count can not less than or equal to 0");
            return;
        }
        LogFileManager.getInstance().setFileCount(count);
    }

}
