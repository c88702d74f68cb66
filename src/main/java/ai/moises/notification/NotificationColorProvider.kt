package ai.moises.notification

import ai.moises.R
import contextcompat.ContextColors

internal class NotificationColorProvider(
    private val manager: MediaNotificationManager
) : () -> Int {
    /**
     * Resolved from the player service's context on every call; nothing is cached.
     */
    override fun invoke(): Int {
        return ContextColors.getColor(
            manager.playerService,
            R.color.media_notification_background
        )
    }
}
