/*
 * Mirrors the chords state of the latest playable task into chord points and the chord limit flag,
 * logging any thrown error instead of rethrowing it.
 */
package ai.moises.ui.mixer

import ai.moises.analytics.AnalyticsUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn

internal suspend fun MixerViewModel.setupBeatChordsUpdate(scope: CoroutineScope) {
    try {
        val task = getMostUpdatedPlayableTask()
        // With no playable task nothing is collected and the function returns at once.
        if (task != null) {
            getChordsStateInteractor.invoke(task)
                .stateIn(scope)
                .collectLatest { chordsState ->
                    _chordPoints.value = chordsState?.chordPoints
                    _chordsLimited.value = chordsState?.isLimited
                }
        }
    } catch (e: Throwable) {
        AnalyticsUtils.logThrowable("getInstance(...)", e)
    }
}
