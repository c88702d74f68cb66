/*
 * Compose UI for a recording screen, driven by a RecordingUiState. RecorderScreen lays out a top
 * bar with a scrolling title and a submit action, a play/pause button, a scrubbable waveform with
 * a centre playhead and time text, and a footer of close, discard and record/stop buttons. State
 * flows down from uiState, and user actions flow back up through the lambdas the caller passes in.
 * While the user drags the waveform, it keeps its own position and reports it through
 * onSeekProgress; otherwise it follows the progress it is given. RecorderScreen wires drag start
 * to the pause action and drag end to the play action.
 */
package ai.moises.ui.recorder

import ai.moises.R
import ai.moises.extension.dpToPxComposable
import ai.moises.scalaui.compose.component.ScalaIconButton
import ai.moises.scalaui.compose.theme.IconButtonStyle
import ai.moises.scalaui.compose.theme.ScalaColors
import ai.moises.scalaui.compose.theme.ScalaSizes
import ai.moises.scalaui.compose.theme.IconButtonDimensions
import ai.moises.scalaui.compose.theme.ScalaTheme
import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

@Composable
public fun AudioWaveform(
    waveform: List<Float>,
    playbackBrush: Brush,
    modifier: Modifier = Modifier,
    progress: Float = 0f,
    centerRatio: Float = 0.5f,
    onSeekStart: () -> Unit = {},
    onSeekEnd: () -> Unit = {},
    onSeekProgress: (Float) -> Unit = {},
    remainingBrush: Brush = playbackBrush,
) {
    // Bars are 5 dp wide with a 1.5 dp gap. If these convert to 10 px and 3 px, each bar advances
    // 13 px.
    val barWidthPx = 5.dp.dpToPxComposable()
    val gapPx = 1.5.dp.dpToPxComposable()
    val barStepPx = barWidthPx + gapPx

    // Holds the drag position as a fraction from 0 to 1 of the waveform's width.
    val animatableProgress = remember { Animatable(0f) }
    // Distance in px from the first bar's left edge to the last bar's, e.g. 101 samples at a 13 px
    // step give 1300 px. With zero or one sample it is zero or negative, and the drag handler then
    // does nothing.
    val waveformWidthPx = remember(waveform.size) { (waveform.size - 1) * barStepPx }
    var isInteracting by remember { mutableStateOf(false) }

    // Restarts whenever the local value, the drag flag or the incoming progress changes. During a
    // drag it forwards each new local value to onSeekProgress. Otherwise it snaps the local value
    // to the external progress, so the next drag starts from the current playback point.
    LaunchedEffect(animatableProgress.value, isInteracting, animatableProgress.isRunning, progress) {
        if (isInteracting) {
            onSeekProgress(animatableProgress.value)
        } else {
            animatableProgress.snapTo(progress)
        }
    }

    BoxWithConstraints(modifier = modifier) {
        // Playhead x in px; with a 1080 px width and the default ratio 0.5 it is 540.
        val centerX = constraints.maxWidth * centerRatio
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(waveformWidthPx) {
                    // Supplies the scope for launch below, because snapTo suspends and the drag
                    // callback does not.
                    coroutineScope {
                        detectHorizontalDragGestures(
                            onDragStart = {
                                isInteracting = true
                                onSeekStart()
                            },
                            onDragEnd = {
                                isInteracting = false
                                onSeekEnd()
                            },
                            onDragCancel = {
                                isInteracting = false
                                onSeekEnd()
                            },
                        ) { change, dragAmount ->
                            if (waveformWidthPx <= 0f) return@detectHorizontalDragGestures
                            // Consuming the change keeps parent gesture handlers from also acting
                            // on this drag.
                            change.consume()
                            // Dragging left moves the waveform forward under the fixed playhead
                            val target = (animatableProgress.value - dragAmount / waveformWidthPx).coerceIn(0f, 1f)
                            // Example: value 0.5, a drag of -26 px and a width of 1300 px give a
                            // target of 0.52; the result is always clamped to 0..1.
                            launch { animatableProgress.snapTo(target) }
                        }
                    }
                },
        ) {
            // While dragging, the drawing follows the local value, so the bars track the finger
            // without waiting for the caller to echo the seek back as progress.
            val position = if (isInteracting) animatableProgress.value else progress
            // Shifts the whole waveform left so the sample at the current fraction sits under the
            // playhead. Example: centerX 540, position 0.5 and width 1300 give startX -110, so bar
            // 50 lands at -110 + 650 = 540.
            val startX = centerX - position * waveformWidthPx
            val centerY = size.height / 2f

            waveform.forEachIndexed { i, amplitude ->
                val x = startX + i * (barWidthPx + gapPx)
                // Amplitude is clamped to 0..1 and scaled to the canvas height, e.g. 0.4 on a 300
                // px canvas gives 120 px. Bars are never shorter than they are wide, so silent
                // samples draw as round dots.
                val barHeight = (amplitude.coerceIn(0f, 1f) * size.height).coerceAtLeast(barWidthPx)
                // A bar whose left edge is at or before the playhead counts as played.
                // remainingBrush defaults to playbackBrush, so both parts look the same unless the
                // caller passes a second brush.
                drawRoundRect(
                    brush = if (x <= centerX) playbackBrush else remainingBrush,
                    topLeft = Offset(x, centerY - barHeight / 2),
                    size = Size(barWidthPx, barHeight),
                    cornerRadius = CornerRadius(barWidthPx / 2),
                )
            }
        }
    }
}

