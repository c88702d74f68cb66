package ai.moises.service

import ai.moises.player.SessionState
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.ui.MainActivity
import ai.moises.ui.mixerhost.MixerTask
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

/** E21, O1 and P1: the mixer starts the player service, whose media session drives the playback notification. */
@RunWith(RobolectricTestRunner::class)
class PlayerServiceTest {

    @Test
    fun theMixerPutsThePlayerServiceInTheForegroundWithItsNotification() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (MixerTask.component.mixerOperatorProvider.get() as MoisesMixerOperator).startPlayerServiceManager()
        val started = mutableListOf<Intent>()
        MixerTask.waitFor {
            generateSequence { shadowOf(activity).nextStartedService }.forEach { started += it }
            started.any { it.action == "START_FOREGROUND_ACTION" }
        }
        assertEquals(listOf("START_ACTION", "START_FOREGROUND_ACTION"), started.filter { it.component?.className == PlayerService::class.java.name }.map { it.action })

        // The system runs the service with the intent the mixer started it with.
        val service = Robolectric.buildService(PlayerService::class.java, started.last { it.component?.className == PlayerService::class.java.name }).create().startCommand(0, 1).get()
        // The session's observers publish the mixer's own (paused) state once, in the background;
        // the playing state is set again until it is the one the notification shows.
        MixerTask.waitFor {
            service.mediaSessionCompat.setPlaybackState(SessionState(1f, PlaybackStateCompat.STATE_PLAYING, 0L, true))
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(service).lastForegroundNotification.actions.any { it.title.toString() == "Pause" }
        }
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("player_notification", notification.channelId)
        assertEquals(listOf("Backward", "Pause", "Forward"), notification.actions.map { it.title.toString() })
        assertTrue(shadowOf(app).registeredReceivers.any { it.broadcastReceiver.javaClass.simpleName == "MediaNotificationManager" })
    }
}
