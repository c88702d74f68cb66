package ai.moises.ui.chordsnotationsettings

import ai.moises.R
import ai.moises.scalaui.compose.theme.AppTypography
import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The chord settings list, with the parameters its restart block (ChordsSettingsComposable)
 * captures: the display toggle (only where displaying chords is available), the simplified
 * toggle, the notation row that opens the notation choice, and the capo selector (only where it
 * is visible). Each row is built from the content and click classes of this package.
 */
@Composable
fun ChordsSettings(
    modifier: Modifier = Modifier,
    isDisplayingChords: Boolean = false,
    isSimplifiedChords: Boolean = false,
    selectedNotation: String = "",
    capoFretValue: Int = 0,
    isCapoFretVisible: Boolean = false,
    isCapoDownEnable: Boolean = false,
    isCapoUpEnable: Boolean = false,
    onIsDisplayingChordsChange: (Boolean) -> Unit = DisplayingChordsChangeNoOp,
    onIsSimplifiedChordsChange: (Boolean) -> Unit = SimplifiedChordsChangeNoOp,
    onSelectNotationClick: () -> Unit = SelectNotationClickNoOp,
    onCapoUpClick: () -> Unit = CapoUpClickNoOp,
    onCapoDownClick: () -> Unit = CapoDownClickNoOp,
    isSimplifiedChordsEnabled: Boolean = true,
    isSelectNotationEnabled: Boolean = true,
    isDisplayChordsAvailable: Boolean = true,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        if (isDisplayChordsAvailable) {
            ChordsSettingsRow(
                R.string.chords_settings_display_chords,
                Modifier.clickable(onClick = ChordsDisplayToggleClick(onIsDisplayingChordsChange, isDisplayingChords)),
            ) { ChordsDisplayToggleContent(isDisplayingChords, onIsDisplayingChordsChange)() }
        }
        ChordsSettingsRow(
            R.string.chords_settings_simplified_chords,
            Modifier.clickable(
                enabled = isSimplifiedChordsEnabled,
                onClick = ChordsSimplifiedToggleClick(onIsSimplifiedChordsChange, isSimplifiedChords),
            ),
        ) { ChordsSimplifiedToggleContent(isSimplifiedChords, onIsSimplifiedChordsChange, isSimplifiedChordsEnabled)() }
        ChordsSettingsRow(
            R.string.chords_settings_notation,
            Modifier.clickable(enabled = isSelectNotationEnabled, onClick = ChordsSelectNotationClick(onSelectNotationClick)),
        ) { ChordsNotationRowContent(selectedNotation)() }
        if (isCapoFretVisible) {
            ChordsSettingsRow(R.string.chords_settings_capo, Modifier) {
                ChordsCapoSelectorContent(capoFretValue, onCapoUpClick, onCapoDownClick, isCapoDownEnable, isCapoUpEnable)()
            }
        }
    }
}

/** One row of the list: the label at the start and the row's control at the end. */
@Composable
private fun ChordsSettingsRow(
    titleRes: Int,
    modifier: Modifier,
    control: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.weight(1f),
            color = ScalaTheme.currentScalaColors.textPrimary,
            style = AppTypography.bodyLarge,
        )
        control()
    }
}
