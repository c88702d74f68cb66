/*
 * Checks that the app's own WorkManager worker factory builds every worker, and that the
 * submission and save workers do their work. `factory` sends each request to the factory from the
 * app's WorkManager configuration. `worker` builds a test worker through that factory with the
 * given input data. The submission tests first sign in and call `Uploads.workManager()`. They then
 * submit through `SubmitTaskInteractor` and read the results back through Uploads' submissions,
 * tasksOf and uploadRows.
 */
package ai.moises.service.worker

import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.TaskSubmissionDetails
import ai.moises.service.worker.Uploads.app
import ai.moises.service.worker.Uploads.component
import ai.moises.ui.selecttracks.SubmitTaskInteractor
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import android.content.Context
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The workers, each built by the app's worker factory (MainApplication's WorkManager configuration). */
@RunWith(RobolectricTestRunner::class)
class WorkersTest {

    /** The app's factory alone: no fallback to WorkManager's reflection. */
    private val factory = object : WorkerFactory() {
        // A null from the app's factory, meaning it has no worker for that class name, becomes an
        // IllegalStateException naming the class, so the test fails.
        override fun createWorker(context: Context, name: String, parameters: WorkerParameters): ListenableWorker =
            app.workManagerConfiguration.workerFactory.createWorker(context, name, parameters) ?: error("no factory for $name")
    }

    /**
     * The reified type gives the builder the worker class, and `workDataOf` turns the pairs into
     * input Data; the result is typed as ListenableWorker, so callers cast it.
     */
    private inline fun <reified W : ListenableWorker> worker(vararg input: Pair<String, Any?>): ListenableWorker =
        TestListenableWorkerBuilder<W>(app, workDataOf(*input)).setWorkerFactory(factory).build()

    @Test
    fun `the factory builds each worker under its class name`() {
        // Checking `is` proves the factory returned the requested class, not just some worker.
        assertTrue(worker<SaveFileWorker>() is SaveFileWorker)
        assertTrue(worker<TaskDownloadWorker>() is TaskDownloadWorker)
        assertTrue(worker<TaskSubmissionWorker>() is TaskSubmissionWorker)
        assertTrue(worker<UnreadNotificationsWorker>() is UnreadNotificationsWorker)
        assertTrue(worker<ExportMixWorker>() is ExportMixWorker)
    }

    @Test
    fun `the submission worker uploads the file, creates the task and drops its upload row`() {
        // The uid is kept to look up the user's tasks afterwards.
        val uid = Uploads.signIn()
        Uploads.workManager()
        SubmitTaskInteractor(app)(TaskSubmissionDetails(Uploads.song(), taskSeparationType = TaskSeparationType.VocalsOthers, playlistId = null))
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), Uploads.submissions())
        val task = Uploads.tasksOf(uid).single()
        assertEquals("song", task.getString("name"))
        assertEquals(emptyList<String>(), Uploads.uploadRows())
    }

    @Test
    fun `past the free plan's five uploads the backend refuses and the upload row is marked failed`() {
        val uid = Uploads.signIn()
        Uploads.workManager()
        // Each of the six songs has its own name, song0.wav to song5.wav, so each is a separate
        // upload.
        repeat(6) { SubmitTaskInteractor(app)(TaskSubmissionDetails(Uploads.song("song$it.wav"), taskSeparationType = TaskSeparationType.VocalsOthers, playlistId = null)); Uploads.submissions() }
        // Six submissions should end as five tasks and one FAILED submission, leaving one upload
        // row.
        assertEquals(1, Uploads.submissions().count { it == WorkInfo.State.FAILED })
        assertEquals(5, Uploads.tasksOf(uid).size)
        assertEquals(1, Uploads.uploadRows().size)
        assertTrue(Uploads.uploadRows().single().startsWith("4:"))
    }

    @Test
    fun `the save worker copies the file into the shared music folder`() {
        // The file paths go in as a one-element array under "ARG_FILE_PATHS"; doWork is called
        // directly inside runBlocking.
        val result = runBlocking { (worker<SaveFileWorker>("ARG_FILE_PATHS" to arrayOf(Uploads.song().path)) as SaveFileWorker).doWork() }
        assertEquals(ListenableWorker.Result.success(), result)
    }
}
