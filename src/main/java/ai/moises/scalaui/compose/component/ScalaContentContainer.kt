package ai.moises.scalaui.compose.component

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Holds a screen's [content]: filling the space it is given and on the palette's background, each when asked. */
@Composable
fun ScalaContentContainer(
    content: @Composable () -> Unit,
    fillMaxSize: Boolean = true,
    withBackground: Boolean = true,
) {
    val sized = if (fillMaxSize) Modifier.fillMaxSize() else Modifier
    Box(modifier = if (withBackground) sized.background(ScalaTheme.colors.background) else sized) {
        content()
    }
}
