package ai.moises.notification

import ai.moises.R
import android.content.Context
import contextcompat.ContextColors
import notificationcompat.NotificationBuilder

internal class TaskUpdatePushBuilderProvider(
    private val context: Context,
    private val taskUpdatePushNotificationBuilder: TaskUpdatePushNotificationBuilder
) : () -> NotificationBuilder {
    /**
     * Same setup as NotificationHandlerBuilder, but on this builder's channel id. Keep the two in
     * step when changing flags.
     */
    override fun invoke(): NotificationBuilder {
        return NotificationBuilder(context, taskUpdatePushNotificationBuilder.channelId).apply {
            notification.icon = R.drawable.ic_notification
            priority = 1
            setDefaults(-1)
            // auto cancel
            setFlag(16, true)
            color = ContextColors.getColor(context, R.color.primary_100)
            // only alert once, not ongoing
            setFlag(8, true)
            setFlag(2, false)
        }
    }
}
