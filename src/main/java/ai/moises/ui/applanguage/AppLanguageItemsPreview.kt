/*
 * Composable preview content that stacks two LanguageItem rows for the same English state on the
 * theme background, one selected and one not, so both appearances can be compared side by side.
 */
package ai.moises.ui.applanguage

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val appLanguageItemsPreview: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .background(ScalaTheme.colors.background)
    ) {
        LanguageItem(
            LanguageUiState("en", "English", true)
        )
        LanguageItem(
            LanguageUiState("en", "English", false)
        )
    }
}
