package ai.moises.data.repository.taskrepository

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.MetronomeStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Returns the shared [MetronomeStatus] flow, creating it with [MetronomeStatus.IDLE] on first use.
 *
 * Every invocation reuses the same flow object so collectors share one source of truth.
 * Failures are reported and yield null.
 */
internal suspend fun TaskRepositoryImpl.getMetronomeStatusAsFlow(): Flow<MetronomeStatus>? =
    try {
        // Keyed by null, so every call gets the same flow; IDLE seeds it only when no entry exists
        // yet.
        localDataSource.metronomeLocalService.statusFlows.getOrPut(null) {
            MutableStateFlow(MetronomeStatus.IDLE)
        }
    } catch (exception: Exception) {
        AnalyticsUtils.logException("getInstance(...)", exception)
        null
    }
