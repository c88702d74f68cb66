/*
 * Marks the metronome ready in local storage; any Exception is logged to analytics instead of
 * being rethrown.
 */
package ai.moises.data.repository.taskrepository

import ai.moises.analytics.AnalyticsUtils

internal suspend fun TaskRepositoryImpl.resumeUpdateMetronomeStatus() {
    try {
        localDataSource.metronomeStatusService.setMetronomeReady()
    } catch (error: Exception) {
        AnalyticsUtils.logException("getInstance(...)", error)
    }
}
