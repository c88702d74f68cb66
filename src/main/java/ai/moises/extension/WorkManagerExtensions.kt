/*
 * Polls WorkManager every 150 ms for one work request, emits each WorkInfo that differs from the
 * last one, and completes after a finished state.
 */
package ai.moises.extension

import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.await
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun WorkManager.getWorkInfoByIdAsFlow(
    id: UUID
): Flow<WorkInfo> = flow {

    var lastState: WorkInfo? = null

    // The first query also waits 150 ms.
    delay(150L)
    while (true) {
        val workInfo = getWorkInfoById(id).await()
        // Polls whose WorkInfo equals the last emitted one are skipped.
        if (workInfo != lastState) {
            emit(workInfo)
            lastState = workInfo
        }
        // A finished state (succeeded, failed or cancelled) is emitted before the loop stops.
        if (lastState?.state?.isFinished == true) break
        delay(150L)
    }

}
