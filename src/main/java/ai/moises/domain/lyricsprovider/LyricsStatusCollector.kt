/*
 * Implements one FlowCollector that does eight different jobs, switched on an Int kind. Since arg
 * and target are cast inside each branch, a wrong pairing only fails at emit time with a
 * ClassCastException. Kinds 0 and 2 reshape lyrics statuses for a downstream collector, and 1 and
 * 3 forward values into a producer channel. Kind 4 turns download progress into running reports, 5
 * filters by a predicate, 6 checks timeline positions, and any other kind drives back-gesture UI
 * state. The collector itself keeps no state between calls beyond what arg and target point to.
 */
package ai.moises.domain.lyricsprovider

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.PlaylistEvent
import ai.moises.data.DataLoaded
import ai.moises.data.SessionState
import ai.moises.data.StoppedSession
import ai.moises.data.model.LyricsLine
import ai.moises.data.model.LyricsResult
import ai.moises.data.model.PlaylistToDelete
import ai.moises.data.model.TimeRegion
import ai.moises.download.DownloadStatus
import ai.moises.download.TrackDownloadReport
import ai.moises.domain.sectionprovider.SectionSuccess
import ai.moises.player.mixer.controltime.SectionEnableControlTimeStrategyImpl
import ai.moises.player.mixer.controltime.TimelinePosition
import ai.moises.ui.mixerlyrics.MixerLyricsViewModel
import ai.moises.ui.playlist.playlistslist.PlaylistListViewModel

import androidx.activity.BackEventCompat
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

