/*
 * Draws a video card: a rounded 16:9 thumbnail that Coil loads asynchronously, a faint divider,
 * and then a row with the title, the duration and a play button. VideoSection stacks
 * VideoThumbnail, the divider and VideoDetails with MD spacing and the same horizontal padding.
 * The play tap passes from the IconButton in VideoDetails through a lambda to the caller's
 * onPlayVideoClick. While the image loads, and after it fails, ThumbnailPlaceHolder fills the
 * frame; only the loading state adds a shimmer. The two previews render the same content inside
 * ScalaTheme.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.scalaui.compose.utils.placeholder.placeholder
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest

/**
 * Local preview for PlaylistVideoSection in Landscape mode
 */
@Composable
internal fun PlaylistVideoSectionLandscapePreview() {
    ScalaTheme {
        VideoSectionPreviewContent()
    }
}

/**
 * Local preview for PlaylistVideoSection in Portrait mode
 */
@Composable
internal fun PlaylistVideoSectionPortraitPreview() {
    ScalaTheme {
        VideoSectionPreviewContent()
    }
}

@Composable
private fun ThumbnailPlaceHolder(modifier: Modifier = Modifier) {
    // Has no size of its own and only centres the video icon, so callers pass the thumbnail
    // modifier to make it fill the same 16:9 frame.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        VideoIcon()
    }
}

@Composable
private fun VideoDetails(
    title: String,
    durationText: String,
    onPlayVideo: () -> Unit,
    modifier: Modifier = Modifier
) {
    val scala = LocalScalaTokens.current
    // The text column takes weight 1f, so it gets only the width left after the fixed 52dp button;
    // long titles are cut with an ellipsis after two lines instead of pushing the button out of
    // the row.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Spacing.MD),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                modifier = Modifier.testTag(TextElementTag.TITLE),
                style = scala.typography.heading.Sm,
                color = scala.colors.text.primary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = durationText,
                modifier = Modifier.testTag(TextElementTag.DURATION),
                style = scala.typography.heading.Xs,
                color = scala.colors.text.secondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The 52dp button gives a larger tap area around the 36dp icon; Color.Unspecified keeps
        // the drawable's own colours instead of tinting it with the content colour.
        IconButton(
            modifier = Modifier
                .testTag(ButtonTag.PLAY_VIDEO)
                .size(52.dp),
            onClick = onPlayVideo,
        ) {
            Icon(
                modifier = Modifier.size(36.dp),
                painter = painterResource(R.drawable.play_icon),
                contentDescription = "Play",
                tint = Color.Unspecified
            )
        }
    }
}

@Composable
private fun VideoSection(
    thumbnailUrl: String,
    title: String,
    durationText: String,
    modifier: Modifier = Modifier,
    onPlayVideoClick: () -> Unit = {}
) {
    val scala = LocalScalaTokens.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Spacing.MD)
    ) {
        // The thumbnail, divider and details all get the same horizontal MD padding, so their left
        // and right edges line up.
        VideoThumbnail(
            thumbnailUrl = thumbnailUrl,
            modifier = Modifier.padding(horizontal = Spacing.MD)
        )

        // Border colour at half alpha, so the divider is lighter than a normal secondary border.
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = Spacing.MD)
                .fillMaxWidth(),
            thickness = Border.Xs,
            color = scala.colors.border.secondary.copy(alpha = 0.5f),
        )

        // The default onPlayVideoClick does nothing, so a card with no callback still shows a
        // button that has no effect.
        VideoDetails(
            modifier = Modifier.padding(horizontal = Spacing.MD),
            title = title,
            durationText = durationText,
            onPlayVideo = { onPlayVideoClick() }
        )
    }
}

@Composable
private fun VideoThumbnail(
    thumbnailUrl: String,
    modifier: Modifier = Modifier
) {
    val scala = LocalScalaTokens.current
    val context = LocalContext.current

    // One shape is shared by the clip and the shimmer placeholder, so the shimmer's corners match
    // the image's corners.
    val thumbnailShape = RoundedCornerShape(Radius.LG)

    // Height is width times 9/16, so a 320dp-wide slot gives a 180dp-tall frame; the background
    // colour shows through wherever the image has not drawn.
    val thumbnailModifier = Modifier
        .fillMaxWidth()
        .aspectRatio(16 / 9f)
        .clip(thumbnailShape)
        .background(scala.colors.background.secondary)

    // Crossfade fades the loaded image in over the placeholder instead of swapping it abruptly.
    val request = ImageRequest.Builder(context)
        .data(thumbnailUrl)
        .crossfade(true)
        .build()

    // The caller's padding comes before fillMaxWidth and aspectRatio, so the 16:9 box is measured
    // inside the padded width; the error slot reuses the placeholder without a shimmer, so a
    // failed load leaves a static icon.
    SubcomposeAsyncImage(
        model = request,
        modifier = modifier.then(thumbnailModifier),
        loading = {
            // Shimmering placeholder while the thumbnail loads
            ThumbnailPlaceHolder(
                modifier = thumbnailModifier
                    .testTag("video_section_thumbnail_placeholder")
                    .placeholder(visible = true, shape = thumbnailShape)
            )
        },
        error = {
            ThumbnailPlaceHolder(
                modifier = thumbnailModifier.testTag("video_section_thumbnail_placeholder")
            )
        },
        contentDescription = "Video thumbnail",
        contentScale = ContentScale.Crop
    )
}
