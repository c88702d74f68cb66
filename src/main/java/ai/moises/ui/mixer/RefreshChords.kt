/*
 * Refreshes local beat-chords data from the first BeatChordsOperation of the most updated playable
 * task, logging any failure instead of throwing.
 */
package ai.moises.ui.mixer

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.operations.BeatChordsOperation

private suspend fun MixerViewModel.refreshChords() {
    runCatching {
        // A missing task or no chords operation returns silently.
        val operation = getMostUpdatedPlayableTask()?.operations.orEmpty()
            .filterIsInstance<BeatChordsOperation>()
            .firstOrNull() ?: return
        beatsChordsRepository.refreshLocal(operation)
    }
        .onFailure { AnalyticsUtils.logThrowable("getInstance(...)", it) }
}
