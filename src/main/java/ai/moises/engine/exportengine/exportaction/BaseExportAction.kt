/*
 * Runs a subclass's post-export work on the IO dispatcher and publishes its progress through a
 * state flow that starts at SAVE.
 */
package ai.moises.engine.exportengine.exportaction

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

abstract class BaseExportAction : ExportActionListener {

    private val exportState =
        MutableStateFlow<ExportAction>(DefaultExportAction.SAVE)

    val exportStateFlow = exportState

    // Publishes the running, finished or failed state around the post-export work
    suspend fun doAction(filesPaths: Array<String>) =
        withContext(Dispatchers.IO) {
            try {
                // SHARE is set before the work starts so collectors see it while
                // performPostExportAction runs; a new CustomExportAction replaces it on success.
                exportState.value = DefaultExportAction.SHARE
                performPostExportAction(*filesPaths)
                exportState.value = CustomExportAction()
            } catch (e: Exception) {
                // Any Exception from the subclass is published as ExportFailure instead of being
                // thrown to the caller.
                exportState.value = ExportFailure(e)
            }
        }

    protected abstract suspend fun performPostExportAction(vararg filesPaths: String)
}
