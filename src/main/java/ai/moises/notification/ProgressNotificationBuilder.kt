package ai.moises.notification

import ai.moises.R
import android.app.PendingIntent
import android.content.Context
import contextcompat.ContextColors
import notificationcompat.BigTextNotificationStyle
import notificationcompat.NotificationAction
import notificationcompat.NotificationBuilder

internal class ProgressNotificationBuilder(
    private val context: Context,
    private val progressNotification: ProgressNotification,
    private val cancelIntent: PendingIntent
) : () -> NotificationBuilder {
    override fun invoke(): NotificationBuilder {
        // Uses the fixed "Progress" channel id instead of a per-handler one.
        return NotificationBuilder(context, "Progress").apply {
            notification.icon = R.drawable.ic_notification
            contentTitle = NotificationBuilder.limitLength(progressNotification.title)
            setStyle(
                BigTextNotificationStyle().apply {
                    // The body starts empty and is length-limited the same way as the title.
                    bigText = NotificationBuilder.limitLength("")
                }
            )
            // Priority 0, one below the task-update builders, which use 1.
            priority = 0
            setDefaults(-1)
            // auto cancel
            setFlag(16, true)
            // Progress runs on a 0–100 scale and starts empty.
            progressMax = 100
            progress = 0
            color = ContextColors.getColor(context, R.color.primary_100)
            // Its only action fires cancelIntent.
            actions.add(
                NotificationAction(
                    R.drawable.ic_cancel_task,
                    context.getString(R.string.generic_cancel),
                    cancelIntent
                )
            )
            // only alert once, not ongoing
            setFlag(8, true)
            setFlag(2, false)
        }
    }
}
