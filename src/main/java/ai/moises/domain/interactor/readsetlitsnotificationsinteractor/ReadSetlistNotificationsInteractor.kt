/*
 * Runs in the background: invoke returns at once, and each call launches its own job that
 * refreshes the user token, reads the setlist's unread notification ids, marks them read and then
 * reloads the unread notifications.
 */
package ai.moises.domain.interactor.readsetlitsnotificationsinteractor

import ai.moises.data.repository.notificationrepository.NotificationEventMarker
import ai.moises.data.repository.notificationrepository.NotificationRepositoryImpl
import ai.moises.data.repository.notificationrepository.markNotificationAsRead
import ai.moises.domain.interactor.refreshunreadnotificationinteractor.RefreshUnreadNotificationsInteractor
import ai.moises.domain.interactor.usertoken.UserTokenInteractorImpl
import calladapter.RepositoryCallAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Marks the unread notifications of one setlist as read, then reloads the unread notifications so
 * the badges follow.
 */
class ReadSetlistNotificationsInteractor(
    dispatcher: CoroutineDispatcher,
    callAdapter: RepositoryCallAdapter,
    private val refreshUnreadNotificationsInteractor: RefreshUnreadNotificationsInteractor,
    private val notificationRepository: NotificationEventMarker,
    private val userTokenProvider: UserTokenInteractorImpl,
) {
    /**
     * With SupervisorJob, one failed launch does not cancel the scope, so later calls still run.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())

    operator fun invoke(setlistId: String) {
        scope.launch {
            // Any failure is swallowed, and callers get no result; if a step fails before marking,
            // the notifications stay unread.
            runCatching {
                userTokenProvider.refreshCurrentUserToken()
                // first() takes only the current id list and ignores later emissions.
                val ids = notificationRepository.getUnreadNotificationsIds(setlistId).first()
                // With no unread ids, both the mark call and the reload are skipped.
                if (ids.isNotEmpty()) {
                    (notificationRepository as NotificationRepositoryImpl).markNotificationAsRead(ids)
                    refreshUnreadNotificationsInteractor()
                }
            }
        }
    }
}
