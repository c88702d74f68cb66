/*
 * Creates a new NotificationCompat.Builder for task-update pushes on each call. It is preset with
 * high priority, default sound, vibration and lights, the primary color, auto-cancel and a single
 * alert.
 */
package ai.moises.notification

import ai.moises.R
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.app.NotificationCompat

internal class TaskUpdatePushBuilderProvider(
    private val context: Context,
    private val taskUpdatePushNotificationBuilder: TaskUpdatePushNotificationBuilder
) : () -> NotificationCompat.Builder {
    override fun invoke(): NotificationCompat.Builder {
        // The channel comes from the TaskUpdatePushNotificationBuilder and is read on each invoke.
        return NotificationCompat.Builder(context, taskUpdatePushNotificationBuilder.channelId).apply {
            setSmallIcon(R.drawable.ic_notification)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setDefaults(NotificationCompat.DEFAULT_ALL)
            // auto cancel
            setAutoCancel(true)
            setColor(ContextCompat.getColor(context, R.color.primary_100))
            // only alert once, not ongoing
            setOnlyAlertOnce(true)
            // Not ongoing, so the user can swipe the push away.
            setOngoing(false)
        }
    }
}
