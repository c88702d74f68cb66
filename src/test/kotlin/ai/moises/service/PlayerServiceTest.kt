/*
 * Supplies, through Robolectric shadows, the media session plumbing needed for a controller to
 * reach a session. It then checks through the real mixer screen that the player service posts a
 * playback notification whose buttons control playback. SessionMetadata records each MediaSession
 * built and forwards its metadata to recorded controllers with the same token. SessionController
 * records the controllers, and SessionControls turns play and pause into calls on the owning
 * session's callback stub. The test class plays the system's role for started services:
 * runStartedServices is polled inside waitFor and feeds every intent the app started to
 * PlayerService.
 */
package ai.moises.service

import ai.moises.ui.mixerhost.MixerRig.mixer
import ai.moises.ui.mixerhost.MixerRig.openMixer
import ai.moises.ui.mixerhost.MixerRig.waitFor
import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Bundle
import android.os.Process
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
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession

/**
 * The device's media session service, which the host lacks: a session's metadata reaches the controllers made for
 * its token, on their callbacks' handlers ([SessionController] keeps them).
 */
@Implements(MediaSession::class)
class SessionMetadata : ShadowMediaSession() {
    /**
     * Robolectric injects the MediaSession that this shadow belongs to.
     */
    @RealObject
    private lateinit var session: MediaSession

    /**
     * Replaces the constructor but first runs the real one with the same three arguments, so the
     * session is fully built. Only then is it recorded, which guarantees its sessionToken exists
     * before anything matches on it.
     */
    @Implementation
    fun __constructor__(context: Context, tag: String, info: Bundle?) {
        Shadow.invokeConstructor(MediaSession::class.java, session, from(Context::class.java, context), from(String::class.java, tag), from(Bundle::class.java, info))
        made += session
    }

    /**
     * Controllers are matched by token equality and receive the metadata through
     * executeOnMetadataChanged, which calls their registered callbacks.
     */
    @Implementation
    fun setMetadata(metadata: MediaMetadata?) = SessionController.made.filter { it.sessionToken == session.sessionToken }
        .forEach { Shadow.extract<ShadowMediaController>(it).executeOnMetadataChanged(metadata) }

    companion object {
        /**
         * Nothing in this code clears this list or the controller list, so each one grows with
         * every session or controller built.
         */
        val made = mutableListOf<MediaSession>()
    }
}

/** The session service hands a controller's play and pause (a notification button's) to the session's callback. */
@Implements(MediaController.TransportControls::class)
class SessionControls {
    @RealObject
    private lateinit var controls: MediaController.TransportControls

    private fun send(command: String) {
        // this$0 is the enclosing MediaController of the inner TransportControls class; its token
        // identifies the session to drive.
        val token = (controls.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(controls) as MediaController).sessionToken
        // Takes the most recently built session with that token, which throws if none has been
        // recorded. It then reads the session's private mCbStub field.
        val stub = MediaSession::class.java.getDeclaredField("mCbStub").apply { isAccessible = true }.get(SessionMetadata.made.last { it.sessionToken == token })
        // Invokes the stub's onPlay or onPause with a caller package, pid and uid. Int::class.java
        // resolves to the primitive int parameters.
        stub.javaClass.getMethod(command, String::class.java, Int::class.java, Int::class.java).invoke(stub, RuntimeEnvironment.getApplication().packageName, Process.myPid(), Process.myUid())
    }

    @Implementation
    fun play() = send("onPlay")

    @Implementation
    fun pause() = send("onPause")
}

@Implements(MediaController::class)
class SessionController : ShadowMediaController() {
    @RealObject
    private lateinit var controller: MediaController

    @Implementation
    override fun __constructor__(context: Context, token: MediaSession.Token) {
        // The shadow's own construction runs first, then the controller is recorded for
        // SessionMetadata to find.
        super.__constructor__(context, token)
        made += controller
    }

    companion object {
        val made = mutableListOf<MediaController>()
    }
}

