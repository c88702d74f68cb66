/*
 * A FrameLayout that plays video on a scalable texture view, with an image placeholder above it
 * whose alpha shows or hides it. A MediaMetadataRetriever is pointed at the video by URI, URL or
 * raw resource. Each source setter then grabs the frame at the player's current position on an IO
 * coroutine and posts it to the placeholder. setVideoPlayer wires in a SimpleVideoPlayer, tuning
 * its position update interval to the display refresh rate and handing it weak references to this
 * view and the texture view.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.analytics.AnalyticsUtils
import ai.moises.player.videoplayer.SimpleVideoPlayer
import ai.moises.player.videoplayer.VideoPlayerCommand
import ai.moises.ui.common.scalabletextureview.ScalableTextureView
import ai.moises.ui.common.scalabletextureview.ScalableType
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.Display
import android.view.LayoutInflater
import android.view.Surface
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.RawRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import ai.moises.databinding.VideoPlayerViewBinding
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoPlayerView : FrameLayout {

  constructor(
    context: Context,
    attrs: AttributeSet?
  ) : super(context, attrs) {
    // Inflates the layout with this view as root, attaching its children here.
    LayoutInflater.from(context).inflate(R.layout.video_player_view, this)
    // Both child views are required; a missing one fails with its resource name
    val placeholderView = viewutil.ViewFinder.findChildViewById(R.id.video_placeholder, this) as AppCompatImageView?
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.video_placeholder))
    val textureView = viewutil.ViewFinder.findChildViewById(R.id.video_texture_view, this) as ScalableTextureView?
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.video_texture_view))
    viewBinding = VideoPlayerViewBinding(this, placeholderView, textureView)
    // Keeps the screen on while this view is visible.
    setKeepScreenOn(true)
    textureView.setSurfaceTextureListener(VideoSurfaceListener(this))
  }

  private val viewBinding : VideoPlayerViewBinding
  /**
   * One retriever serves all three source setters, and each setDataSource call replaces the
   * previous source.
   */
  private val mediaRetriever: MediaMetadataRetriever = MediaMetadataRetriever()
  private var videoPlayer: VideoPlayerCommand? = null
  internal var onSurfaceCreatedCallback : Function1<Surface, Unit> = {}

  /**
   * Alpha hides the placeholder without changing its visibility, so it keeps its layout space.
   */
  internal fun setPlaceholderVisibility(isPlaceholderVisible: Boolean) {
    (viewBinding.videoPlaceholder).alpha = if (isPlaceholderVisible) 1.0f else 0.0f
  }

  private fun setupMediaRetriever(videoUri: Uri) {
    // Unlike the URL and raw variants, failures here propagate to the caller.
    mediaRetriever.setDataSource(context, videoUri)
  }

  private fun setupMediaRetrieverUrl(videoUrl: String) {
    // runCatching swallows failures such as an unreachable URL, leaving any earlier source in
    // place.
    runCatching { mediaRetriever.setDataSource(videoUrl) }
  }

  private fun setupMediaRetrieverWithRawId(@RawRes rawId: Int) {
    try {
      val fd: AssetFileDescriptor? = context.resources.openRawResourceFd(rawId)
      // use closes the descriptor afterwards, and startOffset and length select the resource's
      // bytes within the packaged file.
      fd?.use {
        mediaRetriever.setDataSource(it.fileDescriptor, it.startOffset, it.length)
      }
    } catch (e: Exception) {
      AnalyticsUtils.logException("getInstance(...)", e)
    }
  }

  private fun setupVideoPlayerListener(videoPlayer: VideoPlayerCommand) {
    // Throws ClassCastException for any other VideoPlayerCommand implementation.
    val player = videoPlayer as SimpleVideoPlayer
    player.listeners.add(VideoPlayerViewListener(this))
    player.textureViewRef = WeakReference(viewBinding.videoTextureView)
  }

  fun preparePlaceHolderForPosition() {
    // Position is in milliseconds and is 0 when no player is set.
    val position = (videoPlayer as SimpleVideoPlayer?)?.currentPosition ?: 0L

    // Without a lifecycle owner in the view tree, no placeholder frame is extracted.
    findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
      // getFrameAtTime takes microseconds, so 2,500 ms becomes 2,500,000.
      val imagePlaceholder = mediaRetriever.getFrameAtTime(position * 1_000)
          ?.copy(Bitmap.Config.HARDWARE, false)

      // post moves the ImageView update back to the UI thread.
      post {
        (viewBinding.videoPlaceholder).setImageBitmap(imagePlaceholder)
      }
    }
  }

  fun setOnSurfaceCreatedCallback(block : Function1<Surface, Unit>) {
    (viewBinding.videoTextureView).surfaceTexture?.let { st -> block.invoke(Surface(st)) }
    onSurfaceCreatedCallback = block
  }

  fun setRawVideo(@RawRes rawResId: Int) {
    setupMediaRetrieverWithRawId(rawResId)
    preparePlaceHolderForPosition()
  }

  fun setScaleType(scaleType: ImageView.ScaleType) = with(viewBinding) {
    videoPlaceholder.scaleType = scaleType

    videoTextureView.scalableType = (
      when (scaleType) {
        ImageView.ScaleType.CENTER -> ScalableType.CENTER
        ImageView.ScaleType.CENTER_INSIDE -> ScalableType.CENTER_INSIDE
        ImageView.ScaleType.CENTER_CROP -> ScalableType.CENTER_CROP
        ImageView.ScaleType.FIT_CENTER -> ScalableType.FIT_CENTER
        ImageView.ScaleType.FIT_XY -> ScalableType.FIT_XY
        ImageView.ScaleType.FIT_END -> ScalableType.FIT_END
        ImageView.ScaleType.FIT_START -> ScalableType.FIT_START
        else -> ScalableType.NONE
      }
    )
  }

  fun setVideoPlayer(videoPlayer: VideoPlayerCommand) {
    this.videoPlayer = videoPlayer
    val player = videoPlayer as SimpleVideoPlayer

    // Uses context.display on API 30 and above, and the WindowManager default display below that.
    val display: Display? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      context.display
    } else {
      (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay
    }
    // Truncated frame duration in ms: 1000/60 Hz gives 16, and 1000/120 Hz gives 8. When there is
    // no display, the player's interval stays unchanged.
    val positionUpdateIntervalMs = display?.let { (1000 / it.refreshRate).toLong() }

    if (positionUpdateIntervalMs != null) {
      player.positionUpdateIntervalMs = positionUpdateIntervalMs
    }
    player.videoViewRef = WeakReference(this)
    setupVideoPlayerListener(videoPlayer)
  }

  fun setVideoUri(uri: Uri) {
    setupMediaRetriever(uri)
    preparePlaceHolderForPosition()
  }

  fun setVideoUrl(url: String) {
    // An empty URL leaves both the retriever and the placeholder untouched.
    if (url.isNotEmpty()) {
      setupMediaRetrieverUrl(url)
      preparePlaceHolderForPosition()
    }
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }
}
