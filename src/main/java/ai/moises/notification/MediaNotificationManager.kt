/*
 * Runs the media-playback notification for a PlayerService: it shows transport buttons, keeps the
 * service in the foreground and turns button taps back into media controller commands.
 * Construction builds one broadcast action per ActionType, registers a MediaSessionCallbackHandler
 * on a controller bound to the session, clears any notification left under ID and starts the
 * session's observers. Callers set artwork, playbackState, metadata and contentIntent, then call
 * updateNotification, which rebuilds the whole notification from those fields. The first update
 * that gets that far also registers this object as the receiver for the action broadcasts, and
 * onReceive maps each tapped action to the matching transport control.
 */
package ai.moises.notification

import ai.moises.R
import ai.moises.player.PlayerMediaSession
import ai.moises.service.PlayerService
import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.media.app.NotificationCompat.MediaStyle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.constants5.OPbUFqVZ

internal class MediaNotificationManager(
    internal val playerService: PlayerService,
    private val mediaSession: PlayerMediaSession
) : BroadcastReceiver() {

    internal val notificationManager by lazy { NotificationManagerCompat.from(playerService) }
    private val notificationColor by lazy { playerService.getColor(R.color.colorAccentInverted) }

    /**
     * These four fields only feed updateNotification, so changing them shows nothing until it is
     * called again.
     */
    var artwork: Bitmap? = null
    var playbackState: PlaybackStateCompat? = null
    /**
     * Set only after registerReceiver returns without throwing, so the receiver is registered at
     * most once and a failed attempt is retried on the next update.
     */
    internal var receiverRegistered = false
    var metadata: MediaMetadata? = null

    /**
     * Filled once in init with one action per ActionType; updateNotification picks three of them
     * on each rebuild.
     */
    private val actions = mutableMapOf<ActionType, NotificationCompat.Action>()

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope and its other
     * children.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    internal val mediaController = MediaControllerCompat(playerService, mediaSession)

    var contentIntent: PendingIntent? = null

    /**
     * Assigned in init from the controller and used by onReceive to send play, pause, rewind and
     * fast-forward.
     */
    private lateinit var transportControls: MediaControllerCompat.TransportControls

    internal val mediaControllerCallback: MediaSessionCallbackHandler

    init {
        ActionType.values().forEach {
            // Every action shares request code 112233, but each Intent has its own action string,
            // so each PendingIntent stays distinct. The package restriction keeps the broadcast
            // inside this app. Updated, not cancelled, so a notification already shown keeps working intents.
            val intent = PendingIntent.getBroadcast(
                playerService,
                112233,
                Intent(it.name).setPackage(playerService.packageName),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            // The title passed here is the enum's fixed label, not a string resource.
            actions[it] = NotificationCompat.Action(it.iconRes, it.title, intent)
        }

        transportControls = mediaController.transportControls

        // Registers the callback with the media controller; Handler() delivers its calls on the
        // thread that builds this manager.
        val callbackHandler = MediaSessionCallbackHandler(this)
        mediaController.registerCallback(callbackHandler, Handler())
        mediaControllerCallback = callbackHandler

        // Clears a notification left under the same ID before updateNotification posts a fresh
        // one.
        notificationManager.cancel(ID)

        mediaSession.setupObservers()

        setupArtWork()
    }

    private fun setupArtWork() {
        scope.launch {
        }
    }

    internal fun registerReceiver() {
        // The filter lists every ActionType name, so the broadcasts built in init are the ones
        // routed to onReceive.
        IntentFilter().apply {
            ActionType.values().forEach {
                addAction(it.name)
            }
        }.let { intentFilter ->
            // 4: receiver is not exported
            ContextCompat.registerReceiver(
                playerService,
                this,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    fun updateNotification() {
        (playerService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    playerService.getString(R.string.player_notification_channel_name),
                    NotificationManager.IMPORTANCE_LOW
                ).apply {
                    // A null sound keeps this low-importance channel silent; the channel is
                    // recreated on every update with the same ID.
                    setSound(null, null)
                }
            )

        // A null playbackState counts as not playing, so the PLAY button is shown and the
        // notification is not marked ongoing.
        val isPlaying =
            playbackState?.let { it.state == PlaybackStateCompat.STATE_PLAYING } ?: false

        // These indices refer to the addAction order below: BACKWARD 0, then PLAY or PAUSE at 1,
        // FORWARD 2. While playing, PAUSE is the action at index 1, so the compact view still
        // shows it even though PLAY's index is asked for.
        val style = MediaStyle()
            .setMediaSession(mediaSession.sessionToken)
            .setShowActionsInCompactView(
                ActionType.BACKWARD.getActionIndex(),
                ActionType.PLAY.getActionIndex(),
                ActionType.FORWARD.getActionIndex()
            )

        // Missing metadata gives an empty title and text rather than null.
        val title = metadata?.title ?: ""
        val artistName = metadata?.artist ?: ""

        val notification = NotificationCompat.Builder(playerService, CHANNEL_ID).apply {
            setStyle(style)
            setSmallIcon(R.drawable.logo_moises_notification)
            artwork?.let { setLargeIcon(it) }
            setContentTitle(title)
            setContentText(artistName)
            setShowWhen(false)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            // Ongoing while playing
            setOngoing(isPlaying)
            setContentIntent(contentIntent)
            setColor(notificationColor)
            // This add order must match getActionIndex, or the compact view would show the wrong
            // buttons.
            actions[ActionType.BACKWARD]?.let { addAction(it) }
            if (isPlaying) {
                actions[ActionType.PAUSE]?.let { addAction(it) }
            } else {
                actions[ActionType.PLAY]?.let { addAction(it) }
            }
            actions[ActionType.FORWARD]?.let { addAction(it) }
        }.build()

        // Locking on this keeps concurrent updates from interleaving startForeground and notify or
        // registering the receiver twice.
        synchronized(this) {
            try {
                // startForeground already posts the notification under ID; notify repeats it under
                // the same ID only when POST_NOTIFICATIONS is granted.
                playerService.startForeground(ID, notification)
                if (ContextCompat.checkSelfPermission(playerService, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    notificationManager.notify(ID, notification)
                }
                if (receiverRegistered.not()) {
                    registerReceiver()
                    receiverRegistered = true
                }
            } catch (e: Exception) {
                // Any failure is reported to Crashlytics and that update is dropped; if
                // startForeground threw, registration is skipped and tried again next time.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    private enum class ActionType(
        @DrawableRes val iconRes: Int,
        val title: String
    ) {
        FORWARD(R.drawable.icn_player_skip_forward, "Forward"),
        PAUSE(R.drawable.icn_player_pause, "Pause"),
        PLAY(R.drawable.icn_player_play, "Play"),
        BACKWARD(R.drawable.icn_player_skip_backwards, "Backward");

        /**
         * Gives the position each action takes in updateNotification's addAction order; since PLAY
         * and PAUSE are never added together, index 1 is whichever of them was added.
         */
        fun getActionIndex(): Int {
            return when (this) {
                BACKWARD -> 0
                PLAY -> 1
                FORWARD -> 2
                PAUSE -> 3
            }
        }
    }

    /**
     * Intents with a null or unmatched action are ignored; the two skip buttons send rewind and
     * fastForward rather than track changes.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            OPbUFqVZ.jfl -> transportControls.run {
                rewind()
            }

            "FORWARD" -> transportControls.run {
                fastForward()
            }

            "PAUSE" -> transportControls.run {
                pause()
            }

            "PLAY" -> transportControls.run {
                play()
            }
        }
    }

    private companion object {

        /**
         * The same ID is used by cancel in init, startForeground and notify, so all three act on
         * one notification.
         */
        internal const val ID: Int = 1123123
        internal const val CHANNEL_ID: String = "player_notification"
    }
}