/**
 * Fades and scales the close icon in and out as visible changes; a tap calls onDismiss.
 */
@Composable
fun CloseButton(
    visible: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn() + scaleIn(),
        exit = fadeOut() + scaleOut(),
    ) {
        IconButton(onClick = onDismiss) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "Close button",
            )
        }
    }
}

/**
 * Draws the close and discard actions to either side of a centred RecordButton. The left action
 * calls onLeft, the trash calls onCenter and the record button calls onRight.
 */
@Composable
private fun FooterButtons(
    showActions: Boolean,
    isRecording: Boolean,
    isRecordEnabled: Boolean,
    isDiscardEnabled: Boolean,
    modifier: Modifier = Modifier,
    onLeft: () -> Unit = {},
    onCenter: () -> Unit = {},
    onRight: () -> Unit = {},
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // The 164 gap leaves the middle free for RecordButton, which the Box centers on top of
        // this Row. Even at its widest, 100, the button fits inside that gap.
        Row(
            horizontalArrangement = Arrangement.spacedBy(164.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            // The outer wrapper controls this button's visibility; the inner CloseButton is passed
            // visible = true.
            AnimatedVisibility(
                visible = showActions,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut(),
            ) {
                CloseButton(
                    visible = true,
                    onDismiss = onLeft,
                )
            }

            AnimatedVisibility(
                visible = showActions,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut(),
            ) {
                // Discard can be hidden by showActions and disabled by isDiscardEnabled
                // independently.
                IconButton(
                    onClick = onCenter,
                    enabled = isDiscardEnabled,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_records_discard),
                        contentDescription = "Trash",
                    )
                }
            }
        }

        // Declared after the Row, so it draws on top of it. It stays shown whatever showActions
        // is.
        RecordButton(
            isRecording = isRecording,
            enabled = isRecordEnabled,
            onClick = onRight,
        )
    }
}

@Composable
public fun MarqueeTitle(
    title: String,
    modifier: Modifier = Modifier,
) {
    // A platform TextView is used here for its built-in marquee scrolling. AndroidView calls the
    // factory only when it creates the view, so later title changes reach the text through update.
    val factory = remember(title) {
        { context: Context ->
            TextView(context).apply {
                text = title
                ellipsize = TextUtils.TruncateAt.MARQUEE
                // -1 makes the marquee repeat without limit.
                marqueeRepeatLimit = -1
                setSingleLine(true)
                // TextView runs a marquee only while selected or focused, and it needs single-line
                // mode as well.
                isSelected = true
                // setTextSize with no unit is in sp. The colour below is set once at creation and
                // not refreshed in update.
                textSize = 16f
                setTextColor(ScalaColors.strokePrimary.toArgb())
            }
        }
    }
    AndroidView(
        factory = factory,
        modifier = modifier,
        update = { it.text = title },
    )
}

