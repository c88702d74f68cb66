package ai.moises.extension

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp

// Composable forms of MaxWidthModifier and MaxHeightModifier (listed: the same modifiers in
// compiled form).

/** Caps the width at the smaller of [screenWidthPercentage] of the incoming maximum and [maxWidth]. */
fun Modifier.maxWidthWithPercentage(maxWidth: Dp, screenWidthPercentage: Float = 1f): Modifier =
    composed {
        val maxPxWidth = maxWidth.dpToPxComposable()
        val measure = remember(screenWidthPercentage, maxPxWidth) { MaxWidthMeasure(screenWidthPercentage, maxPxWidth) }
        layout(measure)
    }

/** Caps the height at the smaller of [screenHeightPercentage] of the incoming maximum and [maxHeight]. */
fun Modifier.maxHeightWithPercentage(maxHeight: Dp, screenHeightPercentage: Float = 1f): Modifier =
    composed {
        val maxPxHeight = maxHeight.dpToPxComposable()
        val measure = remember(screenHeightPercentage, maxPxHeight) { MaxHeightMeasure(screenHeightPercentage, maxPxHeight) }
        layout(measure)
    }
