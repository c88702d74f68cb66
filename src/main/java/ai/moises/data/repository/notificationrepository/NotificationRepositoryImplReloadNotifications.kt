/*
 * Pushes pending local read marks to the remote, logging rather than rethrowing any failure, then
 * fetches all setlist notifications either way.
 */
package ai.moises.data.repository.notificationrepository

import ai.moises.analytics.AnalyticsUtils
import kotlinx.coroutines.withContext

suspend fun NotificationRepositoryImpl.reloadNotifications() {
    withContext(dispatcher) {
        try {
            updateNotificationAsRead()
        } catch (ex: Throwable) {
            AnalyticsUtils.logThrowable("getInstance(...)", ex)
        }
        fetchAllSetlistNotifications()
    }
}
