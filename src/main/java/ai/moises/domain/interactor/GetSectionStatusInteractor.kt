package ai.moises.domain.interactor

import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.domain.sectionprovider.SectionDisabledState
import ai.moises.domain.sectionprovider.SectionLoadingState
import ai.moises.domain.sectionprovider.SectionProvider
import ai.moises.domain.sectionprovider.SectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class GetSectionStatusInteractor(
    private val songSettingsService: SongSettingsService,
    private val sectionProvider: SectionProvider,
    private val featuresConfigRepository: FeatureConfigRepositoryImpl
) {
    /**
     * Inverted flag values are emitted first. Section states follow only after that flow
     * completes, so this flow mixes Boolean and SectionState values.
     */
    operator fun invoke(localTaskId: String) = flow {
        songSettingsService.getSongSectionsEnabledFlow(localTaskId)
            .map(Boolean::not)  // inverted into a "song sections disabled" flag
            .collect { emit(it) }

        // Any upstream error becomes a single SectionLoadingState, and then the flow ends.
        createSongSectionsStatusFlow(localTaskId)
            .catch {
                emit(SectionLoadingState)
            }
            .collect { sectionState ->
                emit(sectionState)
            }
    }

    private suspend fun createSongSectionsStatusFlow(taskId: String): Flow<SectionState> {
        val sectionStateFlow = sectionProvider.getSectionStateFlow(taskId)
        // Nothing is emitted until both sources have emitted. After that, each change in either
        // source resolves the state again.
        return combine(
            songSettingsService.getSongSectionsEnabledFlow(taskId),
            sectionStateFlow
        ) { songSectionEnabled, sectionState ->
            resolveSectionState(songSectionEnabled, sectionState)
        }
    }

    /**
     * The feature config is read only when the song-level flag is true, once per combined
     * emission.
     */
    private suspend fun resolveSectionState(
        songSectionEnabled: Boolean,
        sectionState: SectionState
    ) = if (songSectionEnabled && featuresConfigRepository.getConfigValue(
            AppFeatureConfig.SongSections.key,
            AppFeatureConfig.SongSections.defaultValue
        )
    ) sectionState else SectionDisabledState
}
