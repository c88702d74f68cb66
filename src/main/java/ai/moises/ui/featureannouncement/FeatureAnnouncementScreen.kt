/*
 * Renders a feature announcement card whose layout depends on orientation and window width: a
 * landscape split layout, a centered portrait card for non-compact widths, or a full-height sheet
 * for compact widths. FeatureAnnouncementScreen picks the variant and passes the same
 * FeatureAnnouncementUiState and callbacks down. Each variant is built from the same pieces: a
 * looping video header with an image placeholder, an optional colored tag, a title and
 * description, and a full-width action button. onAction reaches the action button in all three
 * variants, while onClose is wired to a close button only in the two tablet variants.
 */
package ai.moises.ui.featureannouncement

import ai.moises.R
import ai.moises.extension.maxWidthWithPercentage
import ai.moises.scalaui.compose.component.ScalaButton
import ai.moises.scalaui.compose.theme.AppTypography
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.scalaui.compose.theme.ButtonStyle
import ai.moises.ui.common.AutoResizeText
import ai.moises.ui.common.videoloop.VideoLoop
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.internal.undo.Ix.IoKqnFN
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import extensions.pxToDp

/**
 * Opt-in is needed for testTagsAsResourceId, which lets the test tags set below be matched as
 * resource ids by UI tests.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FeatureAnnouncementScreen(
    windowWidthSizeClass: WindowWidthSizeClass,
    uiState: FeatureAnnouncementUiState,
    modifier: Modifier = Modifier,
    isLandscape: Boolean = false,
    onAction: () -> Unit = {},
    onClose: () -> Unit = {},
) {
    // Any class other than Compact, such as Medium or Expanded, counts as a tablet width here.
    val isCompact = windowWidthSizeClass == WindowWidthSizeClass.Compact
    // Bottom navigation bar inset in pixels
    val bottomInset = WindowInsets.navigationBars.getBottom(LocalDensity.current)
    // Compact screens only round the top corners
    val shape = if (!isCompact) {
        RoundedCornerShape(24.dp)
    } else {
        RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .clip(shape)
            .semantics { testTagsAsResourceId = true }
    ) {
        // Landscape is checked first, so a compact width in landscape still gets the split layout,
        // while the outer clip still uses the compact top-only shape.
        if (isLandscape) {
            LandscapeTabletView(
                modifier = Modifier.align(Alignment.Center),
                uiState = uiState,
                onAction = onAction,
                onClose = onClose,
            )
        } else if (!isCompact) {
            PortraitTabletView(
                modifier = Modifier.align(Alignment.Center),
                uiState = uiState,
                onAction = onAction,
                onClose = onClose,
            )
        } else {
            // The phone variant receives no onClose and draws no close button; the bottom inset is
            // converted to dp so it can be used as padding.
            PhoneView(
                bottomPadding = pxToDp(bottomInset),
                uiState = uiState,
                onAction = onAction
            )
        }
    }
}

@Composable
fun LandscapeTabletView(
    uiState: FeatureAnnouncementUiState,
    modifier: Modifier = Modifier,
    onAction: () -> Unit = {},
    onClose: () -> Unit = {},
) {
    // The 2:1 box holds two equal weighted halves, so a square video exactly fills the left half;
    // for example, a 920dp width gives a 460dp height and a 460 by 460 video.
    Box(
        modifier = modifier
            .maxWidthWithPercentage(maxWidth = 920.dp, screenWidthPercentage = 0.9f)
            .aspectRatio(2.0f)
            .clip(RoundedCornerShape(24.dp))
            .background(Color.Black)
    ) {

        Row {

            VideoHeader(
                aspectRatio = 1f,
                videoUrl = uiState.videoUrl,
                placeholderUrl = uiState.placeholderUrl,
                modifier = Modifier.weight(1f),
            )

            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                BodyTitleAndButtons(
                    title = uiState.title,
                    description = uiState.description,
                    tagLabel = uiState.tagLabel,
                    tagBackgroundColor = uiState.tagBackgroundColor,
                    tagTextColor = uiState.tagTextColor,
                    modifier = Modifier.weight(1f)
                )

                ActionsFooter(
                    text = uiState.actionButtonText,
                    modifier = Modifier.padding(bottom = 24.dp),
                    onClick = onAction
                )
            }
        }

        // Declared after the Row, so it is drawn above the video in the top-end corner.
        CloseButton(
            modifier = Modifier.align(Alignment.TopEnd),
            onClick = onClose
        )
    }
}

@Composable
fun PortraitTabletView(
    uiState: FeatureAnnouncementUiState,
    modifier: Modifier = Modifier,
    onAction: () -> Unit = {},
    onClose: () -> Unit = {},
) {
    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // The card takes 60% of the width available to BoxWithConstraints; for example, an 800dp
        // maxWidth gives a 480dp card and a 480 by 300 video at ratio 1.6.
        Box(
            modifier = Modifier
                .width(maxWidth * 0.6f)
                .clip(RoundedCornerShape(24.dp))
                .background(Color.Black)
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                VideoHeader(
                    aspectRatio = 1.6f,
                    videoUrl = uiState.videoUrl,
                    placeholderUrl = uiState.placeholderUrl,
                )

                BodyTitleAndButtons(
                    title = uiState.title,
                    description = uiState.description,
                    tagLabel = uiState.tagLabel,
                    tagBackgroundColor = uiState.tagBackgroundColor,
                    tagTextColor = uiState.tagTextColor,
                )

                ActionsFooter(
                    text = uiState.actionButtonText,
                    modifier = Modifier.padding(bottom = 16.dp),
                    onClick = onAction
                )
            }

            // Declared after the Column so the close button overlaps the video header rather than
            // taking its own row.
            CloseButton(
                modifier = Modifier.align(Alignment.TopEnd),
                onClick = onClose
            )
        }
    }
}

@Composable
fun PhoneView(
    bottomPadding: Dp,
    uiState: FeatureAnnouncementUiState,
    modifier: Modifier = Modifier,
    onAction: () -> Unit = {}
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(Color.Black)
    ) {
        Column(
            modifier = modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            VideoHeader(
                aspectRatio = 1f,
                videoUrl = uiState.videoUrl,
                placeholderUrl = uiState.placeholderUrl,
            )

            // The weight makes the body take all height left after the video and footer, pushing
            // the button to the bottom; the inset padding is taken out of that share rather than
            // moving the footer.
            BodyTitleAndButtons(
                title = uiState.title,
                description = uiState.description,
                tagLabel = uiState.tagLabel,
                tagBackgroundColor = uiState.tagBackgroundColor,
                tagTextColor = uiState.tagTextColor,
                modifier = Modifier
                    .padding(bottom = bottomPadding)
                    .weight(1f)
            )

            ActionsFooter(
                text = uiState.actionButtonText,
                modifier = Modifier.padding(bottom = 42.dp),
                onClick = onAction
            )
        }

        // A 40 by 4 dp bar, 14dp from the top edge, drawn over the video because it is declared
        // after the Column.
        Box(
            modifier = modifier
                .padding(14.dp)
                .size(40.dp, 4.dp)
                .align(Alignment.TopCenter)
                .background(ScalaTheme.currentScalaColors.dragHandle, RoundedCornerShape(5.dp))
                .testTag("feature_announcement_thumb_indicator")
        )
    }
}

@Composable
fun CloseButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // The 64dp size gives a touch target larger than the icon; the icon has no content
    // description.
    IconButton(
        onClick = onClick,
        modifier = modifier
            .size(64.dp)
            .testTag("feature_announcement_close_button"),
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
        )
    }
}

@Composable
fun BodyTitleAndButtons(
    title: String,
    description: String,
    tagLabel: String,
    tagBackgroundColor: String,
    tagTextColor: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.Black),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // A blank label, whether empty or only whitespace, hides the tag, and changes between
        // blank and non-blank are animated instead of popping in.
        AnimatedVisibility(
            visible = tagLabel.isNotBlank(),
        ) {
            TagNew(
                text = tagLabel,
                tagBackgroundColor = tagBackgroundColor,
                tagTextColor = tagTextColor,
            )
        }

        // The bottom padding separates the description from whatever follows the body in each
        // variant.
        TitleBody(
            title = title,
            description = description,
            modifier = Modifier.padding(bottom = 16.dp)
        )
    }
}

@Composable
fun ActionsFooter(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // fillMaxWidth is applied before the horizontal padding, so the button spans the full width
    // minus 48dp.
    ScalaButton(
        onClick = onClick, modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .testTag(IoKqnFN.MSdECS),
        style = ButtonStyle.Filled.withSmallHeight(),
    ) {
        Text(text = text)
    }
}

@Composable
fun TitleBody(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
    ) {
        // The title gets at most 2 lines with a 10sp floor, and the description below gets 10
        // lines with an 8sp floor; both are passed to AutoResizeText and start-aligned.
        AutoResizeText(
            modifier = Modifier
                .padding(top = 12.dp, bottom = 12.dp)
                .testTag("feature_announcement_title"),
            text = title,
            textStyle = AppTypography.heading1,
            textColor = ScalaTheme.currentScalaColors.textPrimary,
            minTextSizeSp = 10.sp,
            maxLines = 2,
            textAlign = TextAlign.Start
        )

        AutoResizeText(
            modifier = Modifier.testTag("feature_announcement_description"),
            text = description,
            textStyle = AppTypography.bodyLarge,
            textColor = ScalaTheme.currentScalaColors.textSecondary,
            minTextSizeSp = 8.sp,
            maxLines = 10,
            textAlign = TextAlign.Start
        )

    }
}

@Composable
fun VideoHeader(
    aspectRatio: Float,
    videoUrl: String,
    placeholderUrl: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxWidth(),
    ) {
        // The placeholder uses the same aspect ratio as the video, so the header keeps one size
        // whichever of the two is shown.
        VideoLoop(
            videoUrl = videoUrl,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(aspectRatio)
                .testTag("feature_announcement_video"),
            content = {
                VideoPlaceholder(
                    url = placeholderUrl,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(aspectRatio)
                )
            }
        )
    }
}

@Composable
fun TagNew(
    modifier: Modifier = Modifier,
    text: String,
    tagBackgroundColor: String,
    tagTextColor: String,
) {
    // The full-width outer Box with default top-start alignment keeps the pill at the start edge,
    // even though the parent Column centers its children.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
    ) {
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(88.dp))
                .background(Color(android.graphics.Color.parseColor(tagBackgroundColor)))
                .testTag("feature_announcement_tag_new"),
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 2.dp)
                    .testTag("feature_announcement_tag_new_text"),
                text = text,
                color = Color(android.graphics.Color.parseColor(tagTextColor)),
                style = AppTypography.caption
            )
        }
    }
}

@Composable
fun VideoPlaceholder(
    url: String,
    modifier: Modifier = Modifier,
) {
    // No loading or error slot is given, so nothing is drawn until the image arrives, and a failed
    // load leaves the area empty.
    SubcomposeAsyncImage(
        modifier = modifier,
        model = ImageRequest
            .Builder(context = LocalContext.current)
            .data(url)
            .crossfade(enable = false)
            .allowHardware(false)
            .build(),
        contentDescription = null,
        contentScale = ContentScale.Crop,
    )
}
