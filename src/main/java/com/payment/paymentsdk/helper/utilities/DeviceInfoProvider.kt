/*
 * Gathers facts about the host app, device, screen, locale and connection from the given Activity
 * and Android system APIs, and packs them into a PtDeviceInfo. Small private getters each read one
 * source, and createDeviceInfo calls them all at once, so every call captures a fresh timestamp
 * and the current screen size. Three of the getters are also public.
 */
package com.payment.paymentsdk.helper.utilities

import android.app.Activity
import android.content.pm.PackageInfo
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics

import com.payment.paymentsdk.sharedclasses.model.request.PtDeviceInfo

import java.util.Date
import java.util.Locale

class DeviceInfoProvider(private val activity: Activity) {

    private fun getAppPackageName(): String {
        return activity.packageName
    }

    private fun getOsName(): String {
        return "Android"
    }

    private fun getManufacturer(): String {
        return Build.MANUFACTURER
    }

    private fun getModel(): String {
        return Build.MODEL
    }

    fun getOsVersion(): String {
        return Build.VERSION.RELEASE
    }

    private fun getAppVersion(): String? {
        // Null when the package manager is unavailable or the package has no version name.
        return getPackageInfo()?.versionName;
    }

    private fun getScreenWidth(): Int {
        return getDisplayMetrics().widthPixels
    }

    private fun getScreenHeight(): Int {
        return getDisplayMetrics().heightPixels
    }

    fun getAppLanguage(): String {
        // Reads the process default locale, which the app can change, whereas getSystemLanguage
        // reads the system configuration.
        return Locale.getDefault().language
    }

    private fun getSystemLanguage(): String {
        // From API 28 the first entry of the locale list is used; below that, the single
        // deprecated locale field is used.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Resources.getSystem().configuration.locales[0].language
        } else {
            Resources.getSystem().configuration.locale.language
        }
    }

    fun getNetworkType(): String {
        // Any connection that NetworkUtils.isWifi does not report as Wi-Fi is labeled "lte".
        return if (NetworkUtils.isWifi(activity)) "wifi" else "lte"
    }

    private fun currentTimeMillis(): Long {
        // Epoch milliseconds, the same value as System.currentTimeMillis().
        return Date().time;
    }

    private fun getSdkVersion(): String {
        return "6.8.1"
    }

    private fun getPackageInfo(): PackageInfo? {
        return activity.packageManager?.getPackageInfo(activity.packageName, 0)
    }

    private fun getDisplayMetrics(): DisplayMetrics {
        val displayMetrics = DisplayMetrics()

        // From API 30 the metrics are real metrics and include system bars, so sizes can differ by
        // API level; if display is null, the fields stay at their default of zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.display?.getRealMetrics(displayMetrics)
        } else {
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        }

        return displayMetrics
    }

    /**
     * Sizes and the timestamp are sent as strings. The device id and the carrier are sent empty.
     */
    fun createDeviceInfo(pluginName: String, pluginVersion: String): PtDeviceInfo {
        // Example: a 1080x2400 screen is sent as "1080" and "2400", and os and version both carry
        // the release string.
        return PtDeviceInfo(
            deviceId = "",
            appId = getAppPackageName(),
            platform = getOsName(),
            brand = getManufacturer(),
            model = getModel(),
            carrier = "",
            os = getOsVersion(),
            version = getOsVersion(),
            app_version = getAppVersion(),
            sdk_version = getSdkVersion(),
            timestamp = currentTimeMillis().toString(),
            screenWidth = getScreenWidth().toString(),
            screenHeight = getScreenHeight().toString(),
            appLanguage = getAppLanguage(),
            deviceLanguage = getSystemLanguage(),
            connection = getNetworkType(),
            pluginVersion = pluginVersion,
            pluginName = pluginName
        )
    }

}