/** The mixer starts the player service, whose media session drives the playback notification. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SessionMetadata::class, SessionController::class, SessionControls::class])
class PlayerServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Null whenever no PlayerService is running. A non-null value is reused for later starts
     * instead of building a second service.
     */
    private var service: ServiceController<PlayerService>? = null
    /**
     * Increases across every start, so each startCommand gets a new start id.
     */
    private var startId = 0

    /** The device runs the player service with each intent the app started it with, in order, and ends it once it stopped itself. */
    private fun runStartedServices() {
        // The sequence ends when no started intent is left. Intents for other components are
        // consumed and dropped.
        generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.className == PlayerService::class.java.name }.forEach { intent ->
            val controller = service ?: Robolectric.buildService(PlayerService::class.java, intent).create().also { service = it }
            // Each intent reaches onStartCommand in the order the app sent them.
            controller.withIntent(intent).startCommand(0, ++startId)
            // After stopSelf the service is destroyed and forgotten, so a later start builds a new
            // one. A null service is how the tests detect that it stopped.
            if (shadowOf(controller.get()).isStoppedBySelf) controller.destroy().also { service = null }
        }
    }

    /** The player's notification that the device shows now. */
    private fun notification(): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.singleOrNull { it.channelId == "player_notification" }

    @Test
    fun `the notification names the mixer's song, its buttons reach the player, and it goes when the mixer is left`() {
        // Granted so that the player's notification is posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val host = openMixer()
        val controls = host.viewBinding.playerControl
        // Services are drained on every poll, because the mixer may start PlayerService before the
        // player is ready.
        waitFor { controls.isPlayerReady.also { runStartedServices() } }
        controls.binding.playPauseContainer.performClick()
        waitFor("the song named in the playing notification") {
            runStartedServices()
            // A Pause action only appears while playing, so the condition also confirms that the
            // click started playback.
            notification()?.let { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "Song" && it.actions.any { a -> a.title.toString() == "Pause" } } == true
        }
        assertEquals(listOf("Backward", "Pause", "Forward"), notification()!!.actions.map { it.title.toString() })
        // Exactly one receiver with this simple name is registered, even though the notification
        // was rebuilt as playback changed.
        assertEquals(1, shadowOf(app).registeredReceivers.count { it.broadcastReceiver.javaClass.simpleName == "MediaNotificationManager" })

        // Its buttons' intents stay live while it shows: one notification manager, its intents updated, not cancelled.
        assertTrue(notification()!!.actions.none { shadowOf(it.actionIntent).isCanceled })

        // Tapped, as the device sends them, Pause pauses the mixer and then Play plays it again.
        notification()!!.actions.single { it.title.toString() == "Pause" }.actionIntent.send()
        // The mixer must stop, and the notification must switch its button to Play.
        waitFor("the mixer paused from the notification") { runStartedServices(); !mixer.playingFlow.value && notification()!!.actions.any { it.title.toString() == "Play" } }
        notification()!!.actions.single { it.title.toString() == "Play" }.actionIntent.send()
        waitFor("the mixer playing from the notification") { runStartedServices(); mixer.playingFlow.value }

        // Leaving the mixer (back) stops the player service, and its notification goes.
        host.requireActivity().onBackPressedDispatcher.onBackPressed()
        // Backing out must lead the service to stop itself, which runStartedServices turns into
        // service == null.
        waitFor("the notification gone with the mixer") { runStartedServices(); notification() == null && service == null }
    }

    /**
     * POST_NOTIFICATIONS is not granted here. The test still finds the Pause action through
     * notification() and expects it to pause the mixer.
     */
    @Test
    fun `with notifications refused, the notification's Pause button still pauses the mixer`() {
        val host = openMixer()
        val controls = host.viewBinding.playerControl
        waitFor { controls.isPlayerReady.also { runStartedServices() } }
        controls.binding.playPauseContainer.performClick()
        waitFor("the playing notification") { runStartedServices(); mixer.playingFlow.value && notification()?.actions?.any { it.title.toString() == "Pause" } == true }
        notification()!!.actions.single { it.title.toString() == "Pause" }.actionIntent.send()
        waitFor("the mixer paused from the notification") { runStartedServices(); !mixer.playingFlow.value && notification()!!.actions.any { it.title.toString() == "Play" } }
        host.requireActivity().onBackPressedDispatcher.onBackPressed()
        // Only the service's stop is awaited here, with no check of the notification.
        waitFor("the player service stopped") { runStartedServices(); service == null }
    }
}
