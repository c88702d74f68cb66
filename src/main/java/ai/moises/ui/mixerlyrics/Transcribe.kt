/*
 * Starts lyrics processing for the current task when online. A failure is logged and passed to
 * selectedLanguage; success sets the empty lyrics state.
 */
package ai.moises.ui.mixerlyrics

import ai.moises.analytics.AnalyticsUtils
import ai.moises.domain.lyricsprovider.LyricsEmptyState
import ai.moises.utils.ConnectivityError
import ai.moises.utils.ConnectivityMonitor

internal suspend fun MixerLyricsViewModel.transcribe() {
    // Without a task id nothing runs.
    val currentTaskId = taskId ?: return
    runCatching {
        val connectivityState = ConnectivityMonitor.connectivityStateFlowReadOnly.value
        // Being offline throws ConnectivityError, so onFailure handles it like a start failure.
        if (!ConnectivityMonitor.isConnected()) {
            throw ConnectivityError()
        }
        startLyricsOperationInteractor.startLyricsProcessing(currentTaskId)
    }.onFailure {
        AnalyticsUtils.logThrowable("getInstance(...)", it)
        selectedLanguage.setValue(it)
    }.onSuccess {
        lyricsLanguages.setValue(LyricsEmptyState.INSTANCE)
    }
}
