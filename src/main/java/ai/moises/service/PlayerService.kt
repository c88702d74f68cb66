/*
 * A bound service that hosts the player's media session and keeps playback in the foreground.
 * START_FOREGROUND_ACTION creates a single MediaNotificationManager, STOP_ACTION leaves the
 * foreground and stops the service, and START_ACTION only raises the shared isRunning flag.
 * onDestroy unregisters the helper's callbacks and receiver, then shuts down the session.
 * mediaSessionCompat must be assigned before a foreground start or destruction, because reading an
 * unassigned lateinit property throws.
 */
package ai.moises.service

import ai.moises.notification.MediaNotificationManager
import ai.moises.player.PlayerMediaSession
import ai.moises.ui.MainActivity

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.IBinder

import kotlinx.coroutines.cancel

class PlayerService : BaseMoisesService(0) {

  /**
   * The binder is created on the first bind and returned for every later bind.
   */
  private val binder: ServiceBinder by lazy(PlayerServiceBinderInitializer)
  lateinit var mediaSessionCompat: PlayerMediaSession
  private var notificationHelper: MediaNotificationManager? = null

  override fun onBind(intent: Intent?): IBinder = binder

  override fun onDestroy() {
    notificationHelper?.let { helper ->
      // The session's callbacks stop even before the first update registered the receiver, or they would register it on the ended service.
      helper.mediaController.unregisterCallback(helper.mediaControllerCallback)
      // The flag is cleared before unregistering, so teardown happens only once.
      // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
      // which is why that exception is ignored.
      if (helper.receiverRegistered) {
        helper.receiverRegistered = false
        try {
          helper.notificationManager.cancel(1123123)
          helper.playerService.unregisterReceiver(helper)
        } catch (e: IllegalArgumentException) {
        }
      }
    }
    // The mixer reference is cleared first, then the session's coroutines are cancelled, then the
    // session is released, so no running job touches a released session.
    mediaSessionCompat.mixerOperatorRef.clear()
    mediaSessionCompat.mediaSessionScope.coroutineContext.cancel()
    mediaSessionCompat.release()
    isRunning = false
    super.onDestroy()
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    when (intent?.action) {
      // Each bind of the mixer starts the service in the foreground again: one notification manager serves them all.
      "START_FOREGROUND_ACTION" -> if (notificationHelper == null)
        notificationHelper = MediaNotificationManager(this, mediaSessionCompat).apply {
          // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
          // added there. FLAG_UPDATE_CURRENT refreshes an existing intent with the same request
          // code.
          contentIntent = PendingIntent.getActivity(
            this@PlayerService,
            this@PlayerService.hashCode(),
            Intent(this@PlayerService, MainActivity::class.java),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
              PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
              PendingIntent.FLAG_UPDATE_CURRENT
            },
          )
        }
      "STOP_ACTION" -> runCatching {
        @Suppress("DEPRECATION")
        stopForeground(true)
        stopSelf()
      }
      "START_ACTION" -> isRunning = true
    }

    // Unlike RecorderService, this returns the base class's start mode.
    return super.onStartCommand(intent, flags, startId)
  }

  companion object {
    var instance: ForegroundServiceConnection? = null
    /**
     * Shared by all instances: it is set only by START_ACTION and cleared in onDestroy.
     */
    var isRunning = false
  }
}
