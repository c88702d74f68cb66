package ai.moises.service

import ai.moises.ui.mixerhost.MixerRig.openMixer
import ai.moises.ui.mixerhost.MixerRig.waitFor
import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession

/**
 * The device's media session service, which the host lacks: a session's metadata reaches the controllers made for
 * its token, on their callbacks' handlers ([SessionController] keeps them).
 */
@Implements(MediaSession::class)
class SessionMetadata : ShadowMediaSession() {
    @RealObject
    private lateinit var session: MediaSession

    @Implementation
    fun setMetadata(metadata: MediaMetadata?) = SessionController.made.filter { it.sessionToken == session.sessionToken }
        .forEach { Shadow.extract<ShadowMediaController>(it).executeOnMetadataChanged(metadata) }
}

@Implements(MediaController::class)
class SessionController : ShadowMediaController() {
    @RealObject
    private lateinit var controller: MediaController

    @Implementation
    override fun __constructor__(context: Context, token: MediaSession.Token) {
        super.__constructor__(context, token)
        made += controller
    }

    companion object {
        val made = mutableListOf<MediaController>()
    }
}

/** E21, O1 and P1: the mixer starts the player service, whose media session drives the playback notification. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SessionMetadata::class, SessionController::class])
class PlayerServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private var service: ServiceController<PlayerService>? = null
    private var startId = 0

    /** The device runs the player service with each intent the app started it with, in order, and ends it once it stopped itself. */
    private fun runStartedServices() {
        generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.className == PlayerService::class.java.name }.forEach { intent ->
            val controller = service ?: Robolectric.buildService(PlayerService::class.java, intent).create().also { service = it }
            controller.withIntent(intent).startCommand(0, ++startId)
            if (shadowOf(controller.get()).isStoppedBySelf) controller.destroy().also { service = null }
        }
    }

    /** The player's notification that the device shows now. */
    private fun notification(): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.singleOrNull { it.channelId == "player_notification" }

    @Test
    fun `the notification names the mixer's song, and its buttons' intents stay live`() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val host = openMixer()
        val controls = host.viewBinding.playerControl
        waitFor { controls.isPlayerReady.also { runStartedServices() } }
        controls.binding.playPauseContainer.performClick()
        waitFor("the song named in the playing notification") {
            runStartedServices()
            notification()?.let { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "Song" && it.actions.any { a -> a.title.toString() == "Pause" } } == true
        }
        assertEquals(listOf("Backward", "Pause", "Forward"), notification()!!.actions.map { it.title.toString() })
        assertEquals(1, shadowOf(app).registeredReceivers.count { it.broadcastReceiver.javaClass.simpleName == "MediaNotificationManager" })

        // Its buttons' intents stay live while it shows: one notification manager, its intents updated, not cancelled.
        assertTrue(notification()!!.actions.none { shadowOf(it.actionIntent).isCanceled })
    }
}
