/*
 * Calls the wrapped grid click callback, and ChordsMenuContent hands it to the grid ToggleButton.
 */
package ai.moises.ui.mixerhost.footer

internal class GridClickForwarder(
    private val gridButtonClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() : Unit = gridButtonClick()

}
