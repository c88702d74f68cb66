/*
 * Creates a new builder for a task-progress notification on each call. It is titled from the
 * ProgressNotification, shows an empty progress bar and has a Cancel button that fires the
 * supplied PendingIntent.
 */
package ai.moises.notification

import ai.moises.R
import android.app.PendingIntent
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.app.NotificationCompat

internal class ProgressNotificationBuilder(
    private val context: Context,
    private val progressNotification: ProgressNotification,
    private val cancelIntent: PendingIntent
) : () -> NotificationCompat.Builder {
    override fun invoke(): NotificationCompat.Builder {
        // The channel id is the fixed "Progress", not taken from the notification. On Android 8
        // and later a channel with that id must exist, or the notification is not shown.
        return NotificationCompat.Builder(context, "Progress").apply {
            setSmallIcon(R.drawable.ic_notification)
            setContentTitle(progressNotification.title)
            // Big text starts empty, so the expanded view shows only the title until callers set
            // text.
            setStyle(NotificationCompat.BigTextStyle().bigText(""))
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setDefaults(NotificationCompat.DEFAULT_ALL)
            // auto cancel
            setAutoCancel(true)
            // A determinate bar with a maximum of 100 and a current value of 0 starts the
            // notification with an empty bar.
            setProgress(100, 0, false)
            setColor(ContextCompat.getColor(context, R.color.primary_100))
            // Pressing Cancel sends cancelIntent. The builder does not dismiss the notification
            // itself.
            addAction(
                NotificationCompat.Action(
                    R.drawable.ic_cancel_task,
                    context.getString(R.string.generic_cancel),
                    cancelIntent
                )
            )
            // only alert once, not ongoing
            setOnlyAlertOnce(true)
            setOngoing(false)
        }
    }
}
