/*
 * Click handler that sends the negation of the captured display flag, so true sends false.
 */
package ai.moises.ui.chordsnotationsettings

internal class ChordsDisplayToggleClick(
    private val onIsDisplayingChordsChange: (Boolean) -> Unit,
    private val isDisplayingChords: Boolean,
) : () -> Unit {
    override fun invoke() {
        onIsDisplayingChordsChange(!isDisplayingChords)
    }
}
