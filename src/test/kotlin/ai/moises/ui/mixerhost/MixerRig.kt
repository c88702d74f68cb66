package ai.moises.ui.mixerhost

import ai.moises.analytics.MixerEvent.MediaInteractedEvent.MixerSource
import ai.moises.data.model.StemTrack
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.TrackType
import ai.moises.data.model.operations.Operation
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.model.PlayableTaskType
import ai.moises.player.AudioMixer
import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.ui.ComponentFactory
import ai.moises.ui.MainActivity
import ai.moises.ui.MainApplication
import ai.moises.ui.launch
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The mixer tests' shared steps: a finished task with downloaded stems, opened as the library opens it. */
object MixerRig {
    val app get() = RuntimeEnvironment.getApplication() as MainApplication
    val component get() = app.componentManager.generatedComponent() as ComponentFactory
    val mixer get() = ((component.mixerOperatorProvider.get() as MoisesMixerOperator).mixerEngine as MoisesMixerEngine).mixer as AudioMixer

    /** A [seconds] s silent 1 kHz mono WAV file: a downloaded stem. */
    private fun stem(taskId: String, type: TrackType, seconds: Int): StemTrack {
        val data = 1000 * 2 * seconds
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + data)
            .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(1000).putInt(2000)
            .putShort(2).putShort(16).put("data".toByteArray()).putInt(data).array()
        val file = File(app.filesDir, "$taskId-${type.value}.wav").apply { writeBytes(header + ByteArray(data)) }
        return StemTrack(taskId, "op", type, "", "", null, file, seconds * 1000L)
    }

    fun task(id: String = "task-1", operations: List<Operation> = emptyList(), type: PlayableTaskType = PlayableTaskType.Common, seconds: Int = 30) = PlayableTask(
        id, null, "Song", listOf(stem(id, TrackType.Vocals, seconds), stem(id, TrackType.Accompaniment, seconds)),
        TaskSeparationType.VocalsOthers, false, false, operations, true, false, type,
    )

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The engine works on background threads: waits (at most [tries] × ~50 ms of real time, ~30 s by default, two test
     * JVMs run side by side) until [done] holds; fails naming [what] (or, when none is given, the waiting line).
     */
    fun waitFor(what: String = "", tries: Int = 600, done: () -> Boolean) {
        repeat(tries) { if (done()) return; Thread.sleep(50); idle() }
        if (!done()) fail("timed out waiting for ${what.ifEmpty { Throwable().stackTrace.first { it.className != javaClass.name }.toString() }}")
    }

    /**
     * Opens [task] in the mixer from the library (or from the playlist [playlistId], as its song rows open it) of [activity]
     * (a new one by default) and waits for the engine to open its stems.
     */
    fun openMixer(task: PlayableTask = task(), playlistId: String? = null, activity: MainActivity = launch(MainActivity::class.java)): MixerHostFragment {
        // The first screen (home for a signed-in user) replaces the container once it is chosen: the mixer opens over it.
        waitFor("the first screen") { activity.mainViewModel.mainDestination.isInitialized }
        idle()
        if (playlistId == null) activity.openMixer(task, MixerSource.Library)
        else activity.openMixer(task, MixerSource.Playlist(playlistId), mixerHostOpeningSource = MixerHostOpeningSource.Playlist)
        idle()
        waitFor("the engine to open the stems") { mixer.tracks.isNotEmpty() }
        return activity.supportFragmentManager.findFragmentByTag(MixerHostFragment::class.java.name) as MixerHostFragment
    }

    /** The fragment of [type] that [host] shows, however deep in its sheets, once its view is made. */
    fun <T : Fragment> shown(host: MixerHostFragment, type: Class<T>): T? {
        fun FragmentManager.find(): T? = fragments.firstNotNullOfOrNull { if (type.isInstance(it) && it.view != null) type.cast(it) else it.childFragmentManager.find() }
        return host.childFragmentManager.find()
    }
}
