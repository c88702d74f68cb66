/*
 * Marks notifications as seen without blocking the caller. `invoke` launches work on the class's
 * own scope, refreshes the user token, then asks the repository to mark the given message ids as
 * seen.
 */
package ai.moises.domain.interactor.seennotificationsinteractor

import ai.moises.data.repository.notificationrepository.NotificationEventMarker
import ai.moises.domain.interactor.usertoken.UserTokenInteractorImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher

class SeenNotificationsInteractor(
  dispatcher: CoroutineDispatcher,
  private val notificationRepository: NotificationEventMarker,
  private val userTokenProvider: UserTokenInteractorImpl
) {
  /**
   * With a SupervisorJob, one failed launch does not cancel the scope, so later `invoke` calls can
   * still start.
   */
  private val scope = CoroutineScope(dispatcher + SupervisorJob())

  fun invoke(messageIds: List<String>) {
    scope.launch {
      runCatching {
        // Each call is wrapped on its own, so a failed token refresh still lets the mark call run,
        // and no failure reaches the caller.
        runCatching { userTokenProvider.refreshCurrentUserToken() }
        runCatching { notificationRepository.markNotificationAsSeenByMessageIds(messageIds) }
      }
    }
  }
}
