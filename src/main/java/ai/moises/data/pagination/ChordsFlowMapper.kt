package ai.moises.data.pagination

import ai.moises.data.dao.MultiRoleHolder
import ai.moises.data.model.BeatChord
import ai.moises.data.model.Task
import ai.moises.data.model.entity.chord.ChordEntity
import ai.moises.data.repository.beatschordsrepository.BeatChordsMappingCollector
import ai.moises.data.repository.beatschordsrepository.BeatsChordsRepository
import ai.moises.data.repository.sectionrepository.SectionMappingCollector
import ai.moises.data.repository.sectionrepository.SectionRepositoryImpl
import ai.moises.data.repository.timepaywallrepository.WasDisplayedFlowCollector
import ai.moises.data.service.local.task.TaskCacheService
import ai.moises.data.service.local.task.TrackTaskCollector
import ai.moises.graphql.generated.TrackQuery
import com.apollographql.apollo3.api.ApolloResponse
import ai.moises.data.service.local.songsettings.ChordLevelMapCollector
import ai.moises.domain.interactor.gettaskdurationinteractor.TaskDurationFlowCollector
import ai.moises.domain.interactor.getchordscompassstateinteractor.ChordsCompassState
import ai.moises.domain.interactor.getcompassesstateInteractor.CompassesState
import ai.moises.domain.interactor.getcompassesstateInteractor.CompassesStateCollector
import ai.moises.domain.interactor.getcompassesstateInteractor.GetCompassesStateInteractor
import ai.moises.domain.model.ChordLevel
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow over [upstream] that hands each value on through the collector that [kind] names, with
 * [owner] (the caller, or the key it reads) as that collector's argument. Kind 6 reads whether the
 * time paywall was shown for the task [owner] names; kind 7 reads a song's
 * chord level out of the song settings preferences; kinds 1, 5 and 8 map stored chords to beat
 * chords, stored sections to sections and cached track responses to tasks; kind 14 groups a
 * chords state's beats into bars ([owner] the compasses interactor); kind 17 reads each task's duration through
 * [owner], the task-duration holder; every other kind hands the values on as they
 * come.
 */
@Suppress("UNCHECKED_CAST")
class ChordsFlowMapper<T>(
    private val upstream: Flow<*>,
    private val owner: Any?,
    private val kind: Int,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        when (kind) {
            1 -> (upstream as Flow<List<ChordEntity>>).collect(
                BeatChordsMappingCollector(collector as FlowCollector<List<BeatChord>>, owner as BeatsChordsRepository)
            )
            5 -> upstream.collect(SectionMappingCollector(collector as FlowCollector<Any?>, owner as SectionRepositoryImpl))
            6 -> (upstream as Flow<Preferences>).collect(WasDisplayedFlowCollector(collector as FlowCollector<Boolean>, owner as String))
            7 -> (upstream as Flow<Preferences>).collect(
                ChordLevelMapCollector(collector as FlowCollector<ChordLevel?>, owner as Preferences.Key<String>)
            )
            8 -> (upstream as Flow<ApolloResponse<TrackQuery.Data>>).collect(
                TrackTaskCollector(collector as FlowCollector<Task>, owner as TaskCacheService)
            )
            14 -> (upstream as Flow<ChordsCompassState?>).collect(
                CompassesStateCollector(collector as FlowCollector<CompassesState?>, owner as GetCompassesStateInteractor)
            )
            17 -> (upstream as Flow<Task>).collect(
                TaskDurationFlowCollector(collector as FlowCollector<Long>, owner as MultiRoleHolder)
            )
            else -> upstream.collect { collector.emit(it as T) }
        }
    }
}
