package ai.moises.ui.trackexport

import ai.moises.data.model.AudioExtension
import ai.moises.data.model.StemTrack
import ai.moises.data.model.Task
import ai.moises.data.model.TrackType
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.domain.model.PlayableTask
import ai.moises.download.TracksDownloadManagerImpl
import ai.moises.service.worker.ExportMixWorker
import ai.moises.testing.signIn
import ai.moises.ui.common.effectselector.EffectSelectorAdapter
import ai.moises.ui.exportformatselector.ExportExtensionSelectorFragment
import ai.moises.ui.fingerTap
import ai.moises.ui.mixer.MixerFragment
import ai.moises.ui.mixer.TrackControlsViewHolder
import ai.moises.ui.mixerhost.MixerRig.app
import ai.moises.ui.mixerhost.MixerRig.component
import ai.moises.ui.mixerhost.MixerRig.openMixer
import ai.moises.ui.mixerhost.MixerRig.task
import ai.moises.ui.mixerhost.MixerRig.waitFor
import ai.moises.ui.trackeffect.TrackEffectsFragment
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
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
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A stem's effects sheet exports that stem alone, as mixed, through the mix export's engine and worker. */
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

    /** Opens the vocals row's effects sheet in [song]'s mixer, as a signed-in user does from the library. */
    private fun openVocalsEffects(song: PlayableTask): MixerFragment {
        // The rows are the signed-in user's: a user who opens a song in the library.
        signIn()
        val host = openMixer(song)
        waitFor { host.currentMixerFragment() != null }
        val page = host.currentMixerFragment()!!
        // The vocals row's action button opens its effects sheet (the rows laid out as the frame a device draws would).
        val rows = page.viewBinding.trackControlsRecycler
        val row = {
            rows.measure(View.MeasureSpec.makeMeasureSpec(rows.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            rows.layout(rows.left, rows.top, rows.right, rows.top + rows.measuredHeight)
            (0 until rows.childCount).map { rows.getChildViewHolder(rows.getChildAt(it)) as TrackControlsViewHolder }.find { it.trackId == "vocals" }
        }
        waitFor { row() != null }
        fingerTap(row()!!.binding.actionButton)
        return page
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    fun `a finger swiping the effects sheet's list shows the page of the effect it centres`() {
        val page = openVocalsEffects(task())
        val sheet = { page.childFragmentManager.find<TrackEffectsFragment>()?.viewBinding }
        waitFor { sheet()?.effectSelector?.binding?.title?.text?.isNotEmpty() == true }
        val list = sheet()!!.effectSelector.recyclerView
        val first = sheet()!!.effectSelector.binding.title.text.toString()
        // A finger swipes the effects from right to left: the page below follows the effect it centres.
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0.9f, MotionEvent.ACTION_MOVE to 0.7f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_UP to 0.3f)
            .forEachIndexed { i, (action, x) -> list.dispatchTouchEvent(MotionEvent.obtain(down, down + 30L * i, action, x * list.width, list.height / 2f, 0)) }
        waitFor { list.scrollState == RecyclerView.SCROLL_STATE_IDLE && sheet()!!.effectSelector.binding.title.text.toString() != first }
        val items = (list.adapter as EffectSelectorAdapter).differ.currentList
        waitFor("the page of ${sheet()!!.effectSelector.binding.title.text}") { sheet()!!.effectSelector.binding.title.text.startsWith(items[sheet()!!.effectsPager.currentItem].title) }
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp") // a phone's screen
    fun `sharing a stem from its effects sheet exports that stem's audio`() {
        // The vocals stem sings a 100 Hz tone at half the full scale (the rig's stems are silent).
        val song = task()
        val stem = ByteBuffer.wrap(song.tracks[0].file!!.readBytes()).order(ByteOrder.LITTLE_ENDIAN)
        for (i in 0 until (stem.capacity() - 44) / 2) stem.putShort(44 + 2 * i, (16384 * sin(2 * PI * 100 * i / 1000)).toInt().toShort())
        song.tracks[0].file!!.writeBytes(stem.array())
        val page = openVocalsEffects(song)
        // The sheet's second effect, shown whole beside the first, opens the stem's export page; the sheet is titled with the effect and the stem.
        val selector = { page.childFragmentManager.find<TrackEffectsFragment>()?.viewBinding?.effectSelector }
        waitFor { selector()?.recyclerView?.findViewHolderForAdapterPosition(1) != null }
        val export = selector()!!.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        val shown = Rect()
        assertTrue("the Export option shows $shown of ${export.width}x${export.height}", export.getGlobalVisibleRect(shown) && shown.width() == export.width && shown.height() == export.height)
        fingerTap(export)
        waitFor { page.childFragmentManager.find<TrackExportFragment>()?.isResumed == true }
        waitFor { selector()!!.binding.title.text.startsWith("Export") }
        assertEquals("Export - Vocals", selector()!!.binding.title.text.toString())
        val exportPage = page.childFragmentManager.find<TrackExportFragment>()!!
        waitFor { ViewModelProvider(exportPage)[TrackExportViewModel::class.java].audioMixRequest != null }
        fingerTap(exportPage.requireView().findViewById<View>(ai.moises.R.id.share_button_0463)!!)

        waitFor { page.childFragmentManager.find<ExportExtensionSelectorFragment>()?.isResumed == true }
        fingerTap(page.childFragmentManager.find<ExportExtensionSelectorFragment>()!!.viewBinding.shareButton)

        val workManager = WorkManager.getInstance(app)
        waitFor { workManager.getWorkInfosByTag(ExportMixWorker::class.java.name).get().singleOrNull()?.state?.isFinished == true }
        val tracksDir = (component.trackRepositoryProvider.get() as TrackRepositoryImpl).localDataSource.filesManager.tracksDirectory!!
        val exported = tracksDir.listFiles()!!.filter { it.isFile && it.length() > 0 }
        assertEquals(listOf("Song_vocals_mixed.mp3"), exported.map { it.name })
        // The stem as mixed: at its full volume, within a few dB of the tone.
        assertTrue(peak(exported[0]).toString(), peak(exported[0]) > 8192)
    }

    @Test
    fun `a stem's export file not asked to be downloaded is left undownloaded`() {
        val repository = component.trackRepositoryProvider.get() as TrackRepositoryImpl
        val downloader = (repository.remoteDataSource.value as TracksDownloadManagerImpl).secondaryTrackDownloader
        fun song(id: String) = Task(id, id, emptyList(), null, false, emptyList(), emptyList(), true, false)
        val url = System.getProperty("backend.url") + "storage/uploads/vocals.mp3"
        fun stem(taskId: String) = StemTrack(taskId, "op", TrackType.Vocals, url, url, null)
        val file = runBlocking { repository.fetchTmpTrackOrDownload(song("left"), stem("left"), AudioExtension.MP3, shouldDownload = false) }
        // Another song's file, asked for after it, is fetched meanwhile (the storage has none).
        runBlocking { repository.fetchTmpTrackOrDownload(song("asked"), stem("asked"), AudioExtension.MP3) }
        waitFor { downloader.downloadStates["asked"]?.trackDownloadStates?.values?.none { it.status.isRunning } == true }
        assertFalse(file!!.exists())
        assertNull(downloader.downloadStates["left"])
    }
}
