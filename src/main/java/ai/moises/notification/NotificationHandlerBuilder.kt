/*
 * Creates a new NotificationCompat.Builder on each call, preset with high priority, default sound,
 * vibration and lights, the primary color, auto-cancel and a single alert.
 */
package ai.moises.notification

import ai.moises.R
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.app.NotificationCompat

internal class NotificationHandlerBuilder(
    private val context: Context,
    private val notificationHandler: NotificationHandler
) : () -> NotificationCompat.Builder {
    override fun invoke(): NotificationCompat.Builder {
        // channelId is read on each invoke, so every builder uses the handler's current channel.
        return NotificationCompat.Builder(context, notificationHandler.channelId).apply {
            setSmallIcon(R.drawable.ic_notification)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setDefaults(NotificationCompat.DEFAULT_ALL)
            // auto cancel
            setAutoCancel(true)
            setColor(ContextCompat.getColor(context, R.color.primary_100))
            // only alert once, not ongoing
            setOnlyAlertOnce(true)
            // Not ongoing, so the user can swipe the notification away.
            setOngoing(false)
        }
    }
}
