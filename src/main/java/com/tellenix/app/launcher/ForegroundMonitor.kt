/*
 * Reports when the app as a whole enters or leaves the foreground by counting started activities
 * through Application lifecycle callbacks. registerListener attaches a ForegroundTracker, which
 * calls onForeground as its count leaves zero and onBackground as it returns to zero;
 * EmptyLifecycleCallbacks gives no-op bodies so the tracker overrides only start and stop.
 */
package com.tellenix.app.launcher

import android.app.Activity
import android.app.Application
import android.os.Bundle

object ForegroundMonitor {

    fun registerListener(application: Application?, callback: ForegroundListener) {
        // APP前后台状态监听。
        application?.registerActivityLifecycleCallbacks(ForegroundTracker(callback))
    }


    open class EmptyLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    class ForegroundTracker(private val callback: ForegroundListener): EmptyLifecycleCallbacks() {

        /**
         * Number of activities past onStart and not yet stopped; each registerListener call
         * creates a separate tracker with its own count.
         */
        private var startedCount = 0

        override fun onActivityStarted(activity: Activity) {
            if (startedCount == 0) {
                callback.onForeground()
            }
            startedCount++
        }

        override fun onActivityStopped(activity: Activity) {
            startedCount--
            if (startedCount == 0) {
                callback.onBackground()
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    interface ForegroundListener {
        fun onBackground()
        fun onForeground()
    }
}
