/*
 * Routes values from several flows to different targets, with id choosing the branch and what
 * first, second and third hold. With id 0, a timeline position becomes the strategy's position
 * relative to the current time region and is then passed on downstream. With id 1, a list of task
 * download states updates a track download view model. Any other id turns an incoming boolean into
 * a flag gated by a stored predicate.
 */
package ai.moises.player.mixer.controltime

import ai.moises.data.model.TimeRegion
import ai.moises.data.model.Track
import ai.moises.domain.model.PlayableTask
import ai.moises.download.DownloadStatus
import ai.moises.download.TaskDownloadState
import ai.moises.download.TrackDownloadState
import ai.moises.ui.trackdownload.TrackDownloadViewModel
import androidx.compose.animation.core.b0_2
import androidx.compose.runtime.L0
import androidx.compose.runtime.k0
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.H0_2
import kotlin.math.roundToInt

// Collector serving several flows; id selects which one and what first, second and third hold.
class ControlTimeCollector2(
    val first: Any?,
    val id: Int,
    val second: Any?,
    val third: Any?,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (id) {
            0 -> {
                val timelinePosition = value as TimelinePosition
                // Example: a position of 45000 with a region start of 30000 stores 15000, while
                // the timeline position is emitted unchanged.
                val timeRegion = (second as H0_2).value as TimeRegion
                // Position relative to the start of the current time region.
                (first as ControlTimeStrategyImpl).position = timelinePosition.position - timeRegion.start
                (third as FlowCollector<Any?>).emit(timelinePosition)
            }
            1 -> {
                val task = first as PlayableTask
                val track = second as Track
                // Nothing is updated unless the list holds this task's state and that state has a
                // temporary download of the track's type.
                val state = (value as List<*>).firstOrNull { taskState ->
                    (taskState as TaskDownloadState).taskId == task.taskId
                } as TaskDownloadState?
                val trackState = state?.tracksDownloadStates?.firstOrNull { trackDownloadState ->
                    (trackDownloadState as TrackDownloadState).trackType == track.type && trackDownloadState.isTemporaryDownload
                } as TrackDownloadState?
                if (trackState != null) {
                    val viewModel = third as TrackDownloadViewModel
                    if (trackState.downloadId != viewModel.downloadId) {
                        viewModel.downloadId = trackState.downloadId
                    }
                    val status = trackState.status
                    when (status) {
                        DownloadStatus.COMPLETED -> viewModel.fetchTrackFile()
                        // Progress is a fraction scaled to a whole percent, so 0.426 becomes 43.
                        DownloadStatus.DOWNLOADING, DownloadStatus.QUEUED ->
                            viewModel.mutableDownloadProgress.i((trackState.progress * 100f).roundToInt())
                        else -> Unit
                    }
                    // Status is published for every matching state, after the fetch or progress
                    // step.
                    viewModel.mutableDownloadStatus.i(status)
                }
            }
            else -> {
                // A false value writes false without reading or invoking the predicate.
                val isEnabled = if (value as Boolean) {
                    val predicate = (third as L0).value as (Any?, Any?) -> Boolean
                    val animation = second as b0_2
                    predicate.invoke(animation.a.a(), animation.d.value)
                } else {
                    false
                }
                (first as k0).value = isEnabled
            }
        }
    }
}
