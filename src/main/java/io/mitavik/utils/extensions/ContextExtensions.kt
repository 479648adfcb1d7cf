/*
 * Reads the running app's install times, version and label from the package manager. Most getters
 * catch failures and return null, while the install checks fall back to a fixed answer and the
 * version properties hand the version name to the parse functions.
 */
package io.mitavik.utils.extensions

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import io.mitavik.utils.versioning.Version

fun Context.isFirstInstall(): Boolean {
    try {
        // A package that has never been updated has equal first install and last update times; if
        // the lookup fails, the method reports a first install.
        return packageManager.getPackageInfo(packageName, 0).firstInstallTime ==
                packageManager.getPackageInfo(packageName, 0).lastUpdateTime
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }

    return true
}

fun Context.isInstallFromUpdate(): Boolean {
    try {
        return packageManager.getPackageInfo(packageName, 0).firstInstallTime !=
                packageManager.getPackageInfo(packageName, 0).lastUpdateTime
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }

    // A failed lookup is treated as not updated.
    return false
}

val Context.version: Version
    get() = packageManager.getPackageInfo(packageName, 0).version

val PackageInfo.version: Version
    get() = versionName.parseVersion()


val Context.strictVersion: Version
    get() = packageManager.getPackageInfo(packageName, 0).strictVersion

val PackageInfo.strictVersion: Version
    get() = versionName.strictParseVersion()

val Context.packageInfo: PackageInfo?
    get() = packageManager?.getPackageInfo(packageName, 0)

val Context.versionName: String?
    get() = try {
        packageInfo?.versionName
    } catch (e: Exception) {
        null
    }

val Context.versionCode: Long?
    get() = try {
        // API 28 and later expose the full long version code; older releases only have the int
        // field.
        if (Build.VERSION.SDK_INT >= 28) {
            packageInfo?.longVersionCode
        } else {
            packageInfo?.versionCode?.toLong()
        }
    } catch (e: Exception) {
        null
    }

val Context.appName: String?
    get() = try {
        val appInfo = applicationInfo
        val stringId = appInfo.labelRes
        // Without a label resource the app name is only available as a plain label
        if (stringId == 0) appInfo.nonLocalizedLabel.toString() else getString(stringId)
    } catch (e: Exception) {
        null
    }

/**
 * The app's default preferences file, "<package name>_preferences".
 */
fun defaultSharedPreferences(context: Context): SharedPreferences =
    context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
