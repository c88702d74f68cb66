package ai.moises.service.worker

import ai.moises.engine.exportengine.ExportState
import ai.moises.extension.toBundle
import android.os.Parcelable
import androidx.work.WorkInfo
import kotlinx.coroutines.flow.FlowCollector

internal class ExportStateMapper constructor(
    private val upstream: FlowCollector<ExportState?>
) : FlowCollector<WorkInfo?> {

    override suspend fun emit(value: WorkInfo?) {
        var uploadWorkerStates: ExportState? = null
        // A null WorkInfo is passed downstream as a null state.
        val workInfo = value ?: return upstream.emit(null)
        val progressInfo = workInfo.progress
        when (workInfo.state) {
            WorkInfo.State.CANCELLED -> {
                uploadWorkerStates = ExportState.Canceled
            }
            // Finished work keeps no progress: the Error the worker published is gone by now.
            WorkInfo.State.FAILED -> {
                uploadWorkerStates = ExportState.Error(null)
            }
            WorkInfo.State.SUCCEEDED -> {
                // Success carries no payload because the finished work's progress data is not
                // read.
                uploadWorkerStates = ExportState.Success(null)
            }
            else -> {
                // Any other state carries the export state in the progress data
                val progressInfoBundle = progressInfo.toBundle()
                // Any failure to read the parcelable, such as an unmarshalling error, becomes a
                // null state instead of failing the collection.
                val uploadParcelable = try {
                    progressInfoBundle.getParcelable<Parcelable>("EXPORT_STATE_DATA").also {
                        progressInfoBundle.remove("EXPORT_STATE_DATA")
                    }
                } catch (exception: Exception) {
                    null
                }
                // A parcelable of any other type also yields null.
                uploadWorkerStates = (uploadParcelable as? ExportState)
            }
        }
        upstream.emit(uploadWorkerStates)
    }
}
