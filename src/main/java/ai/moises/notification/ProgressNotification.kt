package ai.moises.notification

import ai.moises.R
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import l3.E_2
import l3.J_2
import l3.t

class ProgressNotification(
    context: Context,
    val title: String,
    intent: PendingIntent?
) {

    val notificationManagerCompat = J_2(context)
    /**
     * Becomes false after cancel, so later progress updates do not re-post a cancelled
     * notification.
     */
    var isActive = true
        private set
    /**
     * Built on the first update and reused afterwards.
     */
    private val notificationBuilder = lazy {
        t(context, "Progress").apply {
            e = t.b(title)
            u.icon = R.drawable.logo_moises_notification
            g = intent
        }
    }

    @SuppressLint("MissingPermission")
    fun updateProgress(value: Int) {
        if (isActive) {
            notificationBuilder.value.run {
                m = 100
                n = value
                // Keyed by this instance's hashCode, so cancel removes exactly the notification
                // this instance posted.
                notificationManagerCompat.a(this@ProgressNotification.hashCode(), a())
            }
        }
    }

    /**
     * The channel must exist before the first post. It is low importance and silent.
     */
    init {
        val mChannel = NotificationChannel(
            "Progress",
            "Progress",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            setSound(null, null)
        }

        E_2.a(
            notificationManagerCompat.b,
            mChannel
        )
    }

    fun cancel() {
        isActive = false
        notificationManagerCompat.b.cancel(null, this.hashCode())
    }

}
