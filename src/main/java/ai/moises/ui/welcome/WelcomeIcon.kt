/*
 * Supplies the welcome screen's audio-separator icon as a composable lambda whose caller picks its
 * size in Dp.
 */
package ai.moises.ui.welcome

import ai.moises.R
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

/**
 * Modifier.size applies the given Dp to both width and height, so the icon is square.
 */
internal val welcomeIcon: @Composable (Dp) -> Unit = { size ->
    Icon(
        painter = painterResource(id = R.drawable.ic_audio_separator),
        contentDescription = "",
        modifier = Modifier.size(size)
    )
}
