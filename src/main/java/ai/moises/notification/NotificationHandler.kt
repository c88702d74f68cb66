/*
 * Creates a silent, default-importance notification channel named by string resources and exposes
 * its id, a NotificationManagerCompat and a lazily made builder to callers.
 */
package ai.moises.notification

import ai.moises.R
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import java.lang.ref.WeakReference
import androidx.core.app.NotificationManagerCompat

internal class NotificationHandler(context: Context) {
    val channelId: String = context.getString(R.string.dc_channe_id)
    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
    /**
     * Built on first access by NotificationHandlerBuilder, which is given the context and this
     * handler.
     */
    val notificationBuilder by lazy(NotificationHandlerBuilder(context, this))

    /**
     * A weak reference lets holders reach the context without keeping it alive.
     */
    val contextReference: WeakReference<Context> = WeakReference(context)

    init {
        val channelName = context.getString(R.string.dc_channel_name)
        val channel =
            NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
        channel.setSound(null, null)
        notificationManager.createNotificationChannel(channel)
    }
}
