/*
 * Click handler that only forwards to the given notation selection callback.
 */
package ai.moises.ui.chordsnotationsettings

internal class ChordsSelectNotationClick(
    private val onSelectNotationClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onSelectNotationClick()
    }
}
