/*
 * Posts task-update notifications with a title and an expandable message on the channel named by
 * the dc_channe_id resource. It uses the same channel id and name resources as
 * NotificationHandler, so both register one shared channel. showNotification fills one lazily
 * created builder and posts it under the caller's id.
 */
package ai.moises.notification

import ai.moises.R
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

class TaskUpdatePushNotificationBuilder(
    context: Context
) {

    val channelId = context.getString(R.string.dc_channe_id)
    val notificationManagerCompat = NotificationManagerCompat.from(context)
    /**
     * Made on the first showNotification by TaskUpdatePushBuilderProvider and then reused; each
     * call overwrites title, style and content intent, and anything else set on the builder
     * carries over.
     */
    val notificationBuilder by lazy(TaskUpdatePushBuilderProvider(context, this))

    init {
        val channelName = context.getString(R.string.dc_channel_name)
        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.setSound(null, null)
        notificationManagerCompat.createNotificationChannel(channel)
    }

    @SuppressLint("MissingPermission")
    fun showNotification(
        title: String,
        message: String,
        notificationID: Int,
        fullScreenIntent: PendingIntent?
    ) {
        notificationBuilder.let {
            it.setContentTitle(title)
            // BigTextStyle shows the whole message when the notification is expanded.
            it.setStyle(NotificationCompat.BigTextStyle().bigText(message))
            // The pending intent becomes the content intent, sent when the user taps the
            // notification; null leaves it with no tap action.
            it.setContentIntent(fullScreenIntent)
            // Reusing an earlier notificationID replaces that notification; a new id adds a
            // separate one.
            notificationManagerCompat.notify(
                notificationID,
                it.build()
            )
        }
    }

}
