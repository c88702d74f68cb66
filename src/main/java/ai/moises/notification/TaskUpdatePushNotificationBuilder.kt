package ai.moises.notification

import ai.moises.R
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import l3.E_2
import l3.J_2
import l3.r
import l3.t

class TaskUpdatePushNotificationBuilder(
    context: Context
) {

    val channelId = context.getString(R.string.dc_channe_id)
    val notificationManagerCompat = J_2(context)
    /**
     * A single builder is reused across calls, so the title and intent are overwritten each time.
     */
    val notificationBuilder = lazy {
        t(context, channelId)
    }

    /**
     * Shares its channel id resource with NotificationHandler.
     */
    init {
        val channelName = context.getString(R.string.dc_channel_name)
        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.setSound(null, null)
        E_2.a(notificationManagerCompat.b, channel)
    }

    @SuppressLint("MissingPermission")
    fun showNotification(
        title: String,
        message: String,
        notificationID: Int,
        fullScreenIntent: PendingIntent?
    ) {
        notificationBuilder.value.let {
            it.e = t.b(title)
            it.e(r().apply { d = t.b(message) })
            it.g = fullScreenIntent
            // Posting again with the same notificationID replaces the earlier notification instead
            // of adding one.
            notificationManagerCompat.a(
                notificationID,
                it.a()
            )
        }
    }

}
