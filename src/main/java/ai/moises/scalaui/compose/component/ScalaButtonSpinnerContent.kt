package ai.moises.scalaui.compose.component

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Composable function that displays a circular progress indicator within a button.
 *
 * This function is used to show a loading spinner inside a button, allowing visual feedback to the user.
 *
 * @param contentColor The color of the spinner.
 */
@Composable
internal fun ScalaButtonSpinnerContent(contentColor: Color) {
    // The 16dp end gap matches the leading icon's, since both take the slot before the label. The
    // slot is 20 + 16 = 36dp wide while loading.
    CircularProgressIndicator(
        modifier = Modifier
            .padding(end = 16.dp)
            .size(20.dp),
        color = contentColor,
        strokeWidth = 2.dp,
    )
}
