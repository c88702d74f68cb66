/*
 * Shows a looping video in a Compose Box by hosting a VideoPlayerView through AndroidView.
 * VideoLoop gets a view model built from the URL by an assisted Hilt factory. It converts the
 * ContentScale to an ImageView scale type and ties playback to the host lifecycle. It then passes
 * the created view to the view model through the onViewCreated callback of VideoPlayer.
 */
package ai.moises.ui.common.videoloop

import ai.moises.ui.common.VideoPlayerView
import android.widget.ImageView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * The default view model is reused for the same store owner, so videoUrl only takes effect when
 * that view model is first created; a later URL in the same owner keeps the old instance.
 */
@Composable
internal fun VideoLoop(
    videoUrl: String,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    content: @Composable BoxScope.() -> Unit = { },
    viewModel: VideoLoopViewModel = hiltViewModel<VideoLoopViewModel, VideoLoopViewModel.Factory>(
        creationCallback = { factory -> factory.create(videoUrl) }
    ),
) {
    // Maps the Compose content scale to the closest ImageView scale type
    val scaleType = when (contentScale) {
        ContentScale.Crop -> ImageView.ScaleType.CENTER_CROP
        ContentScale.Fit -> ImageView.ScaleType.FIT_CENTER
        ContentScale.FillBounds -> ImageView.ScaleType.FIT_XY
        // FillHeight and FillWidth both fall back to FIT_CENTER, which keeps the aspect ratio and
        // shows the whole frame, the same as Fit.
        ContentScale.FillHeight, ContentScale.FillWidth -> ImageView.ScaleType.FIT_CENTER
        ContentScale.Inside -> ImageView.ScaleType.CENTER_INSIDE
        else -> ImageView.ScaleType.CENTER
    }

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle: resume plays the loop, pause pauses it and destroy releases the
    // player; onDispose unregisters the observer when the loop leaves composition.
    DisposableEffect(lifecycle, effect = VideoLoopLifecycleEffect(lifecycle, viewModel))

    // Content is placed first, so the player view is drawn over it; the modifier sizes only the
    // player, not the Box.
    Box(contentAlignment = Alignment.Center) {
        content()
        VideoPlayer(modifier = modifier, scaleType, VideoLoopViewCreatedAction(viewModel))
    }
}

@Composable
internal fun VideoPlayer(
    modifier: Modifier = Modifier,
    contentScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    onViewCreated: (VideoPlayerView) -> Unit = {}
) {
    // With no update block, the scale type and callback apply only when the view is first created,
    // and later changes to them are ignored.
    AndroidView(
        factory = { context ->
            VideoPlayerView(context, null).apply {
                setScaleType(contentScaleType)
                onViewCreated(this)
            }
        },
        modifier = modifier
    )
}
