/*
 * Covers a composable with a placeholder fill and an animated shimmer, and cross-fades between the
 * real content and the placeholder whenever `visible` changes. The modifier reads both colours
 * from composition locals and builds a Shimmer. Inside `composed` it keeps three remembered Refs
 * that persist across draw passes. On each pass, drawPlaceholder returns the outline it used, and
 * the next pass reuses that outline while size and layout direction stay the same. Rectangle
 * shapes skip outlines and return null. The shimmer progress loops from 0 to 1 on an infinite
 * transition.
 */
package ai.moises.scalaui.compose.utils.placeholder

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.LayoutDirection

/**
 * Default fill colour; a CompositionLocalProvider higher in the tree replaces it, and
 * `placeholder` reads it at composition time.
 */
val LocalPlaceholderColor = compositionLocalOf { Color(0xFF323232) }

val LocalHighlightColor = compositionLocalOf { Color(0xFF4C4C4C) }

/**
 * Returns the outline it drew so the caller can pass it back as lastOutline. A non-null highlight
 * must be a Shimmer, otherwise the cast throws ClassCastException.
 */
fun ContentDrawScope.drawPlaceholder(
    shape: Shape,
    color: Color,
    highlight: PlaceholderHost?,
    progress: Float,
    lastOutline: Outline?,
    lastLayoutDirection: LayoutDirection?,
    lastSize: Size?
): Outline? = if (shape === RectangleShape) {
    drawRect(color = color)
    highlight?.let {
        val shimmer = it as Shimmer
        val maxAlphaAt = shimmer.progressForMaxAlpha
        drawRect(
            brush = shimmer.createBrush(progress),
            // Alpha rises to 1 at progressForMaxAlpha and falls back to 0 at the end
            alpha = if (progress <= maxAlphaAt) {
                // Worked numbers with maxAlphaAt 0.6: progress 0.3 gives 0.3 / 0.6 = 0.5, and
                // progress 0.8 gives 1 - 0.2 / 0.4 = 0.5.
                progress / maxAlphaAt
            } else {
                1f - (progress - maxAlphaAt) / (1f - maxAlphaAt)
            }
        )
    }
    null
} else {
    // The cached outline is used only when both size and layout direction equal those of the
    // previous draw. On the first draw lastSize is null, so a new outline is created.
    val outline = (if (lastSize == size && lastLayoutDirection == layoutDirection) {
        lastOutline
    } else {
        null
    }) ?: shape.createOutline(size, layoutDirection, this)

    drawOutline(outline = outline, color = color)
    highlight?.let {
        val shimmer = it as Shimmer
        val maxAlphaAt = shimmer.progressForMaxAlpha
        drawOutline(
            outline = outline,
            brush = shimmer.createBrush(progress),
            // Alpha rises to 1 at progressForMaxAlpha and falls back to 0 at the end
            alpha = if (progress <= maxAlphaAt) {
                progress / maxAlphaAt
            } else {
                1f - (progress - maxAlphaAt) / (1f - maxAlphaAt)
            }
        )
    }
    // Returning the outline, even when it came from the cache, keeps the caller's Ref filled for
    // the next frame.
    outline
}

@Composable
fun Modifier.placeholder(
    visible: Boolean,
    shape: Shape,
): Modifier {
    // The colours and Shimmer are taken outside `composed`, so a recomposition picks up new local
    // values. Both fade specs are default springs.
    val color = LocalPlaceholderColor.current
    val highlight = Shimmer(
        highlightColor = LocalHighlightColor.current,
        animationSpec = Shimmer.animationSpec,
        progressForMaxAlpha = 0.6f
    )
    val placeholderFadeTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> =
        { spring() }
    val contentFadeTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> =
        { spring() }
    // `composed` gives each element that uses this modifier its own remembered Refs and
    // transitions.
    return composed {
        val lastOutline = remember { Ref<Outline>() }
        val lastLayoutDirection = remember { Ref<LayoutDirection>() }
        val lastSize = remember { Ref<Size>() }

        // The two alphas move in opposite directions. When `visible` is true the placeholder
        // targets 1 and the content targets 0, and the reverse when it is false.
        val transition = updateTransition(visible, label = "placeholder")
        val placeholderAlpha by transition.animateFloat(
            transitionSpec = placeholderFadeTransitionSpec,
            label = "placeholderAlpha"
        ) { if (it) 1f else 0f }
        val contentAlpha by transition.animateFloat(
            transitionSpec = contentFadeTransitionSpec,
            label = "contentAlpha"
        ) { if (it) 0f else 1f }
        // This runs for as long as the modifier is composed, even while the placeholder is hidden.
        // It steps through Shimmer's 1200 ms keyframes.
        val highlightProgress by rememberInfiniteTransition().animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = highlight.animationSpec
        )

        drawWithContent {
            // contentAlpha only decides whether the content is drawn; it is not applied as
            // opacity.
            if (contentAlpha > 0f) {
                drawContent()
            }
            if (placeholderAlpha > 0f) {
                // placeholderAlpha scales the fill colour's alpha, so a fully opaque colour at
                // placeholderAlpha 0.5 is drawn at alpha 0.5. The shimmer alpha is computed
                // separately from progress.
                lastOutline.value = drawPlaceholder(
                    shape = shape,
                    color = color.copy(alpha = color.alpha * placeholderAlpha),
                    highlight = highlight,
                    progress = highlightProgress,
                    lastOutline = lastOutline.value,
                    lastLayoutDirection = lastLayoutDirection.value,
                    lastSize = lastSize.value
                )
                // These are stored after the call so that the next draw compares against this
                // frame's values.
                lastLayoutDirection.value = layoutDirection
                lastSize.value = size
            }
        }
    }
}
