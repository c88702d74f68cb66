/*
 * Decides whether instructions should be shown for a task by running two existence queries against
 * the local task cache database. Only branded tasks qualify, and the notes-introduction check runs
 * first so that the second query is skipped once an introduction is found.
 */
package ai.moises.domain.interactor.getneedtoshowinstructionsinteractor

import ai.moises.data.dao.TaskNoteQueryCallable
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.data.service.local.task.TaskCacheService
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.model.PlayableTaskType
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

class GetNeedToShowInstructionsInteractor(
    val taskRepository: TaskMarker
) {

    /**
     * Returns false early for any non-branded task, so no database work happens for those.
     */
    suspend operator fun invoke(playableTask: PlayableTask): Boolean {
        if (playableTask.type != PlayableTaskType.Branded) {
            return false
        }
        // Instructions are needed only when no notes introduction is stored for the task and the task has notes
        val introductionDao = ((taskRepository as TaskRepositoryImpl).localDataSource.service as TaskCacheService)
            .database
            .taskNotesDao()
        val introductionQuery = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT 1 FROM taskNotesIntroduction WHERE taskId = ?)", 1)
        val taskId = playableTask.taskId
        // A null taskId is bound as SQL NULL, and "taskId = NULL" never matches, so both queries
        // yield false and the method returns false.
        if (taskId == null) {
            introductionQuery.bindNull(1)
        } else {
            introductionQuery.bindString(1, taskId)
        }
        // Runs the query through Room's coroutine executor outside a transaction, then casts the
        // callable's result to Boolean.
        val isIntroductionStored = CoroutinesRoom.execute(
            introductionDao.database,
            false,
            CancellationSignal(),
            TaskNoteQueryCallable(introductionDao, introductionQuery, 1)
        ) as Boolean
        if (isIntroductionStored) {
            return false
        }

        val notesDao = (taskRepository.localDataSource.service as TaskCacheService)
            .database
            .taskNotesDao()
        val notesQuery = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT 1 FROM taskNotes WHERE taskId = ?)", 1)
        if (taskId == null) {
            notesQuery.bindNull(1)
        } else {
            notesQuery.bindString(1, taskId)
        }
        // Reached only when no introduction is stored, so the result is simply whether any note
        // row exists for the task.
        return CoroutinesRoom.execute(
            notesDao.database,
            false,
            CancellationSignal(),
            TaskNoteQueryCallable(notesDao, notesQuery, 0)
        ) as Boolean
    }
}
