package ai.moises.service.worker

import ai.moises.data.dataupdate.task.TaskDataUpdate
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.TaskSubmissionDetails
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.service.worker.Uploads.app
import ai.moises.service.worker.Uploads.component
import ai.moises.ui.MainActivity
import ai.moises.ui.selecttracks.SubmitTaskInteractor
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** N2: the stems download of a finished task (its own class: the task and uploads it leaves would change WorkersTest's counts). */
@RunWith(RobolectricTestRunner::class)
class TaskDownloadWorkerTest {
    @Test
    fun `N2 the download worker fetches a finished task's stems into the tracks folder`() {
        val uid = Uploads.signIn()
        Uploads.workManager()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Uploads.online()
        SubmitTaskInteractor(app)(TaskSubmissionDetails(Uploads.song(), taskSeparationType = TaskSeparationType.VocalsOthers, playlistId = null))
        Uploads.submissions()
        val taskId = Uploads.tasksOf(uid).single().getString("id")
        val watched = component.taskDataUpdateProvider.get() as TaskDataUpdate
        runBlocking { component.startWatchTaskInteractor()(taskId) }
        Uploads.until { watched.tasks.value.takeIf { it.isEmpty() } }
        // As SuccessfullyTasksInterceptor enqueues it once the library sees the task finished.
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.Builder(TaskDownloadWorker::class.java)
            .setInputData(workDataOf("ARG_TASK_ID" to taskId, "ARG_IS_FROM_USER" to false)).build())
        val tracks = (component.trackRepositoryProvider.get() as TrackRepositoryImpl).localDataSource.filesManager.tracksDirectory!!
        Uploads.until { tracks.walk().filter { it.isFile && it.length() > 0 }.toList().takeIf { it.size == 2 } }
    }
}
