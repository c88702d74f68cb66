/*
 * Dims the mixer's tracks control container while an overlay is shown and restores it when the
 * overlay goes away. The alpha change is animated over 300 ms with a tagged listener.
 */
package ai.moises.ui.mixer

import android.graphics.Shader
import android.os.Build
import app.ui.animation.TaggedAnimatorListener
import effects.createBlurRenderEffect

internal suspend fun MixerFragment.applyMixerOverlayContainerChildrenChangeEffect(
    isVisible: Boolean
) {
    val tracksControlContainer = viewBinding.tracksControlContainer
    // A visible overlay sets alpha 0.3 plus a blur from API 31, and alpha 0 below that, where
    // setRenderEffect is unavailable. A hidden overlay sets alpha 1, and on API 31 and above it
    // also clears the blur.
    val alpha = if (!isVisible) 1f else if (Build.VERSION.SDK_INT < 31) 0f else 0.3f

    if (Build.VERSION.SDK_INT >= 31) {
        tracksControlContainer.setRenderEffect(if (isVisible) createBlurRenderEffect(Shader.TileMode.CLAMP) else null)
    }

    tracksControlContainer.animate()
        .alpha(alpha)
        .setDuration(300L)
        .setListener(TaggedAnimatorListener(this, 6))
        .start()
}
