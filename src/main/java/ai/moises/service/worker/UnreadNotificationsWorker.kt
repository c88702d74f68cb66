package ai.moises.service.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import ai.moises.domain.interactor.refreshunreadnotificationinteractor.RefreshUnreadNotificationsInteractor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class UnreadNotificationsWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val dispatcher: CoroutineDispatcher,
    private val refreshUnreadNotificationsInteractor: RefreshUnreadNotificationsInteractor,
) : CoroutineWorker(appContext, workerParameters) {

    /**
     * Any exception from the refresh is recorded to Crashlytics and reported as Result.failure(),
     * so WorkManager ends this run without scheduling a retry.
     */
    override suspend fun doWork(): Result = withContext(dispatcher) {
        try {
            refreshUnreadNotificationsInteractor()
            Result.success()
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            Result.failure()
        }
    }
}
