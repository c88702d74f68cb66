/*
 * Maps an operation's status onto the task, lyrics, section and metronome status types. Task and
 * metronome statuses map one to one.
 */
package ai.moises.data.model

import ai.moises.domain.lyricsprovider.LyricsEmptyState
import ai.moises.domain.lyricsprovider.LyricsLoadingState
import ai.moises.domain.lyricsprovider.LyricsState
import ai.moises.domain.lyricsprovider.Success
import ai.moises.domain.sectionprovider.SectionEmptyState
import ai.moises.domain.sectionprovider.SectionReadyState
import ai.moises.domain.sectionprovider.SectionState
import ai.moises.domain.sectionprovider.SectionSuccess

enum class OperationStatus {
    Queued,
    Started,
    Completed,
    Failed,
    ;

    companion object {
    }

    fun asTaskStatus(): TaskStatus =
        when (this) {
            Queued -> TaskStatus.QUEUED
            Started -> TaskStatus.IN_PROGRESS
            Completed -> TaskStatus.SUCCESS
            Failed -> TaskStatus.FAILED
        }

    /**
     * Queued, Started and Failed all give the empty lyrics state, so pending cannot be told apart
     * from failed; Completed gives Success with no content.
     */
    fun asLyricsStatus(): LyricsState =
        when (this) {
            Queued,
            Started,
            -> LyricsEmptyState.INSTANCE
            Completed -> Success(null)
            Failed -> LyricsEmptyState.INSTANCE
        }

    /**
     * Unlike lyrics, pending work maps to the ready state and only Failed maps to the empty state;
     * Completed gives SectionSuccess with no content.
     */
    fun asSectionStatus(): SectionState =
        when (this) {
            Queued,
            Started,
            -> SectionReadyState.INSTANCE
            Completed -> SectionSuccess(null)
            Failed -> SectionEmptyState.INSTANCE
        }

    fun asMetronomeStatus(): MetronomeStatus =
        when (this) {
            Queued -> MetronomeStatus.QUEUED
            Started -> MetronomeStatus.IN_PROGRESS
            Completed -> MetronomeStatus.SUCCESS
            Failed -> MetronomeStatus.FAILED
        }
}
