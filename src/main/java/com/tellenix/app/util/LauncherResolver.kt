/*
 * Looks up the launcher entry activity declared in the calling app's own package, by asking the
 * package manager which activities answer a main launcher intent.
 */
package com.tellenix.app.util

import android.content.Context
import android.content.Intent

class LauncherResolver {
    companion object {
        /**
         * 获取本应用包名下的启动 Activity
         * @return activity 的名称或 null
         */
        fun getLauncherActivityName(context: Context?): String? {
            val intent = Intent(Intent.ACTION_MAIN, null)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.setPackage(context?.packageName)
            val apps = context?.packageManager?.queryIntentActivities(intent, 0) //查询该意图
            // A null context also ends up here and returns null; when several activities match,
            // the first listed one wins.
            if (apps == null || apps.isEmpty()) {
                return null
            }
            return apps[0].activityInfo.name
        }
    }

}
