package ai.moises.ui.groupplaninvite

import ai.moises.data.repository.notificationrepository.NotificationEventMarker

/**
 * Marks the notifications that carried a group plan invite as read, by their message ids.
 */
class SetNotificationReadByMessageIdInteractor(
    private val notificationRepository: NotificationEventMarker,
) {
    suspend operator fun invoke(messageIds: List<String>) {
        notificationRepository.markNotificationAsReadByMessageIds(messageIds)
    }
}
