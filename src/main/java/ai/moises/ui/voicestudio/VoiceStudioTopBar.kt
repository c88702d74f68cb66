/*
 * Material 3 top app bar using the Voice Studio heading as its title and the theme's bodyPrimary
 * colour as background; TopAppBar needs the experimental opt-in.
 */
package ai.moises.ui.voicestudio

import ai.moises.scalaui.compose.theme.ScalaTheme

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterial3Api::class)
internal val voiceStudioTopBar: @Composable () -> Unit = {
    TopAppBar(
        title = voiceStudioTitle,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = ScalaTheme.colors.bodyPrimary)
    )
}
