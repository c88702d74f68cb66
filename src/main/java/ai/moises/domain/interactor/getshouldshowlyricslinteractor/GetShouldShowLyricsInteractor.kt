/*
 * Combines the per-task lyrics setting with the grid state into a flow that is true only when
 * lyrics are selected and the grid is not Active, and it re-emits whenever either source emits.
 */
package ai.moises.domain.interactor.getshouldshowlyricslinteractor

import ai.moises.data.service.local.songsettings.StateServiceHolder
import ai.moises.domain.interactor.getgridstateinteractor.GetGridStateInteractor
import ai.moises.domain.model.FeatureStatus
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetShouldShowLyricsInteractor(
    private val songSettingsService: StateServiceHolder,
    private val getGridStateInteractor: GetGridStateInteractor
) {
    suspend operator fun invoke(
        task: PlayableTask
    ): Flow<Boolean> {
        return combine(
            songSettingsService.observeLyrics(task.taskId),
            getGridStateInteractor.invoke(task)
        ) { isLyricsSelected, gridState ->
            isLyricsSelected == true && gridState != FeatureStatus.Active
        }
    }
}
