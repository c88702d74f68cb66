/*
 * Builds the welcome screen: a host-supplied Android View plays as the background video, gradient
 * layers blend it into black, and a centered 9:16 area holds an animated logo, a subtitle and two
 * buttons. The width size class decides how the video is laid out. Compact fills the whole screen
 * and crops. Other classes fill only the height and fit the whole frame, and Expanded also fades
 * the frame's edges. The onVideo, onPrimary and onSecondary callbacks pass from WelcomeScreen down
 * to VideoPlayer and OverlayActions. The overlay slides and fades in once it enters composition,
 * and the logo loops after a 500 ms delay.
 */
package ai.moises.ui.welcome

import android.content.Context
import android.view.View
import android.widget.ImageView.ScaleType
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideIn
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay

/**
 * Stacks four layers in one Box, back to front: the video, the optional faded edges, a bottom
 * gradient, then the overlay.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun WelcomeScreen(
    widthSizeClass: WindowWidthSizeClass,
    modifier: Modifier = Modifier,
    onVideo: (Context, ScaleType) -> View = { context, _ -> View(context) },
    onPrimary: () -> Unit = {},
    onSecondary: () -> Unit = {},
) {
    // Compact forces the video to fill both dimensions. Other classes force only the height, so
    // the width is not stretched to the screen.
    val contentModifier = if (widthSizeClass == WindowWidthSizeClass.Compact) Modifier.fillMaxSize(fraction = 1f)
    else Modifier.fillMaxHeight(fraction = 1f)
    // CENTER_CROP covers a phone screen by cutting off the sides. FIT_CENTER shows the whole
    // frame, and the black background fills the space left around it.
    val videoScaleType =
        if (widthSizeClass == WindowWidthSizeClass.Compact) ScaleType.CENTER_CROP else ScaleType.FIT_CENTER

    // testTagsAsResourceId exposes the testTag values below as resource ids, so UI automation
    // tools can find them.
    Box(
        modifier = modifier
            .fillMaxSize(fraction = 1f)
            .background(Color.Black)
            .semantics { testTagsAsResourceId = true }
    ) {
        VideoPlayer(
            modifier = contentModifier.testTag("onboarding_background_video"),
            scaleType = videoScaleType,
            contents = onVideo,
        )

        // Only Expanded gets the faded edges, not Medium. The frame is centered at full height
        // with width = height × 0.59375, so a 1000 px tall screen gives a 593.75 px wide frame.
        if (widthSizeClass == WindowWidthSizeClass.Expanded) {
            VideoFadedEdges(
                Modifier
                    .fillMaxHeight(fraction = 1f)
                    .aspectRatio(0.59375f)
                    .align(Alignment.Center)
            )
        }

        // Darkens the bottom 420 dp from transparent to black, behind the action buttons.
        Box(
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .height(420.dp)
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black)))
                .align(Alignment.BottomCenter)
        )

        // safeDrawingPadding keeps the overlay out of system bars and cutouts. Its width follows a
        // 9:16 ratio of the height, so a 1600 px tall area is about 900 px wide.
        OverlayContent(
            onPrimary = onPrimary,
            onSecondary = onSecondary,
            modifier = Modifier
                .safeDrawingPadding()
                .fillMaxHeight(fraction = 1f)
                .aspectRatio(9 / 16f)
                .align(Alignment.Center)
        )
    }
}

/**
 * Two full-size layers, one horizontal and one vertical. Each is black at the outer 10% of its
 * axis and transparent between 0.1 and 0.9. On a 600 px wide frame, the first and last 60 px ramp
 * to black.
 */
@Composable
internal fun VideoFadedEdges(modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        // LEFT/RIGHT EDGES
        Box(
            modifier = Modifier
                .fillMaxSize(fraction = 1f)
                .background(
                    Brush.horizontalGradient(
                        0f to Color.Black,
                        0.1f to Color.Transparent,
                        0.9f to Color.Transparent,
                        1f to Color.Black,
                    )
                )
        )
        // TOP/BOTTOM EDGES
        Box(
            modifier = Modifier
                .fillMaxSize(fraction = 1f)
                .background(
                    Brush.verticalGradient(
                        0f to Color.Black,
                        0.1f to Color.Transparent,
                        0.9f to Color.Transparent,
                        1f to Color.Black,
                    )
                )
        )
    }
}

@Composable
internal fun VideoPlayer(
    modifier: Modifier = Modifier,
    scaleType: ScaleType = ScaleType.CENTER_CROP,
    contents: (Context, ScaleType) -> View = { context, _ -> View(context) },
) {
    // Keying remember on scaleType and contents keeps the factory lambda stable. AndroidView calls
    // its factory only when the view is first created, so a later scaleType change does not
    // rebuild a view that already exists.
    val video = remember(scaleType, contents) {
        { context: Context -> contents(context, scaleType) }
    }

    AndroidView(factory = video, modifier = modifier)
}

