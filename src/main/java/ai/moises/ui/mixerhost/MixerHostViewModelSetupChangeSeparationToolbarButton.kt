/*
 * Gates the change-separation toolbar button on a feature config value, then keeps its UI state in
 * step with the feature access. Unless the config string equals "icon", access is set to Disabled
 * and the function returns without observing anything. Otherwise the tooltip flag is set once, and
 * each emitted access status is stored and mapped to the button's visibility.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.FeatureAccess
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import kotlinx.coroutines.flow.update

private suspend fun MixerHostViewModel.setupChangeSeparationToolbarButton() {
    val config = AppFeatureConfig.ChangeSeparationButton
    val isToolbarButtonEnabled =
        ((featureConfigRepository as FeatureConfigRepositoryImpl)
            .getFeatureConfig(config.key, config.defaultValue) as String?) == "icon"
    if (!isToolbarButtonEnabled) {
        changeSeparationAccess.value = FeatureAccess.Disabled
        return
    }

    // The tooltip preference defaults to true when it was never stored.
    val shouldShowToolbarStartTooltip =
        ((featureConfigRepository as FeatureConfigRepositoryImpl)
            .getFeatureConfig(config.key, config.defaultValue) as String?) == "icon" &&
            (userStore as UserSharedPreferencesImpl).sharedPreferences
                .getBoolean("SHOW_TRACK_SEPARATION_TOOLBAR_TOOLTIP", true)
    toolbarTooltipVisible.value = shouldShowToolbarStartTooltip
    getUpgradeSeparationEnabledInteractor.observeFeatureState().collect { status ->
        changeSeparationAccess.value = status
        when {
            // Disabled and Blocked hide both the button and its tooltip; any other status shows
            // the button with the tooltip flag set above.
            status == FeatureAccess.Disabled || status == FeatureAccess.Blocked -> changeSeparationToolbarUiState.update {
                it.copy(
                    isVisible = false,
                    tooltipVisible = false
                )
            }
            else -> changeSeparationToolbarUiState.update {
                it.copy(
                    isVisible = true,
                    tooltipVisible = toolbarTooltipVisible.value
                )
            }
        }
    }
}
