/*
 * Tells whether the app package is a fresh install or has been updated, using the install and
 * update timestamps from PackageManager. isNewInstall compares firstInstallTime with
 * lastUpdateTime on every call. isUpdatedSinceInstall compares the current lastUpdateTime with the
 * one it stored in preferences on the previous check. It then saves the new time and keeps the
 * answer in memory for the rest of this instance's life. Both methods return false if the app's
 * own package cannot be found.
 */
package ai.moises.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.prefs.TokenPreferences

public class InstallTimeChecker public constructor(private val context: Context, private val deviceInstallSharedPreferences: TokenPreferences) {

    /**
     * Null until isUpdatedSinceInstall first computes an answer, and never reset after that.
     */
    private var cachedResult: Boolean? = null

    /** True while the installed app was never updated; a null version means any version. */
    public fun isNewInstall(version: String?): Boolean = try {
        val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        (version == null || version == packageInfo.versionName) && packageInfo.firstInstallTime == packageInfo.lastUpdateTime
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Synchronized so two threads cannot both find the cache empty and each read, overwrite and
     * compare the stored time.
     */
    @Synchronized
    public fun isUpdatedSinceInstall(version: String?): Boolean {
        var result: Boolean = false
        try {
            // Only a null version or one equal to "2.65.0".substringBefore("-") is checked; any other
            // version returns false without touching storage.
            if (version == null || "2.65.0".substringBefore("-") == version) {
                val cached: Boolean? = this.cachedResult
                if (cached == null) {
                    val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                    var previousUpdateTime: Long = deviceInstallSharedPreferences.preferences.getLong(
                        "last_update_time",
                        -1L
                    )
                    // A missing key reads as -1, and then the first install time is used instead.
                    // For example, firstInstallTime 1000 with lastUpdateTime 1000 gives false,
                    // while lastUpdateTime 5000 gives true.
                    if (previousUpdateTime <= -1) {
                        previousUpdateTime = packageInfo.firstInstallTime
                    }
                    val lastUpdateTime: Long = packageInfo.lastUpdateTime
                    val editor: SharedPreferences.Editor = deviceInstallSharedPreferences.preferences.edit()
                    // The current time is stored before the comparison, so the next instance
                    // compares against this check and not the install. commit writes it
                    // synchronously.
                    editor.putLong("last_update_time", lastUpdateTime)
                    editor.commit()
                    // With 5000 stored and lastUpdateTime still 5000 the result is false. After a
                    // later update to 9000 it becomes true.
                    result = packageInfo.lastUpdateTime > previousUpdateTime
                    this.cachedResult = result
                } else {
                    result = cached
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // The result stays false.
            e.printStackTrace()
        }

        return result
    }
}
