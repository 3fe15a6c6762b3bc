/*
 * Installs itself as the process-wide uncaught-exception handler while keeping the previous one. A
 * crashing throwable is reported through LogReporter as an ERROR CrashReport, and the process is
 * then killed via ActivityStackManager.
 */
package com.tellenix.app.exception;

import android.content.Context;

import com.tellenix.app.exception.beans.CrashReport;
import com.tellenix.app.exception.beans.LogLevel;
import com.tellenix.app.myapp.ActivityStackManager;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private Context context;

	private Thread.UncaughtExceptionHandler defaultHandler;

	private String tag = "";

	public void init(Context ctx, String appTag) {
		context = ctx;
		tag = appTag;
		// Captured before replacing it, so crashes not reported here can still be passed on.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			// A throwable with no localized message goes to the previous handler; if there is
			// none, the process is killed unreported, as it also is for a null throwable.
			if (!handleException(ex) && defaultHandler != null) {
				defaultHandler.uncaughtException(thread, ex);
			} else {
				ActivityStackManager.killProcessByName(context, tag);
			}
		} catch (Exception ignored) {
		}
	}

	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return true;
		}
		if (ex.getLocalizedMessage() == null) {
			return false;
		}
		CrashReport err = new CrashReport();
		err.setData(ex);
		err.setLevel(LogLevel.ERROR);
        LogReporter.report(err);
		return true;
	}
}
