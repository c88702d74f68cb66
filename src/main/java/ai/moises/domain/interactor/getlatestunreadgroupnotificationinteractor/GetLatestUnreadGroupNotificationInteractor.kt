package ai.moises.domain.interactor.getlatestunreadgroupnotificationinteractor

import ai.moises.data.model.remote.notification.GroupInviteNotificationMessageRemote
import ai.moises.data.repository.grouprepository.GroupRepository
import ai.moises.data.repository.notificationrepository.NotificationEventMarker
import ai.moises.data.repository.userrepository.UserMarker
import app.support.AppSupport

/**
 * The newest unread group invite of the signed-in user whose invite still resolves, for the home
 * banner; null when signed out or when no such invite exists.
 */
class GetLatestUnreadGroupNotificationInteractor(
    private val userRepository: UserMarker,
    private val notificationRepository: NotificationEventMarker,
    private val groupRepository: GroupRepository,
    @Suppress("unused") private val systemClockProvider: AppSupport,
) {
    suspend operator fun invoke(): GroupInviteNotificationMessageRemote? {
        if (userRepository.getCurrentUser() == null) return null
        return notificationRepository.getUnreadGroupNotifications()
            .sortedByDescending { it.data.sentAt }
            .firstOrNull { groupRepository.getInviteDetails(it.inviteId) != null }
    }
}
