package ai.moises.ui

import base.AuthResultListener

internal class RemoveBannerOnResume(
    private val activity: MainActivity
) : (AuthResultListener) -> Unit {

    override fun invoke(listener: AuthResultListener) {
        // Does nothing when activityReference or its referent is null.
        activity.activityReference?.get()?.apply {
            dismiss()
        }
    }
}
