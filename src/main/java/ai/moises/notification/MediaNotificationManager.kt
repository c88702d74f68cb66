package ai.moises.notification

import ai.moises.R
import ai.moises.data.dao.MultiTypeHolder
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
import android.os.RemoteException
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.m_2
import android.support.v4.media.session.t
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.IconCompat
import c4.b_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import l3.J_2
import l3.n_2
import app.constants5.OPbUFqVZ

internal class MediaNotificationManager(
    internal val playerService: PlayerService,
    private val mediaSession: PlayerMediaSession
) : BroadcastReceiver() {

    internal val notificationManager by lazy { J_2(playerService) }
    private val notificationColor by lazy { playerService.getColor(R.color.colorAccentInverted) }

    var artwork: Bitmap? = null
    var playbackState: PlaybackStateCompat? = null
    internal var receiverRegistered = false
    var metadata: MediaMetadata? = null

    private val actions = mutableMapOf<ActionType, n_2>()

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val controller = MultiTypeHolder(playerService, mediaSession)

    var contentIntent: PendingIntent? = null

    private lateinit var transportControls: m_2

    private val callback: MediaSessionCallbackHandler

    init {
        ActionType.values().forEach {
            // Every action shares request code 112233, but each Intent has its own action string,
            // so each PendingIntent stays distinct. The package restriction keeps the broadcast
            // inside this app.
            val intent = PendingIntent.getBroadcast(
                playerService,
                112233,
                Intent(it.name).setPackage(playerService.packageName),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )
            actions[it] = n_2(it.iconRes, it.title, intent)
        }

        val controls =
            (controller.first as android.support.v4.media.session.h_2).a.transportControls
        // The transport-controls wrapper is chosen by SDK level, on Q and above versus older
        // releases.
        transportControls = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            android.support.v4.media.session.n_2(controls)
        } else {
            m_2(controls)
        }

        // Registers the callback with the media controller
        val callbackHandler = MediaSessionCallbackHandler(this)
        // An equal handler already in the map means it is already registered. In that case the
        // code only logs and attaches nothing a second time.
        if ((controller.second as ConcurrentHashMap<Any, Any>).putIfAbsent(callbackHandler, true) != null) {
            Log.w("MediaControllerCompat", "the callback has already been registered")
        } else {
            val handler = Handler()
            callbackHandler.d(handler)
            val controllerImpl = controller.first as android.support.v4.media.session.h_2
            controllerImpl.a.registerCallback(callbackHandler.a, handler)
            synchronized(controllerImpl.b) {
                if (controllerImpl.e.a() != null) {
                    val extraCallback = android.support.v4.media.session.g(callbackHandler)
                    controllerImpl.d.put(callbackHandler, extraCallback)
                    callbackHandler.c = extraCallback
                    // A RemoteException is only logged. The handler stays registered through the
                    // registerCallback call above.
                    try {
                        controllerImpl.e.a().i(extraCallback)
                        callbackHandler.c(13, null, null)
                    } catch (e: RemoteException) {
                        Log.e("MediaControllerCompat", "Dead object in registerCallback.", e)
                    }
                } else {
                    callbackHandler.c = null
                    controllerImpl.c.add(callbackHandler)
                }
            }
        }
        callback = callbackHandler

        // Clears any notification left under ID before the first update posts one.
        notificationManager.b.cancel(null, ID)

        mediaSession.setupObservers()

        setupArtWork()
    }

    private fun setupArtWork() {
        scope.launch {
        }
    }

    internal fun registerReceiver() {
        IntentFilter().apply {
            ActionType.values().forEach {
                addAction(it.name)
            }
        }.let { intentFilter ->
            // 4: receiver is not exported
            m3.h_2.registerReceiver(
                playerService,
                this,
                intentFilter,
                4
            )
        }
    }

    /**
     * Recreating an existing channel is a no-op, so this runs on every update. Low importance and
     * no sound keep frequent updates silent.
     */
    fun updateNotification() {
        (playerService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    playerService.getString(R.string.player_notification_channel_name),
                    NotificationManager.IMPORTANCE_LOW
                ).apply {
                    setSound(null, null)
                }
            )

        // A null playback state counts as not playing.
        val isPlaying =
            playbackState?.let { it.a == PlaybackStateCompat.STATE_PLAYING } ?: false

        val style = b_2().apply {
            d = null
            e = (mediaSession.token as t).b
            // These are positions in the action list added below: backward at 0, play or pause at
            // 1, forward at 2. The add order must stay in step with getActionIndex.
            d = intArrayOf(
                ActionType.BACKWARD.getActionIndex(),
                ActionType.PLAY.getActionIndex(),
                ActionType.FORWARD.getActionIndex()
            )
        }

        // Missing metadata shows an empty title and artist instead of failing.
        val title = metadata?.title ?: ""
        val artistName = metadata?.artist ?: ""

        val largeIcon = artwork?.let { bitmap ->
            IconCompat(1).apply { b = bitmap }
        }

        val notification = l3.t(playerService, CHANNEL_ID).apply {
            e(style)
            u.icon = R.drawable.logo_moises_notification
            h = largeIcon
            e = l3.t.b(title)
            f = l3.t.b(artistName)
            k = false
            r = 1
            // Ongoing while playing
            d(2, isPlaying)
            g = contentIntent
            q = notificationColor
            actions[ActionType.BACKWARD]?.let { b.add(it) }
            if (isPlaying) {
                actions[ActionType.PAUSE]?.let { b.add(it) }
            } else {
                actions[ActionType.PLAY]?.let { b.add(it) }
            }
            actions[ActionType.FORWARD]?.let { b.add(it) }
        }.a()

        // Serialises concurrent updates so the receiver check and its flag change together.
        synchronized(this) {
            try {
                playerService.startForeground(ID, notification)
                if (m3.h_2.checkSelfPermission(playerService, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    notificationManager.a(ID, notification)
                } else {
                    // The flag ensures the receiver is registered only once across updates.
                    if (receiverRegistered.not()) {
                        registerReceiver()
                        receiverRegistered = true
                    }
                }
            } catch (e: Exception) {
                // Failures are recorded, not rethrown, so a failed notification update does not
                // stop the caller.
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
         * The compact view uses the values for BACKWARD, PLAY and FORWARD. They must match the
         * order in which actions are added to the notification.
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

    override fun onReceive(context: Context?, intent: Intent?) {
        // Actions arrive as ActionType names. A null intent or any other action is ignored.
        when (intent?.action) {
            OPbUFqVZ.jfl -> transportControls.run {
                a.rewind()
            }

            "FORWARD" -> transportControls.run {
                a.fastForward()
            }

            "PAUSE" -> transportControls.run {
                a.pause()
            }

            "PLAY" -> transportControls.run {
                a.play()
            }
        }
    }

    private companion object {

        /**
         * The same ID is used for startForeground, the direct post and the cancel in init.
         */
        internal const val ID: Int = 1123123
        internal const val CHANNEL_ID: String = "player_notification"
    }
}
