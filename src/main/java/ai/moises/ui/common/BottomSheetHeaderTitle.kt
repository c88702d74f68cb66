package ai.moises.ui.common

import ai.moises.scalaui.compose.component.ComponentUtils
import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Title of the bottom sheet header, shown with the theme's text color as content color.
 */
internal class BottomSheetHeaderTitle(
    private val title: @Composable () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Read during composition, so the title color follows the current theme.
        val bottomSheetColors = ScalaTheme.currentScalaColors
        val titleColor = bottomSheetColors.textHigh

        // Only title gets textHigh as LocalContentColor; anything inside it that reads the local
        // content color picks it up.
        CompositionLocalProvider(
            ComponentUtils.providesColor(titleColor, LocalContentColor),
            content = title
        )
    }
}
