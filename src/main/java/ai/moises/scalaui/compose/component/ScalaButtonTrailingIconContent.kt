package ai.moises.scalaui.compose.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import icons.IconSize

/**
 * Composable function that displays an icon on the trailing side of a button.
 *
 * This function places a custom icon at the end of the button, with start padding and an icon size of 24.
 *
 * @param icon A Composable function that renders the trailing icon's appearance.
 */

@Composable
internal fun ScalaButtonTrailingIconContent(
    icon: @Composable (IconSize) -> Unit
) {
    // The start padding mirrors the leading icon's end padding, keeping a 16dp gap after the
    // label.
    Box(
        modifier = Modifier
            .padding(start = 16.dp)
    ) {
        // The icon lambda gets 24 as its requested size, the same as the leading icon.
        icon(IconSize(24))
    }
}
