/*
 * Builds a full-screen welcome onboarding screen in Compose: a looping-style video header on top,
 * a welcome and platforms body in the middle, and Get Started and Login buttons at the bottom, all
 * over a black backdrop. WelcomeNewScreen turns the window width class and orientation into layout
 * choices (content width, video aspect ratio, text sizes) and passes them down to VideoHeader,
 * BodyContent and Actions. WelcomeScreenLayout measures the header and actions first, then gives
 * the body the remaining height as its minimum. The video is an Android view made by
 * VideoPlayerViewFactory, and the created VideoPlayerView reaches the caller through
 * onVideoViewCreated, while button taps go out through onGetStarted and onLogin.
 */
package ai.moises.ui.welcomenew

import ai.moises.R
import ai.moises.scalaui.compose.component.ScalaButton
import ai.moises.scalaui.compose.theme.ButtonStyle
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.common.BigText
import android.content.Context
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import ai.moises.ui.common.VideoPlayerView

/**
 * Entry composable for the screen; it holds no state of its own, so every layout decision is
 * recomputed from widthSizeClass and isLandscape on each composition.
 */
@Composable
fun WelcomeNewScreen(
    widthSizeClass: WindowWidthSizeClass,
    isLandscape: Boolean,
    modifier: Modifier = Modifier,
    onVideoViewCreated: (VideoPlayerView, Int) -> Unit = { _, _ -> },
    onGetStarted: () -> Unit = {},
    onLogin: () -> Unit = {},
) {
    // Medium and Expanded widths both count as large screens here; only Compact is treated as a
    // phone layout.
    val isCompact = widthSizeClass == WindowWidthSizeClass.Compact
    val isLargeScreen = !isCompact
    // Only non-compact landscape windows narrow the content column to 40% of the width; compact
    // landscape still uses the full width.
    val contentWidthFraction = if (!isCompact && isLandscape) 0.4f else 1f
    val density = LocalDensity.current
    // The bottom navigation bar inset is read in pixels and converted to dp, so the Box padding
    // keeps the buttons above the system bar.
    val navigationBarsPadding = with(density) {
        WindowInsets.navigationBars.getBottom(density).toDp()
    }
    val isPortraitLargeScreen = !isCompact && !isLandscape
    // Branch order matters: portrait large screens are matched first, so the 1.5 ratio only
    // applies to landscape large screens, and compact windows get a square video.
    val videoAspectRatio = when {
        isPortraitLargeScreen -> 1.17f
        !isCompact -> 1.5f
        else -> 1f
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = Color.Black)
            .padding(bottom = navigationBarsPadding),
        contentAlignment = Alignment.Center,
    ) {
        // The widthIn minimum is applied before the fractional width, so 40% can be raised. For
        // example, in an 800dp-wide landscape window 0.4 gives 320dp, which is lifted to 400dp
        // when the parent allows that much.
        WelcomeScreenLayout(
            header = {
                VideoHeader(
                    widthSizeClass = widthSizeClass,
                    onVideoViewCreated = onVideoViewCreated,
                    aspectRatio = videoAspectRatio,
                    showSideGradient = isLandscape,
                )
            },
            body = { minHeight ->
                BodyContent(
                    largeText = isPortraitLargeScreen,
                    isLargeScreen = isLargeScreen,
                    minHeight = minHeight,
                )
            },
            actions = {
                Actions(
                    widthSizeClass = widthSizeClass,
                    isLandscape = isLandscape,
                    onGetStarted = onGetStarted,
                    onLogin = onLogin,
                )
            },
            modifier = Modifier
                .widthIn(min = 400.dp)
                .fillMaxHeight()
                .fillMaxWidth(fraction = contentWidthFraction),
        )
    }
}

/**
 * Stacks the header, the body and the actions vertically. The body receives the height left
 * between the header and the actions as its minimum height.
 */
