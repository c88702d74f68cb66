/*
 * Wraps a MediaPlayer that plays a URL or raw-resource video into a scalable texture view.
 * setupPlayer creates the player, registers the prepare, completion and size callbacks, and loads
 * the last source that was set. Commands run as coroutines on an IO scope. play and seekTo go
 * through runWhenReady, which runs them at once in a playable state and otherwise queues them in
 * pendingActions. A polling loop publishes the clamped playback position to positionFlow while
 * playing. The state field is a plain var, written from these coroutines and from the MediaPlayer
 * callbacks.
 */
package ai.moises.player.videoplayer

import ai.moises.analytics.AnalyticsUtils
import ai.moises.ui.common.VideoPlayerView
import ai.moises.ui.common.scalabletextureview.PivotPoint
import ai.moises.ui.common.scalabletextureview.ScalableTextureView
import ai.moises.ui.common.scalabletextureview.ScalableType
import android.media.MediaPlayer
import android.util.Size
import androidx.annotation.RawRes
import androidx.lifecycle.LifecycleObserver
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.MultiDispatch

internal class SimpleVideoPlayer(
    private val dispatcher: CoroutineDispatcher
) : MediaPlayer.OnVideoSizeChangedListener, VideoPlayerCommand, LifecycleObserver {

    // —————————————————————————————————————————————————————————————————————
    // Dependencies & Config
    var textureViewRef: WeakReference<ScalableTextureView?>? = null
    /**
     * Supplies the Context for raw resources; if the view is gone, a raw video is only remembered
     * and not loaded.
     */
    var videoViewRef: WeakReference<VideoPlayerView?>? = null
    /**
     * The source is kept so that setupPlayer can load it into a new MediaPlayer; rawVideoId wins
     * when both are set.
     */
    private var videoUrl: String? = null
    private var rawVideoId: Int? = null
    /**
     * Copied into the MediaPlayer only when a source is loaded, so a later change takes effect at
     * the next load.
     */
    var isLooping: Boolean = false
    /**
     * Receives each action sent through dispatchVideoPlayerEvent, on the main dispatcher.
     */
    val playerListeners = mutableSetOf<(VideoPlayerAction) -> Unit>()
    val preparedListeners = mutableSetOf<(MediaPlayer) -> Unit>()
    /** The views' listeners: VideoPlayerView adds to it, and each player event is sent to all. */
    val listeners = mutableSetOf<VideoPlayerControls>()
    /**
     * The same set as listeners, not a copy.
     */
    val positionListeners get() = listeners

    // —————————————————————————————————————————————————————————————————————
    // Internal state
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Null before setupPlayer and after release; commands then do nothing because of the safe
     * calls.
     */
    internal var mediaPlayer: MediaPlayer? = null

    // queue of actions to run once player is ready
    internal val pendingActions = mutableSetOf<() -> Unit>()

    /**
     * Returns 0 when the state is not playable, when there is no player, or when the player
     * throws. The throw is logged.
     */
    val currentPosition: Long
        get() {
            if (!isPlayableState()) return 0L
            val result = runCatching {
                mediaPlayer?.currentPosition?.toLong()
            }
            result.exceptionOrNull()?.let { AnalyticsUtils.logThrowable("getInstance(...)", it) }
            return result.getOrNull() ?: 0L
        }

    val videoView : VideoPlayerView?
        get() {
            return videoViewRef?.get()
        }

    val isPlaying : Boolean
    get() {
        if (!isPlayableState()) return false
        return state == VideoPlayerState.Playing
    }

    // interval in ms at which the current position state flow is updated
    var positionUpdateIntervalMs = 25L
    var state: VideoPlayerState = VideoPlayerState.Idle
    /**
     * Stays at -1 until the player is prepared, and updatePosition ignores every value until then.
     */
    var durationMs: Long = -1L

    internal val positionFlow = MutableStateFlow(0L)

    /**
     * Runs [block] only when the player is prepared; otherwise queues it.
     */
    fun runWhenReady(block: () -> Unit) {
        if (isPlayableState()) {
            block()
        } else {
            pendingActions += block
        }
    }

    /**
     * Sources set before this call were only remembered, because mediaPlayer was null at the time;
     * they are loaded here.
     */
    fun setupPlayer() {
        mediaPlayer = MediaPlayer().apply {
            setOnPreparedListener(PreparedListener(this@SimpleVideoPlayer))
            setOnCompletionListener(CompletionListener(this@SimpleVideoPlayer))
            setOnVideoSizeChangedListener(this@SimpleVideoPlayer)
        }

        // keeps the position flow in sync while the video is playing
        coroutineScope.launch {
            // Runs until release cancels the scope's children.
            while (isActive) {
                if (isPlaying) {
                    updatePosition(currentPosition)
                }
                delay(positionUpdateIntervalMs)
            }
        }

        // A raw resource takes precedence over a URL when both have been set.
        rawVideoId?.let { rawId ->
            coroutineScope.launch {
                val context = videoView?.context ?: return@launch
                mediaPlayer?.apply {
                    reset()
                    context.resources.openRawResourceFd(rawId).use { setDataSource(it) }
                    isLooping = this@SimpleVideoPlayer.isLooping
                    state = VideoPlayerState.Preparing
                    prepareAsync()
                }
            }
        } ?: videoUrl?.let { url ->
            // The same guarded load as setVideoUrl's.
            setVideoUrl(url)
        }
    }

    /**
     * Prepared, Playing, Paused and Finished are the playable states.
     */
    fun isPlayableState() = when (state) {
        VideoPlayerState.Idle, VideoPlayerState.Error,
        VideoPlayerState.Preparing, VideoPlayerState.Stopped -> false

        else -> true
    }

    /**
     * A play requested before preparation is queued and runs once the player is ready.
     */
    fun play() {
        coroutineScope.launch {
            runWhenReady {
                mediaPlayer?.start()
                state = VideoPlayerState.Playing
            }
        }
    }

    /**
     * Has no queue, so a pause sent while not Playing is dropped.
     */
    fun pause() {
        coroutineScope.launch {
            if (isPlaying) {
                mediaPlayer?.pause()
                state = VideoPlayerState.Paused
            }
        }
    }

    /**
     * After Stopped the state is not playable, so later play and seekTo calls queue until a new
     * source is prepared.
     */
    fun stop() {
        coroutineScope.launch {
            if (isPlayableState()) {
                mediaPlayer?.stop()
                state = VideoPlayerState.Stopped
            }
        }
    }

    // releases the player and its resources
    suspend fun release() {
        withContext(dispatcher) {
            mediaPlayer?.release()
            mediaPlayer = null
            state = VideoPlayerState.Idle
        }
        coroutineScope.coroutineContext.cancelChildren()
    }

    /**
     * reset clears the previous source before the new one is set. A failure sets the Error state,
     * which keeps the player unplayable.
     */
    fun setVideoUrl(url: String) {
        videoUrl = url
        coroutineScope.launch {
            try {
                mediaPlayer?.apply {
                    reset()
                    setDataSource(url)
                    isLooping = this@SimpleVideoPlayer.isLooping
                    state = VideoPlayerState.Preparing
                    prepareAsync()
                }
            } catch (e: Exception) {
                AnalyticsUtils.logThrowable("setVideoUrl", e)
                state = VideoPlayerState.Error
            }
        }
    }

    /**
     * Needs a live videoView for its Context; without one, the id is only remembered for the next
     * setupPlayer.
     */
    fun setRawVideo(@RawRes rawId: Int) {
        rawVideoId = rawId
        coroutineScope.launch {
            val context = videoView?.context ?: return@launch
            mediaPlayer?.apply {
                reset()
                context.resources.openRawResourceFd(rawId).use { setDataSource(it) }
                isLooping = this@SimpleVideoPlayer.isLooping
                state = VideoPlayerState.Preparing
                prepareAsync()
            }
        }
    }

    fun seekTo(positionMs: Long) {
        coroutineScope.launch {
            runWhenReady {
                mediaPlayer?.seekTo(positionMs.toInt())
                // Published at once rather than waiting for the polling loop, which only runs
                // while playing, so a seek while paused still updates the flow.
                updatePosition(positionMs)
            }
        }
    }

    /**
     * Drops negative values and every value before a duration is known, and clamps the rest to the
     * duration. For example, with a duration of 10000, a value of 12000 is published as 10000, and
     * a value of -5 is ignored.
     */
    fun updatePosition(value: Long) {
        val dur = durationMs
        if (value < 0 || dur < 0) return
        val clamped = value.coerceIn(0, dur.coerceAtLeast(0))
        positionFlow.value = clamped
    }
    val currentPositionFlow = positionFlow

    companion object {
        @JvmStatic
        fun SimpleVideoPlayer.dispatchVideoPlayerEvent(action: VideoPlayerAction) {
            coroutineScope.launch(Dispatchers.Main) {
                playerListeners.forEach { listener -> listener(action) }
            }
        }
    }

    /**
     * Returns without a transform when the texture view is gone, or when a size of zero is
     * reported.
     */
    override fun onVideoSizeChanged(mediaPlayer: MediaPlayer, videoWidth: Int, videoHeight: Int) {
        val textureView = (textureViewRef?.get() ?: return) as ScalableTextureView
        if (videoWidth == 0 || videoHeight == 0) {
            return
        }

        val containerSize = Size(textureView.width, textureView.height)
        val videoSize = Size(videoWidth, videoHeight)

        val multiDispatch = MultiDispatch(viewSize = containerSize, videoSize = videoSize)
        // Keeps the video at its own size: the view's stretch is scaled back by the video size
        // over the view size, around the pivot.
        val originalMatrix = { pivotPoint: PivotPoint ->
            multiDispatch.getPivotedScaleMatrix(
                videoSize.width.toFloat() / containerSize.width,
                videoSize.height.toFloat() / containerSize.height,
                pivotPoint
            )
        }

        val matrix = when (textureView.scalableType) {
            // The view's stretch is undone: for example, a 640x360 video in a 1280x720 view gives
            // factors of 0.5 and 0.5, anchored at the top left.
            ScalableType.None -> multiDispatch.getPivotedScaleMatrix(
                videoSize.width.toFloat() / containerSize.width,
                videoSize.height.toFloat() / containerSize.height,
                PivotPoint.LEFT_TOP
            )
            // A scale of 1 leaves the stretch that fills the whole view.
            ScalableType.FitXY -> multiDispatch.getPivotedScaleMatrix(1.0f, 1.0f, PivotPoint.LEFT_TOP)

            // The crop matrices fill the view, cropping the overflow around the given pivot.
            ScalableType.Fill -> multiDispatch.getCropMatrix(PivotPoint.CENTER)
            ScalableType.FillTop -> multiDispatch.getCropMatrix(PivotPoint.LEFT_TOP)
            ScalableType.FillBottom -> multiDispatch.getCropMatrix(PivotPoint.RIGHT_BOTTOM)

            ScalableType.LeftTop -> originalMatrix(PivotPoint.LEFT_TOP)
            ScalableType.LeftCenter -> originalMatrix(PivotPoint.LEFT_CENTER)
            ScalableType.LeftBottom -> originalMatrix(PivotPoint.LEFT_BOTTOM)
            ScalableType.CenterTop -> originalMatrix(PivotPoint.CENTER_TOP)
            ScalableType.Center -> originalMatrix(PivotPoint.CENTER)
            ScalableType.CenterBottom -> originalMatrix(PivotPoint.CENTER_BOTTOM)
            ScalableType.RightTop -> originalMatrix(PivotPoint.RIGHT_TOP)
            ScalableType.RightCenter -> originalMatrix(PivotPoint.RIGHT_CENTER)
            ScalableType.RightBottom -> originalMatrix(PivotPoint.RIGHT_BOTTOM)

            // The fit matrices take their anchor from the pivot; the type names and pivots pair up
            // in this fixed order.
            ScalableType.TopFill -> multiDispatch.getFitMatrix(PivotPoint.LEFT_TOP)
            ScalableType.TopCenterFit -> multiDispatch.getFitMatrix(PivotPoint.LEFT_CENTER)
            ScalableType.TopFit -> multiDispatch.getFitMatrix(PivotPoint.LEFT_BOTTOM)
            ScalableType.CenterVerticalTopFill -> multiDispatch.getFitMatrix(PivotPoint.CENTER_TOP)
            ScalableType.CenterFit -> multiDispatch.getFitMatrix(PivotPoint.CENTER)
            ScalableType.CenterVerticalBottomFill -> multiDispatch.getFitMatrix(PivotPoint.CENTER_BOTTOM)
            ScalableType.BottomTopFill -> multiDispatch.getFitMatrix(PivotPoint.RIGHT_TOP)
            ScalableType.BottomCenterFit -> multiDispatch.getFitMatrix(PivotPoint.RIGHT_CENTER)
            ScalableType.BottomFit -> multiDispatch.getFitMatrix(PivotPoint.RIGHT_BOTTOM)

            ScalableType.AdaptiveFillTop -> {
                if (videoSize.height <= containerSize.width && videoSize.height <= containerSize.height) {
                    originalMatrix(PivotPoint.LEFT_TOP)
                } else {
                    multiDispatch.getCropMatrix(PivotPoint.LEFT_TOP)
                }
            }

            ScalableType.AdaptiveFillCenter -> {
                if (videoSize.height <= containerSize.width && videoSize.height <= containerSize.height) {
                    originalMatrix(PivotPoint.CENTER)
                } else {
                    multiDispatch.getCropMatrix(PivotPoint.CENTER)
                }
            }

            ScalableType.AdaptiveFillBottom -> {
                if (videoSize.height <= containerSize.width && videoSize.height <= containerSize.height) {
                    originalMatrix(PivotPoint.RIGHT_BOTTOM)
                } else {
                    multiDispatch.getCropMatrix(PivotPoint.RIGHT_BOTTOM)
                }
            }

            else -> null
        }

        matrix?.let {
            textureView.setTransform(it)
        }
    }
}
