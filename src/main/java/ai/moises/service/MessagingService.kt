/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. Each message gets its message id
 * written into its data map. AppsFlyer uninstall-tracking pings are dropped. Customer.io may then
 * claim the message; if it does not, a notification is built that opens MainActivity, optionally
 * with the message's link as intent data. Every message that is not an uninstall ping then
 * enqueues UnreadNotificationsWorker. A new token goes to Customer.io, to shared preferences and
 * to AppsFlyer.
 */
package ai.moises.service

import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.notification.NotificationHandler
import ai.moises.service.worker.UnreadNotificationsWorker
import ai.moises.ui.MainActivity

import android.content.Intent
import android.app.PendingIntent
import android.content.pm.PackageManager
import android.net.Uri

import androidx.compose.ui.unit.gAl.JIuuoHxHb
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.RemoteMessage

import io.customer.messagingpush.CustomerIOFirebaseMessagingService

import io.customer.sdk.CustomerIO

class MessagingService : InjectableMessagingService() {

  @Suppress("LongMethod")
  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    remoteMessage.data["message_id"] = remoteMessage.messageId

    val isAppsflyerUninstallTracking = remoteMessage
      .run { data }
      .containsKey("af-uinstall-tracking")

    // Returning here also skips the worker enqueue below, so these pings schedule nothing.
    if (isAppsflyerUninstallTracking)
      return

    // A true result means Customer.io handled the message, and no local notification is built.
    val isForCustomerIo =
      CustomerIOFirebaseMessagingService.onMessageReceived(applicationContext, remoteMessage, true)

    if (!isForCustomerIo) {
      val handler = NotificationHandler(applicationContext)
      // Values from the data payload take precedence over the notification payload. The title or
      // body may still be null if neither has it.
      val title = remoteMessage.data["title"] ?: remoteMessage.notification?.title
      val body = remoteMessage.data["body"] ?: remoteMessage.notification?.body
      val link = remoteMessage.data["link"]
      // When Firebase supplies no message id, the message object's hash code is used as the
      // fallback.
      val messageId = remoteMessage.messageId ?: remoteMessage.hashCode().toString()

      val context = handler.contextReference.get()
      // If the handler's context is no longer available, no notification is posted, but the worker
      // is still enqueued.
      if (context != null) {
        val extras = mapOf<String, String?>("message_id" to messageId)
        val intent = Intent(context, MainActivity::class.java)
        intent.data = link?.let { Uri.parse(it) }
        for ((key, value) in extras) {
          if (value != null) {
            intent.putExtra(key, value)
          }
        }
        // The request code comes from the extras map, so two messages with the same id share a
        // PendingIntent slot. FLAG_ONE_SHOT lets the intent be sent only once.
        val pendingIntent = PendingIntent.getActivity(
          context,
          extras.hashCode(),
          intent,
          PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE,
        )
        val notification = handler.notificationBuilder
          .setContentTitle(title)
          .setStyle(NotificationCompat.BigTextStyle().bigText(body))
          .setContentIntent(pendingIntent)
          .build()
        // The notification is posted only if the permission named by that constant is granted;
        // otherwise it is dropped without any error.
        if (ContextCompat.checkSelfPermission(context, JIuuoHxHb.aJwaAAtp) == PackageManager.PERMISSION_GRANTED) {
          // The notification id is the hash code of this message object, so separate pushes
          // usually get separate notifications rather than replacing one another.
          handler.notificationManager.notify(remoteMessage.hashCode(), notification)
        }
      }
    }

    // Runs for messages handled by Customer.io and for locally posted ones alike.
    WorkManager
      .getInstance(applicationContext.applicationContext)
      .enqueue(
        OneTimeWorkRequest.Builder(UnreadNotificationsWorker::class.java).build(),
      )
  }

  @Suppress("LongMethod")
  override fun onNewToken(token: String) {
    // Skipped when Customer.io has not been initialised.
    CustomerIO
      .instanceOrNull()
      ?.let { customerIo ->
        customerIo.registerDeviceToken(token)
      }

    UserSharedPreferencesImpl
      .instance
      ?.apply {
        val sharedPref = sharedPreferences
        // commit writes the token under "fcm_token" synchronously, before AppsFlyer is updated.
        // Nothing is stored if the preferences instance is null.
        with(sharedPref.edit()) {
          putString("fcm_token", token)
          commit()
        }
      }

    AppsFlyerLib
      .getInstance()
      .updateServerUninstallToken(applicationContext, token)
  }

  /**
   * The system calls this when a foreground service reaches its time limit. The service stops
   * itself before handing off to the base class.
   */
  override fun onTimeout(startId: Int, fgsType: Int) {
    stopSelf()
    super.onTimeout(startId, fgsType)
  }
}
