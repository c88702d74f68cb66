package ai.moises.service

import ai.moises.player.SessionState
import android.Manifest
import android.content.Intent
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** O1, E21 and P1: the player service's media session drives the playback notification and its receiver. */
@RunWith(RobolectricTestRunner::class)
class PlayerServiceTest {

    @Test
    fun `a foreground start shows the playback notification and registers its actions`() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(PlayerService::class.java, Intent("START_FOREGROUND_ACTION"))
            .create().startCommand(0, 1).get()
        service.mediaSessionCompat.setPlaybackState(SessionState(1f, PlaybackStateCompat.STATE_PLAYING, 0L, true))
        shadowOf(Looper.getMainLooper()).idle()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("player_notification", notification.channelId)
        assertEquals(listOf("Backward", "Pause", "Forward"), notification.actions.map { it.title.toString() })
        assertTrue(shadowOf(app).registeredReceivers.any { it.broadcastReceiver.javaClass.simpleName == "MediaNotificationManager" })
    }
}
