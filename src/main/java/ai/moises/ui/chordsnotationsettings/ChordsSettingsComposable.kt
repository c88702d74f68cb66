/*
 * Holds a snapshot of all sixteen ChordsSettings arguments and replays them when invoked, so the
 * same settings list can be drawn again without the caller rebuilding the values. The fields
 * mirror ChordsSettings one for one. If ChordsSettings gains a parameter, it is not passed here
 * and gets its default, if it has one. If a parameter is renamed, this call stops compiling.
 */
package ai.moises.ui.chordsnotationsettings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Restart body that calls ChordsSettings again with every argument captured earlier.
 */
internal class ChordsSettingsComposable(
    private val modifier: Modifier,
    private val isDisplayingChords: Boolean,
    private val isSimplifiedChords: Boolean,
    private val selectedNotation: String,
    private val capoFretValue: Int,
    private val isCapoFretVisible: Boolean,
    private val isCapoDownEnable: Boolean,
    private val isCapoUpEnable: Boolean,
    private val onIsDisplayingChordsChange: (Boolean) -> Unit,
    private val onIsSimplifiedChordsChange: (Boolean) -> Unit,
    private val onSelectNotationClick: () -> Unit,
    private val onCapoUpClick: () -> Unit,
    private val onCapoDownClick: () -> Unit,
    private val isSimplifiedChordsEnabled: Boolean,
    private val isSelectNotationEnabled: Boolean,
    private val isDisplayChordsAvailable: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Named arguments keep the sixteen values matched to the right parameters. Many of them
        // are Booleans or same-typed callbacks and could be swapped silently if passed by
        // position.
        ChordsSettings(
            modifier = modifier,
            isDisplayingChords = isDisplayingChords,
            isSimplifiedChords = isSimplifiedChords,
            selectedNotation = selectedNotation,
            capoFretValue = capoFretValue,
            isCapoFretVisible = isCapoFretVisible,
            isCapoDownEnable = isCapoDownEnable,
            isCapoUpEnable = isCapoUpEnable,
            onIsDisplayingChordsChange = onIsDisplayingChordsChange,
            onIsSimplifiedChordsChange = onIsSimplifiedChordsChange,
            onSelectNotationClick = onSelectNotationClick,
            onCapoUpClick = onCapoUpClick,
            onCapoDownClick = onCapoDownClick,
            isSimplifiedChordsEnabled = isSimplifiedChordsEnabled,
            isSelectNotationEnabled = isSelectNotationEnabled,
            isDisplayChordsAvailable = isDisplayChordsAvailable,
        )
    }
}
