/*
 * Hides the main activity's loading screen when invoked, ignoring the activity passed as the
 * argument.
 */
package ai.moises.ui

import androidx.appcompat.app.AppCompatActivity

class UserStateResumedCallback(private val activity: MainActivity) : (AppCompatActivity) -> Unit {
    override fun invoke(authResultListener: AppCompatActivity) {
        activity.hideLoadingScreen()
    }
}
