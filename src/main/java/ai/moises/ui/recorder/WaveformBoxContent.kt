/*
 * Builds the waveform's box content: a full-size canvas that draws the visible spikes around the
 * current progress and turns horizontal drags and flings into seeking. A gesture loop stops any
 * running animation, reports the start of a seek, sets isInteracting to true and moves
 * animatedProgress with each drag step. After release it either flings or snaps animatedProgress
 * into 0..1, then clears isInteracting. Drawing reads the plain progress argument, not
 * animatedProgress, so the picture follows whatever progress the caller passes back in. The caller
 * owns animatedProgress and isInteracting, and syncAnimatedProgress reads the same pair.
 */
package ai.moises.ui.recorder

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.core.tween
import androidx.compose.animation.splineBasedDecay
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Content of the waveform's [BoxWithConstraintsScope]: a canvas drawing the visible spikes,
 * which can be dragged and flung to seek.
 */
private fun WaveformBoxContent(
    fullWidth: Float,
    animatedProgress: Animatable<Float, AnimationVector1D>,
    onStartSeek: () -> Unit,
    isInteracting: MutableState<Boolean>,
    onFinishSeek: () -> Unit,
    waveform: List<Spike?>,
    spikeWidth: Float,
    offsetPercentage: Float,
    progress: Float,
    spikeSpace: Float,
    playbackBrush: Brush,
    recordBrush: Brush
): @Composable BoxWithConstraintsScope.() -> Unit =
    BoxWithConstraints@{
        Canvas(
            modifier =
                Modifier
                    .fillMaxSize()
                    .pointerInput(fullWidth) {
                        // The decay spec uses this pointer scope's density and serves only to
                        // predict where a fling would land, not to run the animation.
                        val decayAnimationSpec = splineBasedDecay<Float>(this)

                        // This scope lets snapping and settling run in launched children while the
                        // loop keeps waiting for pointer events.
                        coroutineScope {
                            while (true) {
                                // A fresh tracker for each gesture keeps one drag's velocity out
                                // of the next.
                                val velocityTracker = VelocityTracker()

                                // Stopping first lets a new touch catch a fling that is still
                                // running.
                                animatedProgress.stop()
                                awaitPointerEventScope {
                                    val down = awaitFirstDown()
                                    onStartSeek()
                                    isInteracting.value = true
                                    drag(down.id) { change ->
                                        launch {
                                            // Subtracting the pixel step as a fraction of
                                            // fullWidth makes a leftward drag advance progress;
                                            // with fullWidth 1000, a -20 px step adds 0.02.
                                            val progress = animatedProgress.value - change.positionChange().x / fullWidth

                                            animatedProgress.snapTo(progress)
                                        }
                                        velocityTracker.addPosition(
                                            change.uptimeMillis,
                                            change.position
                                        )
                                    }
                                }

                                // Velocity is negated to match the drag direction and divided by
                                // the box's maxWidth value, giving progress units per second.
                                val velocity = -(velocityTracker.calculateVelocity().x / this@BoxWithConstraints.maxWidth.value)
                                val decayProgress =
                                    decayAnimationSpec.calculateTargetValue(animatedProgress.value, velocity)

                                // Once these bounds are set, later snapTo and animateTo calls are
                                // clamped to 0..1.
                                animatedProgress.updateBounds(0f, 1f)

                                launch {
                                    // Fling on a fast release, otherwise settle directly on the target
                                    if (abs(velocity) > 5) {
                                        // A 200 ms linear tween runs to the clamped predicted end,
                                        // starting at the release velocity; this branch does not
                                        // call onFinishSeek itself.
                                        animatedProgress.animateTo(
                                            decayProgress.coerceIn(
                                                0f,
                                                1f
                                            ),
                                            tween(durationMillis = 200, easing = LinearEasing),
                                            velocity
                                        )
                                    } else {
                                        val progressValue =
                                            decayProgress.coerceIn(0f, 1f)
                                        animatedProgress.snapTo(progressValue)
                                        onFinishSeek()
                                    }

                                    // isInteracting is cleared only after the tween or snap is
                                    // done, because animateTo suspends until its animation ends.
                                    isInteracting.value = false
                                }
                            }
                        }
                    },
            onDraw = {
                val centerY = size.height / 2

                val maxSpikes = waveform.size - 1
                val waveformWidth = maxSpikes * spikeWidth
                val startX = size.width * offsetPercentage - spikeWidth - progress * waveformWidth
                val endX = size.width - startX
                // Only the spikes inside the visible width are drawn
                val minIndex = max(0, (-startX / spikeWidth).toInt())
                val maxIndex = min(waveform.size, (endX / spikeWidth).toInt())

                (minIndex until maxIndex).forEach { index ->
                    val spike = waveform[index] ?: return@forEach

                    // Example: with width 1000, offsetPercentage 0.5, spikeWidth 10, 101 spikes
                    // and progress 0.5, startX is 500 - 10 - 500 = -10, so indices 1 to 100 are
                    // drawn and spike 1 sits at x 0.
                    val spikeX = index * spikeWidth + startX
                    val offsetY = spike.height * centerY / 2f

                    // Each bar is centred on centerY with a total height of twice offsetY, so
                    // spike height 1 with centerY 100 spans 50 to 150; its width is spikeSpace,
                    // not spikeWidth, and spike type picks the brush.
                    drawRect(
                        brush = if (spike.type == Spike.Type.Playback) playbackBrush else recordBrush,
                        topLeft = Offset(spikeX, centerY - offsetY),
                        size = Size(spikeSpace, offsetY + centerY - (centerY - offsetY))
                    )
                }
            }
        )
    }
