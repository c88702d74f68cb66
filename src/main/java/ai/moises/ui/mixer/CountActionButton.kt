package ai.moises.ui.mixer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** A button showing [count], shown while [visible] (the chords grid's badge button). */
@Composable
fun CountActionButton(visible: Boolean, count: Int, onClick: () -> Unit) {
    AnimatedVisibility(visible) {
        TextButton(onClick = onClick) { Text(count.toString()) }
    }
}
