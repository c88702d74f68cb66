package ai.moises.ui.trackexport

import ai.moises.data.model.TrackType
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.service.worker.ExportMixWorker
import ai.moises.ui.exportformatselector.ExportExtensionSelectorFragment
import ai.moises.ui.mixerhost.MixerRig.app
import ai.moises.ui.mixerhost.MixerRig.component
import ai.moises.ui.mixerhost.MixerRig.idle
import ai.moises.ui.mixerhost.MixerRig.openMixer
import ai.moises.ui.mixerhost.MixerRig.task
import ai.moises.ui.mixerhost.MixerRig.waitFor
import ai.moises.ui.trackeffect.TrackEffectsFragment
import ai.moises.utils.PermissionHelper
import android.os.SystemClock
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** F3: a stem's effects sheet exports that stem alone, as mixed, through the mix export's engine and worker. */
@RunWith(RobolectricTestRunner::class)
class ExportStemTest {

    @Before
    fun workManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build(),
        )
    }

    private fun <T> FragmentManager.find(type: Class<T>): T? =
        fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else it.childFragmentManager.find(type) }

    private inline fun <reified T> FragmentManager.find(): T? = find(T::class.java)

    /** The loudest sample of the audio in [file], as the machine's ffmpeg decodes it (full scale 32768). */
    private fun peak(file: File): Int {
        val pcm = ProcessBuilder("ffmpeg", "-v", "error", "-i", file.path, "-f", "s16le", "-").start().inputStream.readBytes()
        val samples = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        return (0 until samples.limit()).maxOf { abs(samples.get(it).toInt()) }
    }

    @Test
    fun `saving a stem from its effects sheet exports that stem's audio`() {
        // The vocals stem sings a 100 Hz tone at half the full scale (the rig's stems are silent).
        val song = task()
        val stem = ByteBuffer.wrap(song.tracks[0].file!!.readBytes()).order(ByteOrder.LITTLE_ENDIAN)
        for (i in 0 until (stem.capacity() - 44) / 2) stem.putShort(44 + 2 * i, (16384 * sin(2 * PI * 100 * i / 1000)).toInt().toShort())
        song.tracks[0].file!!.writeBytes(stem.array())
        val host = openMixer(song)
        waitFor { host.currentMixerFragment() != null }
        val page = host.currentMixerFragment()!!
        page.openTrackEffects(TrackType.Vocals, "vocals")
        idle()
        // The sheet's second effect is the stem's export page.
        val selector = { page.childFragmentManager.find<TrackEffectsFragment>()?.viewBinding?.effectSelector?.recyclerView }
        waitFor { selector()?.findViewHolderForAdapterPosition(1) != null }
        selector()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { page.childFragmentManager.find<TrackExportFragment>()?.isResumed == true }
        val exportPage = page.childFragmentManager.find<TrackExportFragment>()!!
        waitFor { ViewModelProvider(exportPage)[TrackExportViewModel::class.java].audioMixRequest != null }
        exportPage.requireView().findViewById<android.view.View>(ai.moises.R.id.save_to_device_button_0428)!!.performClick()

        waitFor { page.childFragmentManager.find<ExportExtensionSelectorFragment>()?.isResumed == true }
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime() - 500 // no click within the buttons' shared debounce
        page.childFragmentManager.find<ExportExtensionSelectorFragment>()!!.viewBinding.shareButton.performClick()

        val workManager = WorkManager.getInstance(app)
        waitFor { workManager.getWorkInfosByTag(ExportMixWorker::class.java.name).get().singleOrNull()?.state?.isFinished == true }
        val tracksDir = (component.trackRepositoryProvider.get() as TrackRepositoryImpl).localDataSource.filesManager.tracksDirectory!!
        val exported = tracksDir.listFiles()!!.filter { it.length() > 0 }
        assertEquals(listOf("Song_vocals_mixed.mp3"), exported.map { it.name })
        // The stem as mixed: at its full volume, within a few dB of the tone.
        assertTrue(peak(exported[0]).toString(), peak(exported[0]) > 8192)
    }
}
