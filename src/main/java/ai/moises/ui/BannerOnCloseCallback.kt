/*
 * Clears the main activity's activity reference when invoked, ignoring the activity passed as the
 * argument.
 */
package ai.moises.ui

import androidx.appcompat.app.AppCompatActivity

class BannerOnCloseCallback(private val activity: MainActivity) : (AppCompatActivity) -> Unit {
    override fun invoke(authResultListener: AppCompatActivity) {
        activity.activityReference?.clear()
    }
}
