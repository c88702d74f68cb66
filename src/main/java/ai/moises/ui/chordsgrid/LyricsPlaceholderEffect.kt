package ai.moises.ui.chordsgrid

import androidx.compose.runtime.A0_2
import androidx.compose.runtime.Y_2
import kotlin.random.Random

// Gives the placeholder line a random width fraction between 0.6 and 1.0.
internal fun randomizePlaceholderWidth(placeholderWidth: Y_2) {
    // nextDouble excludes its upper bound, so the fraction is at least 0.6 and below 1.0.
    val fraction = Random.nextDouble(0.6, 1.0).toFloat()
    (placeholderWidth as A0_2).g(fraction)
}
