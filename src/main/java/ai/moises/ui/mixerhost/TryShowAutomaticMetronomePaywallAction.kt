/*
 * Decides whether to show the automatic metronome paywall and always posts the result to
 * automaticMetronomePaywall. It requires an active metronome, paywall controls that name the
 * metronome as the limited feature while unlocked and not premium, the new mobile paywall flag set
 * to true, and a paywall not yet shown.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.data.service.local.songsettings.LimitedFeatures

// Shows the metronome paywall when an active metronome is a locked feature.
internal class TryShowAutomaticMetronomePaywallAction(
    private val viewModel: MixerHostViewModel
) {
    suspend fun invoke() {
        val lockedFeature = viewModel.paywallControls
        val mixerRepository = viewModel.mixerRepository as MixerRepositoryImpl
        val metronomeTrackStateFlow = mixerRepository.getMetronomeTrackStateFlow()
        val trackState = metronomeTrackStateFlow?.value
        val isActivated = trackState?.isActivated ?: false

        val shouldShowLockedMetronome = if (!isActivated) {
            false
        } else if (!lockedFeature.isLocked && lockedFeature.limitedFeature == LimitedFeatures.Metronome) {
            if (lockedFeature.isPremium) {
                false
            } else {
                true
            }
        } else {
            false
        }

        val alreadyShown = viewModel.isMetronomePaywallShown()
        val isMetronomeEnabled = viewModel.isNewPaywallOnMobile.value
        // A null flag counts as false, so the paywall stays hidden.
        val shouldShowPaywall = if (isMetronomeEnabled == true && shouldShowLockedMetronome && !alreadyShown) {
            true
        } else {
            false
        }

        viewModel.automaticMetronomePaywall.setValue(shouldShowPaywall)
    }
}
