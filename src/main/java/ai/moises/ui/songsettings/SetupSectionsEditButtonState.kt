/*
 * Publishes whether section editing is enabled by the feature config. When it is enabled, this
 * keeps the edit button's access state current for the cached playable task.
 */
package ai.moises.ui.songsettings

import ai.moises.data.model.featureconfig.AppFeatureConfig
import kotlinx.coroutines.flow.combine

/**
 * The config value is cast to Boolean, and the cast throws if the stored value has another type.
 */
internal suspend inline fun SongSettingsViewModel.collectSectionsEditButtonState() {
    (
        featureConfigRepository.getFeatureConfig(
            AppFeatureConfig.EditSections.key,
            AppFeatureConfig.EditSections.value
        ) as Boolean
        ).let { isFeatureEnabled ->
            _isEditSectionsEnabled.value = isFeatureEnabled
            // With the feature off, the button state is left as it is and nothing is collected.
            if (!isFeatureEnabled) return
            // Stops here when no playable task has been cached.
            val playableTask = _currentPlayableTask ?: return
            // Each emission from either flow recomputes the button state. The interactor's access
            // applies only once sections exist. Collect suspends for as long as the flows keep
            // emitting.
            combine(
                sectionStatusProviderFactory.getSectionStatusProvider()
                    .getSectionsState(playableTask.taskId),
                getSongSectionEditButtonStateInteractor.invoke(
                    playableTask.isStemSeparationRequired,
                    playableTask.canBeUpgradedBySeparationQuota
                )
            ) { sectionState, songSectionEditButtonState ->
                sectionState withSectionEditButtonState songSectionEditButtonState
            }.collect { sectionEditButtonState ->
                _sectionsEditButtonState.value = sectionEditButtonState
            }
        }
}