/**
 * A single round button whose icon and test tag change with isPlaying; the caller decides what a
 * tap does.
 */
@Composable
private fun PlaybackButtons(
    isPlaying: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    val iconDrawableId = if (isPlaying) R.drawable.ic_records_stop else R.drawable.ic_records_play
    // Used only as the test tag. The Icon itself gets no content description.
    val contentDescription = if (isPlaying) "recorder_stop_recording_playback" else "recorder_play_recording"
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Transparent background and stroke leave only the icon and its ripple visible.
        val baseStyle = IconButtonStyle(
            containerSize = IconButtonDimensions.size,
            contentSize = IconButtonDimensions.iconSize,
            contentColor = ScalaTheme.colors.iconPrimary,
            backgroundColor = SolidColor(Color.Transparent),
            strokeBrush = SolidColor(Color.Transparent),
            rippleColor = ScalaTheme.colors.ripple,
        ).copy(
            contentColor = ScalaTheme.colors.iconPrimary,
            backgroundColor = SolidColor(Color.Transparent),
            strokeBrush = SolidColor(Color.Transparent),
        )
        // The base container and icon sizes are replaced with the theme's large and small sizes,
        // in dp.
        ScalaIconButton(
            onClick = onClick,
            modifier = Modifier.testTag(contentDescription),
            style = baseStyle.copy(
                containerSize = ScalaSizes.sizeLarge.dp,
                contentSize = ScalaSizes.sizeSmall.dp,
            ),
            icon = {
                Icon(
                    painter = painterResource(id = iconDrawableId),
                    contentDescription = null,
                )
            },
        )
    }
}

/**
 * A playhead marker: an 8 dp dot at the top and a 2 dp line from the dot down to the bottom of
 * whatever height the caller gives.
 */
@Composable
public fun RecordCenterIndicator(
    modifier: Modifier = Modifier,
    color: Color = ScalaColors.indicator,
) {
    ConstraintLayout(modifier = modifier) {
        val (line, dot) = createRefs()
        Box(
            modifier = Modifier
                .constrainAs(line) {
                    centerHorizontallyTo(parent)
                    top.linkTo(dot.bottom)
                    bottom.linkTo(parent.bottom)
                    // Stretches the line to fill the space between the dot and the parent's
                    // bottom, so the marker takes its height from the modifier.
                    height = Dimension.fillToConstraints
                }
                .width(2.dp)
                .background(color),
        )
        Box(
            modifier = Modifier
                .constrainAs(dot) {
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                }
                .size(8.dp)
                .background(color, CircleShape),
        )
    }
}

/**
 * Stacks the waveform, an optional playhead marker and the time text in a column.
 */
