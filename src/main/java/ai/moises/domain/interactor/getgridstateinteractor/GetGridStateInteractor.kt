/*
 * Derives the grid feature status of a task from three flows: the persisted grid toggle, the live
 * task with its operations, and the compass/beat state. On every combined update it reads the
 * chords-menu feature flag and checks whether beat-chord analysis failed or produced compasses
 * without a downbeat. It then maps these with the toggle to a single FeatureStatus.
 */
package ai.moises.domain.interactor.getgridstateinteractor

import ai.moises.data.model.BeatType
import ai.moises.data.model.OperationStatus
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.operations.BeatChordsOperation
import ai.moises.data.service.local.songsettings.StateServiceHolder
import ai.moises.domain.interactor.getcompassesstateInteractor.Beat
import ai.moises.domain.interactor.getcompassesstateInteractor.CompassesPager
import ai.moises.domain.interactor.getfeatureconfigasyncinteractor.GetFeatureConfigAsyncInteractor
import ai.moises.domain.interactor.getplayabletaskflowinteractor.GetPlayableTaskFlowInteractorImpl
import ai.moises.domain.model.FeatureStatus
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

class GetGridStateInteractor(
    private val songSettingsService: StateServiceHolder,
    private val getPlayableTaskFlowInteractor: GetPlayableTaskFlowInteractorImpl,
    private val getFeatureConfigAsyncInteractor: GetFeatureConfigAsyncInteractor,
    private val getCompassesStateInteractor: CompassesPager,
) {

    /**
     * Falls back to the config's default when the async lookup yields null.
     */
    private suspend fun getFeatureFlag(): Boolean =
        getFeatureConfigAsyncInteractor.invoke(appFeatureConfig = AppFeatureConfig.NewChordsMenu) as Boolean?
            ?: (AppFeatureConfig.NewChordsMenu.defaultValue as Boolean)

    operator fun invoke(playableTask: PlayableTask): Flow<FeatureStatus> = flow {
        // Combine emits nothing until each of the three sources has emitted once. After that it
        // recomputes on any emission, fetching the feature flag again each time.
        combine(
            songSettingsService.observeGridState(taskId = playableTask.taskId),
            getPlayableTaskFlowInteractor(playableTask = playableTask),
            getCompassesStateInteractor.invoke(task = playableTask),
        ) { isActive, taskFlowFresh, compassesState ->
            val status = taskFlowFresh.operations.filterIsInstance<BeatChordsOperation>().firstOrNull()?.status
            val hasCompasses = !compassesState?.compasses.isNullOrEmpty()
            val compasses: List<Beat> = compassesState?.compasses.orEmpty()
                .flatMap { it.beats }
                .filterIsInstance<Beat>()
            val hasAnyDownbeat =
                compasses.any { it.type == BeatType.DownBeat }
            // Blocked when the analysis failed or the compasses carry no downbeat
            val isNotAnalyzed = status == OperationStatus.Failed || (hasCompasses && !hasAnyDownbeat)
            val isFeatureOn = getFeatureFlag()
            // Checks run in priority order: a disabled flag wins over a failed analysis, so flag
            // off plus Failed gives Unavailable, not Blocked.
            when {
                !isFeatureOn -> FeatureStatus.Unavailable
                isNotAnalyzed -> FeatureStatus.Blocked
                isActive -> FeatureStatus.Active
                else -> FeatureStatus.Inactive
            }
        }.collect { emit(it) }
    }
}
