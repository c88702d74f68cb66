/*
 * Checks, under Robolectric with a plain Application, that two local notifiers post through the
 * system NotificationManager. One is a task update posted under an id the caller chooses. The
 * other is an export progress notification posted under its own hashCode. Each test reads the
 * posted Notification back from the manager's shadow by that id and checks its extras, channel and
 * actions.
 */
package ai.moises.notification

import ai.moises.R
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Task updates and export progress are posted as local notifications. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalNotificationsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The manager's shadow holds every posted notification. Both tests look notifications up
     * through it by id.
     */
    private val manager = context.getSystemService(NotificationManager::class.java)!!

    @Test
    fun taskUpdateIsPostedOnItsSilentChannel() {
        // The 7 passed here is the notification id that the next line looks up.
        TaskUpdatePushNotificationBuilder(context).showNotification("Done", "Your song is ready", 7, null)
        val notification = shadowOf(manager).getNotification(7)
        assertEquals("Done", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // The body is read from EXTRA_BIG_TEXT, the extra that Notification.BigTextStyle fills.
        assertEquals("Your song is ready", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        assertEquals(context.getString(R.string.dc_channe_id), notification.channelId)
        // A channel whose sound is null plays no sound when this notification is posted.
        assertNull(manager.getNotificationChannel(notification.channelId).sound)
    }

    @Test
    fun exportProgressIsUpdatedUntilCancelled() {
        val cancel = PendingIntent.getBroadcast(context, 0, Intent("cancel"), PendingIntent.FLAG_IMMUTABLE)
        val progress = ProgressNotification(context, "Export", cancel)
        progress.updateProgress(40)
        // The notifier posts under its own hashCode, so the same object must be used for the
        // lookup.
        val notification = shadowOf(manager).getNotification(progress.hashCode())
        assertEquals(40, notification.extras.getInt(Notification.EXTRA_PROGRESS))
        // With a maximum of 100, the value 40 shows as 40 percent.
        assertEquals(100, notification.extras.getInt(Notification.EXTRA_PROGRESS_MAX))
        assertEquals(context.getString(R.string.generic_cancel), notification.actions.single().title.toString())

        // After cancel, a later updateProgress posts nothing, so looking up the same id returns
        // null.
        progress.cancel()
        progress.updateProgress(60)
        assertNull(shadowOf(manager).getNotification(progress.hashCode()))
    }
}
