/*
 * Sets the change-separation button state: disabled unless the feature config value is "button",
 * otherwise tracking the upgrade-separation feature state as it changes.
 */
package ai.moises.ui.mixer

import ai.moises.data.FeatureAccess
import ai.moises.data.model.featureconfig.AppFeatureConfig

internal suspend fun MixerViewModel.setupChangeSeparationButton() {
    val type = featureConfigRepository
        .getFeatureConfig(
            AppFeatureConfig.ChangeSeparationButton.key,
            AppFeatureConfig.ChangeSeparationButton.value
        )
    // Any other config value disables the button and skips observing, so the state stays disabled.
    if (type != "button") {
        _changeSeparationButtonState.value = FeatureAccess.Disabled
        return
    }

    // Suspends for as long as this flow keeps emitting.
    upgradeSeparationEnabledInteractor.observeFeatureState().collect { fallbackFeatureAccess ->
        _changeSeparationButtonState.value = fallbackFeatureAccess
    }
}
