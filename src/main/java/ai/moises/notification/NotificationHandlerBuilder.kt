package ai.moises.notification

import ai.moises.R
import android.content.Context
import contextcompat.ContextColors
import notificationcompat.NotificationBuilder

internal class NotificationHandlerBuilder(
    private val context: Context,
    private val notificationHandler: NotificationHandler
) : () -> NotificationBuilder {
    /**
     * Each call returns a fresh builder on the handler's channel, with defaults and flag bits set.
     */
    override fun invoke(): NotificationBuilder {
        return NotificationBuilder(context, notificationHandler.channelId).apply {
            notification.icon = R.drawable.ic_notification
            priority = 1
            // -1 sets every default bit at once.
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
