package ai.moises.ui

import ai.moises.extension.doWhenActivityResumed
import base.AuthResultListener

/**
 * Handing RemoveBannerOnResume to doWhenResumed keeps the dismissal out of this call.
 */
internal class RemoveBannerCallback(
    private val activity: MainActivity
) : (AuthResultListener) -> Unit {

    override fun invoke(listener: AuthResultListener) {
        activity.doWhenActivityResumed(RemoveBannerOnResume(activity))
    }
}
