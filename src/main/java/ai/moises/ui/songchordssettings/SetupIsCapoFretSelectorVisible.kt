package ai.moises.ui.songchordssettings

import ai.moises.data.model.featureconfig.AppFeatureConfig
import kotlinx.coroutines.flow.update

/**
 * Sets up whether the CAPO fret selector should be visible, based on feature configuration.
 */
internal fun SongChordsSettingsViewModel.setupIsCapoFretSelectorVisible() {
    val isVisible = featureConfigRepository.getFeatureConfig(
        AppFeatureConfig.CapoModeOnMobile.key,
        AppFeatureConfig.CapoModeOnMobile.value
    )
    // The config value is untyped, and this cast throws if it is not a Boolean.
    mutableUiState.update { it.copy(isCapoFretSelectorVisible = isVisible as Boolean) }
}
