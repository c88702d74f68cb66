package ai.moises.notification

import notificationcompat.NotificationManagerHelper

internal class NotificationManagerProvider(
    private val manager: MediaNotificationManager
) : () -> NotificationManagerHelper {
    /**
     * Each call builds a new helper bound to the player service.
     */
    override fun invoke(): NotificationManagerHelper {
        return NotificationManagerHelper(manager.playerService)
    }
}
