package ai.moises.service.worker

import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.TaskSubmissionDetails
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.service.worker.Uploads.app
import ai.moises.service.worker.Uploads.component
import ai.moises.ui.MainActivity
import ai.moises.ui.selecttracks.SubmitTaskInteractor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The stems download of a finished task (its own class: the task and uploads it leaves would change WorkersTest's counts). */
@RunWith(RobolectricTestRunner::class)
class TaskDownloadWorkerTest {
    @Test
    fun `the download worker fetches a finished task's stems into the tracks folder`() {
        Uploads.signIn()
        Uploads.workManager()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Uploads.online()
        SubmitTaskInteractor(app)(TaskSubmissionDetails(Uploads.song(), taskSeparationType = TaskSeparationType.VocalsOthers, playlistId = null))
        Uploads.submissions()
        // The library sees the task finish and has its stems fetched (SuccessfullyTasksInterceptor enqueues the worker).
        val tracks = (component.trackRepositoryProvider.get() as TrackRepositoryImpl).localDataSource.filesManager.tracksDirectory!!
        Uploads.until { tracks.walk().filter { it.isFile && it.length() > 0 }.toList().takeIf { it.size == 2 } }
    }
}
