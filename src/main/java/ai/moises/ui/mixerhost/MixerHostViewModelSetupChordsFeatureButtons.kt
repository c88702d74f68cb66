/*
 * Combines the lyrics visibility flag, grid state and chords button state for a task, and applies
 * each combined emission through applyChordsFeatureState.
 */
package ai.moises.ui.mixerhost

import ai.moises.analytics.AnalyticsUtils
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.combine

/**
 * Any exception from the combined flows, other than cancellation, is logged instead of propagating to the caller.
 */
private suspend fun MixerHostViewModel.setupChordsFeatureButtons(currentTask: PlayableTask) =
        runCatching {
            // combine waits until all three flows have emitted once, then reruns on any emission;
            // the empty collect only drives it.
            combine(
                getShouldShowLyricsInteractor.observeShouldShowLyrics(currentTask),
                getGridStateInteractor(currentTask),
                getChordsButtonStateInteractor()
            ) { isShouldShowChords, gridState, chordsState ->
                applyChordsFeatureState(
                    isShouldShowChords = isShouldShowChords,
                    status = gridState,
                    chordsState = chordsState,
                )
            }.collect {}
        }.onFailure {
            // Rethrowing cancellation lets the coroutine stop normally instead of being logged.
            if (it is CancellationException) throw it
            AnalyticsUtils.logThrowable("getInstance(...)", it)
        }
