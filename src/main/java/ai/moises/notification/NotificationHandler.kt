package ai.moises.notification

import ai.moises.R
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import java.lang.ref.WeakReference
import l3.E_2
import l3.J_2
import l3.t

internal class NotificationHandler(context: Context) {
    val channelId: String = context.getString(R.string.dc_channe_id)
    val notificationManagerCompat: J_2 = J_2(context)
    val notificationBuilder = lazy { t(context, channelId) }

    /**
     * Held weakly so this handler does not keep the context alive.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    /**
     * Uses the same channel id resource as TaskUpdatePushNotificationBuilder, so both post to one
     * silent channel.
     */
    init {
        val channelName = context.getString(R.string.dc_channel_name)
        val channel =
            NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
        channel.setSound(null, null)
        E_2.a(notificationManagerCompat.b, channel)
    }
}
