/*
 * Installs a dismiss callback on the local settings dialog. If the song settings onboarding step
 * is current, it turns off the new mixer tutorial preference and closes the tutorial banner.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.ui.common.tutorialbanner.TutorialBannerView
import ai.moises.ui.localsettingsdialog.LocalSettingsDialogFragment
import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialFragment
import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialStep
import android.view.View

internal class OpenSongSettingsCallback(
    private val localSettings: LocalSettingsDialogFragment,
    private val host: MixerHostFragment,
) : (OnboardingTutorialFragment) -> Unit {
    override fun invoke(tutorialFragment: OnboardingTutorialFragment) {
        // Assigning replaces any earlier dismiss callback, and the step check runs at dismissal
        // time, not now.
        localSettings.onDismissCallback = {
            if (host.mixerHostViewModel.isCurrentOnboardingStep(OnboardingTutorialStep.SongSettings)) {
                // With no preferences instance, the write is skipped.
                UserSharedPreferencesImpl.instance?.showNewMixerOnboardingTutorial = false
                with(tutorialFragment.binding.tutorialBanner) {
                    visibility = View.GONE
                    onClosed?.invoke()
                }
            }
        }
    }
}
