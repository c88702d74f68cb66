/*
 * Shows a silent progress-bar notification for one task and lets the caller update or remove it.
 * The init block creates the low-importance "Progress" channel; updateProgress reposts through one
 * reused builder, and cancel removes the notification and blocks later updates. Each instance
 * posts under its own hashCode, so two instances show two notifications.
 */
package ai.moises.notification

import ai.moises.R
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationManagerCompat

class ProgressNotification(
    context: Context,
    val title: String,
    cancelPendingIntent: PendingIntent
) {

    val notificationManagerCompat = NotificationManagerCompat.from(context)
    /**
     * Starts true and only cancel sets it false; nothing sets it back.
     */
    var isActive = true
        private set
    /**
     * Built once on first update by ProgressNotificationBuilder and then reused, so each update
     * changes the same builder.
     */
    val notificationBuilder by lazy(ProgressNotificationBuilder(context, this, cancelPendingIntent))

    @SuppressLint("MissingPermission")
    fun updateProgress(value: Int) {
        if (isActive) {
            notificationBuilder.run {
                // The maximum is fixed at 100, so value acts as a percentage: 40 fills 40% of the
                // bar.
                setProgress(100, value, false)
                // Posting under the same id each time replaces the previous bar instead of adding
                // a new notification.
                notificationManagerCompat.notify(this@ProgressNotification.hashCode(), build())
            }
        }
    }

    init {
        val mChannel = NotificationChannel(
            "Progress",
            "Progress",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            setSound(null, null)
        }

        notificationManagerCompat.createNotificationChannel(mChannel)
    }

    fun cancel() {
        // Cleared before cancelling, so an updateProgress that arrives afterwards cannot post the
        // notification again.
        isActive = false
        notificationManagerCompat.cancel(this.hashCode())
    }

}