@Composable
private fun WaveformProgress(
    isVisible: Boolean,
    modifier: Modifier = Modifier,
    waveformData: List<Float> = emptyList(),
    progress: Float = 0f,
    onSeekStart: () -> Unit = {},
    onSeekEnd: () -> Unit = {},
    onSeekProgress: (Float) -> Unit = {},
    duration: String = "00:00.0",
) {
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.height(IntrinsicSize.Min),
        ) {
            ConstraintLayout(
                modifier = modifier,
            ) {
                val (waveformRef, indicatorRef) = createRefs()

                // The waveform gets only playbackBrush here, so played and unplayed bars are drawn
                // alike.
                AudioWaveform(
                    waveform = waveformData,
                    playbackBrush = SolidColor(ScalaColors.strokePrimary),
                    modifier = Modifier
                        .constrainAs(waveformRef) { centerTo(parent) }
                        .fillMaxWidth()
                        .height(120.dp),
                    progress = progress,
                    onSeekStart = onSeekStart,
                    onSeekEnd = onSeekEnd,
                    onSeekProgress = onSeekProgress,
                )

                // RecorderScreen passes isRecording, so the marker shows only while recording. At
                // 140 dp against the 120 dp waveform, both centred, the marker extends 10 dp past
                // the bars at the top and bottom.
                if (isVisible) {
                    RecordCenterIndicator(
                        modifier = Modifier
                            .constrainAs(indicatorRef) { centerTo(parent) }
                            .height(140.dp),
                    )
                }
            }
        }

        // Shows the duration string as given, e.g. the default "00:00.0", in the regular heroland
        // font.
        val herolandLight = FontFamily(Font(R.font.heroland_regular))
        Text(
            modifier = Modifier
                .padding(top = 20.dp),
            text = duration,
            style = ScalaTheme.typography.body.copy(
                fontFamily = herolandLight,
            ),
            color = ScalaTheme.colors.textPrimary,
        )
    }
}

/**
 * Top-level recorder screen. Every visible value comes from uiState, and every interaction is
 * reported through the callbacks.
 */
@Suppress("UnusedPrivateMember", "LongParameterList", "LongMethod")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun RecorderScreen(
    uiState: RecordingUiState,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    onRecord: () -> Unit = {},
    onStop: () -> Unit = {},
    onPlay: () -> Unit = {},
    onPause: () -> Unit = {},
    onSubmit: () -> Unit = {},
    onDiscard: () -> Unit = {},
    onRetry: () -> Unit = {},
    onSeek: (Float) -> Unit = {},
) {
    // Callbacks are captured once, at the first composition
    val onPlayAction = remember { onPlay }
    val onPauseAction = remember { onPause }
    val onBackAction = remember { onBack }
    val onStopAction = remember { onStop }
    val onSubmitAction = remember { onSubmit }
    // The top bar shows the title and, for a finished take, a submit button.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    MarqueeTitle(title = uiState.title)
                },
                actions = {
                    // A finished take is sent from here (the footer's close goes back).
                    if (uiState.isFinished) {
                        // Appears only when isFinished, is enabled by isSubmitEnabled and carries
                        // a test tag.
                        IconButton(onClick = onSubmitAction, modifier = Modifier.testTag("recorder_submit_recording"), enabled = uiState.isSubmitEnabled) {
                            Icon(painter = painterResource(id = R.drawable.check_ic), contentDescription = "Submit button")
                        }
                    }
                },
            )
        },
    ) { innerPadding ->
        Column(
            modifier = modifier
                .padding(innerPadding)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The same button pauses while playing and plays otherwise.
            PlaybackButtons(
                isPlaying = uiState.isPlaying,
                modifier = Modifier.padding(top = 72.dp),
                onClick = if (uiState.isPlaying) onPauseAction else onPlayAction,
            )

            // The bars come from each spike's height. Dragging calls pause at its start, play at
            // its end, and onSeek for each position in between.
            WaveformProgress(
                isVisible = uiState.isRecording,
                modifier = Modifier.weight(1f),
                waveformData = uiState.playbackSpike.map { it.height },
                progress = uiState.playbackProgress,
                onSeekStart = onPauseAction,
                onSeekEnd = onPlayAction,
                onSeekProgress = onSeek,
                duration = uiState.currentTime,
            )

            // While recording, close and discard are hidden and the centre button stops the
            // recording. Otherwise it starts one. Discard is enabled only when there is waveform
            // data. onRecord and onDiscard are not remembered, so they follow the latest lambdas
            // passed in.
            FooterButtons(
                showActions = !uiState.isRecording,
                isRecording = uiState.isRecording,
                isRecordEnabled = true,
                isDiscardEnabled = uiState.playbackSpike.isNotEmpty(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                onLeft = onBackAction,
                onCenter = onDiscard,
                onRight = if (uiState.isRecording) onStopAction else onRecord,
            )
        }
    }
}
