/*
 * Fetches the feature announcement value and sets it on the tooltip LiveData.
 */
package ai.moises.ui.mixerhost

@Suppress("WRAPPING_FUNCTION_BODY")
internal suspend fun MixerHostViewModel.setupFeatureAnnouncementTooltip() = featureTooltipLiveData.setValue(
    featureAnnouncementRepository.getFeatureAnnouncementValue()
)