// A single collector whose behaviour is picked by kind; arg and target hold what each kind works on.
class LyricsStatusCollector(
    val kind: Int,
    val arg: Any?,
    val target: Any?
) : FlowCollector<Any?> {

    /**
     * Builds kind 5, with the predicate in arg and the action in target, matching the casts in
     * that branch.
     */
    constructor(action: suspend (Any?) -> Unit, predicate: (Any?) -> Boolean) : this(5, predicate, action)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val pack = value as LyricsPack
                val lyricsStatus = pack.lyricsStatus
                val collector = target as FlowCollector<LyricsState>
                // Users without premium only get the lyrics of the first minute.
                if (lyricsStatus is Success && pack.user?.subscriptionActive == false) {
                    // A null result or null line list becomes an empty list, so the emitted
                    // Success always carries a non-null result.
                    val lyricsLines = lyricsStatus.lyricsResult?.lyricsLines ?: emptyList()
                    // Whenever trimToRegion changes or removes the last line, the != check below
                    // makes isLyricsLimited true, because equality compares the lines by value.
                    val trimmedLyricsLines = lyricsLines.trimToRegion(TimeRegion(0L, 60000L))
                    // The result is also limited when the task is longer than a minute but the
                    // last line ends by 60000 ms. For example, taskDuration 90000 with a last
                    // endTime of 58000 gives true. With no lines, the Long.MAX_VALUE fallback
                    // makes this half false.
                    val isLyricsLimited =
                        (pack.taskDuration > 60000L &&
                            (lyricsLines.lastOrNull()?.endTime ?: Long.MAX_VALUE) <= 60000L) ||
                            trimmedLyricsLines.lastOrNull() != lyricsLines.lastOrNull()
                    collector.emit(Success(LyricsResult(trimmedLyricsLines, isLyricsLimited)))
                } else {
                    // Non-Success statuses, a null user and an active subscription all pass
                    // through unchanged.
                    collector.emit(lyricsStatus)
                }
            }
            1 -> {
                // The latest state is stored in the shared ref before it is offered. trySend does
                // not suspend, so a full or closed channel drops the value while the ref still
                // updates.
                val lyricsState = value as LyricsState
                (arg as Ref.ObjectRef<LyricsState>).element = lyricsState
                (target as ProducerScope<LyricsState>).trySend(lyricsState)
            }
            2 -> {
                val result = value as SectionsLyricsPack
                val lyricsStatus = result.lyricsStatus
                val collector = target as FlowCollector<LyricsState>
                if (lyricsStatus is Success) {
                    val lyricsLines = lyricsStatus.lyricsResult?.lyricsLines
                    // A Success whose result or lines are null emits nothing at all in this
                    // branch.
                    if (lyricsStatus.lyricsResult != null && lyricsLines != null) {
                        val sections = result.selectedSections
                        if (sections.isNotEmpty()) {
                            val filteredLyricsLines = mutableListOf<LyricsLine>()
                            // A segment is kept when its start or its end falls inside some
                            // section, inclusive at both ends. With a section from 10000 to 20000,
                            // a segment from 8000 to 12000 is kept, 5000 to 9000 is dropped, and
                            // 5000 to 25000 is also dropped because neither endpoint lies inside.
                            lyricsLines.forEach { lyricsLine ->
                                val filteredSegments = lyricsLine.texts.filter { segment ->
                                    sections.any { section ->
                                        section.startTime <= segment.startTime && segment.startTime <= section.endTime || section.startTime <= segment.endTime && segment.endTime <= section.endTime
                                    }
                                }
                                // A line is kept only when at least one of its segments survives.
                                if (filteredSegments.isNotEmpty()) {
                                    filteredLyricsLines.add(
                                        lyricsLine.copy(texts = filteredSegments)
                                    )
                                }
                            }
                            // Only lyricsLines is replaced; every other field of the status and
                            // its result is carried over by copy.
                            collector.emit(
                                lyricsStatus.copy(
                                    lyricsResult = lyricsStatus.lyricsResult.copy(
                                        lyricsLines = filteredLyricsLines
                                    )
                                )
                            )
                        } else {
                            // Without selected sections, the status passes through unfiltered.
                            collector.emit(lyricsStatus)
                        }
                    }
                } else {
                    collector.emit(lyricsStatus)
                }
            }
            3 -> {
                val sectionsState = value as SectionSuccess
                val job = arg as Job
                // The job in arg is cancelled only while it is active, so a completed or already
                // cancelled job is left alone and the value is still forwarded.
                if (job.isActive) {
                    job.cancel(null)
                }
                (target as ProducerScope<SectionSuccess>).trySend(sectionsState)
            }
            4 -> {
                val progress = (value as Number).toFloat()
                // Each progress value yields a copy of the base report in target, set to RUNNING.
                // Unlike the trySend branches, send suspends until the channel accepts the report.
                val report = (target as TrackDownloadReport).copy(
                    status = DownloadStatus.RUNNING,
                    progress = progress
                )
                (arg as SendChannel<TrackDownloadReport>).send(report)
            }
            5 -> {
                // Values failing the predicate are dropped. The action runs inline, so emit
                // returns only after it finishes.
                val predicate = arg as (Any?) -> Boolean
                if (predicate(value)) {
                    (target as suspend (Any?) -> Unit)(value)
                }
            }
            6 -> {
                val position = value as TimelinePosition
                val time = position.timePosition
                // A position is forwarded only with a non-negative time and a percentage within 0
                // to 1 inclusive. For example, time 5000 with percentage 1.2 is dropped, and so is
                // a NaN percentage. currentPosition is set before the emit.
                if (time >= 0L) {
                    val progress = position.percentage
                    if (0.0f <= progress && progress <= 1.0f) {
                        (arg as SectionEnableControlTimeStrategyImpl).currentPosition = time
                        (target as FlowCollector<TimelinePosition>).emit(position)
                    }
                }
            }
            else -> {
                // Any kind not matched above handles back gestures: the flag in arg is set true,
                // and the float state in target follows the progress of every event.
                val backEvent = value as BackEventCompat
                (arg as MutableState<Boolean>).value = true
                (target as MutableFloatState).floatValue = backEvent.progress
            }
        }
    }

}
