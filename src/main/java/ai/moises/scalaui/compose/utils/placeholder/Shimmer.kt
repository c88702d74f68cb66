/*
 * Describes a shimmer highlight: its colour, its looping animation, and the progress at which it
 * is most opaque. It turns a progress value into a gradient brush. Equality and hashing are by
 * value, so two instances with the same settings compare equal. The companion supplies the shared
 * keyframed animation used by default.
 */
package ai.moises.scalaui.compose.utils.placeholder

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

import kotlin.math.max
import kotlin.math.min

@Immutable
class Shimmer(
    val highlightColor: Color,
    val animationSpec: InfiniteRepeatableSpec<Float>,
    val progressForMaxAlpha: Float
) : PlaceholderHost {

    /**
     * A linear gradient with default bounds runs from the top-left to the bottom-right of the
     * drawn area. The stops fade from transparent to full colour and back, centred on progress.
     * For example, progress 0.3 gives stops at 0, 0.3 and 0.8. Progress 0 gives stops 0, 0 and
     * 0.5, so the band starts at the edge.
     */
    fun createBrush(progress: Float) = Brush.linearGradient(
        colorStops = *arrayOf(
            max(0f, progress - 0.5f) to highlightColor.copy(alpha = 0.0f),
            progress to highlightColor,
            min(1f, progress + 0.5f) to highlightColor.copy(alpha = 0.0f)
        )
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shimmer) return false

        // Float.compareTo treats NaN as equal to NaN and separates 0.0 from -0.0, which matches
        // how Float.hashCode behaves in hashCode.
        return highlightColor == other.highlightColor &&
                animationSpec == other.animationSpec &&
                progressForMaxAlpha.compareTo(other.progressForMaxAlpha) == 0
    }

    override fun hashCode(): Int {
        var result = highlightColor.hashCode()
        result = 31 * result + animationSpec.hashCode()
        result = 31 * result + progressForMaxAlpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "Shimmer(highlightColor=$highlightColor, animationSpec=$animationSpec, progressForMaxAlpha=$progressForMaxAlpha)"
    }

    companion object {
        /**
         * The spec is created once on first access and then shared. The value reaches 0.6 at 200
         * ms, when the placeholder's shimmer alpha peaks because its progressForMaxAlpha is also
         * 0.6. It reaches 1 at 1100 ms and holds there until the 1200 ms loop restarts.
         */
        val animationSpec by lazy {
            infiniteRepeatable<Float>(
                animation = keyframes {
                    durationMillis = 1200
                    0.6f at 200 using LinearOutSlowInEasing
                    1f at 1100 using LinearOutSlowInEasing
                }
            )
        }
    }
}
