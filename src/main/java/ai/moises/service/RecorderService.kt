/*
 * A bound service that puts microphone recording in the foreground. START_ACTION ensures a
 * high-importance channel exists, builds a silent notification that opens MainActivity, and calls
 * startForeground with notification id 11. STOP_ACTION removes that notification and stops the
 * service. START_NOT_STICKY means the system does not restart the service after killing it.
 */
package ai.moises.service

import ai.moises.R
import ai.moises.ui.MainActivity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

class RecorderService : BaseMoisesService(1) {

  private val binder: ServiceBinder by lazy(RecorderServiceBinderInitializer)

  override fun onBind(intent: Intent?): IBinder = binder

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    when (intent?.action) {
      "START_ACTION" -> {
        // Creating a channel whose id already exists does not change that channel's importance, so
        // repeated starts leave it as it is.
        val serviceChannel = NotificationChannel(
          "RecorderChannel",
          "Foreground Recorder Service Channel",
          NotificationManager.IMPORTANCE_HIGH,
        )
        val manager = getSystemService(NotificationManager::class.java)
        manager?.createNotificationChannel(serviceChannel)

        val notificationIntent = Intent(this, MainActivity::class.java)
        // FLAG_IMMUTABLE is added from Android 12, where a PendingIntent must declare its
        // mutability.
        val pendingIntent = PendingIntent.getActivity(
          this,
          hashCode(),
          notificationIntent,
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
          } else {
            PendingIntent.FLAG_UPDATE_CURRENT
          },
        )
        val notification = NotificationCompat.Builder(this, "RecorderChannel")
          .apply {
            setSmallIcon(R.drawable.logo_notification)
            setContentTitle(getString(R.string.recording_window_title))
            setContentText(getString(R.string.recording_window_text))
            setContentIntent(pendingIntent)
            // Notification priority only applies before Android 8. From Android 8 the channel's
            // high importance decides instead.
            setPriority(NotificationCompat.PRIORITY_MAX)
            setSilent(true)
          }.build()

        // From Android 10 the start names the microphone as the foreground service type. Older
        // versions call startForeground without a type; both use notification id 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          startForeground(11, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
        } else {
          startForeground(11, notification)
        }
      }

      "STOP_ACTION" -> {
        // STOP_FOREGROUND_REMOVE takes the notification away when the service leaves the
        // foreground.
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
      }
    }

    // Every action, including an unrecognised or null one, returns START_NOT_STICKY.
    return START_NOT_STICKY
  }

  companion object {
    var instance: ForegroundServiceConnection? = null
  }
}
