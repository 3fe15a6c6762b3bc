package com.tellenix.app.exception;

import android.util.Log;

import com.tellenix.app.exception.beans.CrashReport;
import com.tellenix.app.exception.beans.LogLevel;

/**
 * Writes a report to the log at its level; a Throwable in the report's data is logged with its
 * stack trace.
 */
public class LogReporter {

    private static final String TAG = "CrashReport";

    public static void report(CrashReport report) {
        Object data = report.getData();
        String detail = data instanceof Throwable ? Log.getStackTraceString((Throwable) data) : String.valueOf(data);
        Log.println(priorityOf(report.getLevel()), TAG, report.getMessage() + "\n" + detail);
    }

    private static int priorityOf(LogLevel level) {
        switch (level) {
            case DEBUG:
                return Log.DEBUG;
            case INFO:
                return Log.INFO;
            case WARNING:
                return Log.WARN;
            default:
                return Log.ERROR;
        }
    }
}
