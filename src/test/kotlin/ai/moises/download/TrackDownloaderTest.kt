package ai.moises.download

import ai.moises.data.model.StemTrack
import ai.moises.data.model.TrackType
import ai.moises.download.filedownloader.FileDownloaderImpl
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import trackcache.TrackCacheStateManager

/** The reports of a task's finished track downloads reach its download state, however late their listener runs. */
class TrackDownloaderTest {

    /** Runs what is dispatched to it on the test's thread, when the test says. */
    private class Steps : CoroutineDispatcher() {
        val queued: MutableList<Runnable> = Collections.synchronizedList(mutableListOf())
        override fun dispatch(context: CoroutineContext, block: Runnable) { queued.add(block) }
        fun runUntil(done: () -> Boolean) {
            repeat(900) {
                while (queued.isNotEmpty()) queued.removeAt(0).run()
                if (done()) return
                Thread.sleep(50)
            }
            error("the condition never held")
        }
    }

    @Test
    fun `the reports of downloads that end before their listener starts still finish the task`() {
        val steps = Steps()
        val downloader = TrackDownloader(steps, TrackCacheStateManager(), FileDownloaderImpl(Dispatchers.IO, null))
        val folder = Files.createTempDirectory("tracks").toFile()
        // A stem of three bytes on the backend stand-in's storage.
        val url = System.getProperty("backend.url") + "storage/uploads/${folder.name}.wav"
        (URL(url).openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            outputStream.use { it.write(byteArrayOf(1, 2, 3)) }
            assertEquals(200, responseCode)
        }
        val requests = listOf(TrackType.Vocals, TrackType.Accompaniment).map { type ->
            TrackDownloadRequest("task", StemTrack("task", "op", type, "", "", null), url, File(folder, "${type.value}.wav"), "op")
        }
        downloader.downloadTracks(requests, false)
        // The downloads (started first) run to their end while the listener of their reports (started second) waits.
        val listener = steps.queued.removeAt(1)
        steps.runUntil { requests.all { it.destination.exists() } && !downloader.mutex.isLocked }
        listener.run()
        steps.runUntil { true }
        assertEquals(listOf(DownloadStatus.SUCCESS, DownloadStatus.SUCCESS), downloader.downloadStates.getValue("task").trackDownloadStates.values.map { it.status })
    }
}
