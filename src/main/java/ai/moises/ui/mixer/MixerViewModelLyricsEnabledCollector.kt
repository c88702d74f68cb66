/*
 * Forwards the task's should-show-lyrics values to the view model; thrown errors are logged, not
 * rethrown.
 */
package ai.moises.ui.mixer

import ai.moises.analytics.AnalyticsUtils
import kotlinx.coroutines.flow.stateIn

internal suspend fun MixerViewModel.collectLyricsEnabled() {
    try {
        val task = getMostUpdatedPlayableTask() ?: return
        val lyricsFlow = getShouldShowLyricsInteractor.observeShouldShowLyrics(task)
        // The suspending stateIn waits for the first value, then shares the flow in
        // onTaskFocusScope.
        lyricsFlow
            .stateIn(onTaskFocusScope)
            .collect(MixerViewModelEmitter(this, 5))
    } catch (e: Throwable) {
        AnalyticsUtils.logThrowable("getInstance(...)", e)
    }
}
