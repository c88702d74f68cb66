package ai.moises.download

import ai.moises.data.model.TrackType
import org.junit.Assert.assertEquals
import org.junit.Test

/** D10 and Q7: a task's download status and progress come from its tracks' states. */
class TaskDownloadStateTest {
    private fun track(status: DownloadStatus, progress: Float) =
        TrackDownloadState(TrackType.Metronome, 1L, progress, status, null, "t", null, false)

    private fun task(vararg tracks: TrackDownloadState) = TaskDownloadState("task", tracks.toList(), false)

    @Test
    fun firstUnfinishedTrackDecidesTheStatus() {
        assertEquals(DownloadStatus.FAILED, task(track(DownloadStatus.SUCCESS, 1f), track(DownloadStatus.FAILED, 0f)).status)
        assertEquals(DownloadStatus.PENDING, task(track(DownloadStatus.RUNNING, 0.5f), track(DownloadStatus.FAILED, 0f)).status)
        assertEquals(DownloadStatus.SUCCESS, task(track(DownloadStatus.SUCCESS, 1f), track(DownloadStatus.UNDEFINED, 0f)).status)
        assertEquals(DownloadStatus.SUCCESS, task().status)
    }

    @Test
    fun progressIsTheMeanOfTheTracks() {
        assertEquals(0.75f, task(track(DownloadStatus.RUNNING, 0.5f), track(DownloadStatus.SUCCESS, 1f)).progress, 0f)
        assertEquals(1f, task().progress, 0f)
    }

    @Test
    fun onlyPendingAndRunningCountAsRunning() {
        assertEquals(
            listOf(DownloadStatus.PENDING, DownloadStatus.RUNNING),
            DownloadStatus.values().filter { it.isRunning },
        )
    }
}
