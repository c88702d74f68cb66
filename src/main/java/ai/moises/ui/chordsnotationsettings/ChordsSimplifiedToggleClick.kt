/*
 * Click handler that sends the negation of the captured simplified flag, so false sends true.
 */
package ai.moises.ui.chordsnotationsettings

internal class ChordsSimplifiedToggleClick(
    private val onIsSimplifiedChordsChange: (Boolean) -> Unit,
    private val isSimplifiedChords: Boolean,
) : () -> Unit {
    override fun invoke() {
        onIsSimplifiedChordsChange(!isSimplifiedChords)
    }
}
