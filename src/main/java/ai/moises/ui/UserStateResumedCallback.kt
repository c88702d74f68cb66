package ai.moises.ui

import base.AuthResultListener

/**
 * Runs once the activity is resumed. The listener argument is not used.
 */
class UserStateResumedCallback(private val activity: MainActivity) : (AuthResultListener) -> Unit {
    override fun invoke(authResultListener: AuthResultListener) {
        activity.hideLoadingScreen()
    }
}
