/*
 * Empty Boolean callback for display changes that ignores the value passed in.
 */
package ai.moises.ui.chordsnotationsettings

internal object DisplayingChordsChangeNoOp : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
