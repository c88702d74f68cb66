package ai.moises.scalaui.compose.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import icons.IconSize

/**
 * Composable function that displays an icon on the leading side of a button.
 *
 * This function places a custom icon at the start of the button, with end padding and an icon size of 24.
 *
 * @param icon A Composable function that renders the leading icon's appearance.
 */

@Composable
internal fun ScalaButtonLeadingIconContent(
    icon: @Composable (IconSize) -> Unit
) {
    // The end padding keeps a 16dp gap between the icon and the label. The trailing icon mirrors
    // it with start padding.
    Box(
        modifier = Modifier
            .padding(end = 16.dp)
    ) {
        // The icon lambda gets 24 as its requested size; the lambda decides how to apply it.
        icon(IconSize(24))
    }
}
