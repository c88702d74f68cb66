/*
 * Handles each change of the visible child. It may show the new-mixer onboarding tutorial, then
 * sets chordsHelper to the child and refreshes the bottom padding.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.remoteconfig.RemoteConfigFlags
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.ui.mixer.MixerFragment

internal class MixerHostViewPagerObserver(private val fragment: MixerHostFragment) :
    (MixerHostChild?) -> Unit {
    override fun invoke(view: MixerHostChild?) {
        if (RemoteConfigFlags.isNewMixerEnabled()) {
            val userPreferences = UserSharedPreferencesImpl.instance
            // The preference reads true when unset, and a null child skips the tutorial.
            if (userPreferences != null &&
                userPreferences.sharedPreferences.getBoolean("SHOW_NEW_MIXER_ONBOARDING_TUTORIAL", true) &&
                view != null
            ) {
                val block: () -> Unit = { fragment.showOnboardingTutorial() }
                // Throws ClassCastException for a child that is not a MixerFragment.
                val mixerFragment = view as MixerFragment
                // Run right away when the mixer is ready, otherwise keep it for later
                if (mixerFragment.isReady) {
                    block()
                } else {
                    mixerFragment.pendingAction = block
                }
            }
        }
        // Runs on every call, so a null child also sets chordsHelper to null.
        fragment.chordsHelper = view
        fragment.lastBottomInset = null
        fragment.updateBottomPadding()
    }
}