@Composable
internal fun OverlayContent(
    modifier: Modifier = Modifier,
    onPrimary: () -> Unit = {},
    onSecondary: () -> Unit = {}
) {
    // Both flags start false so that AnimatedVisibility plays its enter transition when they turn
    // true. Plain remember is not saved, so after recreation they reset and the entrance plays
    // again.
    var overlayVisible by remember { mutableStateOf(false) }
    var contentVisible by remember { mutableStateOf(false) }
    // A 500 ms fade plus a 500 ms slide that starts half the item's height below its place. A 200
    // px tall item rises from 100 px down. The same spec is shared by all three AnimatedVisibility
    // blocks.
    val enterAnimation = fadeIn(
        animationSpec = tween(durationMillis = 500),
    ) + slideIn(
        animationSpec = tween(durationMillis = 500),
    ) { fullSize -> IntOffset(0, fullSize.height / 2) }
    // Keyed on Unit, this runs once each time OverlayContent enters composition. It sets both
    // flags together, so the three blocks animate at the same moment.
    LaunchedEffect(Unit) {
        overlayVisible = true
        contentVisible = true
    }

    Box(
        modifier = modifier,
    ) {
        // The -40 dp offset lifts the logo and subtitle above the exact center.
        Column(
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .padding(horizontal = 24.dp)
                .align(Alignment.Center)
                .offset(x = 0.dp, y = (-40).dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AnimatedVisibility(
                visible = overlayVisible,
                enter = enterAnimation,
            ) { LottieAnim() }
            Spacer(Modifier.size(6.dp))
            AnimatedVisibility(
                visible = overlayVisible,
                enter = enterAnimation,
            ) { AppSubtitle() }
        }

        // The actions sit at the bottom edge of the 9:16 area, over the 420 dp gradient.
        AnimatedVisibility(
            visible = contentVisible,
            enter = enterAnimation,
            modifier = Modifier.align(alignment = Alignment.BottomCenter)
        ) {
            OverlayActions(
                onPrimary, onSecondary, modifier = Modifier.padding(16.dp)
            )
        }
    }
}

@Composable
private fun LottieAnim() {
    // rememberSaveable keeps the playing state across recreation, so a restored screen resumes
    // looping without waiting again.
    var isPlaying by rememberSaveable { mutableStateOf(false) }
    // The asset loads asynchronously. composition stays null until it is ready, and
    // LottieAnimation draws nothing while it is null.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("logo.json"))
    val progress by animateLottieCompositionAsState(
        composition = composition,
        isPlaying = isPlaying,
        iterations = LottieConstants.IterateForever
    )

    // The effect restarts when composition changes from null to loaded, and each run waits 500 ms
    // before setting isPlaying. Nothing sets it back to false, so once playing, the logo keeps
    // looping.
    LaunchedEffect(composition) {
        delay(500)
        isPlaying = true
    }

    LottieAnimation(
        composition = composition,
        progress = { progress },
    )
}

/**
 * SpaceBetween pushes the skip button to the start and the primary button to the end of the row.
 */
@Composable
private fun OverlayActions(
    onPrimary: () -> Unit = {},
    onSecondary: () -> Unit = {},
    modifier: Modifier = Modifier,
) = Row(
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.SpaceBetween,
    modifier = modifier,
) {
    // A transparent container with the onBackground color makes skip a plain text link.
    TextButton(
        colors = ButtonDefaults.textButtonColors(
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onBackground
        ),
        onClick = onSecondary,
        modifier = Modifier.testTag("onboarding_skip"),
    ) {
        Text(
            text = stringResource(id = ai.moises.R.string.skip_text_button),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.W600),
        )
    }

    // The Int argument is a percentage: corners are 10% of the shape's smaller side. A 40 px tall
    // button gets 4 px corners.
    val shape = RoundedCornerShape(10)
    // Clip, background and border share one shape so the fill and outline match. Padding comes
    // after the background, so the 16 dp by 4 dp inset stays inside the colored area.
    val contentModifier =
        Modifier
            .clip(shape)
            .background(MaterialTheme.colorScheme.primary, shape)
            .border(1.dp, MaterialTheme.colorScheme.primary, shape)
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .fillMaxWidth()
    // The button's own container is transparent, so the visible pill is the inner Box drawn with
    // contentModifier.
    TextButton(
        colors = ButtonDefaults.textButtonColors(
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onPrimary,
        ),
        onClick = onPrimary,
        modifier = Modifier.testTag("onboarding_sign_in"),
    ) {
        Box(modifier = contentModifier) {
            Text(
                text = stringResource(id = ai.moises.R.string.start_button),
                color = MaterialTheme.colorScheme.onPrimary,
                modifier = Modifier.align(Alignment.Center),
                style = MaterialTheme.typography.titleSmall,
            )
        }
    }
}

@Composable
private fun AppSubtitle() = Text(
    text = stringResource(id = ai.moises.R.string.app_subtitle),
    color = MaterialTheme.colorScheme.onBackground,
    modifier = Modifier.fillMaxWidth(),
    style = MaterialTheme.typography.bodyMedium,
    textAlign = TextAlign.Center,
)