@Composable
fun WelcomeScreenLayout(
    header: @Composable () -> Unit,
    body: @Composable (minHeight: Dp) -> Unit,
    actions: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The measure policy is remembered and keyed on the three slot lambdas, so a new policy is
    // built only when one of them changes identity.
    val measurePolicy = remember<SubcomposeMeasureScope.(Constraints) -> MeasureResult>(header, actions, body) {
        { constraints ->
            val childConstraints = constraints.copy(minWidth = 0, minHeight = 0)
            // Header and actions are subcomposed and measured before the body because the body's
            // minimum height depends on their heights. A slot that emits several nodes contributes
            // the sum of their heights.
            val headerPlaceables = subcompose("header", header).map { it.measure(childConstraints) }
            val actionsPlaceables = subcompose("actions", actions).map { it.measure(childConstraints) }
            val headerHeight = headerPlaceables.sumOf { it.height }
            val actionsHeight = actionsPlaceables.sumOf { it.height }
            // For example, a max height of 2000px with a 900px header and 300px actions gives the
            // body 800px, converted to dp with the layout density. If header and actions exceed
            // the max, the value is clamped to 0, and unbounded height also gives 0.
            val bodyMinHeight = if (constraints.hasBoundedHeight) {
                (constraints.maxHeight - headerHeight - actionsHeight).coerceAtLeast(0).toDp()
            } else {
                0.dp
            }
            // The body is subcomposed last so it can be composed with bodyMinHeight as an
            // argument, something a plain Layout could not do.
            val bodyPlaceables = subcompose("body") { body(bodyMinHeight) }.map { it.measure(childConstraints) }
            val bodyHeight = bodyPlaceables.sumOf { it.height }
            // List order is the vertical order on screen: header, then body, then actions.
            val placeables = headerPlaceables + bodyPlaceables + actionsPlaceables

            // The width is that of the widest child, clamped to the constraints, and an empty
            // layout falls back to 0.
            val width = constraints.constrainWidth(placeables.maxOfOrNull { it.width } ?: 0)
            // The height is clamped as well, so when the children are taller than the max, the
            // last placed items extend past the layout's bounds.
            val height = constraints.constrainHeight(headerHeight + bodyHeight + actionsHeight)

            layout(width = width, height = height) {
                // Children are stacked top to bottom at x = 0; placeRelative mirrors x in
                // right-to-left layouts.
                var y = 0
                placeables.forEach { placeable ->
                    placeable.placeRelative(x = 0, y = y)
                    y += placeable.height
                }
            }
        }
    }

    SubcomposeLayout(
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}

/**
 * Shows the video at the given aspect ratio and, when asked, overlays horizontal black fades on
 * its left and right edges.
 */
@Composable
fun VideoHeader(
    widthSizeClass: WindowWidthSizeClass,
    onVideoViewCreated: (VideoPlayerView, Int) -> Unit,
    aspectRatio: Float,
    showSideGradient: Boolean,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        Video(
            widthSizeClass = widthSizeClass,
            modifier = Modifier.aspectRatio(aspectRatio),
            onVideoViewCreated = onVideoViewCreated,
        )

        if (showSideGradient) {
            // The overlay uses the same aspect ratio and centre alignment as the video so the
            // gradient covers the video area: solid black at 0% and 100% of the width, fully
            // transparent from 10% to 90%.
            Box(
                modifier = Modifier
                    .aspectRatio(aspectRatio)
                    .align(Alignment.Center),
            ) {
                // Fades the video edges into the black background
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            brush = Brush.horizontalGradient(
                                0f to Color.Black,
                                0.1f to Color.Transparent,
                                0.9f to Color.Transparent,
                                1f to Color.Black,
                            ),
                        ),
                )
            }
        }
    }
}

/**
 * Body section: a short fade strip followed by a padded column with the welcome texts and the
 * platforms card, stretched to at least minHeight.
 */
