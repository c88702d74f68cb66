/*
 * Plays a video from a URL in Compose by hosting a Media3 PlayerView. One ExoPlayer is built per
 * context, loaded with the URL, prepared and set to start on its own. The view factory attaches
 * that player, and a DisposableEffect releases it when the composable leaves.
 */
package ai.moises.ui.videoplayer

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

@OptIn(UnstableApi::class)
@Composable
fun VideoPlayerScreen(
    videoUrl: String,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Keyed only on context, so a later change of videoUrl does not reload the player.
    val exoPlayer = remember(context) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(videoUrl))
            prepare()
            playWhenReady = true
        }
    }

    AndroidView(
        factory = {
            PlayerView(context).apply {
                player = exoPlayer
                // Shows the spinner whenever the player buffers, even while paused.
                setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        },
        modifier = modifier
    )

    // Release the player when the composable leaves the composition
    DisposableEffect(exoPlayer) {
        onDispose {
            exoPlayer.release()
        }
    }
}
