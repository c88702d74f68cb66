package ai.moises.ui

import base.AuthResultListener

class BannerOnCloseCallback(private val activity: MainActivity) : (AuthResultListener) -> Unit {
    override fun invoke(authResultListener: AuthResultListener) {
        // Clearing the reference means the next banner shows without any priority comparison.
        activity.activityReference?.clear()
    }
}
