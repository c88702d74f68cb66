/*
 * Holds the state of an export and the identifier of its background work, and cancels that work
 * through WorkManager when asked or when the view model is cleared in a state other than Idle or
 * Running.
 */
package ai.moises.ui.exportprogress

import ai.moises.engine.exportengine.ExportEngineImpl
import ai.moises.engine.exportengine.ExportState

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.work.WorkManager

import java.util.UUID

internal class ExportProgressViewModel(
    internal val exportEngine: ExportEngineImpl
) : ViewModel() {

    internal val mutableState = MutableLiveData<ExportState>()
    val state: LiveData<ExportState> = mutableState

    var exportSessionId: UUID? = null

    /**
     * Clearing with no state posted yet (null) leaves the work alone.
     */
    override fun onCleared() {
        val currentState = mutableState.value
        // Only states other than idle and running get their export work cancelled
        if (currentState != null && !(currentState == ExportState.Idle || currentState is ExportState.Running)) {
            cancelExport()
        }
    }

    /**
     * Does nothing when no session id has been set or when the engine's appContext gives back no
     * context; otherwise it cancels the work whose id equals exportSessionId.
     */
    fun cancelExport() {
        exportSessionId?.let {
            exportEngine.appContext.get()?.let { ctx ->
                WorkManager.getInstance(ctx.applicationContext).cancelWorkById(it)
            }
        }
    }
}
