/*
 * Switches which launcher entry point is enabled, choosing it from a campaign string.
 * startMonitoring hooks into ForegroundMonitor so that each move to the background calls
 * updateLauncherIcon. That call disables the entry currently reported by LauncherResolver and
 * enables the alias matching the last value given to setCampaign, or SplashActivity when none
 * matches. Every state change goes through PackageManager with DONT_KILL_APP, so the running
 * process is not stopped.
 */
package com.tellenix.app.launcher

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.tellenix.app.activity.SplashActivity
import com.tellenix.app.bean.spellGroup.SwitchIconTask
import com.tellenix.app.util.LauncherResolver
import java.util.LinkedHashMap

object LauncherIconManager {

    fun startMonitoring(application: Application) {
        ForegroundMonitor.registerListener(application, IconSwitchCallback(application))
    }

    private val switchTasks = LinkedHashMap<String, SwitchIconTask>()

    /**
     * Starts empty, which falls into the else branch of applyCampaignIcon until setCampaign stores
     * a known value; null behaves the same way.
     */
    private var campaign: String? = ""

    fun updateLauncherIcon(context: Context?): Boolean {
        return applyCampaignIcon(context)
    }

    // Disables the current launcher alias and enables the one matching the campaign
    private fun applyCampaignIcon(context: Context?): Boolean {
        // Each known value maps to one alias and yields true; any other value restores
        // SplashActivity and yields false. For example, setCampaign("618") followed by
        // updateLauncherIcon enables <package>.SplashAlias3Activity.
        return when (campaign) {
            "christmas" -> {
                // The current entry is disabled before the new one is enabled; the resolver result
                // must be non-null or the !! throws, and disableComponent also needs a non-null
                // context.
                val currentAlias = LauncherResolver.getLauncherActivityName(context)
                disableComponent(context, currentAlias!!)
                enableComponent(context, "${context?.packageName}.SplashAliasActivity")
                true
            }

            "new_year" -> {
                val currentAlias = LauncherResolver.getLauncherActivityName(context)
                disableComponent(context, currentAlias!!)
                enableComponent(context, "${context?.packageName}.SplashAlias2Activity")
                true
            }

            "618" -> {
                val currentAlias = LauncherResolver.getLauncherActivityName(context)
                disableComponent(context, currentAlias!!)
                enableComponent(context, "${context?.packageName}.SplashAlias3Activity")
                true
            }
            else -> {
                // Also runs for any unknown or empty campaign, so the SplashActivity entry is
                // enabled again once the campaign value no longer matches.
                val currentAlias = LauncherResolver.getLauncherActivityName(context)
                disableComponent(context, currentAlias!!)
                enableComponent(context, SplashActivity::class.java.name)
                false
            }
        }
    }

    /**
     * True only strictly after presetTime, compared against System.currentTimeMillis; an equal
     * value counts as not reached.
     */
    private fun isPresetTimeReached(task: SwitchIconTask): Boolean {
        val currentTime = System.currentTimeMillis()
        return currentTime > task.presetTime
    }

    /**
     * True only once the current time is strictly past outDateTime.
     */
    private fun isOutDated(task: SwitchIconTask): Boolean {
        val currentTime = System.currentTimeMillis()
        return currentTime > task.outDateTime
    }

    fun setCampaign(campaign: String?) {
        this.campaign = campaign
    }

    private fun enableComponent(context: Context?, className: String) {
        val componentName = if (context != null) {
            ComponentName(context, className)
        } else {
            null
        }
        // Returns early when the component is already enabled; a null context gives a null
        // componentName, isComponentEnabled returns false, and the null check below skips the
        // change.
        if (isComponentEnabled(context, componentName)) {
            return
        }
        if (componentName != null && context != null) {
            context.packageManager?.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
            )
        }
    }

    private fun disableComponent(context: Context?, className: String) {
        // Unlike enableComponent, a null context throws here through the !!.
        val componentName = ComponentName(context!!, className)
        if (isComponentDisabled(context, componentName)) {
            return
        }
        context.packageManager.setComponentEnabledSetting(
            componentName,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP
        )
    }

    @JvmStatic
    fun isComponentEnabled(context: Context?, componentName: ComponentName?): Boolean {
        val enableFlag = if (componentName != null && context != null) {
            context.packageManager?.getComponentEnabledSetting(componentName)
        } else {
            null
        }
        // Only an explicit ENABLED state counts; the DEFAULT state, where the manifest setting
        // applies, returns false, so enableComponent still writes ENABLED.
        return null != enableFlag && PackageManager.COMPONENT_ENABLED_STATE_ENABLED == enableFlag
    }

    @JvmStatic
    fun isComponentDisabled(context: Context?, componentName: ComponentName): Boolean {
        val enableFlag = if (context != null) {
            context.packageManager?.getComponentEnabledSetting(componentName)
        } else {
            null
        }
        // Likewise, only an explicit DISABLED state counts, so a component in the DEFAULT state is
        // still written as DISABLED.
        return null != enableFlag && PackageManager.COMPONENT_ENABLED_STATE_DISABLED == enableFlag
    }

    class IconSwitchCallback(private val application: Application) : ForegroundMonitor.ForegroundListener {

        override fun onForeground() {}

        /**
         * Icon changes are applied when the app goes to the background, since onForeground does
         * nothing.
         */
        override fun onBackground() {
            updateLauncherIcon(application)
        }
    }
}
