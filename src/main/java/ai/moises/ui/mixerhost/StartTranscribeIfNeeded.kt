package ai.moises.ui.mixerhost

import ai.moises.R
import ai.moises.analytics.AnalyticsEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.operations.LyricsOperation
import ai.moises.utils.ConnectivityError
import ai.moises.utils.ConnectivityMonitor
import ai.moises.utils.PermissionHelper
import ai.moises.utils.messagedispatcher.MessageDispatcher
import kotlinx.coroutines.flow.first

/**
 * Starts the transcription process if needed for the current task.
 *
 * This function checks if there is a current task, and if it has no lyrics operation yet.
 * If connected, it starts the lyrics processing interactor to initiate the transcription.
 */
private suspend fun MixerHostViewModel.startTranscribeIfNeeded() {
    // With no current task, this returns without showing any message.
    val task = taskRepository.getCurrentTaskFlow().first() ?: return
    // Any existing LyricsOperation, whatever its state, prevents starting another.
    val lyricsOperationExists = task.operations.filterIsInstance<LyricsOperation>().any()
    if (lyricsOperationExists) {
        return
    }

    runCatching {
        ConnectivityMonitor.connectivityStateFlow
        // A missing network is thrown as ConnectivityError so onFailure shows the connectivity
        // message rather than the generic fetch error.
        if (!PermissionHelper.isNetworkAvailable()) {
            throw ConnectivityError()
        }
        startLyricsOperationInteractor.startLyricsProcessing(task.taskId)
    }.onFailure {
        // Every failure is recorded; only connectivity errors also register an analytics event.
        AnalyticsUtils.logThrowable("getInstance(...)", it)
        val messageResId = when (it) {
            is ConnectivityError -> {
                AnalyticsManager.instance
                    .register(AnalyticsEvent("MixerHostViewModel.startTranscribeIfNeeded", it))
                R.string.connectivity_error_description
            }

            else -> {
                R.string.playable_task_fetch_error
            }
        }
        MessageDispatcher.dispatch(messageResId, null)
    }
}