@Composable
fun BodyContent(
    largeText: Boolean,
    isLargeScreen: Boolean,
    modifier: Modifier = Modifier,
    minHeight: Dp = 0.dp,
) {
    // The 12dp strip sits above the inner column, so the column's own minimum subtracts it to keep
    // the total at minHeight. For example, minHeight 300dp gives the column 288dp, and minHeight
    // 8dp gives 0dp after the clamp.
    val gradientHeight = 12.dp

    Column(modifier = modifier.heightIn(min = minHeight)) {
        Box(
            modifier = Modifier
                .height(height = gradientHeight)
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        0f to Color.Transparent,
                        1f to Color.Black,
                    ),
                ),
        )
        // The background is applied before the minimum height, so the primary background colour
        // fills the whole stretched area, not just the content.
        Column(
            modifier = Modifier
                .background(color = ScalaTheme.currentScalaColors.backgroundPrimary)
                .heightIn(min = (minHeight - gradientHeight).coerceAtLeast(0.dp))
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(space = 20.dp, alignment = Alignment.Top),
        ) {
            WelcomeTexts(largeText = largeText)
            Platforms(
                largeText = largeText,
                isLargeScreen = isLargeScreen,
            )
        }
    }
}

/**
 * Bottom button column. Both buttons only forward their taps to the callbacks and hold no state.
 */
@Composable
fun Actions(
    widthSizeClass: WindowWidthSizeClass,
    isLandscape: Boolean,
    modifier: Modifier = Modifier,
    onGetStarted: () -> Unit = {},
    onLogin: () -> Unit = {},
) {
    // Get Started takes 70% of the column width only on non-compact portrait windows; in every
    // other case it is full width.
    val getStartedWidth =
        if (widthSizeClass != WindowWidthSizeClass.Compact && !isLandscape) 0.7f else 1f

    Column(
        modifier = modifier.padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Get Started button
        ScalaButton(
            onClick = onGetStarted,
            modifier = Modifier
                .fillMaxWidth(fraction = getStartedWidth)
                .padding(bottom = 4.dp)
                .testTag("new_onboarding_welcome_get_started"),
            style = ButtonStyle.TypeDark.withSmallHeight(),
            leadingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_artist_arrow),
                    contentDescription = stringResource(id = R.string.accessibility_right_arrow_accessibility_description),
                    modifier = Modifier.size(size = 16.dp),
                    tint = ScalaTheme.currentScalaColors.textTertiary,
                )
            },
            content = {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.new_onboarding_get_started),
                    textAlign = TextAlign.Center,
                )
            },
        )
        // Login button
        ScalaButton(
            onClick = onLogin,
            modifier = Modifier
                .testTag("new_onboarding_welcome_login")
                .fillMaxWidth(),
            style = ButtonStyle.Filled.copy(
                contentColor = ScalaTheme.currentScalaColors.textTertiary,
                textStyle = ScalaTheme.typography.bodySmall,
            ),
            content = {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.new_onboarding_login),
                    textAlign = TextAlign.Center,
                )
            },
        )
    }
}

/**
 * Title and description texts; the title style depends on largeText, and 24sp is passed to BigText
 * as maxFontSize.
 */
@Composable
fun WelcomeTexts(
    modifier: Modifier = Modifier,
    largeText: Boolean = false,
) {
    val titleFontSize = 24.sp
    // largeText is true only for portrait large screens, which get headingLarge; all other layouts
    // use headingSmall.
    val titleStyle = if (largeText) ScalaTheme.typography.headingLarge else ScalaTheme.typography.headingSmall

    Column(modifier = modifier) {
        BigText(
            text = stringResource(id = R.string.new_onboarding_welcome_title),
            modifier = Modifier
                .padding(bottom = 6.dp)
                .testTag("new_onboarding_title"),
            textStyle = titleStyle,
            color = ScalaTheme.currentScalaColors.textPrimary,
            maxFontSize = titleFontSize,
            maxLines = 3,
            textAlign = TextAlign.Start,
        )
        BigText(
            text = stringResource(id = R.string.new_onboarding_welcome_description),
            modifier = Modifier.testTag("new_onboarding_description"),
            textStyle = ScalaTheme.typography.bodyMedium,
            color = ScalaTheme.currentScalaColors.textPrimary,
            maxFontSize = 14.sp,
            maxLines = 2,
            textAlign = TextAlign.Start,
        )
    }
}

/**
 * Card listing the mobile and web platforms with an icon and label for each, followed by a title
 * and a description.
 */
