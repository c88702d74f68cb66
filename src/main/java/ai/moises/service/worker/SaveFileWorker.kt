/*
 * A WorkManager coroutine worker that reads an array of file paths from its input data and hands
 * them to a save export action. Any exception is sent to Crashlytics and reported to WorkManager
 * as a failure.
 */
package ai.moises.service.worker

import ai.moises.engine.exportengine.exportaction.BaseExportAction
import ai.moises.engine.exportengine.exportaction.ExportActionType
import ai.moises.engine.exportengine.exportaction.SaveExportAction
import ai.moises.engine.exportengine.exportaction.ShareFilesAction

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import com.google.firebase.crashlytics.FirebaseCrashlytics

class SaveFileWorker(
    appContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters) {

    /**
     * Input that is missing or not a String array skips the action but still returns success.
     */
    override suspend fun doWork(): Result = try {
        (inputData.keyValueMap[ARG_FILE_PATHS] as? Array<String>)?.let { filePaths ->
            val exportActionType = ExportActionType.Save
            val exportAction: BaseExportAction = when (exportActionType) {
                ExportActionType.Save -> SaveExportAction(applicationContext)
                ExportActionType.Share -> ShareFilesAction()
            }
            exportAction.doAction(filePaths)
        }
        Result.success()
    } catch (e: Exception) {
        // The exception is recorded but not rethrown; the work ends as failed.
        FirebaseCrashlytics.getInstance().recordException(e)
        Result.failure()
    }

    companion object {
        /**
         * Input data key whose value must be a String array of file paths.
         */
        private const val ARG_FILE_PATHS = "ARG_FILE_PATHS"
    }
}
