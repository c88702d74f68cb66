/*
 * Builds a flow of a task's song-sections status from two sources: the task's stored sections
 * setting and a freshly created section provider. On each emission from either source, the feature
 * flag decides which value passes through.
 */
package ai.moises.domain.interactor

import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.service.local.songsettings.StateServiceHolder
import ai.moises.domain.sectionprovider.SectionEmptyState
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import app.state.MultiStateHolder

class GetSectionStatusInteractor(
    private val songSettingsService: StateServiceHolder,
    internal val songSectionsStatusProviderFactory: MultiStateHolder,
    private val featuresConfigRepository: FeatureConfigSource,
) {
    private suspend fun createSongSectionsStatusFlow(taskId: String) = combine(
        songSettingsService.observeSongSections(taskId),
        songSectionsStatusProviderFactory.createSectionProvider().getSectionStatus(taskId),
    ) { songSettingsState, sectionsStatusState ->
        if (featuresConfigRepository.getFeatureConfig(AppFeatureConfig.SongSections.key, AppFeatureConfig.SongSections.value)) {
            sectionsStatusState
        } else {
            // With the feature off, only an explicit true setting shows the status; false or null
            // gives the empty state.
            if (songSettingsState == true) sectionsStatusState else SectionEmptyState.INSTANCE
        }
    }

    /**
     * Wrapping in flow defers creating the provider and the combined flow until collection, so
     * each collector gets its own.
     */
    operator fun invoke(taskId: String) = flow {
        emitAll(createSongSectionsStatusFlow(taskId))
    }
}
