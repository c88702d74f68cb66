package ai.moises.ui.selecttracks

import ai.moises.data.model.TaskSubmissionDetails
import ai.moises.service.worker.TaskSubmissionWorker
import android.content.Context
import android.os.Parcel
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

/**
 * Submits a task: hands its details to TaskSubmissionWorker, which uploads the file and creates
 * the task in the background.
 */
class SubmitTaskInteractor(private val context: Context) {

    operator fun invoke(taskSubmissionDetails: TaskSubmissionDetails) {
        // Work data holds no Parcelable, so the details travel as their parcel's bytes.
        val detailsBytes = Parcel.obtain().run {
            taskSubmissionDetails.writeToParcel(this, 0)
            marshall().also { recycle() }
        }
        val request = OneTimeWorkRequestBuilder<TaskSubmissionWorker>()
            .setInputData(Data.Builder().putByteArray(ARG_TASK_SUBMISSION_DETAILS, detailsBytes).build())
            .build()
        WorkManager.getInstance(context.applicationContext).enqueue(request)
    }

    companion object {
        const val ARG_TASK_SUBMISSION_DETAILS = "ARG_TASK_SUBMISSION_DETAILS"
    }
}
