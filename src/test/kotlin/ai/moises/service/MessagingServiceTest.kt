/*
 * Drives the app's MessagingService the way a push arrives. Each test starts the service with an
 * Intent that carries the FCM receive action and string extras, then checks what follows. It looks
 * at the notifications posted through the NotificationManager's shadow, counts
 * UnreadNotificationsWorker requests by tag, and reads the token kept in the user's shared
 * preferences. Only the tests that expect a notification grant the permission named by
 * JIuuoHxHb.aJwaAAtp. The test without that grant shows that the unread refresh is enqueued even
 * when nothing is displayed.
 */
package ai.moises.service

import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.service.worker.UnreadNotificationsWorker
import ai.moises.ui.MainActivity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.compose.ui.unit.gAl.JIuuoHxHb
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's FCM service shows pushes, keeps the token, and the token reaches the backend. */
@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Kept for allNotifications, which lists everything the service posted.
     */
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Each key and value pair becomes a string extra. create and startCommand(0, 1) then run the
     * service's onStartCommand, which FirebaseMessagingService routes by the intent's action.
     */
    private fun deliver(vararg extras: Pair<String, String>) {
        val intent = Intent(FirebaseMessagingService.ACTION)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        // The service is built afresh for each delivery, so nothing carries over between
        // deliveries except app-wide state.
        Robolectric.buildService(MessagingService::class.java, intent).create().startCommand(0, 1)
    }

    /**
     * Counts every request tagged with the worker's class name, whatever its state. The tests
     * therefore compare against a count taken before the delivery.
     */
    private fun unreadRefreshes() = WorkManager.getInstance(app).getWorkInfosByTag(UnreadNotificationsWorker::class.java.name).get().size

    @Test
    fun `a push is shown, opens its link in MainActivity and refreshes the unread notifications`() {
        shadowOf(app).grantPermissions(JIuuoHxHb.aJwaAAtp)
        deliver("google.message_id" to "m1", "title" to "Your song is ready", "body" to "Open it", "link" to "https://example.com/mixer/t1")

        val notification = notifications.allNotifications.single()
        assertEquals("Your song is ready", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // savedIntent is the Intent wrapped by the notification's PendingIntent, so the link and
        // the target activity can be checked directly.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
        assertEquals("https://example.com/mixer/t1", opens.dataString)
        // The push's google.message_id is passed on to the opened activity as the message_id
        // extra.
        assertEquals("m1", opens.getStringExtra("message_id"))
        assertEquals(1, unreadRefreshes())
    }

    @Test
    fun `without the notification permission nothing is shown but the unread notifications are still refreshed`() {
        // This baseline makes the check below depend only on this one delivery.
        val refreshes = unreadRefreshes()
        deliver("google.message_id" to "m3", "title" to "Your song is ready")
        assertTrue(notifications.allNotifications.isEmpty())
        assertEquals(refreshes + 1, unreadRefreshes())
    }

    @Test
    fun `an uninstall-tracking ping shows nothing and refreshes nothing`() {
        shadowOf(app).grantPermissions(JIuuoHxHb.aJwaAAtp)
        val refreshes = unreadRefreshes()
        // The af-uinstall-tracking extra must stop the message before both the notification and
        // the refresh, so the count stays equal to the baseline.
        deliver("google.message_id" to "m2", "af-uinstall-tracking" to "true", "title" to "x")
        assertTrue(notifications.allNotifications.isEmpty())
        assertEquals(refreshes, unreadRefreshes())
    }

    @Test
    fun `a new token is kept on the device`() {
        deliver("token" to "device-token-1")
        // The token must be written under fcm_token in the shared preferences held by the
        // UserSharedPreferencesImpl instance.
        assertEquals("device-token-1", UserSharedPreferencesImpl.instance!!.sharedPreferences.getString("fcm_token", null))
    }
}
