package ai.moises.ui.recorder

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

/**
 * Synchronizes the animated progress value with the current progress or interaction state.
 *
 * Snaps the animated progress to the given progress if not animating and not interacting,
 * otherwise reports the current animated progress as a progress change.
 * Notifies that seeking finished when no animation is running and the user is not interacting.
 *
 * @param animatedProgress The animated value representing the progress.
 * @param progress The current progress value.
 * @param isInteracting Mutable state indicating if the user is interacting.
 * @param onProgressChange Callback invoked with the current progress value.
 * @param onFinishSeek Callback invoked when seeking is finished.
 */
private suspend fun syncAnimatedProgress(
    animatedProgress: Animatable<Float, AnimationVector1D>,
    progress: Float,
    isInteracting: MutableState<Boolean>,
    onProgressChange: (Float) -> Unit,
    onFinishSeek: () -> Unit
) {
    // Sync animatedProgress with progress if not animating and not interacting
    if (!animatedProgress.isRunning && !isInteracting.value) {
        // When idle, the external progress drives the animation, so the waveform follows playback.
        animatedProgress.snapTo(progress)
    } else {
        // While flinging or dragging, the animated value leads instead; it is clamped to 0..1, and
        // NaN, which survives coerceIn, is dropped rather than reported.
        animatedProgress
            .value
            .coerceIn(0f, 1f)
            .takeIf(Float::isFinite)
            ?.let { onProgressChange(it) }
    }

    // Notify the end of seeking once nothing is animating and the user let go
    if (!animatedProgress.isRunning && !isInteracting.value) onFinishSeek()
}
