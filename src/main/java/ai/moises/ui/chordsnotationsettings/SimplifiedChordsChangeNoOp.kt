/*
 * Empty Boolean callback for simplified changes that ignores the value passed in.
 */
package ai.moises.ui.chordsnotationsettings

internal object SimplifiedChordsChangeNoOp : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
