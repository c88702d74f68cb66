package ai.moises.ui.chordsnotationsettings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Restart body that calls ChordsSettings again with every argument and flag captured earlier. Its
 * own int argument is ignored.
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
    private val changed: Int,
    private val changed1: Int,
    private val defaultBits: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        // The low bit is forced onto changed but not changed1, and both go through
        // updateChangedFlags. defaultBits passes through exactly as captured.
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
            composer = composer,
            changed = updateChangedFlags(changed or 0x00000001),
            changed1 = updateChangedFlags(changed1),
            defaultBits = defaultBits
        )
    }
}
