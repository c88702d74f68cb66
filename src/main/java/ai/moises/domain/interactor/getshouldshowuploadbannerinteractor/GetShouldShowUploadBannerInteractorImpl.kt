/*
 * Decides whether to show the upload banner for a task: it is shown only for a demo task while the
 * repository's store reports that the song limit has not been exceeded.
 */
package ai.moises.domain.interactor.getshouldshowuploadbannerinteractor

import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.domain.model.PlayableTask

class GetShouldShowUploadBannerInteractorImpl (
    private val taskRepository: TaskMarker,
) {

    suspend operator fun invoke(task: PlayableTask): Boolean {

        val isDemo = task.isDemo

        val hasExceededSongLimit = (taskRepository as TaskRepositoryImpl).dataSource
            .store
            .hasExceededSongLimit()

        return isDemo && !hasExceededSongLimit
    }
}
