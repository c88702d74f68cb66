/*
 * Drives the app's export engine end to end under Robolectric. Each test makes one-second
 * sine-wave stems with the ffmpeg command line, wraps each in an AudioMixConfig and passes them to
 * the engine as an ExportRequest. It then polls the work tagged ExportMixWorker through
 * WorkManager until the work finishes or a minute passes. Between polls it idles the main looper,
 * so the progress dialog and the share sheet can react. The checks read the work state, the files
 * written under the track repository's tracks directory, and the progress Data the worker
 * publishes and the mapper reads back. The @Before step must run first, so that WorkManager uses
 * the app's worker factory and a synchronous executor.
 */
package ai.moises.ui.mixexport

import ai.moises.audiomixer.AudioMixConfig
import ai.moises.audiomixer.AudioMixRequest
import ai.moises.audiomixer.Balance
import ai.moises.audiomixer.MixRequests
import ai.moises.data.model.AudioExtension
import ai.moises.data.model.ExportRequest
import ai.moises.data.model.StemTrack
import ai.moises.data.model.TimeRegion
import ai.moises.data.model.TrackRole
import ai.moises.data.model.TrackType
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.model.PlayableTaskType
import ai.moises.engine.exportengine.exportaction.ExportActionType
import ai.moises.engine.exportengine.exportaction.ExportMediaType
import ai.moises.service.worker.ExportMixWorker
import ai.moises.ui.ComponentFactory
import ai.moises.ui.MainActivity
import ai.moises.ui.MainApplication
import ai.moises.ui.exportprogress.ExportProgressDialogFragment
import androidx.core.content.FileProvider
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.os.Looper
import ai.moises.engine.exportengine.ExportState
import ai.moises.service.worker.ExportStateMapper
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.testing.TestListenableWorkerBuilder
import java.util.UUID
import kotlinx.coroutines.runBlocking
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The export engine the app builds enqueues its worker, which mixes the stems with ffmpeg. */
@RunWith(RobolectricTestRunner::class)
class ExportMixTest {
    /**
     * The Robolectric application cast to the app's own class, so its component manager and worker
     * factory can be reached.
     */
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * The generated component, from which the export engine and the track repository provider are
     * taken.
     */
    private val component = app.componentManager.generatedComponent() as ComponentFactory

    /** The device runs the app's work with the app's worker factory; here it runs at once. */
    @Before
    fun workManager() {
        // Swaps in the test WorkManager before any export enqueues work. ExportMixWorker is then
        // created by the factory the app installs, and the synchronous executor runs each enqueued
        // job on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build(),
        )
        // FileProvider keeps each authority's folders for the process; each test's app has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Writes a one-second sine tone at hz hertz as a WAV file in the cache directory, named from
     * the role's string form, and waits for ffmpeg to exit. It then describes the file as a stem
     * of task1. For example, stem(TrackRole.Bass, 110) writes a 110 Hz tone to a file named from
     * TrackRole.Bass plus .wav.
     */
    private fun stem(role: TrackRole, hz: Int) = File(app.cacheDir, "$role.wav").also {
        // -y overwrites a file left by an earlier test, and the lavfi sine source makes the tone
        // with no input file.
        ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=$hz:duration=1", it.path)
            .start().waitFor()
    }.let { file ->
        AudioMixConfig(
            StemTrack("task1", "op1", TrackType.Vocals, "", "", role, file, 1000L),
            1f, Balance(1f, 1f), 1f, 1f, 44100, 1000L, true, TimeRegion(0L, 1000L),
        )
    }

    /**
     * Makes one AudioMixRequest per config, passes the same list as both arguments of MixRequests,
     * and starts the export the way the app's engine does. It then polls the work tagged with
     * ExportMixWorker's class name. single() fails the test if that tag matches no work or more
     * than one.
     */
    private fun export(type: ExportMediaType, vararg configs: AudioMixConfig, action: ExportActionType = ExportActionType.Save): WorkInfo {
        // The task name MySong becomes the prefix of the output files the tests check, such as
        // MySong_mixed.wav.
        val task = PlayableTask("task1", null, "MySong", emptyList(), null, false, false, emptyList(), true, false, PlayableTaskType.Common)
        val requests = configs.map { AudioMixRequest(listOf(it)) }
        ComponentFactory.exportEngine(component).export(
            ExportRequest(task, MixRequests(requests, requests), action, type, AudioExtension.WAV),
        )
        val workManager = WorkManager.getInstance(app)
        // After about 60 s the latest WorkInfo is returned even if the work has not finished, so a
        // stuck export shows up in the caller's state assertion instead of hanging the test.
        val deadline = System.currentTimeMillis() + 60_000
        while (true) {
            // Idling the main looper first lets main-thread observers of the work, such as the
            // progress dialog, see its newest state before the check.
            shadowOf(Looper.getMainLooper()).idle()
            val info = workManager.getWorkInfosByTag(ExportMixWorker::class.java.name).get().single()
            if (info.state.isFinished || System.currentTimeMillis() > deadline) return info
            Thread.sleep(50)
        }
    }

