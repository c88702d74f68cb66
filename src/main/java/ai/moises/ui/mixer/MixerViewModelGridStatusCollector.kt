/*
 * Forwards the playable task's grid states to the view model; any thrown error is logged, not
 * rethrown.
 */
package ai.moises.ui.mixer

import ai.moises.analytics.AnalyticsUtils

internal suspend fun MixerViewModel.collectGridStatus() {
    try {
        val task = playableTask ?: return
        getGridStateInteractor(task).collect(MixerViewModelEmitter(this, 3))
    } catch (e: Throwable) {
        AnalyticsUtils.logThrowable("getInstance(...)", e)
    }
}
