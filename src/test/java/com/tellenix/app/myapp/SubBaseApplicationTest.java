/*
 * Checks what SubBaseApplication's start-up leaves in place: its singleton, the app context, the
 * WeChat API field and a CrashHandler as the default uncaught-exception handler. The handler found
 * before the class runs is kept and put back after each test. That way the app's CrashHandler does
 * not stay installed for later tests in the same JVM.
 */
package com.tellenix.app.myapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tellenix.app.exception.CrashHandler;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The application sets up what the screens take for granted: itself as the app context, the
 * WeChat API in BaseApplication.mWxApi, and the crash handler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SubBaseApplication.class)
public class SubBaseApplicationTest {
    private static Thread.UncaughtExceptionHandler before;

    @BeforeClass
    public static void keepHandler() {
        before = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void startsWithAppContextWeChatApiAndCrashHandler() {
        assertSame(RuntimeEnvironment.getApplication(), SubBaseApplication.getInstance());
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getAppContext());
        assertNotNull(BaseApplication.mWxApi);
        // The application installs the handler process-wide, which is why restoreHandler puts the
        // earlier one back after each test.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }
}