    /**
     * Reads the output directory from the repository's local data source. The cast fails if the
     * provider supplies another implementation, and !! fails if no directory is set.
     */
    private fun tracksDir(): File = component.trackRepositoryProvider.get()
        .let { it as ai.moises.data.repository.trackrepository.TrackRepositoryImpl }
        .localDataSource.filesManager.tracksDirectory!!

    @Test
    fun theProgressDialogClosesWhenTheExportFails() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var closed = false
        // With recursive set to false, only fragments added directly to the activity's own
        // fragment manager are reported.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) { if (f is ExportProgressDialogFragment) closed = true }
        }, false)
        // The WAV is deleted after its config is built, which leaves a stem whose file is missing
        // and makes the export fail.
        val gone = stem(TrackRole.Vocals, 440).also { it.track.file!!.delete() }
        // The dialog may see the worker's Error while it still runs, and its close then cancels the failing work.
        assertTrue(export(ExportMediaType.Mixed, gone).state in setOf(WorkInfo.State.FAILED, WorkInfo.State.CANCELLED))
        // Polls until the lifecycle callback above has seen the progress dialog destroyed.
        ai.moises.ui.mixerhost.MixerTask.waitFor { closed }
    }

    @Test
    fun aMixExportedToShareAfterTheScreenIsRecreatedOpensTheShareSheetOnTheNewScreen() {
        // recreate() destroys and rebuilds the activity before the export starts. screen.get()
        // then returns the new instance, so the share sheet must open on that one.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().recreate()
        assertEquals(WorkInfo.State.SUCCEEDED, export(ExportMediaType.Mixed, stem(TrackRole.Vocals, 440), action = ExportActionType.Share).state)
        // The started activity is only peeked at, not taken, so each poll sees the same chooser
        // intent.
        ai.moises.ui.mixerhost.MixerTask.waitFor("the share sheet") { shadowOf(screen.get()).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
    }

    @Test
    fun exportsTheMixAsOneAudioFile() {
        // Two stems, a 440 Hz tone as vocals and a 110 Hz tone as bass, mixed into one file.
        val info = export(ExportMediaType.Mixed, stem(TrackRole.Vocals, 440), stem(TrackRole.Bass, 110))
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        val mix = File(tracksDir(), "MySong_mixed.wav")
        // A WAV file begins with the four ASCII bytes RIFF, so these bytes show that a WAV header
        // was written.
        assertEquals("RIFF", mix.readBytes().copyOf(4).decodeToString())
    }

    @Test
    fun eachStemOfASeparatedExportGetsItsOwnFile() {
        val info = export(ExportMediaType.Separated, stem(TrackRole.Vocals, 440), stem(TrackRole.Bass, 110))
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        // Each file name is built from the task name, the lower-case stem id and _mixed. A length
        // over 44 bytes, the size of a canonical WAV header, means some audio follows the header.
        for (id in listOf("vocals", "bass")) assertTrue(File(tracksDir(), "MySong_${id}_mixed.wav").length() > 44)
    }

    @Test
    fun theProgressTheWorkerPublishesIsWhatTheProgressScreenReads() = runBlocking {
        var published = Data.EMPTY
        // Builds the worker outside WorkManager. The progress updater stub keeps the Data the
        // worker publishes and hands back an already completed future.
        val worker = TestListenableWorkerBuilder.from(app, ExportMixWorker::class.java).setWorkerFactory(app.workerFactory)
            .setProgressUpdater { _, _, data -> published = data; SettableFuture.create<Void>().apply { set(null) } }
            .build() as ExportMixWorker
        // Publishes a running state at 42. The mapper then reads it from a WorkInfo that carries
        // the captured Data as its progress, and equality shows that the worker's encoding and the
        // mapper's decoding agree.
        worker.publishState(ExportState.Running(42))
        var read: ExportState? = null
        ExportStateMapper { read = it }.emit(WorkInfo(UUID.randomUUID(), WorkInfo.State.RUNNING, emptySet(), Data.EMPTY, published))
        assertEquals(ExportState.Running(42), read)
    }
}
