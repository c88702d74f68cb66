package ai.moises.ui.groupplaninvite

import ai.moises.data.repository.notificationrepository.NotificationEventMarker

/**
 * Marks the notification that carried a group plan invite as read, by its message id.
 */
class SetNotificationReadByMessageIdInteractor(
    private val notificationRepository: NotificationEventMarker,
) {
    suspend operator fun invoke(messageId: String) {
        notificationRepository.markNotificationAsReadByMessageIds(listOf(messageId))
    }
}
