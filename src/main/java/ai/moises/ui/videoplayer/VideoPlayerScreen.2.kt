/*
 * Plays the video at videoUrl in an embedded PlayerView and releases the player when the screen
 * leaves composition. The ExoPlayer is created, loaded and set to autoplay once. A classic Android
 * view hosts it inside a centred full-width column. A dispose effect ties the player's lifetime to
 * this composable.
 */
package ai.moises.ui.videoplayer

import androidx.annotation.OptIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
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
    // remember has no key, so the player and its media item are built once and kept across
    // recompositions; a later videoUrl is not loaded.
    val player = remember {
        ExoPlayer.Builder(context).build().apply {
            addMediaItem(MediaItem.fromUri(videoUrl))
            prepare()
            playWhenReady = true
        }
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AndroidView(
            factory = {
                PlayerView(context).apply {
                    this.player = player
                }
            },
        )
        // The Unit key runs this effect once, so release happens only when the composable leaves
        // composition, never on recomposition.
        DisposableEffect(Unit) {
            onDispose {
                player.release()
            }
        }
    }
}
