/*
 * Resolves the media notification background color from the player service's resources each time
 * it is invoked.
 */
package ai.moises.notification

import ai.moises.R
import androidx.core.content.ContextCompat

internal class NotificationColorProvider(
    private val manager: MediaNotificationManager
) : () -> Int {
    override fun invoke(): Int {
        return ContextCompat.getColor(
            manager.playerService,
            R.color.media_notification_background
        )
    }
}