@Composable
fun Platforms(
    modifier: Modifier = Modifier,
    largeText: Boolean = false,
    isLargeScreen: Boolean = false,
) {
    // The two styles follow different flags: labels grow only on portrait large screens, while the
    // title grows on any non-compact width, landscape included.
    val labelStyle = if (largeText) ScalaTheme.typography.labelLarge else ScalaTheme.typography.labelMedium
    val titleStyle = if (isLargeScreen) ScalaTheme.typography.labelMedium else ScalaTheme.typography.labelSmall

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(percent = 10))
            .background(color = ScalaTheme.currentScalaColors.backgroundSecondary)
            .padding(all = 12.dp),
        verticalArrangement = Arrangement.spacedBy(space = 8.dp, alignment = Alignment.Bottom),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The size is set before the padding, so the 24dp box keeps 4dp on its end side and
            // the icon is drawn in the remaining 20dp width.
            Icon(
                painter = painterResource(id = R.drawable.ic_smartphone),
                contentDescription = "",
                modifier = Modifier
                    .size(size = 24.dp)
                    .padding(end = 4.dp)
                    .testTag("new_onboarding_smartphone_icon"),
                tint = ScalaTheme.currentScalaColors.textPrimary,
            )
            // The 16dp end padding separates the mobile label from the computer icon that follows
            // it in the same row.
            Text(
                text = stringResource(id = R.string.label_mobile),
                modifier = Modifier
                    .padding(end = 16.dp)
                    .testTag("new_onboarding_smartphone_text"),
                color = ScalaTheme.currentScalaColors.textPrimary,
                textAlign = TextAlign.Start,
                style = labelStyle,
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_computer),
                contentDescription = "",
                modifier = Modifier
                    .size(size = 24.dp)
                    .padding(end = 4.dp)
                    .testTag("new_onboarding_computer_icon"),
                tint = ScalaTheme.currentScalaColors.textPrimary,
            )
            Text(
                text = stringResource(id = R.string.label_web),
                modifier = Modifier.testTag("new_onboarding_computer_text"),
                color = ScalaTheme.currentScalaColors.textPrimary,
                style = labelStyle,
            )
        }
        BigText(
            text = stringResource(id = R.string.new_onboarding_platforms_title),
            modifier = Modifier.testTag("new_onboarding_platforms_title"),
            textStyle = titleStyle,
            color = ScalaTheme.currentScalaColors.textSecondary,
            maxFontSize = 14.sp,
            textAlign = TextAlign.Start,
        )
        BigText(
            text = stringResource(id = R.string.new_onboarding_platforms_description),
            modifier = Modifier.testTag("new_onboarding_platforms_description"),
            textStyle = ScalaTheme.typography.bodySmall,
            color = ScalaTheme.currentScalaColors.textTertiary,
            maxFontSize = 12.sp,
            maxLines = 2,
            textAlign = TextAlign.Start,
        )
    }
}

/**
 * Chooses how the video fills its box: compact windows use FIT_XY, which stretches the frame to
 * the square area, and larger windows use CENTER_CROP, which fills the box and crops the overflow.
 */
@Composable
fun Video(
    widthSizeClass: WindowWidthSizeClass,
    modifier: Modifier = Modifier,
    onVideoViewCreated: (VideoPlayerView, Int) -> Unit = { _, _ -> },
) {
    val videoScaleType = if (widthSizeClass == WindowWidthSizeClass.Compact) {
        ImageView.ScaleType.FIT_XY
    } else {
        ImageView.ScaleType.CENTER_CROP
    }

    VideoPlayer(
        modifier = modifier.testTag("new_onboarding_video"),
        videoScaleType = videoScaleType,
        onVideoViewCreated = onVideoViewCreated,
    )
}

@Composable
fun VideoPlayer(
    modifier: Modifier = Modifier,
    videoScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    onVideoViewCreated: (VideoPlayerView, Int) -> Unit = { _, _ -> },
) {
    // The factory is remembered and keyed on the scale type and callback, so recompositions pass
    // AndroidView the same factory instance. AndroidView calls a factory when it first creates its
    // view.
    val factory = remember(videoScaleType, onVideoViewCreated) {
        VideoPlayerViewFactory(videoScaleType, onVideoViewCreated)
    }

    AndroidView(
        factory = factory,
        modifier = modifier,
    )
}
